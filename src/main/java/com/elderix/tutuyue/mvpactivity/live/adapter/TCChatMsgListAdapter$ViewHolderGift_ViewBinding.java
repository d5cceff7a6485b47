/*
 * Binds the fifteen views a ViewHolderGift uses from one item view and later releases them. The
 * constructor resolves every id under source and casts each view to the type of the holder's
 * field. Unbind sets all fifteen fields to null, so the holder stops referencing those views. The
 * binding keeps its own reference to the holder, and a null reference marks the binding as already
 * released, so a second unbind fails instead of passing silently.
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

public class TCChatMsgListAdapter$ViewHolderGift_ViewBinding implements Unbinder {
  /**
   * Null after unbind. Unbind checks it to detect a repeated call.
   */
  private TCChatMsgListAdapter.ViewHolderGift target;

  @UiThread
  public TCChatMsgListAdapter$ViewHolderGift_ViewBinding(TCChatMsgListAdapter.ViewHolderGift target,
      View source) {
    this.target = target;

    // The portrait is looked up as CircleImageView rather than ImageView, so the view with this id
    // must be that class or a subclass, or the lookup throws.
    target.messageItemPortraitLeft = Utils.findRequiredViewAsType(source, R.id.message_item_portrait_left, "field 'messageItemPortraitLeft'", CircleImageView.class);
    target.imgHeadFrame = Utils.findRequiredViewAsType(source, R.id.img_head_frame, "field 'imgHeadFrame'", ImageView.class);
    target.tvNickLeft = Utils.findRequiredViewAsType(source, R.id.tv_nick_left, "field 'tvNickLeft'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.ivUserLev = Utils.findRequiredViewAsType(source, R.id.iv_user_lev, "field 'ivUserLev'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.llInfoLeft = Utils.findRequiredViewAsType(source, R.id.ll_info_left, "field 'llInfoLeft'", LinearLayout.class);
    target.messageTeamItemNameLayout = Utils.findRequiredViewAsType(source, R.id.message_team_item_name_layout, "field 'messageTeamItemNameLayout'", RelativeLayout.class);
    // Unlike ViewHolderText, this holder binds tvRecName, ivGiftRight and tvGiftSum at this point
    // instead of a text body view.
    target.tvRecName = Utils.findRequiredViewAsType(source, R.id.tv_rec_name, "field 'tvRecName'", TextView.class);
    target.ivGiftRight = Utils.findRequiredViewAsType(source, R.id.iv_gift_right, "field 'ivGiftRight'", ImageView.class);
    target.tvGiftSum = Utils.findRequiredViewAsType(source, R.id.tv_gift_sum, "field 'tvGiftSum'", TextView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", LinearLayout.class);
    target.messageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'messageItemContent'", FrameLayout.class);
    target.messageItemBody = Utils.findRequiredViewAsType(source, R.id.message_item_body, "field 'messageItemBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCChatMsgListAdapter.ViewHolderGift target = this.target;
    // The field is read into a local and nulled before the views are cleared, so a second call
    // sees null and throws. Because of @CallSuper, a subclass that overrides unbind must still
    // call this one.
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
    target.tvRecName = null;
    target.ivGiftRight = null;
    target.tvGiftSum = null;
    target.textLayout = null;
    target.messageItemContent = null;
    target.messageItemBody = null;
  }
}
