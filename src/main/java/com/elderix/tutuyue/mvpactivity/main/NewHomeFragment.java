/*
 * Hosts three home pages in a ViewPager tied to an XTabLayout, plus a top-right button whose
 * action depends on the selected page. The page listener records the selected index in
 * currentPosition and swaps the button icon. The click handler reads that index and either shows a
 * bottom publish dialog on the third page or opens a ranking web page for the stored user. The
 * publish dialog starts one of three publish screens and dismisses itself after any tap.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.project.module.home.DynamicFragment;
import com.elderix.project.module.home.FindPlayFragment;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.publish.PublishPictureActivity;
import com.elderix.tutuyue.mvpactivity.publish.PublishVideoActivity;
import com.elderix.tutuyue.mvpactivity.publish.PublishVoiceActivity;
import com.elderix.tutuyue.mvpactivity.web.LotteryActivity;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.SpUtils;

public class NewHomeFragment extends BaseFragment{
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    /**
     * Titles of the pages: their count sets the number of pages, and their order must match the
     * cases in getItem.
     */
    private String[] titles = new String[]{"声优", "陪玩", "动态"};
    /**
     * Index of the selected page, kept by onPageSelected; it stays 0 until a page change is
     * reported.
     */
    private int currentPosition=0;

    @Override
    protected View getContentView() {
        return null;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.new_home_fragment;
    }

    @Override
    protected void initWidget(View root) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition=position;
                // The third page gets the publish icon, matching the action that onClickViewed
                // picks for that index.
                if(position==2){
                    ivRank.setImageResource(R.drawable.icon_publish);
                }else{
                    ivRank.setImageResource(R.drawable.rank_new);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Uses the child fragment manager, so the pages belong to this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Index 0 is SubFragment, 1 is FindPlayFragment, and any other index, here only 2,
                // is DynamicFragment.
                switch (position){
                    case 1:
                        return FindPlayFragment.getInstance();
                    case 0:
                        return SubFragment.getInstance();
                    default:
                        return DynamicFragment.getInstance();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Builds the tabs from the adapter's page titles, so it has to come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.iv_rank, R.id.tv_search})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(mActivity,SearchActivity.class));
                break;

            case R.id.iv_rank:
                // 动态页时弹出发布对话框，其余页打开排行榜
                if(currentPosition==2){
                    showFabuDialog();
                }else {
                    // The ranking page URL carries the stored user id, which is empty if none is
                    // saved.
                    String url = "http://apk.app.example:8001/Api/Rank/index.html?userid=" + SpUtils.getString("user_ID", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", url);
                    bundle.putBoolean("showTitle", true);
                    goActivity(LotteryActivity.class, bundle);
                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void lazyLoad() {

    }

    private void showFabuDialog(){
        // One listener handles every tap in the dialog: the three publish buttons start their
        // screens, the back image only closes the dialog, and every tap ends in dismiss.
        final DialogPlus dialog = DialogUtils.getDialog(getContext(), R.layout.dialog_fabu, Gravity.BOTTOM, false,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.img_back:
                                break;
                            case R.id.image_voice:
                                ActivityUtils.startActivity(PublishVoiceActivity.class);
                                break;

                            case R.id.img_video:
                                ActivityUtils.startActivity(PublishVideoActivity.class);
                                break;

                            case R.id.img_picture:
                                ActivityUtils.startActivity(PublishPictureActivity.class);
                                break;

                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                });
        dialog.getHolderView();
        dialog.show();
    }
    public void recviceY2MsgResponce(SocketEvent event) {

    }

    public void recviceAdminMsgResponce(SocketEvent event) {

    }

    public void recviceY8ToOthersAllMsgResponce(MsgBean event) {

    }
}
