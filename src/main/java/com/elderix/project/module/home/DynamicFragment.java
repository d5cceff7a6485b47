/*
 * Hosts a category tab strip over a pager of feed pages, with an ad banner that is filled from the
 * local database the first time the page becomes visible. Each tab creates a DynamicChildFragment
 * whose index selects its category. lazyLoad runs initBanner once, guarded by isPrepared.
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
import com.elderix.tutuyue.utils.AppBannerUtils;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.ArrayList;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.banner)
    BGABanner bgaBanner;
    private ArrayList<AdBean> adBeans = new ArrayList<>();
    /**
     * Sets the number of tabs. Tab indexes 0 and 1 become the child pages' category index, so the
     * stored category list needs at least that many entries.
     */
    private String[] titles = new String[]{"推荐", "最新"};
    private boolean isPrepared;

    public static Fragment getInstance() {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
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
        // Uses the child fragment manager so the feed pages are tied to this fragment's lifecycle.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The tab index is passed on as the child page's category index.
                return DynamicChildFragment.getInstance(position);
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
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
        // Cleared before loading, so the banner is built only on the first visible pass.
        isPrepared = false;
        initBanner();
    }

    /**
     * Reloads the ads from the database, sizes the banner, and either shows it with click handling
     * or hides it when there are no ads. Any exception, including a parent layout that is not a
     * FrameLayout, is ignored and leaves the banner as it was.
     */
    private void initBanner() {
        try {
            adBeans.clear();
            adBeans.addAll(DbHelper.getInstance().getDaoSession().getAdBeanDao().loadAll());
            int width = UiUtil.getScreenWidth() - UiUtil.dip2px(20);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bgaBanner.getLayoutParams();
            layoutParams.width = width;
            // Height keeps a 730:202 ratio with integer division. For example, a width of 1060 px
            // gives 1060*202/730 = 293 px.
            layoutParams.height = width * 202 / 730;
            bgaBanner.setLayoutParams(layoutParams);
            if (adBeans != null && adBeans.size() > 0) {
                bgaBanner.setVisibility(View.VISIBLE);
                bgaBanner.setAdapter((BGABanner.Adapter<ImageView, AdBean>) (banner, view, data, position) -> ImageLoader.displayImg(getContext(), data.getTitle_pic(), view));
                bgaBanner.setData(adBeans, null);
                bgaBanner.setDelegate((banner, itemView, model, position) -> {
                    if (ObjectUtils.isNotEmpty(adBeans)) {
                        // Opens the tapped ad's jump link, together with its message id.
                        AppBannerUtils.linkActive(adBeans.get(position).getJump_http(), String.valueOf(adBeans.get(position).getMessage_id()), false);
                    }

                });
            } else {
                bgaBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }
}
