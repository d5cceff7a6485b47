/*
 * Binds SubFragment's four view fields and sends clicks from the welfare image and the push-talk
 * view to onClickViewed. unbind nulls those fields, detaches both listeners, and throws if it is
 * called a second time.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.elderix.tutuyue.R;

public class SubFragment_ViewBinding implements Unbinder {
    private SubFragment target;

    /**
     * This field and the next keep the two clickable views so unbind can remove their listeners.
     */
    private View view2131363082;

    private View view2131362954;

    @UiThread
    public SubFragment_ViewBinding(SubFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bgaBanner'", BGABanner.class);
        view = Utils.findRequiredView(source, R.id.iv_new_welfare, "field 'ivNewWelfare' and method 'onClickViewed'");
        target.ivNewWelfare = Utils.castView(view, R.id.iv_new_welfare, "field 'ivNewWelfare'", ImageView.class);
        view2131363082 = view;
        // Repeated rapid clicks are ignored, and the clicked view is passed on so onClickViewed
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        // The push-talk view has no field in the fragment; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_push_talk, "method 'onClickViewed'");
        view2131362954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubFragment target = this.target;
        // The target is cleared before anything else, so a second unbind fails here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.bgaBanner = null;
        target.ivNewWelfare = null;

        // Detaching the listeners stops the views from calling into the fragment they capture.
        view2131363082.setOnClickListener(null);
        view2131363082 = null;
        view2131362954.setOnClickListener(null);
        view2131362954 = null;
    }
}
