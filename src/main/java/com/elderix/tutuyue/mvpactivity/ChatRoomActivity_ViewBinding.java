/*
 * Binder that wires ChatRoomActivity's views: the constructor looks up three input views into the
 * activity's fields and puts a debouncing click listener on four buttons, each forwarding to
 * onViewClicked(View). unbind reverses this by clearing the fields and listeners, and it works
 * only once.
 */
package com.elderix.tutuyue.mvpactivity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class ChatRoomActivity_ViewBinding implements Unbinder {
  private ChatRoomActivity target;

  private View tvSendView;

  private View tvLoginView;

  private View tvCreatView;

  private View tvAddView;

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.editRoomId = Utils.findRequiredViewAsType(source, R.id.edit_room_id, "field 'editRoomId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap triggers a single send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_creat, "method 'onViewClicked'");
    tvCreatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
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
    ChatRoomActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.mRecyclerView = null;
    target.editRoomId = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCreatView.setOnClickListener(null);
    tvCreatView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
