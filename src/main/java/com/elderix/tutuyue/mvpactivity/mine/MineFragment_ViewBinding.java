/*
 * Binds MineFragment's widget fields to views looked up in a root view, and routes clicks on
 * nineteen of those views to the fragment's single onClickViewed handler. The constructor looks up
 * each id in source and assigns the fields. For each clickable view it also keeps the view in a
 * private field, so that unbind can detach the listener later. unbind undoes all of this and may
 * run only once; a second call throws because target is already null.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value means the bindings were already cleared, and
   * unbind uses it as its guard.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps one view that got a click listener, so unbind can remove it. Views
   * bound only to a fragment field are not kept here, because they have no listener to detach.
   */
  private View view2131362404;

  private View view2131363348;

  private View view2131362654;

  private View view2131362655;

  private View view2131363292;

  private View view2131363315;

  private View view2131363423;

  private View view2131363415;

  private View view2131362890;

  private View view2131362892;

  private View view2131362908;

  private View view2131362888;

  private View view2131362658;

  private View view2131362628;

  private View view2131362669;

  private View view2131362611;

  private View view2131362625;

  private View view2131362645;

  private View view2131362657;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException, with the quoted
   * description in its message, if the id is missing from source or the view is not the requested
   * type. The inflated layout must therefore contain every id used below.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reusable local for views that need both a field assignment and a listener, or only a
    // listener.
    View view;
    target.tvConcernNum = Utils.findRequiredViewAsType(source, R.id.tv_concern_num, "field 'tvConcernNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvRecentVisitorsNum = Utils.findRequiredViewAsType(source, R.id.tv_recent_visitors_num, "field 'tvRecentVisitorsNum'", TextView.class);
    target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvSignatureEmpty = Utils.findRequiredViewAsType(source, R.id.tv_signature_empty, "field 'tvSignatureEmpty'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // Finding and casting are separate steps so that the same View can be assigned to the typed
    // field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClickViewed'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view2131362404 = view;
    // Every listener in this constructor forwards the clicked view to onClickViewed, so the
    // fragment tells the views apart by their id. The debouncing base class drops a click that
    // arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shiming, "field 'tvShiming' and method 'onClickViewed'");
    target.tvShiming = Utils.castView(view, R.id.tv_shiming, "field 'tvShiming'", TextView.class);
    view2131363348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'ivVipLogo'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.ivHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frmale, "field 'ivHeadFrame'", ImageView.class);
    target.ivLianghao = Utils.findRequiredViewAsType(source, R.id.iv_lianghao, "field 'ivLianghao'", ImageView.class);
    // viewInvite and viewSy are plain View fields, so no type cast is needed.
    target.viewInvite = Utils.findRequiredView(source, R.id.view_invite, "field 'viewInvite'");
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sy, "field 'llSy' and method 'onClickViewed'");
    target.llSy = Utils.castView(view, R.id.ll_sy, "field 'llSy'", LinearLayout.class);
    view2131362654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // Bound for the field only; no click is wired for this view.
    target.viewSy = Utils.findRequiredView(source, R.id.view_sy, "field 'viewSy'");
    target.tvSoundState = Utils.findRequiredViewAsType(source, R.id.tv_sound_state, "field 'tvSoundState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sy_set, "field 'llSyset' and method 'onClickViewed'");
    target.llSyset = Utils.castView(view, R.id.ll_sy_set, "field 'llSyset'", LinearLayout.class);
    view2131362655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.viewSySet = Utils.findRequiredView(source, R.id.view_sy_set, "field 'viewSySet'");
    // From here on, the views have no fragment field. They are found only to attach the click
    // listener and are kept only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_center, "method 'onClickViewed'");
    view2131363292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_center, "method 'onClickViewed'");
    view2131363315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_center, "method 'onClickViewed'");
    view2131363423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_center, "method 'onClickViewed'");
    view2131363415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_concern, "method 'onClickViewed'");
    view2131362890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fans, "method 'onClickViewed'");
    view2131362892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_visitors, "method 'onClickViewed'");
    view2131362908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_browse, "method 'onClickViewed'");
    view2131362888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // The same handler is wired for the top, level, invite, service, settings and task rows. The
    // fragment must handle each of these ids in its switch, or the click does nothing.
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'onClickViewed'");
    view2131362658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'onClickViewed'");
    view2131362628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yqjl, "method 'onClickViewed'");
    view2131362669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cwds, "method 'onClickViewed'");
    view2131362611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClickViewed'");
    view2131362625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClickViewed'");
    view2131362645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onClickViewed'");
    view2131362657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  /**
   * Reads target into a local, then clears this.target before any other work, so a repeated call
   * fails at the guard. It then nulls the fragment's view fields and detaches every listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are nulled here. Views that were bound only for
    // clicks are handled in the listener section below.
    target.tvConcernNum = null;
    target.tvFansNum = null;
    target.tvRecentVisitorsNum = null;
    target.tvBrowseNum = null;
    target.tvUserId = null;
    target.tvSignatureEmpty = null;
    target.tvSignature = null;
    target.ivHead = null;
    target.tvShiming = null;
    target.ivSex = null;
    target.ivVipLogo = null;
    target.ivCharmLev = null;
    target.ivTreasureLev = null;
    target.tvNickName = null;
    target.ivHeadFrame = null;
    target.ivLianghao = null;
    target.viewInvite = null;
    target.llInvite = null;
    target.llSy = null;
    target.viewSy = null;
    target.tvSoundState = null;
    target.llSyset = null;
    target.viewSySet = null;

    // Each anonymous listener captures target. Removing the listeners stops the view tree from
    // keeping the fragment reachable after unbind.
    view2131362404.setOnClickListener(null);
    view2131362404 = null;
    view2131363348.setOnClickListener(null);
    view2131363348 = null;
    view2131362654.setOnClickListener(null);
    view2131362654 = null;
    view2131362655.setOnClickListener(null);
    view2131362655 = null;
    view2131363292.setOnClickListener(null);
    view2131363292 = null;
    view2131363315.setOnClickListener(null);
    view2131363315 = null;
    view2131363423.setOnClickListener(null);
    view2131363423 = null;
    view2131363415.setOnClickListener(null);
    view2131363415 = null;
    view2131362890.setOnClickListener(null);
    view2131362890 = null;
    view2131362892.setOnClickListener(null);
    view2131362892 = null;
    view2131362908.setOnClickListener(null);
    view2131362908 = null;
    view2131362888.setOnClickListener(null);
    view2131362888 = null;
    view2131362658.setOnClickListener(null);
    view2131362658 = null;
    view2131362628.setOnClickListener(null);
    view2131362628 = null;
    view2131362669.setOnClickListener(null);
    view2131362669 = null;
    view2131362611.setOnClickListener(null);
    view2131362611 = null;
    view2131362625.setOnClickListener(null);
    view2131362625 = null;
    view2131362645.setOnClickListener(null);
    view2131362645 = null;
    view2131362657.setOnClickListener(null);
    view2131362657 = null;
  }
}
