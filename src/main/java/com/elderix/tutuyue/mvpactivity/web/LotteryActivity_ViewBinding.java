/*
 * Finds the two views LotteryActivity marks with @BindView by id and casts them into its fields.
 * findRequiredViewAsType fails if an id is missing or has another type. The one-argument
 * constructor searches the window's decor view.
 */
package com.elderix.tutuyue.mvpactivity.web;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class LotteryActivity_ViewBinding implements Unbinder {
  private LotteryActivity target;

  @UiThread
  public LotteryActivity_ViewBinding(LotteryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryActivity_ViewBinding(LotteryActivity target, View source) {
    this.target = target;

    target.mParent = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mParent'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'mTitle'", ActivityTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryActivity target = this.target;
    // unbind clears the fields once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mTitle = null;
  }
}
