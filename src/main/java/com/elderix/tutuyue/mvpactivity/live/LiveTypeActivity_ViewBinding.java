/*
 * Fills LiveTypeActivity's three view fields by looking up their ids under a root view, which
 * defaults to the window's decor view. unbind sets the fields back to null.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class LiveTypeActivity_ViewBinding implements Unbinder {
  private LiveTypeActivity target;

  @UiThread
  public LiveTypeActivity_ViewBinding(LiveTypeActivity target) {
    // Uses the whole window as the search root, so the ids are looked up across the activity's
    // full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveTypeActivity_ViewBinding(LiveTypeActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'mTitle'", ActivityTitle.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTypeActivity target = this.target;
    // unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
