/*
 * Binds ChatRoomTestActivity's views. The constructor looks up the state label and the input field
 * into the activity's fields and gives each of the six buttons a debouncing click listener that
 * forwards to onViewClicked. unbind undoes both steps. The button views are kept in fields so that
 * unbind can detach their listeners. The layout must already be set, because every lookup is
 * required and throws on a missing id.
 */
package com.elderix.tutuyue.mvpactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class ChatRoomTestActivity_ViewBinding implements Unbinder {
  private ChatRoomTestActivity target;

  private View btnExitApp;

  private View btnConnect;

  private View btnCloseConnect;

  private View btnLogin;

  private View btnSendMsg;

  private View btnRevokeMsg;

  @UiThread
  public ChatRoomTestActivity_ViewBinding(ChatRoomTestActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomTestActivity_ViewBinding(final ChatRoomTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is absent or has
    // another view type, rather than leaving the field null.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_exit_app, "method 'onViewClicked'");
    btnExitApp = view;
    // The debouncing listener ignores a click that comes too close after the previous one, so
    // rapid taps on a button trigger onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked branches on its id.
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
    ChatRoomTestActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.edit_content = null;

    // Each listener is removed before its reference is dropped, so the buttons stop holding the
    // anonymous classes that capture the activity.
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
