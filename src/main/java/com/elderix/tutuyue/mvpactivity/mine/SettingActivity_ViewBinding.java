/*
 * Connects SettingActivity's views to its fields and routes clicks on six rows to onClickViewed,
 * looking each view up by id in a source tree, which by default is the window decor view. The
 * clickable views are also kept in the view7f fields so that unbind() can remove their listeners;
 * the switches, title and accept-phone row are bound as fields only. Each required lookup throws
 * if the id is absent or the view has the wrong type.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind() can detach the click listener set on this view; the other view7f fields
   * do the same for their rows.
   */
  private View view7f0a0667;

  private View view7f0a0593;

  private View view7f0a0579;

  private View view7f0a0524;

  private View view7f0a00af;

  private View view7f0a066a;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is first fetched untyped, so the same reference can be cast into the
    // field, stored, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tvYinsi' and method 'onClickViewed'");
    target.tvYinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
    view7f0a0667 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // reset on the main thread, so a double tap runs onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hmd, "field 'tvHmd' and method 'onClickViewed'");
    target.tvHmd = Utils.castView(view, R.id.tv_hmd, "field 'tvHmd'", TextView.class);
    view7f0a0593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "field 'tvFeedBack' and method 'onClickViewed'");
    target.tvFeedBack = Utils.castView(view, R.id.tv_feed_back, "field 'tvFeedBack'", TextView.class);
    view7f0a0579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClickViewed'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    view7f0a0524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_app, "field 'btnExitApp' and method 'onClickViewed'");
    target.btnExitApp = Utils.castView(view, R.id.btn_exit_app, "field 'btnExitApp'", TextView.class);
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.switchMessage = Utils.findRequiredViewAsType(source, R.id.switch_message, "field 'switchMessage'", Switch.class);
    target.switchMessageSend = Utils.findRequiredViewAsType(source, R.id.switch_message_send, "field 'switchMessageSend'", Switch.class);
    target.switchAcceptPhone = Utils.findRequiredViewAsType(source, R.id.switch_accept_phone, "field 'switchAcceptPhone'", Switch.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_setting, "field 'mTitle'", ActivityTitle.class);
    target.viewAcceptPhone = Utils.findRequiredView(source, R.id.view_accept_phone, "field 'viewAcceptPhone'");
    target.llAcceptPhone = Utils.findRequiredViewAsType(source, R.id.ll_accept_phone, "field 'llAcceptPhone'", LinearLayout.class);
    // tv_zhuxiao has a click handler but no field, so it is kept only in view7f0a066a.
    view = Utils.findRequiredView(source, R.id.tv_zhuxiao, "method 'onClickViewed'");
    view7f0a066a = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so a second unbind() hits the check above and throws.
    this.target = null;

    target.tvYinsi = null;
    target.tvHmd = null;
    target.tvFeedBack = null;
    target.tvAbout = null;
    target.btnExitApp = null;
    target.switchMessage = null;
    target.switchMessageSend = null;
    target.switchAcceptPhone = null;
    target.mTitle = null;
    target.viewAcceptPhone = null;
    target.llAcceptPhone = null;

    // Removing the listeners drops the references to the activity that each listener holds through
    // the captured target.
    view7f0a0667.setOnClickListener(null);
    view7f0a0667 = null;
    view7f0a0593.setOnClickListener(null);
    view7f0a0593 = null;
    view7f0a0579.setOnClickListener(null);
    view7f0a0579 = null;
    view7f0a0524.setOnClickListener(null);
    view7f0a0524 = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
    view7f0a066a.setOnClickListener(null);
    view7f0a066a = null;
  }
}
