/*
 * Binds the seven views of LiveMessagAdapter.ViewHolderZhuboGG, used for TYPE_3 rows, and clears
 * them in unbind. Unlike the other user rows it has no badge image views. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's binary name plus _ViewBinding.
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

public class LiveMessagAdapter$ViewHolderZhuboGG_ViewBinding implements Unbinder {
  private LiveMessagAdapter.ViewHolderZhuboGG target;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException naming the quoted field if
   * audio_room_zhubogg_adapter lacks that id or holds a different view class there.
   */
  @UiThread
  public LiveMessagAdapter$ViewHolderZhuboGG_ViewBinding(LiveMessagAdapter.ViewHolderZhuboGG target,
      View source) {
    this.target = target;

    target.messageItemPortraitLeft = Utils.findRequiredViewAsType(source, R.id.message_item_portrait_left, "field 'messageItemPortraitLeft'", CircleImageView.class);
    target.imgHeadFrame = Utils.findRequiredViewAsType(source, R.id.img_head_frame, "field 'imgHeadFrame'", ImageView.class);
    target.tvNickLeft = Utils.findRequiredViewAsType(source, R.id.tv_nick_left, "field 'tvNickLeft'", TextView.class);
    target.messageTeamItemNameLayout = Utils.findRequiredViewAsType(source, R.id.message_team_item_name_layout, "field 'messageTeamItemNameLayout'", RelativeLayout.class);
    target.nimMessageItemTextBody = Utils.findRequiredViewAsType(source, R.id.nim_message_item_text_body, "field 'nimMessageItemTextBody'", TextView.class);
    target.messageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'messageItemContent'", FrameLayout.class);
    target.messageItemBody = Utils.findRequiredViewAsType(source, R.id.message_item_body, "field 'messageItemBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMessagAdapter.ViewHolderZhuboGG target = this.target;
    // A second call finds target already null and throws, because the field is cleared before the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageItemPortraitLeft = null;
    target.imgHeadFrame = null;
    target.tvNickLeft = null;
    target.messageTeamItemNameLayout = null;
    target.nimMessageItemTextBody = null;
    target.messageItemContent = null;
    target.messageItemBody = null;
  }
}
