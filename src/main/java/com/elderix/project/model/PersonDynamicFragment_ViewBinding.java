/*
 * Butter Knife view binding for PersonDynamicFragment. The constructor looks up the list and the
 * refresh layout inside the inflated view and assigns them to the fragment's fields, and unbind
 * sets those fields back to null.
 */
package com.elderix.project.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class PersonDynamicFragment_ViewBinding implements Unbinder {
  private PersonDynamicFragment target;

  @UiThread
  public PersonDynamicFragment_ViewBinding(PersonDynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'rvContent'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDynamicFragment target = this.target;
    // Clearing the target first makes a second unbind call fail here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mRefreshLayout = null;
  }
}
