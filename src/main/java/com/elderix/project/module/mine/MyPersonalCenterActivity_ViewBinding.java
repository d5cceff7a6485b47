/*
 * Connects MyPersonalCenterActivity's annotated fields to views found by id under a root view. It
 * also routes clicks on the edit text and the voice row to onClickViewed. The constructor must run
 * after the activity's layout exists, because every lookup is required and fails when its view is
 * absent. unbind reverses the work by nulling each field and detaching both click listeners, and
 * it may be called only once.
 */
package com.elderix.project.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.elderix.bixin.R;

public class MyPersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, which uses null as its "already cleared"
   * marker.
   */
  private MyPersonalCenterActivity target;

  /**
   * Only the two clickable views are kept, so unbind can remove their listeners after the target's
   * fields are gone.
   */
  private View tvEditView;

  private View llVoiceView;

  @UiThread
  public MyPersonalCenterActivity_ViewBinding(MyPersonalCenterActivity target) {
    // The window's decor view is used as the root, so lookups cover the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPersonalCenterActivity_ViewBinding(final MyPersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class raises an error whose message includes the quoted
    // description.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    // A clickable view is looked up once as a plain View so that the same instance can serve as
    // the typed field, the listener holder, and the cast target.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClickViewed'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the clicked view
    // to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'ivSex'", ImageView.class);
    target.ivUserVipLev = Utils.findRequiredViewAsType(source, R.id.img_vip_lev, "field 'ivUserVipLev'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.img_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.img_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.ivLianghao = Utils.findRequiredViewAsType(source, R.id.iv_lianghao, "field 'ivLianghao'", ImageView.class);
    target.tvCharmCount = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count, "field 'tvCharmCount'", TextView.class);
    target.tvTreasureCount = Utils.findRequiredViewAsType(source, R.id.tv_meili_count, "field 'tvTreasureCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvHobbit = Utils.findRequiredViewAsType(source, R.id.tv_hobbit, "field 'tvHobbit'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_voice, "field 'llVoice' and method 'onClickViewed'");
    target.llVoice = Utils.castView(view, R.id.lin_voice, "field 'llVoice'", LinearLayout.class);
    llVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvVoiceDura = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tvVoiceDura'", TextView.class);
    target.detailToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'detailToolbar'", Toolbar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPersonalCenterActivity target = this.target;
    // A second call to unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is cleared first, so the cleared state is recorded before the fields are reset.
    this.target = null;

    target.appBarLayout = null;
    target.tvEdit = null;
    target.tvName = null;
    target.ivSex = null;
    target.ivUserVipLev = null;
    target.ivCharmLev = null;
    target.ivTreasureLev = null;
    target.tvUserId = null;
    target.ivLianghao = null;
    target.tvCharmCount = null;
    target.tvTreasureCount = null;
    target.tvFansCount = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.tvHobbit = null;
    target.tvJob = null;
    target.tvSign = null;
    target.llVoice = null;
    target.tvVoiceDura = null;
    target.detailToolbar = null;
    target.tvCount = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llVoiceView.setOnClickListener(null);
    llVoiceView = null;
  }
}
