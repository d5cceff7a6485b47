/*
 * Binds DynamicGiftView.mRecyclerView to the view with id recycle_view under the given source
 * view, and clears that field again in unbind.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class DynamicGiftView_ViewBinding implements Unbinder {
  private DynamicGiftView target;

  @UiThread
  public DynamicGiftView_ViewBinding(DynamicGiftView target) {
    // The view is its own root, so it serves as both the target and the source searched for
    // recycle_view.
    this(target, target);
  }

  @UiThread
  public DynamicGiftView_ViewBinding(DynamicGiftView target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when recycle_view is missing or is
    // not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicGiftView target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
