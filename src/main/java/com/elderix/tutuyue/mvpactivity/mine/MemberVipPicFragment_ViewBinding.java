/*
 * Connects each @BindView field of MemberVipPicFragment to its view inside a given root view, and
 * clears those fields again on unbind.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class MemberVipPicFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. null marks the bindings as already cleared.
   */
  private MemberVipPicFragment target;

  /**
   * Each lookup requires a view with the id and type given. Utils.findRequiredViewAsType throws if
   * a view is missing or has another type, and the field name in the message identifies which one.
   */
  @UiThread
  public MemberVipPicFragment_ViewBinding(MemberVipPicFragment target, View source) {
    this.target = target;

    target.ivVipPic = Utils.findRequiredViewAsType(source, R.id.iv_vip_pic, "field 'ivVipPic'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivVipLev = Utils.findRequiredViewAsType(source, R.id.iv_vip_lev, "field 'ivVipLev'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.ivLianghao = Utils.findRequiredViewAsType(source, R.id.iv_lianghao, "field 'ivLianghao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberVipPicFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer holds the fragment.
    this.target = null;

    // Setting every view field to null drops the fragment's references to the old view tree after
    // unbinding.
    target.ivVipPic = null;
    target.ivSex = null;
    target.ivVipLev = null;
    target.ivCharmLev = null;
    target.ivTreasureLev = null;
    target.tvName = null;
    target.ivHead = null;
    target.tvUserId = null;
    target.tvDay = null;
    target.tvMsgCount = null;
    target.ivLianghao = null;
  }
}
