/*
 * Binds MyCarFragment's grid, bottom bar and action button to views in a root view, and routes
 * clicks on the button to onClickViewed. The lookups throw if an id is missing or the view has the
 * wrong type. unbind clears the three fields and the listener, and a second call throws because
 * target is already null.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class MyCarFragment_ViewBinding implements Unbinder {
  private MyCarFragment target;

  /**
   * Keeps the tv_check view so that unbind can detach its click listener, which captures the
   * fragment.
   */
  private View view2131363146;

  @UiThread
  public MyCarFragment_ViewBinding(final MyCarFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClickViewed'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view2131363146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.relativeLayout = null;
    target.tvCheck = null;

    view2131363146.setOnClickListener(null);
    view2131363146 = null;
  }
}
