/*
 * Binds LotteryFragment's one view field. The constructor finds the FrameLayout with id webView
 * under source and stores it in mParent, throwing if it is missing or of another type, and unbind
 * sets it to null.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class LotteryFragment_ViewBinding implements Unbinder {
  private LotteryFragment target;

  @UiThread
  public LotteryFragment_ViewBinding(LotteryFragment target, View source) {
    this.target = target;

    target.mParent = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
  }
}
