/*
 * Binds SkillView's recycle_view into mRecyclerView. The one-argument form searches the SkillView
 * itself, which works because skill_view is inflated into it. unbind nulls the field and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class SkillView_ViewBinding implements Unbinder {
  private SkillView target;

  @UiThread
  public SkillView_ViewBinding(SkillView target) {
    this(target, target);
  }

  @UiThread
  public SkillView_ViewBinding(SkillView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
