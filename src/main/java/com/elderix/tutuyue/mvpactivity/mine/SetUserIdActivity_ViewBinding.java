/*
 * Binds SetUserIdActivity's title bar and RecyclerView into the activity's fields and clears them
 * again in unbind(); the one-argument constructor uses the activity's window decor view as the
 * tree to search.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class SetUserIdActivity_ViewBinding implements Unbinder {
  private SetUserIdActivity target;

  @UiThread
  public SetUserIdActivity_ViewBinding(SetUserIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserIdActivity_ViewBinding(SetUserIdActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'mTitle'", ActivityTitle.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUserIdActivity target = this.target;
    // A second unbind() call fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
  }
}
