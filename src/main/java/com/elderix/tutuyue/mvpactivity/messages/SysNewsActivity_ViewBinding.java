/*
 * Binds SysNewsActivity's title, recycler view and swipe-refresh layout to the views with matching
 * ids, searching the window's decor view or a given root. A missing or mistyped view makes binding
 * fail. unbind clears the three fields so the activity no longer references them.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.TitleLayout;

public class SysNewsActivity_ViewBinding implements Unbinder {
  private SysNewsActivity target;

  @UiThread
  public SysNewsActivity_ViewBinding(SysNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysNewsActivity_ViewBinding(SysNewsActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysNewsActivity target = this.target;
    // A second unbind throws; clearing target first makes that check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
