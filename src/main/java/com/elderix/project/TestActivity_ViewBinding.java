/*
 * Binds TestActivity's two RecyclerView fields to views found by id and releases them again. A
 * constructor searches a root view and assigns the results directly into the activity's fields,
 * while unbind nulls those fields and works only once.
 */
package com.elderix.project;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or if the view is not a RecyclerView; the quoted field name
    // only labels that error.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recyclerView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second call throws here because target was already set to null on the line below during
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
  }
}
