/*
 * Binds a RookieBenefitsActivity's view fields to the views in its layout and sends clicks on the
 * close and call images to its onViewClicked; unbind undoes all of it. The one-argument
 * constructor searches the window's decor view. The two-argument one looks each id up in the given
 * root and fails if a view is missing or of the wrong type.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.TitleLayout;

public class RookieBenefitsActivity_ViewBinding implements Unbinder {
  private RookieBenefitsActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View callCloseView;

  private View callView;

  @UiThread
  public RookieBenefitsActivity_ViewBinding(RookieBenefitsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RookieBenefitsActivity_ViewBinding(final RookieBenefitsActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.call_close, "field 'callClose' and method 'onViewClicked'");
    target.callClose = Utils.castView(view, R.id.call_close, "field 'callClose'", ImageView.class);
    callCloseView = view;
    // The debouncing listener drops rapid repeat clicks; both images use one handler, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", ImageView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RookieBenefitsActivity target = this.target;
    // A second unbind throws; clearing target first is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.callClose = null;
    target.call = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding the activity through the captured
    // target.
    callCloseView.setOnClickListener(null);
    callCloseView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
