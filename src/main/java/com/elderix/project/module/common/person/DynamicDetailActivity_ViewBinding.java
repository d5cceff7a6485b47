/*
 * Connects a DynamicDetailActivity to its layout. The constructor looks up the list, the refresh
 * layout and the image by id and stores them in the activity's fields. It also attaches debounced
 * click listeners to the comment and collect containers, and both forward to onClickViewed. unbind
 * reverses this, nulling the fields and detaching the listeners, so it can run at most once.
 */
package com.elderix.project.module.common.person;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  private View view1999;

  private View view1e3a;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivConcern = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'ivConcern'", ImageView.class);
    // This container is only a click target, so the view is kept in a field just so unbind can
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.lin_comment, "method 'onClickViewed'");
    view1999 = view;
    // Both containers call the same handler, and the clicked view passed along is the only thing
    // that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_collect, "method 'onClickViewed'");
    view1e3a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind fails fast instead of reaching the view references below, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.ivConcern = null;

    view1999.setOnClickListener(null);
    view1999 = null;
    view1e3a.setOnClickListener(null);
    view1e3a = null;
  }
}
