/*
 * Looks up the fifteen views that LiveMessagAdapter.ViewHolderGift declares, stores them in the
 * holder's fields, and later clears those fields. ButterKnife.bind(this, itemView) in the holder's
 * constructor finds this class by appending _ViewBinding to the holder's binary name, so the two
 * names must stay in step. Nothing here inflates views: the row must already come from
 * audio_room_gift_adapter.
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

public class LiveMessagAdapter$ViewHolderGift_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind nulls it, and that null is how
   * unbind detects a repeat call.
   */
  private LiveMessagAdapter.ViewHolderGift target;

  /**
   * Every lookup is required. If the row has no view with one of these ids, or the view there is
   * not of the named class, Utils.findRequiredViewAsType throws IllegalStateException with the
   * quoted field description. The constructor then stops at that field, so onCreateViewHolder
   * fails for the whole row.
   */
  @UiThread
  public LiveMessagAdapter$ViewHolderGift_ViewBinding(LiveMessagAdapter.ViewHolderGift target,
      View source) {
    this.target = target;

    // The portrait is fetched as the app's CircleImageView, so the layout must declare that class
    // at this id, not a plain ImageView.
    target.messageItemPortraitLeft = Utils.findRequiredViewAsType(source, R.id.message_item_portrait_left, "field 'messageItemPortraitLeft'", CircleImageView.class);
    target.imgHeadFrame = Utils.findRequiredViewAsType(source, R.id.img_head_frame, "field 'imgHeadFrame'", ImageView.class);
    target.tvNickLeft = Utils.findRequiredViewAsType(source, R.id.tv_nick_left, "field 'tvNickLeft'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.ivUserLev = Utils.findRequiredViewAsType(source, R.id.iv_user_lev, "field 'ivUserLev'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.llInfoLeft = Utils.findRequiredViewAsType(source, R.id.ll_info_left, "field 'llInfoLeft'", LinearLayout.class);
    target.messageTeamItemNameLayout = Utils.findRequiredViewAsType(source, R.id.message_team_item_name_layout, "field 'messageTeamItemNameLayout'", RelativeLayout.class);
    target.tvRecName = Utils.findRequiredViewAsType(source, R.id.tv_rec_name, "field 'tvRecName'", TextView.class);
    target.ivGiftRight = Utils.findRequiredViewAsType(source, R.id.iv_gift_right, "field 'ivGiftRight'", ImageView.class);
    target.tvGiftSum = Utils.findRequiredViewAsType(source, R.id.tv_gift_sum, "field 'tvGiftSum'", TextView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", LinearLayout.class);
    target.messageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'messageItemContent'", FrameLayout.class);
    target.messageItemBody = Utils.findRequiredViewAsType(source, R.id.message_item_body, "field 'messageItemBody'", LinearLayout.class);
  }

  /**
   * Drops the holder's references to its views. Afterwards all fifteen fields read null and must
   * not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveMessagAdapter.ViewHolderGift target = this.target;
    // Target is read into a local and the field is nulled before the views are cleared, so a
    // repeat call fails right here and never touches the holder again.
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
