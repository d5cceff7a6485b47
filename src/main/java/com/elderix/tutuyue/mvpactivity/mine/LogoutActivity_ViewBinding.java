/*
 * Wires LogoutActivity's tv_logout view to onClickViewed through ButterKnife's
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession. It keeps a
 * reference to the view so unbind can remove the listener.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  private View tvLogoutView;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClickViewed'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; after the first one, target is null and the button's listener has
    // been removed, so taps no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
