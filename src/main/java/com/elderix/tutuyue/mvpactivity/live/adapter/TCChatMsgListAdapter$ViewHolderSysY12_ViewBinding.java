/*
 * Binds the single FlexboxLayout field of a ViewHolderSysY12 and nulls it on unbind, which throws
 * if called a second time.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.elderix.tutuyue.R;

public class TCChatMsgListAdapter$ViewHolderSysY12_ViewBinding implements Unbinder {
  private TCChatMsgListAdapter.ViewHolderSysY12 target;

  @UiThread
  public TCChatMsgListAdapter$ViewHolderSysY12_ViewBinding(
      TCChatMsgListAdapter.ViewHolderSysY12 target, View source) {
    this.target = target;

    // The lookup checks that the view is a FlexboxLayout from the Google flexbox library and
    // throws IllegalStateException otherwise.
    target.flex_box_right = Utils.findRequiredViewAsType(source, R.id.flex_box_right, "field 'flex_box_right'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCChatMsgListAdapter.ViewHolderSysY12 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flex_box_right = null;
  }
}
