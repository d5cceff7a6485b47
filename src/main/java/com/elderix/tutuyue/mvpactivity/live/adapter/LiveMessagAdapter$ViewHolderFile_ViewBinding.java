/*
 * Fills the four view fields of LiveMessagAdapter.ViewHolderFile from a row that is already
 * inflated, and clears them again in unbind. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's binary name with _ViewBinding appended.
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

public class LiveMessagAdapter$ViewHolderFile_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderFile target;

  /**
   * Runs on the UI thread. If the row lacks one of these ids, or holds a different view class at
   * that id, the lookup throws IllegalStateException, and the message names the quoted field.
   */
  @UiThread
  public LiveMessagAdapter$ViewHolderFile_ViewBinding(LiveMessagAdapter.ViewHolderFile target,
      View source) {
    this.target = target;

    target.nimMessageItemTextBody = Utils.findRequiredViewAsType(source, R.id.nim_message_item_text_body, "field 'nimMessageItemTextBody'", TextView.class);
    target.messageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'messageItemContent'", FrameLayout.class);
    target.img_gift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'img_gift'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMessagAdapter.ViewHolderFile target = this.target;
    // By the time of a second unbind, target is already null, so that call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nimMessageItemTextBody = null;
    target.messageItemContent = null;
    target.img_gift = null;
    target.tv_right = null;
  }
}
