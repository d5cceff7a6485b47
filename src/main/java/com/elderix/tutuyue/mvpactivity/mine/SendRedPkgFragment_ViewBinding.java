/*
 * Butter Knife binding for SendRedPkgFragment. The constructor finds recycle_view in the given
 * view and stores it as mRecyclerView, and unbind nulls that field and the target.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class SendRedPkgFragment_ViewBinding implements Unbinder {
  private SendRedPkgFragment target;

  @UiThread
  public SendRedPkgFragment_ViewBinding(SendRedPkgFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRedPkgFragment target = this.target;
    // Calling unbind a second time throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
