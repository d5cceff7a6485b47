/*
 * Builds the companion-play home page: a scrollable tab bar and pager with one
 * FindPlayChildFragment for each locally stored skill type, and an ad banner above them.
 * initWidget sets up the tabs from TypeBean rows in the local database. The banner is filled from
 * stored AdBean rows the first time the page becomes visible.
 */
package com.elderix.project.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.AdBean;
import com.elderix.tutuyue.bean.TypeBean;
import com.elderix.tutuyue.utils.AppBannerUtils;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：陪玩页面
 */
public class FindPlayFragment extends BaseFragment {


    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.banner)
    BGABanner bgaBanner;

    /**
     * True from view binding until lazyLoad has set up the banner once.
     */
    private boolean isPrepared;
    private ArrayList<AdBean> adBeans = new ArrayList<>();
    private ArrayList<TypeBean> beanArrayList = new ArrayList<>();

    public static Fragment getInstance() {
        FindPlayFragment fragment = new FindPlayFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sub_fragment;
    }

    @Override
    protected void initWidget(View view) {
        isPrepared = true;
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        List<TypeBean> findPageList = DbHelper.getInstance().getDaoSession().getTypeBeanDao().loadAll();
        // With no stored types the method returns before any adapter is set, so the pager and tabs
        // stay empty.
        if (ObjectUtils.isEmpty(findPageList)) {
            return;
        }
        for (int i = 0; i < findPageList.size(); i++) {
            // Entries whose type id is 148 get no tab.
            if (findPageList.get(i).getType_id() != 148) {
                beanArrayList.add(findPageList.get(i));
            }
        }
        if (ObjectUtils.isNotEmpty(beanArrayList)) {
            // Each page is a child fragment built from its type id, and its tab title is the
            // type's group key. getChildFragmentManager makes this fragment the owner of those
            // pages.
            viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return FindPlayChildFragment.getInstance(beanArrayList.get(position).getType_id());
                }

                @Override
                public int getCount() {
                    return beanArrayList.size();
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return beanArrayList.get(position).getGroup_key();
                }

            });
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {//第一次加载
            isPrepared = false;
            initBanner();
        }
    }

    /**
     * 初始化广告
     */
    private void initBanner() {
        try {
            adBeans.clear();
            adBeans.addAll(DbHelper.getInstance().getDaoSession().getAdBeanDao().loadAll());
            // The banner is 20dp narrower than the screen, with a 730:202 aspect ratio. Example: a
            // 1080px screen where 20dp is 60px gives width 1020 and height 1020*202/730 = 282
            // after integer division.
            int width = UiUtil.getScreenWidth() - UiUtil.dip2px(20);
            // The cast requires the banner's parent to be a FrameLayout. Any exception in this
            // method is caught, and the banner is left as it was.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bgaBanner.getLayoutParams();
            lp.width = width;
            lp.height = width * 202 / 730;
            bgaBanner.setLayoutParams(lp);

            if (adBeans != null && adBeans.size() > 0) {
                bgaBanner.setVisibility(View.VISIBLE);
                bgaBanner.setAdapter((BGABanner.Adapter<ImageView, AdBean>) (banner, itemView, bean, position) ->
                        ImageLoader.displayImg(getContext(), bean.getTitle_pic(), itemView));
                bgaBanner.setData(adBeans, null);
                // Tapping a banner passes that ad's jump link and its message id, as a string, to
                // AppBannerUtils.linkActive, with false as the last argument.
                bgaBanner.setDelegate((bgaBanner1, view, model, position) -> {
                    if (ObjectUtils.isNotEmpty(adBeans)) {
                        AppBannerUtils.linkActive(adBeans.get(position).getJump_http(), String.valueOf(adBeans.get(position).getMessage_id()), false);
                    }
                });
            } else {
                bgaBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected View getContentView() {
        return null;
    }

}
