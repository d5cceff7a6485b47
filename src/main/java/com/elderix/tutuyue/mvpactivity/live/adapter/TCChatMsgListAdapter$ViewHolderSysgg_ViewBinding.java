/*
 * Binds the text body and content frame of a ViewHolderSysgg, the same two ids ViewHolderFile
 * binds first, and clears both on unbind.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class TCChatMsgListAdapter$ViewHolderSysgg_ViewBinding implements Unbinder {
  private TCChatMsgListAdapter.ViewHolderSysgg target;

  @UiThread
  public TCChatMsgListAdapter$ViewHolderSysgg_ViewBinding(TCChatMsgListAdapter.ViewHolderSysgg target,
      View source) {
    this.target = target;

    // Both ids are required. A missing id, or a view of a different class, throws during
    // construction.
    target.nimMessageItemTextBody = Utils.findRequiredViewAsType(source, R.id.nim_message_item_text_body, "field 'nimMessageItemTextBody'", TextView.class);
    target.messageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'messageItemContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCChatMsgListAdapter.ViewHolderSysgg target = this.target;
    // A repeated unbind throws, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nimMessageItemTextBody = null;
    target.messageItemContent = null;
  }
}
