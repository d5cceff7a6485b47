/*
 * Binds the order detail screen's views to fields of an OrderDetailActivity and routes clicks on
 * four of them to its onClickViewed method. Construction looks up every view under a root view and
 * assigns it to the activity, attaching a debouncing click listener wherever a method is bound.
 * Unbind reverses this by nulling each field and detaching those listeners. The target reference
 * also records whether the binding is still live, so a binding can be unbound only once and a
 * second unbind call throws.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being populated; set in the constructor and cleared first in unbind, which treats a
   * null value as a repeated unbind.
   */
  private OrderDetailActivity target;

  /**
   * Each of these four fields keeps a view that received a click listener, so unbind can remove
   * the listener after the activity's own fields have been nulled.
   */
  private View view7f0a05e1;

  private View view7f0a05db;

  private View view7f0a055a;

  /**
   * Holds the tv_copy view, which the activity has no field for, so this is the only reference
   * unbind has for detaching its listener.
   */
  private View view7f0a055d;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be in
   * the window or every required lookup fails.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that is both assigned and clicked, because the raw View is still needed
    // for the listener after castView narrows the field's type.
    View view;
    target.tvOrderReceived = Utils.findRequiredViewAsType(source, R.id.tv_order_received, "field 'tvOrderReceived'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvServing = Utils.findRequiredViewAsType(source, R.id.tv_serving, "field 'tvServing'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.ivStatus1 = Utils.findRequiredViewAsType(source, R.id.iv_status1, "field 'ivStatus1'", ImageView.class);
    target.ivStatus2 = Utils.findRequiredViewAsType(source, R.id.iv_status2, "field 'ivStatus2'", ImageView.class);
    target.ivStatus3 = Utils.findRequiredViewAsType(source, R.id.iv_status3, "field 'ivStatus3'", ImageView.class);
    target.ivStatus4 = Utils.findRequiredViewAsType(source, R.id.iv_status4, "field 'ivStatus4'", ImageView.class);
    target.ivStatus5 = Utils.findRequiredViewAsType(source, R.id.iv_status5, "field 'ivStatus5'", ImageView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvNick'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.ivUserVipLev = Utils.findRequiredViewAsType(source, R.id.iv_user_vip_lev, "field 'ivUserVipLev'", ImageView.class);
    target.ivUserCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_user_charm_lev, "field 'ivUserCharmLev'", ImageView.class);
    target.ivUserTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_user_treasure_lev, "field 'ivUserTreasureLev'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'ivCover'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    // tv_order_status is found once as a plain View, cast into its TextView field, stored for
    // unbind, then given a listener; the cancel and contact views below repeat the same four
    // steps.
    view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onClickViewed'");
    target.tvOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    view7f0a05e1 = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a quick double tap calls onClickViewed once. All four click views share that
    // method, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'tvOrderCancel' and method 'onClickViewed'");
    target.tvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'tvOrderCancel'", TextView.class);
    view7f0a05db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onClickViewed'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    view7f0a055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTips'", TextView.class);
    // Bound for its click only, with no activity field, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClickViewed'");
    view7f0a055d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  /**
   * Calling this a second time throws, because target is already null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled; the local copy keeps the activity reachable for the
    // steps below.
    this.target = null;

    // After this, any access to these fields in the activity sees null instead of a view from the
    // old layout.
    target.tvOrderReceived = null;
    target.tvPayment = null;
    target.tvSure = null;
    target.tvServing = null;
    target.tvComplete = null;
    target.ivStatus1 = null;
    target.ivStatus2 = null;
    target.ivStatus3 = null;
    target.ivStatus4 = null;
    target.ivStatus5 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.llDetail = null;
    target.ivHead = null;
    target.tvNick = null;
    target.ivUserSex = null;
    target.ivUserVipLev = null;
    target.ivUserCharmLev = null;
    target.ivUserTreasureLev = null;
    target.ivCover = null;
    target.tvGameName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvTotalPrice = null;
    target.tvCreateTime = null;
    target.tvServiceTime = null;
    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.tvOrderCancel = null;
    target.tvContact = null;
    target.tvTips = null;

    // Listeners are removed through the stored references, not the activity fields, because those
    // were just set to null and tv_copy never had one.
    view7f0a05e1.setOnClickListener(null);
    view7f0a05e1 = null;
    view7f0a05db.setOnClickListener(null);
    view7f0a05db = null;
    view7f0a055a.setOnClickListener(null);
    view7f0a055a = null;
    view7f0a055d.setOnClickListener(null);
    view7f0a055d = null;
  }
}
