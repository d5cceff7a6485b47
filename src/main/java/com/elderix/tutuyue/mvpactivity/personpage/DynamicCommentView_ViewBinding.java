/*
 * Connects DynamicCommentView's two @BindView fields to the recycle_view and refresh views found
 * under a source view, and clears them again on unbind.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class DynamicCommentView_ViewBinding implements Unbinder {

  private DynamicCommentView target;

  @UiThread
  public DynamicCommentView_ViewBinding(DynamicCommentView target) {
    // The view serves as its own source, because its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public DynamicCommentView_ViewBinding(DynamicCommentView target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails at once with an error naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicCommentView target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
