/*
 * Connects MyHomePageActivity's @BindView fields to views in a given view tree and wires up its
 * @OnClick method, using ButterKnife's helpers. The constructor looks up each id in source, checks
 * its type and assigns the field. A missing or wrongly typed view fails at once, with a message
 * built from the description string. The voice row, the edit text and the back image also get
 * debouncing click listeners that forward to onClickViewed. unbind clears every field and listener
 * set here and may run only once.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.JudgeNestedScrollView;
import com.elderix.tutuyue.widget.TitleLayout;
import com.soubw.jgallery.JGallery;

public class MyHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private MyHomePageActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners independently of
   * the activity's fields.
   */
  private View llVoiceView;
  private View tvEditView;
  private View imgBackView;

  @UiThread
  public MyHomePageActivity_ViewBinding(MyHomePageActivity target) {
    // Uses the window's decor view as the lookup root, so it has to run after the activity's
    // content view is set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHomePageActivity_ViewBinding(final MyHomePageActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found untyped, then cast
    // into the field, then given its listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'ivSex'", ImageView.class);
    target.ivUserVipLev = Utils.findRequiredViewAsType(source, R.id.img_vip_lev, "field 'ivUserVipLev'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.img_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.img_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvCharmCount = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count, "field 'tvCharmCount'", TextView.class);
    target.tvTreasureCount = Utils.findRequiredViewAsType(source, R.id.tv_meili_count, "field 'tvTreasureCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    // The description names both the field and the method, so a failed lookup points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.lin_voice, "field 'llVoice' and method 'onClickViewed'");
    target.llVoice = Utils.castView(view, R.id.lin_voice, "field 'llVoice'", LinearLayout.class);
    llVoiceView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap calls onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onClickViewed switches on its id.
        target.onClickViewed(p0);
      }
    });
    target.tvVoiceDura = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tvVoiceDura'", TextView.class);
    target.flVideoCover = Utils.findRequiredViewAsType(source, R.id.fl_video_cover, "field 'flVideoCover'", FrameLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvZiliao = Utils.findRequiredViewAsType(source, R.id.tv_ziliao, "field 'tvZiliao'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvHobbit = Utils.findRequiredViewAsType(source, R.id.tv_hobbit, "field 'tvHobbit'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    // The same lookup, cast and listener pattern, applied to the edit text that opens the profile
    // editor.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClickViewed'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", JzvdStd.class);
    // The same pattern again, for the back image that closes the video overlay.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClickViewed'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.jGallery = Utils.findRequiredViewAsType(source, R.id.jGallery, "field 'jGallery'", JGallery.class);
    target.rel_ban = Utils.findRequiredViewAsType(source, R.id.rel_ban, "field 'rel_ban'", RelativeLayout.class);
    target.ivLianghao = Utils.findRequiredViewAsType(source, R.id.iv_lianghao, "field 'ivLianghao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHomePageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;

    // Nulls each field the constructor assigned, in the same order.
    target.tvName = null;
    target.appBar = null;
    target.ivSex = null;
    target.ivUserVipLev = null;
    target.ivCharmLev = null;
    target.ivTreasureLev = null;
    target.tvUserId = null;
    target.tvCharmCount = null;
    target.tvTreasureCount = null;
    target.tvFansCount = null;
    target.llVoice = null;
    target.tvVoiceDura = null;
    target.flVideoCover = null;
    target.titleLayout = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.tvZiliao = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.tvHobbit = null;
    target.tvJob = null;
    target.tvSign = null;
    target.scrollView = null;
    target.tvEdit = null;
    target.videoView = null;
    target.imgBack = null;
    target.jGallery = null;
    target.rel_ban = null;
    target.ivLianghao = null;

    // Removing the listeners stops the kept views from holding the activity through onClickViewed.
    llVoiceView.setOnClickListener(null);
    llVoiceView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
