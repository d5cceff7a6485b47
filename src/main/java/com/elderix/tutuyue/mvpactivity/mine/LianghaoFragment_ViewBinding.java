/*
 * Binds LianghaoFragment's mRecyclerView field to the recycle_view view found in the given source
 * view, failing if it is missing or of another type, and clears that field on unbind.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class LianghaoFragment_ViewBinding implements Unbinder {
  private LianghaoFragment target;

  @UiThread
  public LianghaoFragment_ViewBinding(LianghaoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianghaoFragment target = this.target;
    // unbind works once per binding; a second call throws because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
