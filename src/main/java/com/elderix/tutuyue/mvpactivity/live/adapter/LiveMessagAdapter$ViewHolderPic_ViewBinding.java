/*
 * Binds the nine views of LiveMessagAdapter.ViewHolderPic, used by TYPE_1 picture rows, and
 * releases them in unbind. ButterKnife.bind in the holder's constructor locates this class by the
 * holder's binary name plus _ViewBinding.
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

public class LiveMessagAdapter$ViewHolderPic_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderPic target;

  /**
   * Must run on the UI thread. If an id is absent from audio_room_pic_adapter, or present with an
   * incompatible class, its lookup throws IllegalStateException and the holder is not created.
   */
  @UiThread
  public LiveMessagAdapter$ViewHolderPic_ViewBinding(LiveMessagAdapter.ViewHolderPic target,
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
    // ivGif only has to be an ImageView, since the adapter sets either an asset bitmap or a loaded
    // image into it.
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After this call the holder's nine fields are null, and calling unbind again throws
    // IllegalStateException.
    LiveMessagAdapter.ViewHolderPic target = this.target;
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
