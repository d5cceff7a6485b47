/*
 * Connects NewLotteryFragment to its layout. The constructor looks up each view by id in source,
 * casts it to the field's type, stores it on the fragment and attaches click listeners that all
 * forward to onViewClicked. unbind reverses this by clearing the fragment's view fields and every
 * listener, and it may run only once per binding.
 */
package com.elderix.tutuyue.mvpactivity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.LottrView.LuckyMonkeyPanelView;

public class NewLotteryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where a null value marks the binding as already released.
   */
  private NewLotteryFragment target;

  /**
   * Each clickable view is kept so unbind can detach its listener. iv_bag and iv_rule have no
   * field on the fragment, so these are their only references.
   */
  private View btnActionView;
  private View lin1View;
  private View lin10View;
  private View lin100View;
  private View ivBagView;
  private View ivRuleView;

  @UiThread
  public NewLotteryFragment_ViewBinding(final NewLotteryFragment target, View source) {
    this.target = target;

    // The lookup throws, naming the field, when the id is absent from source, so the layout must
    // contain every bound view.
    target.luckyPanel = Utils.findRequiredViewAsType(source, R.id.lucky_panel, "field 'luckyPanel'", LuckyMonkeyPanelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    btnActionView = view;
    // All six listeners call the same onViewClicked, which tells them apart by view id. A new
    // click target needs binding here and a matching case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_1, "field 'linearLayout1' and method 'onViewClicked'");
    target.linearLayout1 = Utils.castView(view, R.id.lin_1, "field 'linearLayout1'", LinearLayout.class);
    lin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_10, "field 'linearLayout10' and method 'onViewClicked'");
    target.linearLayout10 = Utils.castView(view, R.id.lin_10, "field 'linearLayout10'", LinearLayout.class);
    lin10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_100, "field 'linearLayout100' and method 'onViewClicked'");
    target.linearLayout100 = Utils.castView(view, R.id.lin_100, "field 'linearLayout100'", LinearLayout.class);
    lin100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
    target.tvTime1Price = Utils.findRequiredViewAsType(source, R.id.tv_time_1_price, "field 'tvTime1Price'", TextView.class);
    target.tvTime10 = Utils.findRequiredViewAsType(source, R.id.tv_time_10, "field 'tvTime10'", TextView.class);
    target.tvTime10Price = Utils.findRequiredViewAsType(source, R.id.tv_time_10_price, "field 'tvTime10Price'", TextView.class);
    target.tvTime100 = Utils.findRequiredViewAsType(source, R.id.tv_time_100, "field 'tvTime100'", TextView.class);
    target.tvTime100Price = Utils.findRequiredViewAsType(source, R.id.tv_time_100_price, "field 'tvTime100Price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bag, "method 'onViewClicked'");
    ivBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onViewClicked'");
    ivRuleView = view;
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
    NewLotteryFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the fragment's view fields are null. Its delayed code, such as endDraw and the M32
    // stop tasks, checks for null before using them.
    target.luckyPanel = null;
    target.btnAction = null;
    target.linearLayout1 = null;
    target.linearLayout10 = null;
    target.linearLayout100 = null;
    target.tvMoney = null;
    target.tvTime1 = null;
    target.tvTime1Price = null;
    target.tvTime10 = null;
    target.tvTime10Price = null;
    target.tvTime100 = null;
    target.tvTime100Price = null;

    // Removing the listeners drops their hold on the fragment, since each one captured target.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    lin1View.setOnClickListener(null);
    lin1View = null;
    lin10View.setOnClickListener(null);
    lin10View = null;
    lin100View.setOnClickListener(null);
    lin100View = null;
    ivBagView.setOnClickListener(null);
    ivBagView = null;
    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
  }
}
