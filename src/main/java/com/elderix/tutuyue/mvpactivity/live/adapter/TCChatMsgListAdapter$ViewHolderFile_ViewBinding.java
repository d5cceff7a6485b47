/*
 * Wires a ViewHolderFile to four child views of its item view. The constructor looks each one up
 * by id under source and stores it in the holder's field, and unbind clears them again. The holder
 * can read these fields only after construction, and unbind succeeds only once per binding.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class TCChatMsgListAdapter$ViewHolderFile_ViewBinding implements Unbinder {
  private TCChatMsgListAdapter.ViewHolderFile target;

  @UiThread
  public TCChatMsgListAdapter$ViewHolderFile_ViewBinding(TCChatMsgListAdapter.ViewHolderFile target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view has
    // another class. The quoted field name goes into that message, so a layout missing any of
    // these four ids fails here rather than later.
    target.nimMessageItemTextBody = Utils.findRequiredViewAsType(source, R.id.nim_message_item_text_body, "field 'nimMessageItemTextBody'", TextView.class);
    target.messageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'messageItemContent'", FrameLayout.class);
    target.img_gift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'img_gift'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCChatMsgListAdapter.ViewHolderFile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nimMessageItemTextBody = null;
    target.messageItemContent = null;
    target.img_gift = null;
    target.tv_right = null;
  }
}
