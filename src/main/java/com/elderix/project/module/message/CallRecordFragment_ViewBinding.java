/*
 * Butter Knife binding for CallRecordFragment: finds the RecyclerView and SwipeRefreshLayout under
 * the given root view and stores them in the fragment's fields, and unbind nulls them.
 */
package com.elderix.project.module.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class CallRecordFragment_ViewBinding implements Unbinder {
  private CallRecordFragment target;

  /**
   * Only the root-view constructor exists because a fragment has no window; the caller passes the
   * fragment's inflated view.
   */
  @UiThread
  public CallRecordFragment_ViewBinding(CallRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRecordFragment target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
