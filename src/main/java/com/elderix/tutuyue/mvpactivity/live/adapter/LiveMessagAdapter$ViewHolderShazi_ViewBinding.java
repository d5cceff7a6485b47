/*
 * Binds the fourteen views of LiveMessagAdapter.ViewHolderShazi, used for TYPE_9 dice rows
 * inflated from audio_room_shaizi_adapter, and undoes that binding in unbind. ButterKnife.bind in
 * the holder's constructor finds this class from the holder's binary name with _ViewBinding
 * appended.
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

public class LiveMessagAdapter$ViewHolderShazi_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind. A null here means the views were already
   * released.
   */
  private LiveMessagAdapter.ViewHolderShazi target;

  /**
   * Each lookup checks both the id and the view class. A missing or retyped view throws
   * IllegalStateException naming the quoted field, so layout and holder must change together.
   */
  @UiThread
  public LiveMessagAdapter$ViewHolderShazi_ViewBinding(LiveMessagAdapter.ViewHolderShazi target,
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
    target.messageTeamItemNameLayout = Utils.findRequiredViewAsType(source, R.id.message_team_item_name_layout, "field 'messageTeamItemNameLayout'", RelativeLayout.class);
    // ivGiftRight must be an ImageView, because binding first loads the gift picture into it and
    // then sets a dice drawable resource.
    target.ivGiftRight = Utils.findRequiredViewAsType(source, R.id.iv_gift_right, "field 'ivGiftRight'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", LinearLayout.class);
    target.messageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'messageItemContent'", FrameLayout.class);
    target.messageItemBody = Utils.findRequiredViewAsType(source, R.id.message_item_body, "field 'messageItemBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method clear this.target first. A second call then sees null and
    // throws before it touches any field.
    LiveMessagAdapter.ViewHolderShazi target = this.target;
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
    target.ivGiftRight = null;
    target.tv_count = null;
    target.textLayout = null;
    target.messageItemContent = null;
    target.messageItemBody = null;
  }
}
