/*
 * Looks up the title bar and the member list in ChatRoomUsersActivity's window and assigns them to
 * its fields; unbind clears them again.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class ChatRoomUsersActivity_ViewBinding implements Unbinder {
  private ChatRoomUsersActivity target;

  @UiThread
  public ChatRoomUsersActivity_ViewBinding(ChatRoomUsersActivity target) {
    // Searches from the window's decor view, so both ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomUsersActivity_ViewBinding(ChatRoomUsersActivity target, View source) {
    this.target = target;

    // Fails at bind time if either id is absent or has a different view type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_attention, "field 'mTitle'", ActivityTitle.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomUsersActivity target = this.target;
    // A second unbind throws. The target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
  }
}
