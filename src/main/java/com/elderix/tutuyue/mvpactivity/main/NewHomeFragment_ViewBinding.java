/*
 * Connects NewHomeFragment's tab layout, pager and rank button fields to views in the given root,
 * and routes taps on the rank button and on the search view to onClickViewed through debouncing
 * listeners. Each clickable view is also kept in a field so unbind can remove its listener. unbind
 * then clears the target's fields and rejects a second call.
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

import com.androidkun.xtablayout.XTabLayout;
import com.elderix.tutuyue.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  private View view7f0a0289;

  private View view7f0a0605;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // The rank view has two uses: it is cast into the ivRank field and it also gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_rank, "field 'ivRank' and method 'onClickViewed'");
    target.ivRank = Utils.castView(view, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    view7f0a0289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The search view gets no field on the target, only the click route.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickViewed'");
    view7f0a0605 = view;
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
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ivRank = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes' hold on the target fragment.
    view7f0a0289.setOnClickListener(null);
    view7f0a0289 = null;
    view7f0a0605.setOnClickListener(null);
    view7f0a0605 = null;
  }
}
