/*
 * Runs a shop screen with three tabs: `tv1` shows `UserEmployFrameFragment`, `tv2` shows
 * `CarFragment` and `tv3` shows `LianghaoFragment`. Each fragment is created on its first
 * selection and then reused through `showFragment`. The header shows the stored user's avatar and
 * frame. Purchase events from the socket are passed to the matching fragment once it exists.
 * `playAnim` stops any running SVGA animation and then shows the new one.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;

public class ShoppingActivity extends BaseActivity {


    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_frame)
    ImageView ivFrame;
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;

    /**
     * Index of the tab now shown: 0 for frames, 1 for cars, 2 for lianghao. Tab clicks return
     * early when it already matches.
     */
    private int mCurrentFragmentIndex;

    /**
     * Null until the tab is first chosen. The purchase forwarders skip a fragment that is still
     * null.
     */
    private LianghaoFragment lianghaoFragment;
    private UserEmployFrameFragment userEmployFrameFragment;
    private CarFragment carFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // The screen opens on the first tab, creating the frame fragment right away.
        tv1.setSelected(true);
        tv2.setSelected(false);
        tv3.setSelected(false);

        mCurrentFragmentIndex = 0;
        userEmployFrameFragment = new UserEmployFrameFragment();
        showFragment(userEmployFrameFragment, mCurrentFragmentIndex, true);
    }

    @Override
    protected BasePresenter loadPresenter() {
        // This screen has no presenter.
        return null;
    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.iv_back,R.id.iv_yiwen,R.id.tv_more})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more:
                goActivity(MyDressActivity.class);
                break;
            case R.id.iv_yiwen:
                // Shows a one-button explanation dialog whose click listener does nothing.
                EasyAlertDialogHelper.showOneButtonDiolag(ShoppingActivity.this, "靓号说明", UiUtil.getString(ShoppingActivity.this, R.string.text_lianghao_sm), "知道了", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            case R.id.tv_1:
                // The selection states are set before the early return, so tapping the current tab
                // still marks it as selected.
                tv1.setSelected(true);
                tv2.setSelected(false);
                tv3.setSelected(false);
                if (mCurrentFragmentIndex == 0) {
                    return;
                }
                // The last argument is true when the fragment was just created and false when an
                // existing instance is shown again.
                if (userEmployFrameFragment == null) {
                    userEmployFrameFragment = new UserEmployFrameFragment();
                    showFragment(userEmployFrameFragment, mCurrentFragmentIndex, true);
                } else {
                    showFragment(userEmployFrameFragment, mCurrentFragmentIndex, false);
                }
                mCurrentFragmentIndex = 0;
                break;
            case R.id.tv_2:
                tv1.setSelected(false);
                tv2.setSelected(true);
                tv3.setSelected(false);
                if (mCurrentFragmentIndex == 1) {
                    return;
                }
                mCurrentFragmentIndex = 1;
                if (carFragment == null) {
                    carFragment = new CarFragment();
                    showFragment(carFragment, mCurrentFragmentIndex, true);
                } else {
                    showFragment(carFragment, mCurrentFragmentIndex, false);
                }
                break;
            case R.id.tv_3:
                tv1.setSelected(false);
                tv2.setSelected(false);
                tv3.setSelected(true);
                if (mCurrentFragmentIndex == 2) {
                    return;
                }
                mCurrentFragmentIndex = 2;
                if (lianghaoFragment == null) {
                    lianghaoFragment = new LianghaoFragment();
                    showFragment(lianghaoFragment, mCurrentFragmentIndex, true);
                } else {
                    showFragment(lianghaoFragment, mCurrentFragmentIndex, false);
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        // Reads the single stored user row through `daoSession` to draw the round avatar, with the
        // default head as placeholder, and the current frame.
        UserData userData = daoSession.getUserDataDao().queryBuilder().unique();
        ImageLoader.displayCircleImg(ShoppingActivity.this, userData.getUser_pic(), ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
        ImageLoader.displayImg(ShoppingActivity.this, userData.getUser_employ_frame(), ivFrame);
    }

    /**
     * The base handler runs first, then the lianghao fragment gets the event if that tab has been
     * opened. Events that arrive before then reach only the base class.
     */
    @Override
    public void receviceBuyLianghao(SocketEvent event) {
        super.receviceBuyLianghao(event);
        if (lianghaoFragment != null) {
            lianghaoFragment.receviceBuyLianghao(event);
        }
    }

    @Override
    public void receviceBuyHeadFrame(SocketEvent event) {
        super.receviceBuyHeadFrame(event);
        if (userEmployFrameFragment != null) {
            userEmployFrameFragment.receviceBuyHeadFrame(event);
        }
    }


    @Override
    public void receviceBuyCar(SocketEvent event) {
        super.receviceBuyCar(event);
        if (carFragment != null) {
            carFragment.receviceBuyCar(event);
        }
    }

    /**
     * Redraws `ivFrame` from `imgUrl` without changing the stored user row.
     */
    public void notifyHeadFrame(String imgUrl) {
        ImageLoader.displayImg(ShoppingActivity.this, imgUrl, ivFrame);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, the SVGA view is cleared if it was bound.
        if (svgaGiftAnimView != null) {
            svgaGiftAnimView.clear();
        }
    }

    public void playAnim(final MsgBean msgBean) {

        // Any running animation is stopped before the new message's animation is shown.
        svgaGiftAnimView.stop(); //停止动画

        svgaGiftAnimView.showAnim(msgBean);

    }
}
