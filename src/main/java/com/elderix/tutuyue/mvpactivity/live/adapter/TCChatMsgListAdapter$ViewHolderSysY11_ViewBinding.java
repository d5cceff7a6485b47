/*
 * Binds three views of a ViewHolderSysY11, two text views and one image, and clears them on
 * unbind.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class TCChatMsgListAdapter$ViewHolderSysY11_ViewBinding implements Unbinder {
  private TCChatMsgListAdapter.ViewHolderSysY11 target;

  @UiThread
  public TCChatMsgListAdapter$ViewHolderSysY11_ViewBinding(TCChatMsgListAdapter.ViewHolderSysY11 target,
      View source) {
    this.target = target;

    // The field nimMessageItemBefore is found through the id nim_message_before, not a
    // nim_message_item_ id. Renaming either side must keep the two matched.
    target.nimMessageItemBefore = Utils.findRequiredViewAsType(source, R.id.nim_message_before, "field 'nimMessageItemBefore'", TextView.class);
    target.nim_message_next = Utils.findRequiredViewAsType(source, R.id.nim_message_next, "field 'nim_message_next'", TextView.class);
    target.img_bei = Utils.findRequiredViewAsType(source, R.id.img_bei, "field 'img_bei'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCChatMsgListAdapter.ViewHolderSysY11 target = this.target;
    // Only the first unbind succeeds. Later calls throw because the target has already been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nimMessageItemBefore = null;
    target.nim_message_next = null;
    target.img_bei = null;
  }
}
