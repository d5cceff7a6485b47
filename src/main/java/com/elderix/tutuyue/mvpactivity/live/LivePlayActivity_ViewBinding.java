/*
 * Binds LivePlayActivity's four clickable views to its onViewClicked handler after the base class
 * binds the shared views. Each listener is a DebouncingOnClickListener, which ignores rapid
 * repeated taps. unbind() detaches the listeners, drops every view reference and then unbinds the
 * base class.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class LivePlayActivity_ViewBinding extends BaseLiveActivity_ViewBinding {
  private LivePlayActivity target;

  private View btnConcernView;

  private View imgHostHeadView;

  private View frmXiamicView;

  private View imgExitView;

  /**
   * Uses the window's decor view as the root, so views are looked up in the whole activity layout.
   */
  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the message names the handler that
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_concern, "method 'onViewClicked'");
    btnConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_host_head, "method 'onViewClicked'");
    imgHostHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frm_xiamic, "method 'onViewClicked'");
    frmXiamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_exit, "method 'onViewClicked'");
    imgExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnConcernView.setOnClickListener(null);
    btnConcernView = null;
    imgHostHeadView.setOnClickListener(null);
    imgHostHeadView = null;
    frmXiamicView.setOnClickListener(null);
    frmXiamicView = null;
    imgExitView.setOnClickListener(null);
    imgExitView = null;

    super.unbind();
  }
}
