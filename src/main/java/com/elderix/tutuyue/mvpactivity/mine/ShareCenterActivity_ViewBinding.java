/*
 * Wires ShareCenterActivity's two invite labels into its fields and sends clicks on the share
 * button and the record row to onClickViewed, looking each view up in the window decor view unless
 * another source is given. The two click targets are kept in the view7f fields, which unbind()
 * uses to remove their listeners after clearing the labels.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class ShareCenterActivity_ViewBinding implements Unbinder {
  private ShareCenterActivity target;

  /**
   * Held only so unbind() can clear the listener on ll_record; the next field does the same for
   * tv_share.
   */
  private View view7f0a0350;

  private View view7f0a0613;

  @UiThread
  public ShareCenterActivity_ViewBinding(ShareCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCenterActivity_ViewBinding(final ShareCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tvInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_invite_number, "field 'tvInviteNumber'", TextView.class);
    target.tvInviteMoney = Utils.findRequiredViewAsType(source, R.id.tv_invite_money, "field 'tvInviteMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onClickViewed'");
    view7f0a0350 = view;
    // Debounced, so a second tap that arrives before the reset is dropped instead of opening the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickViewed'");
    view7f0a0613 = view;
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
    ShareCenterActivity target = this.target;
    // Throws on a second call, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteNumber = null;
    target.tvInviteMoney = null;

    view7f0a0350.setOnClickListener(null);
    view7f0a0350 = null;
    view7f0a0613.setOnClickListener(null);
    view7f0a0613 = null;
  }
}
