/*
 * Wires UpdateRoomConfigActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id, casts it and assigns it to the activity field. It also
 * routes clicks on the cover image and the save button to onClickViewed through debouncing
 * listeners. unbind reverses all of this, and a second call throws.
 */
package com.elderix.project.module.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.bixin.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class UpdateRoomConfigActivity_ViewBinding implements Unbinder {
  private UpdateRoomConfigActivity target;

  /**
   * Holds the cover view so unbind can remove its click listener.
   */
  private View view7f0a0253;

  /**
   * Holds the save button so unbind can remove its click listener.
   */
  private View view7f0a00a5;

  @UiThread
  public UpdateRoomConfigActivity_ViewBinding(UpdateRoomConfigActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateRoomConfigActivity_ViewBinding(final UpdateRoomConfigActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout missing this id fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClickViewed'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view7f0a0253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.mEtRoomName = Utils.findRequiredViewAsType(source, R.id.edit_room_name, "field 'mEtRoomName'", EditText.class);
    target.aSwitchPsd = Utils.findRequiredViewAsType(source, R.id.switch_psd, "field 'aSwitchPsd'", Switch.class);
    target.mEtRoomDesc = Utils.findRequiredViewAsType(source, R.id.edit_room_desc, "field 'mEtRoomDesc'", EditText.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_num_total, "field 'tvTotalNum'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_updateconfig, "field 'mTitle'", ActivityTitle.class);
    // Only the click handler is bound for this button; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_begin, "method 'onClickViewed'");
    view7f0a00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateRoomConfigActivity target = this.target;
    // The target is nulled on the first call, so this guard makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.mEtRoomName = null;
    target.aSwitchPsd = null;
    target.mEtRoomDesc = null;
    target.tvTotalNum = null;
    target.mTitle = null;

    view7f0a0253.setOnClickListener(null);
    view7f0a0253 = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
  }
}
