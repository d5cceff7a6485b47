/*
 * Binds PersonalSkillFragment's recycle_view to its mRecyclerView field on construction and
 * releases it on unbind. findRequiredViewAsType throws if the view is absent or of another type. A
 * second unbind throws IllegalStateException because the first one nulls target.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class PersonalSkillFragment_ViewBinding implements Unbinder {
  private PersonalSkillFragment target;

  @UiThread
  public PersonalSkillFragment_ViewBinding(PersonalSkillFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSkillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
