/*
 * Binds the list and refresh layout of IncomeRecordActivity to its fields by view id, and clears
 * them again in unbind.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class IncomeRecordActivity_ViewBinding implements Unbinder {
  private IncomeRecordActivity target;

  @UiThread
  public IncomeRecordActivity_ViewBinding(IncomeRecordActivity target) {
    // Uses the window's decor view as the root for the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeRecordActivity_ViewBinding(IncomeRecordActivity target, View source) {
    this.target = target;

    // Throws during binding if the id is missing or the view is not of the requested class,
    // quoting the field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeRecordActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer refers to these views.
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
