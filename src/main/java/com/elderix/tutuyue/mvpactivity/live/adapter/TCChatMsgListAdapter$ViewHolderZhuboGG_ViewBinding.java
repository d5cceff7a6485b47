/*
 * Butter Knife binder for one ViewHolderZhuboGG. The constructor looks up seven views in the row
 * and assigns them to the holder's fields, failing with a message naming the field if a view is
 * missing or of the wrong type. unbind nulls those fields and may run only once.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.CircleImageView;

public class TCChatMsgListAdapter$ViewHolderZhuboGG_ViewBinding implements Unbinder {
  private TCChatMsgListAdapter.ViewHolderZhuboGG target;

  @UiThread
  public TCChatMsgListAdapter$ViewHolderZhuboGG_ViewBinding(TCChatMsgListAdapter.ViewHolderZhuboGG target, View source) {
    this.target = target;

    target.imgHeadFrame = Utils.findRequiredViewAsType(source, R.id.img_head_frame, "field 'imgHeadFrame'", ImageView.class);
    target.messageItemBody = Utils.findRequiredViewAsType(source, R.id.message_item_body, "field 'messageItemBody'", LinearLayout.class);
    target.messageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'messageItemContent'", FrameLayout.class);
    target.messageItemPortraitLeft = Utils.findRequiredViewAsType(source, R.id.message_item_portrait_left, "field 'messageItemPortraitLeft'", CircleImageView.class);
    target.messageTeamItemNameLayout = Utils.findRequiredViewAsType(source, R.id.message_team_item_name_layout, "field 'messageTeamItemNameLayout'", RelativeLayout.class);
    target.nimMessageItemTextBody = Utils.findRequiredViewAsType(source, R.id.nim_message_item_text_body, "field 'nimMessageItemTextBody'", TextView.class);
    target.tvNickLeft = Utils.findRequiredViewAsType(source, R.id.tv_nick_left, "field 'tvNickLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCChatMsgListAdapter.ViewHolderZhuboGG target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated call fail at the check above.
    this.target = null;

    target.imgHeadFrame = null;
    target.messageItemBody = null;
    target.messageItemContent = null;
    target.messageItemPortraitLeft = null;
    target.messageTeamItemNameLayout = null;
    target.nimMessageItemTextBody = null;
    target.tvNickLeft = null;
  }
}
