/*
 * Binds the two text views and the background image view of LiveMessagAdapter.ViewHolderSysY11,
 * used for TYPE_5 notices, and clears them in unbind. ButterKnife.bind in the holder's constructor
 * reaches this class by name.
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

public class LiveMessagAdapter$ViewHolderSysY11_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderSysY11 target;

  @UiThread
  public LiveMessagAdapter$ViewHolderSysY11_ViewBinding(LiveMessagAdapter.ViewHolderSysY11 target,
      View source) {
    this.target = target;

    // The field nimMessageItemBefore is bound from id nim_message_before. Field and id names
    // differ here, so renaming either one must keep this pairing.
    target.nimMessageItemBefore = Utils.findRequiredViewAsType(source, R.id.nim_message_before, "field 'nimMessageItemBefore'", TextView.class);
    target.nim_message_next = Utils.findRequiredViewAsType(source, R.id.nim_message_next, "field 'nim_message_next'", TextView.class);
    target.img_bei = Utils.findRequiredViewAsType(source, R.id.img_bei, "field 'img_bei'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMessagAdapter.ViewHolderSysY11 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nimMessageItemBefore = null;
    target.nim_message_next = null;
    target.img_bei = null;
  }
}
