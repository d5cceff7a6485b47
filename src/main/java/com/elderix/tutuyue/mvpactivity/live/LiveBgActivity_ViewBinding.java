/*
 * Assigns LiveBgActivity's grid and title views from its layout by id and clears them in unbind.
 * No click listeners are installed, so unbinding only sets the two fields to null.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class LiveBgActivity_ViewBinding implements Unbinder {
  private LiveBgActivity target;

  @UiThread
  public LiveBgActivity_ViewBinding(LiveBgActivity target) {
    // Binds against the activity window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBgActivity_ViewBinding(LiveBgActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.bg_title, "field 'title'", ActivityTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBgActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
