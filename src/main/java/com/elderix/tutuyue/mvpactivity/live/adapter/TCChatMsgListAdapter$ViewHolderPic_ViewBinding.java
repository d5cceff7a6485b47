/*
 * Binds the nine views a ViewHolderPic needs from its item view and releases them on unbind. It
 * shares the portrait, frame, nickname, sex icon, three level icons and info row with the other
 * user-message holders. It binds no name layout, text layout, content frame or body container,
 * only the extra ivGif image. Per @UiThread, the constructor must run on the UI thread, and unbind
 * may be called only once.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.CircleImageView;

public class TCChatMsgListAdapter$ViewHolderPic_ViewBinding implements Unbinder {
  private TCChatMsgListAdapter.ViewHolderPic target;

  @UiThread
  public TCChatMsgListAdapter$ViewHolderPic_ViewBinding(TCChatMsgListAdapter.ViewHolderPic target,
      View source) {
    this.target = target;

    target.messageItemPortraitLeft = Utils.findRequiredViewAsType(source, R.id.message_item_portrait_left, "field 'messageItemPortraitLeft'", CircleImageView.class);
    target.imgHeadFrame = Utils.findRequiredViewAsType(source, R.id.img_head_frame, "field 'imgHeadFrame'", ImageView.class);
    target.tvNickLeft = Utils.findRequiredViewAsType(source, R.id.tv_nick_left, "field 'tvNickLeft'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.ivUserLev = Utils.findRequiredViewAsType(source, R.id.iv_user_lev, "field 'ivUserLev'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.llInfoLeft = Utils.findRequiredViewAsType(source, R.id.ll_info_left, "field 'llInfoLeft'", LinearLayout.class);
    // ivGif is the only view specific to this holder. A layout missing iv_gif makes construction
    // throw.
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCChatMsgListAdapter.ViewHolderPic target = this.target;
    // Throws on a repeated unbind. The check relies on this.target having been nulled by the first
    // call.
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
    target.ivGif = null;
  }
}
