/*
 * Binds the twelve views of a ViewHolderText from its item view and releases them on unbind. It
 * covers the user-message header views shared with the Gift, Kaipai and Shazi holders, plus the
 * nimMessageItemTextBody text view, content frame and body layout. The holder must not read these
 * fields before construction or after unbind, when they are null.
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

public class TCChatMsgListAdapter$ViewHolderText_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled in unbind. A null value means the bindings are already
   * cleared.
   */
  private TCChatMsgListAdapter.ViewHolderText target;

  @UiThread
  public TCChatMsgListAdapter$ViewHolderText_ViewBinding(TCChatMsgListAdapter.ViewHolderText target,
      View source) {
    // Lookups run in field order. The first missing or mistyped id stops construction, leaving
    // earlier fields set and later ones untouched.
    this.target = target;

    target.messageItemPortraitLeft = Utils.findRequiredViewAsType(source, R.id.message_item_portrait_left, "field 'messageItemPortraitLeft'", CircleImageView.class);
    target.imgHeadFrame = Utils.findRequiredViewAsType(source, R.id.img_head_frame, "field 'imgHeadFrame'", ImageView.class);
    target.tvNickLeft = Utils.findRequiredViewAsType(source, R.id.tv_nick_left, "field 'tvNickLeft'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.ivUserLev = Utils.findRequiredViewAsType(source, R.id.iv_user_lev, "field 'ivUserLev'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.llInfoLeft = Utils.findRequiredViewAsType(source, R.id.ll_info_left, "field 'llInfoLeft'", LinearLayout.class);
    target.messageTeamItemNameLayout = Utils.findRequiredViewAsType(source, R.id.message_team_item_name_layout, "field 'messageTeamItemNameLayout'", RelativeLayout.class);
    // This text view uses the same id, nim_message_item_text_body, as the File and Sysgg holders.
    // Each holder resolves it within its own source view.
    target.nimMessageItemTextBody = Utils.findRequiredViewAsType(source, R.id.nim_message_item_text_body, "field 'nimMessageItemTextBody'", TextView.class);
    target.messageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'messageItemContent'", FrameLayout.class);
    target.messageItemBody = Utils.findRequiredViewAsType(source, R.id.message_item_body, "field 'messageItemBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCChatMsgListAdapter.ViewHolderText target = this.target;
    // Throws on the second call. Because of @CallSuper, a subclass that overrides unbind must call
    // this one so the holder's fields are still cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageItemPortraitLeft = null;
    target.imgHeadFrame = null;
    target.tvNickLeft = null;
    target.ivUserSex = null;
    target.ivUserLev = null;
    target.ivCharmLev = null;
    target.ivTreasureLev = null;
    target.llInfoLeft = null;
    target.messageTeamItemNameLayout = null;
    target.nimMessageItemTextBody = null;
    target.messageItemContent = null;
    target.messageItemBody = null;
  }
}
