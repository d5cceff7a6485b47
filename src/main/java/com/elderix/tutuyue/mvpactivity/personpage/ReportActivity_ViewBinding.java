/*
 * Wires ReportActivity's list and report button. It finds recycle_view into the recyclerView field
 * and routes report-button clicks to onClickViewed through a DebouncingOnClickListener, which
 * drops clicks that arrive in quick succession. The one-argument constructor uses the window's
 * decor view as the search root. unbind clears the field, detaches the click listener and forgets
 * the button, and it throws if called a second time.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view7f0a05fe;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClickViewed'");
    view7f0a05fe = view;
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
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f0a05fe.setOnClickListener(null);
    view7f0a05fe = null;
  }
}
