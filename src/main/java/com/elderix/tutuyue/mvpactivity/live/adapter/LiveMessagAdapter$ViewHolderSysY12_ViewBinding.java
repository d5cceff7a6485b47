/*
 * Binds the single FlexboxLayout of LiveMessagAdapter.ViewHolderSysY12, which TYPE_6 binding
 * empties and refills, and clears it in unbind.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.elderix.tutuyue.R;

public class LiveMessagAdapter$ViewHolderSysY12_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderSysY12 target;

  @UiThread
  public LiveMessagAdapter$ViewHolderSysY12_ViewBinding(LiveMessagAdapter.ViewHolderSysY12 target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if audio_room_sysy12_adapter has no FlexboxLayout with id
    // flex_box_right.
    target.flex_box_right = Utils.findRequiredViewAsType(source, R.id.flex_box_right, "field 'flex_box_right'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMessagAdapter.ViewHolderSysY12 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flex_box_right = null;
  }
}
