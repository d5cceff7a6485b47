/*
 * Connects SocketTestActivity to its views: the constructor looks up the status label and seven
 * buttons under the given root, stores the label in tvState, and gives each button a click
 * listener that forwards to onViewClicked. The button fields exist so unbind can detach those
 * listeners later. Every lookup is required, so binding must follow setting the content view.
 */
package com.elderix.tutuyue.mvpactivity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class SocketTestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first and uses it to detect a second call.
   */
  private SocketTestActivity target;

  private View btnChatRoom;

  private View btnExitApp;

  private View btnConnect;

  private View btnCloseConnect;

  private View btnLogin;

  private View btnSendMsg;

  private View btnRevokeMsg;

  @UiThread
  public SocketTestActivity_ViewBinding(SocketTestActivity target) {
    // The decor view as root lets ids anywhere in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocketTestActivity_ViewBinding(final SocketTestActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a TextView; the quoted text names the field in that
    // error.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_chat_room, "method 'onViewClicked'");
    btnChatRoom = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_app, "method 'onViewClicked'");
    btnExitApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'onViewClicked'");
    btnConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_connect, "method 'onViewClicked'");
    btnCloseConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "method 'onViewClicked'");
    btnSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_revoke_msg, "method 'onViewClicked'");
    btnRevokeMsg = view;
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
    SocketTestActivity target = this.target;
    // A second unbind fails here rather than touching already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;

    // Removing each listener drops its captured reference to the activity.
    btnChatRoom.setOnClickListener(null);
    btnChatRoom = null;
    btnExitApp.setOnClickListener(null);
    btnExitApp = null;
    btnConnect.setOnClickListener(null);
    btnConnect = null;
    btnCloseConnect.setOnClickListener(null);
    btnCloseConnect = null;
    btnLogin.setOnClickListener(null);
    btnLogin = null;
    btnSendMsg.setOnClickListener(null);
    btnSendMsg = null;
    btnRevokeMsg.setOnClickListener(null);
    btnRevokeMsg = null;
  }
}
