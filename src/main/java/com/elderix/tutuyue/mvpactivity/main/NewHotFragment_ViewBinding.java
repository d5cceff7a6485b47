/*
 * Butter Knife binding that finds the fragment's list and refresh layout inside a given root view
 * and stores them in the fragment's fields. unbind reverses this by clearing both fields and its
 * own reference.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class NewHotFragment_ViewBinding implements Unbinder {
  private NewHotFragment target;

  @UiThread
  public NewHotFragment_ViewBinding(NewHotFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'rvContent'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHotFragment target = this.target;
    // Because target is cleared just below, calling unbind a second time fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mRefreshLayout = null;
  }
}
