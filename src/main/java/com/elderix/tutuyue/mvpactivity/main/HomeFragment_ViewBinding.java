/*
 * Assigns HomeFragment's tab strip, pager and ticker fields from its root view and sends clicks on
 * the rank and search icons to onViewClicked. HomeFragment creates this through ButterKnife.bind
 * in onCreateView and calls unbind from onDestroyView.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elderix.tutuyue.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View ivRankView;

  private View ivSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.discovery_marqueeView, "field 'viewFlipper'", ViewFlipper.class);
    View view;
    // The two icons have no fields in HomeFragment. They are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.iv_rank, "method 'onViewClicked'");
    ivRankView = view;
    // The debouncing listener ignores a second click while one is still being handled, so a double
    // tap does not open the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws if bindings were already cleared, so each bind allows exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.viewFlipper = null;

    // Removing listeners stops clicks from reaching the fragment after its fields are nulled.
    ivRankView.setOnClickListener(null);
    ivRankView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
