/*
 * Binds an InfoFragment's nine views by id from the given root into its fields, and unbind sets
 * them all back to null once. There are no click listeners and no decor-view constructor, so the
 * caller must pass the fragment's inflated view.
 */
package com.elderix.project.module.common.person;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.elderix.bixin.R;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout and the fields must stay in step.
    target.flexBox = Utils.findRequiredViewAsType(source, R.id.flex_box, "field 'flexBox'", FlexboxLayout.class);
    target.giftRecycleView = Utils.findRequiredViewAsType(source, R.id.gift_recycle_view, "field 'giftRecycleView'", RecyclerView.class);
    target.decorationRecycleView = Utils.findRequiredViewAsType(source, R.id.decoration_recycle_view, "field 'decorationRecycleView'", RecyclerView.class);
    target.tvOrderLv = Utils.findRequiredViewAsType(source, R.id.tv_order_lv, "field 'tvOrderLv'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvHobbit = Utils.findRequiredViewAsType(source, R.id.tv_hobbit, "field 'tvHobbit'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // Clearing target just below makes any later call fail here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexBox = null;
    target.giftRecycleView = null;
    target.decorationRecycleView = null;
    target.tvOrderLv = null;
    target.tvState = null;
    target.tvStar = null;
    target.tvWork = null;
    target.tvHobbit = null;
    target.tvSign = null;
  }
}
