/*
 * Binds three views of LivePushActivity (the leave-mic frame, the exit icon and the host avatar)
 * to its onViewClicked handler with debounced click listeners, on top of the base bindings. It
 * keeps the views so that unbind can detach their listeners.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class LivePushActivity_ViewBinding extends BaseLiveActivity_ViewBinding {
  private LivePushActivity target;

  private View frmXiamicView;

  private View imgExitView;

  private View imgHostHeadView;

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePushActivity_ViewBinding(final LivePushActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names the method that needs it.
    view = Utils.findRequiredView(source, R.id.frm_xiamic, "method 'onViewClicked'");
    frmXiamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_exit, "method 'onViewClicked'");
    imgExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_host_head, "method 'onViewClicked'");
    imgHostHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Its own listeners are cleared before the base bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    frmXiamicView.setOnClickListener(null);
    frmXiamicView = null;
    imgExitView.setOnClickListener(null);
    imgExitView = null;
    imgHostHeadView.setOnClickListener(null);
    imgHostHeadView = null;

    super.unbind();
  }
}
