/*
 * Binds the text body and the content frame of LiveMessagAdapter.ViewHolderSysgg, the holder
 * shared by TYPE_4, TYPE_7 and TYPE_8 rows, and clears them in unbind.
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

public class LiveMessagAdapter$ViewHolderSysgg_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderSysgg target;

  @UiThread
  public LiveMessagAdapter$ViewHolderSysgg_ViewBinding(LiveMessagAdapter.ViewHolderSysgg target,
      View source) {
    this.target = target;

    // Both lookups throw IllegalStateException when audio_room_sysgg_adapter lacks the id or holds
    // another class there. The message names the quoted field.
    target.nimMessageItemTextBody = Utils.findRequiredViewAsType(source, R.id.nim_message_item_text_body, "field 'nimMessageItemTextBody'", TextView.class);
    target.messageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'messageItemContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMessagAdapter.ViewHolderSysgg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nimMessageItemTextBody = null;
    target.messageItemContent = null;
  }
}
