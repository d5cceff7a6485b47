/*
 * Hosts a three-tab pager of SeiyuuFragment pages, an ad banner read from the local database, a
 * welfare icon driven by saved preferences, and a picker dialog that leads to MatchSeiyuuActivity.
 * initWidget builds the pager and tabs and sets isPrepared. lazyLoad then builds the banner once,
 * the first time it runs while the fragment is both visible and prepared. onResume re-evaluates
 * the welfare icon on every resume. The dialog and its confirm handler share the chosen entry
 * through matchId.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.model.SoundpmData;
import com.elderix.project.module.home.MatchSeiyuuActivity;
import com.elderix.project.module.home.SeiyuuFragment;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.AdBean;
import com.elderix.tutuyue.mvpactivity.main.adapter.MatchCallAdapter;
import com.elderix.tutuyue.mvpactivity.messages.RookieBenefitsActivity;
import com.elderix.tutuyue.utils.AppBannerUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SubFragment extends com.elderix.tutuyue.base.BaseFragment {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.banner)
    BGABanner bgaBanner;
    @BindView(R.id.iv_new_welfare)
    ImageView ivNewWelfare;
    /**
     * Set in initWidget and cleared by the first lazyLoad that gets past its checks. This limits
     * banner setup to once per widget initialisation.
     */
    private boolean isPrepared;
    private ArrayList<AdBean> adBeans = new ArrayList<>();
    /**
     * Supplies both the page count and the tab labels. Position i becomes
     * SeiyuuFragment.getInstance(i), so reordering these entries changes which page each tab
     * opens.
     */
    private String[] titles = {"推荐", "男声优", "同城"};
    /**
     * Holds the id chosen in the match dialog. While it is empty, confirming the dialog does not
     * navigate.
     */
    private String matchId="";

    /**
     * Returns a new instance with an empty argument bundle.
     */
    public static Fragment getInstance() {
        Fragment sf = new SubFragment();
        Bundle bundle = new Bundle();
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sub_fragment;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initWidget(View root) {
        isPrepared = true;
        // Uses the child fragment manager so the pages are nested under this fragment rather than
        // the activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return SeiyuuFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tabs take their labels from getPageTitle, which means they come from titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void lazyLoad() {
        // isVisible is provided by the base class; the banner is built only once both conditions
        // are true.
        if (!isVisible || !isPrepared) {
            return;
        }
        // Cleared before the banner is built, so later lazyLoad calls return early even if
        // initBanner fails.
        isPrepared = false;
       initBanner();
    }

    private void initBanner() {
        try {
            adBeans.clear();
            // Replaces the list contents with every stored ad row, so the banner always reflects
            // the database at the time of loading.
            adBeans.addAll(DbHelper.getInstance().getDaoSession().getAdBeanDao().loadAll());
            // The banner is the screen width minus 20dp, and its height keeps a 730:202 ratio. For
            // example, a 1080px screen at density 3 gives 1080 - 60 = 1020px wide and 1020*202/730
            // = 282px high (integer division).
            int bannerWidth = UiUtil.getScreenWidth() - UiUtil.dip2px(20);
            // The cast needs the banner's layout params to be FrameLayout params. Any exception in
            // this method is caught and ignored, so a failure leaves the banner as it was.
            FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) bgaBanner.getLayoutParams();
            bannerLayoutParams.width = bannerWidth;
            bannerLayoutParams.height = bannerWidth * 202 / 730;
            bgaBanner.setLayoutParams(bannerLayoutParams);

            // When no ad rows are stored, the banner is hidden entirely rather than shown empty.
            if (adBeans != null && adBeans.size() > 0) {
                bgaBanner.setVisibility(View.VISIBLE);
                // Each banner page is an ImageView loaded from the ad's title_pic.
                bgaBanner.setAdapter((BGABanner.Adapter<ImageView, AdBean>) (banner, itemView, adBean, position) -> {
                    ImageLoader.displayImg(getContext(), adBean.getTitle_pic(), itemView);

                });
                // The null second argument means no tip texts are shown with the pages.
                bgaBanner.setData(adBeans, null);
                // The click position indexes adBeans, the same list passed to setData, so it opens
                // that ad's jump link together with its message id.
                bgaBanner.setDelegate((banner, itemView, model, position) -> {
                    if(ObjectUtils.isNotEmpty(adBeans)){
                        AppBannerUtils.linkActive(adBeans.get(position).getJump_http(),String.valueOf(adBeans.get(position).getMessage_id()), false);

                    }
                });
            } else {
                bgaBanner.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The welfare icon shows only when the isFuli flag is true and imgFuli is non-empty.
            // Because this runs on every resume, a change made in another screen appears on
            // return.
            if (SPUtils.getInstance().getBoolean("isFuli", false) && ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("imgFuli"))) {
                ivNewWelfare.setVisibility(View.VISIBLE);
                ImageLoader.displayImg(getContext(), SPUtils.getInstance().getString("imgFuli"), ivNewWelfare);
            } else {
                ivNewWelfare.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * Both ids route here. The welfare image opens the benefits screen, and the push-talk view
     * opens the match dialog.
     */
    @OnClick({R.id.iv_new_welfare, R.id.iv_push_talk})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_new_welfare://新人福利
                ActivityUtils.startActivity(RookieBenefitsActivity.class);
                break;
            case R.id.iv_push_talk://一键找声优
                showMatchCallDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the dialog and loads every SoundpmData row. An empty table returns before show, so no
     * dialog appears. Otherwise the first row is pre-checked and its id stored, so confirming
     * without tapping anything uses the first entry.
     */
    private void showMatchCallDialog() {
        DialogPlus dialogPlus = DialogUtils.getDialog40(getContext(), R.layout.dialog_push_talk, Gravity.CENTER, false, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_sure:
                        //选中一条
                        if (ObjectUtils.isNotEmpty(matchId)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("matchId", matchId);
                            ActivityUtils.startActivity(bundle, MatchSeiyuuActivity.class);

                        }
                        break;
                }
                // Runs for every click this listener receives, not only confirm, so any handled
                // click closes the dialog.
                dialog.dismiss();
            }
        });


        View view = dialogPlus.getHolderView();
        List<SoundpmData> soundpmDataList = DbHelper.getInstance().getDaoSession().getSoundpmDataDao().loadAll();
        if (ObjectUtils.isEmpty(soundpmDataList))
            return;
        soundpmDataList.get(0).setChecked(true);
        matchId = soundpmDataList.get(0).getId();

        RecyclerView mRecyclerView = view.findViewById(R.id.recycle_view);
        mRecyclerView.setHasFixedSize(true);
        // Vertical scrolling is turned off so the list sits inside the dialog as a fixed set of
        // rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // 禁止垂直滑动
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        MatchCallAdapter mAdapter = new MatchCallAdapter(soundpmDataList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one entry checked: clear them all, then mark the tapped position
                // and copy its id into matchId.
                for (int i = 0; i < soundpmDataList.size(); i++) {
                    soundpmDataList.get(i).setChecked(false);

                }
                soundpmDataList.get(position).setChecked(true);
                matchId = soundpmDataList.get(position).getId();
                // Passes the same list back in to redraw the rows with their new checked states.
                mAdapter.setNewData(soundpmDataList);
            }
        });


        dialogPlus.show();

    }
}
