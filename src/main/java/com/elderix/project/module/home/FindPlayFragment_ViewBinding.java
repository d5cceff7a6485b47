/*
 * Connects FindPlayFragment's tab bar, pager and banner fields to the views with ids tabLayout,
 * viewpager and banner in its inflated layout. Each lookup fails if the view is missing or has
 * another type. unbind clears all three fields and the stored target, so calling it a second time
 * throws IllegalStateException.
 */
package com.elderix.project.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.elderix.bixin.R;

public class FindPlayFragment_ViewBinding implements Unbinder {
    private FindPlayFragment target;

    @UiThread
    public FindPlayFragment_ViewBinding(FindPlayFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bgaBanner'", BGABanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPlayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.bgaBanner = null;
    }
}
