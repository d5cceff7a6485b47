/*
 * Connects RecentLookActivity's title bar and list fields to their views by id, and releases them
 * again. The one-argument constructor searches the activity's window decor view, and unbind nulls
 * both fields.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.TitleLayout;

public class RecentLookActivity_ViewBinding implements Unbinder {
  private RecentLookActivity target;

  @UiThread
  public RecentLookActivity_ViewBinding(RecentLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentLookActivity_ViewBinding(RecentLookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentLookActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.mRecyclerView = null;
  }
}
