/*
 * Shows a swipeable set of promotional posters, with one InvitePicFragment for each SharePicBean
 * row in the local database, and lets the user share or save the poster on screen. initView builds
 * the fragments and the pager and keeps currentFragment pointing at the selected page. The
 * toolbar's right text opens a bottom dialog, and its five buttons go through onClick to
 * share(...) or saveBitmap() on that fragment. onActivityResult passes results on to UMShareAPI so
 * the share library can finish its flow after the target app returns.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.baseKey.SharePicBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * One fragment per stored bean, in loadAll() order, so a list index equals a pager position;
     * onPageSelected relies on this.
     */
    List<InvitePicFragment> invitePicFragments = new ArrayList<>();
    /**
     * Replaced on every showShareDialog call; onClick dismisses only the most recent dialog.
     */
    private Dialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView() {
        setCenterTitle("推广二维码");

        // The more-icon setup is skipped when there is no right text view; when there is one it
        // shows the icon that opens the share dialog.
        TextView textView = getRightTextView();
        if (textView != null) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_more);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textView.setVisibility(View.VISIBLE);
        }


        // Each row becomes one poster: group_key is the image URL, group_values the layout type
        // and group_values_one the QR code URL, stored under the keys that
        // InvitePicFragment.initWidget reads back.
        List<SharePicBean> sharePicBeans = DbHelper.getInstance().getDaoSession().getSharePicBeanDao().loadAll();

        for (SharePicBean bean : sharePicBeans) {
            InvitePicFragment fragment = new InvitePicFragment();
            Bundle bundle = new Bundle();
            bundle.putString("picUrl", bean.getGroup_key());
            bundle.putString("type", bean.getGroup_values());
            bundle.putString("qrCodeUrl", bean.getGroup_values_one());
            fragment.setArguments(bundle);
            invitePicFragments.add(fragment);
        }

        // Page 0 is selected up front because onPageSelected does not fire for the initial page;
        // with no rows currentFragment stays null, and every dialog button then only dismisses.
        if (invitePicFragments.size() > 0) {
            currentFragment = invitePicFragments.get(0);
        }

        // getItem indexes the fragment list and getCount uses the bean list; both have the same
        // length because the loop adds one fragment per bean.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return invitePicFragments.get(i);
            }

            @Override
            public int getCount() {
                return sharePicBeans.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (ObjectUtils.isNotEmpty(invitePicFragments)) {
                    currentFragment = invitePicFragments.get(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }


    @Override
    protected void setToolbarRightTextClick() {
        showShareDialog();
    }

    private void showShareDialog() {
        // The Custom_Progress style, bottom gravity and full display width together make the
        // dialog a sheet along the bottom edge.
        dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_share_invite);

        Display display = getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数
        dialogWindow.setGravity(Gravity.BOTTOM); // 改变对话框的位置

        // Display.getWidth gives the display width in pixels, so the sheet spans the screen edge
        // to edge.
        lp.width = display.getWidth(); // 宽度
        dialogWindow.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        RadioButton radioButton1 = dialog.findViewById(R.id.rb1);
        RadioButton radioButton2 = dialog.findViewById(R.id.rb2);
        RadioButton radioButton3 = dialog.findViewById(R.id.rb3);
        RadioButton radioButton4 = dialog.findViewById(R.id.rb4);
        RadioButton radioButton5 = dialog.findViewById(R.id.rb5);


        // rb5 saves instead of sharing and is made visible before all five buttons get this
        // activity as their listener.
        radioButton5.setVisibility(View.VISIBLE);

        radioButton1.setOnClickListener(this);
        radioButton2.setOnClickListener(this);
        radioButton3.setOnClickListener(this);
        radioButton4.setOnClickListener(this);
        radioButton5.setOnClickListener(this);


        dialog.show();
    }

    /**
     * The poster on the visible page, set in initView and onPageSelected and read by onClick.
     */
    InvitePicFragment currentFragment;

    @Override
    public void onClick(View view) {
        // rb1 to rb4 share the current poster to the SHARE_MEDIA constant in each case, and rb5
        // saves it to storage; each case checks for null first.
        switch (view.getId()) {
            case R.id.rb1:
                if (currentFragment != null) {
                    currentFragment.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.rb2:
                if (currentFragment != null) {
                    currentFragment.share(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.rb3:
                if (currentFragment != null) {
                    currentFragment.share(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.rb4:

                if (currentFragment != null) {
                    currentFragment.share(SHARE_MEDIA.QZONE);
                }
                break;
            case R.id.rb5:
                if (currentFragment != null) {
                    currentFragment.saveBitmap();
                }
                break;

        }
        // Runs after the switch, so the sheet closes whichever button was tapped, including ids
        // with no case.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The UMShare callbacks depend on this result being passed on after the external app
        // returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
