/*
 * Butter Knife binder for SetRoomMangerFragment. The constructor finds the required views in the
 * inflated layout and stores them in the fragment's fields. It also sends clicks on both buttons
 * to onViewClicked. unbind clears those fields and removes the click listeners.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.SlideRecyclerView;

public class SetRoomMangerFragment_ViewBinding implements Unbinder {
  private SetRoomMangerFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivBackView;

  private View linAddMangerView;

  @UiThread
  public SetRoomMangerFragment_ViewBinding(final SetRoomMangerFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is of another type, naming the field
    // in the message.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores a second click that follows too closely, so one tap cannot
    // open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_add_manger, "method 'onViewClicked'");
    linAddMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRoomMangerFragment target = this.target;
    // A binding can be cleared once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.mRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    linAddMangerView.setOnClickListener(null);
    linAddMangerView = null;
  }
}
