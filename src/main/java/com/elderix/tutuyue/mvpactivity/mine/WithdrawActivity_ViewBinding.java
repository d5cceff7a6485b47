/*
 * Connects WithdrawActivity's annotated fields and click handler to views in its layout: the
 * constructor looks up four required views by id and routes clicks on the confirm and tips views
 * to onClickViewed, and unbind reverses this. The two click views are kept in fields so unbind can
 * remove their listeners.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View view7f0a062d;

  private View view7f0a063f;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.withdrawTitle = Utils.findRequiredViewAsType(source, R.id.coin_title, "field 'withdrawTitle'", ActivityTitle.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEtNum'", EditText.class);
    target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvDiamondCount'", TextView.class);
    target.tvServiceChange = Utils.findRequiredViewAsType(source, R.id.tv_service_change, "field 'tvServiceChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickViewed'");
    view7f0a062d = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // calls onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "method 'onClickViewed'");
    view7f0a063f = view;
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
    WithdrawActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawTitle = null;
    target.mEtNum = null;
    target.tvDiamondCount = null;
    target.tvServiceChange = null;

    view7f0a062d.setOnClickListener(null);
    view7f0a062d = null;
    view7f0a063f.setOnClickListener(null);
    view7f0a063f = null;
  }
}
