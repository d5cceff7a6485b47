/*
 * Binds the gift-shop fragment's layout to its view fields and sends the clicks of seven views to
 * the fragment's single onViewClicked handler, then undoes all of it in unbind. The constructor
 * looks up each required view in the given root by resource id, casts it to the field's type, and
 * attaches a listener to the clickable ones. It keeps its own reference to each view that has a
 * listener, so unbind can remove that listener later. unbind may run only once after construction:
 * it clears the target's fields and the listeners, and a second call throws.
 */
package com.elderix.tutuyue.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.elderix.tutuyue.R;
import com.viewpagerindicator.CirclePageIndicator;

public class GiftShopDialog$GiftShopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value marks the bindings as cleared, which
   * unbind uses to reject a second call.
   */
  private GiftShopDialog.GiftShopFragment target;

  /**
   * Each view that gets a click listener is held here as well as on the target. tv_duihuan has no
   * field on the target, but its listener still has to be removed in unbind.
   */
  private View tvRestMoneyView;
  private View tvNameView;
  private View tvRechargeView;
  private View btnSendView;
  private View linCountView;
  private View linGetUsersView;
  private View tvDuihuanView;

  @UiThread
  public GiftShopDialog$GiftShopFragment_ViewBinding(GiftShopDialog.GiftShopFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup feeds both the field cast and the listener.
    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    // findRequiredView throws if the id is not found under source. The description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_rest_money, "field 'tvRestMoney' and method 'onViewClicked'");
    target.tvRestMoney = Utils.castView(view, R.id.tv_rest_money, "field 'tvRestMoney'", TextView.class);
    tvRestMoneyView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once. Every listener here calls the same
    // method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.flexBox = Utils.findRequiredViewAsType(source, R.id.flex_box, "field 'flexBox'", FlexboxLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_count, "field 'linCount' and method 'onViewClicked'");
    target.linCount = Utils.castView(view, R.id.lin_count, "field 'linCount'", LinearLayout.class);
    linCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleViewGiftcount = Utils.findRequiredViewAsType(source, R.id.recycle_view_giftcount, "field 'recycleViewGiftcount'", RecyclerView.class);
    target.lin_gift_count = Utils.findRequiredViewAsType(source, R.id.lin_gift_count, "field 'lin_gift_count'", LinearLayout.class);
    target.imgGiftCount = Utils.findRequiredViewAsType(source, R.id.img_gift_count, "field 'imgGiftCount'", ImageView.class);
    target.anchor_rv_avatar = Utils.findRequiredViewAsType(source, R.id.anchor_rv_avatar, "field 'anchor_rv_avatar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_get_users, "field 'lin_get_users' and method 'onViewClicked'");
    target.lin_get_users = Utils.castView(view, R.id.lin_get_users, "field 'lin_get_users'", LinearLayout.class);
    linGetUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_duihuan is bound only for its click. The fragment has no field for it, so this view is
    // kept only in tvDuihuanView.
    view = Utils.findRequiredView(source, R.id.tv_duihuan, "method 'onViewClicked'");
    tvDuihuanView = view;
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
    GiftShopDialog.GiftShopFragment target = this.target;
    // A second call stops here instead of calling setOnClickListener on view references that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above fails on any later call.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed view hierarchy,
    // while the fragment object itself may live on.
    target.pager = null;
    target.indicator = null;
    target.tvRestMoney = null;
    target.llContent = null;
    target.flexBox = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvRecharge = null;
    target.btnSend = null;
    target.tvNum = null;
    target.linCount = null;
    target.recycleViewGiftcount = null;
    target.lin_gift_count = null;
    target.imgGiftCount = null;
    target.anchor_rv_avatar = null;
    target.lin_get_users = null;

    // Removing each listener stops the views from calling back into the fragment after unbind,
    // because each listener holds the target it was created with.
    tvRestMoneyView.setOnClickListener(null);
    tvRestMoneyView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    linCountView.setOnClickListener(null);
    linCountView = null;
    linGetUsersView.setOnClickListener(null);
    linGetUsersView = null;
    tvDuihuanView.setOnClickListener(null);
    tvDuihuanView = null;
  }
}
