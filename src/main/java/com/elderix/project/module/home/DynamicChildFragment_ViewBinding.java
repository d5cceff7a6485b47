/*
 * Connects DynamicChildFragment's list and refresh layout fields to the views with their ids, and
 * clears them again on unbind.
 */
package com.elderix.project.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class DynamicChildFragment_ViewBinding implements Unbinder {
  private DynamicChildFragment target;

  @UiThread
  public DynamicChildFragment_ViewBinding(DynamicChildFragment target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has the wrong type, so the layout must contain
    // both views.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'rvContent'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicChildFragment target = this.target;
    // The second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mRefreshLayout = null;
  }
}
