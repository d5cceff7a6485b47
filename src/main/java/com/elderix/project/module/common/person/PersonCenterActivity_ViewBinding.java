/*
 * Connects a PersonCenterActivity to its layout by looking up its header, counters, voice row,
 * pager, tab bar, toolbar and action views by id and storing them in the activity's fields. Six
 * views (user id, voice row, follow, more, call and chat) also get a debounced click listener that
 * forwards the clicked view to the single onClickViewed handler. The constructor must run after
 * the content view is set. unbind may run at most once: it nulls every field, then detaches each
 * listener and drops the kept view references.
 */
package com.elderix.project.module.common.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.elderix.bixin.R;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  private PersonCenterActivity target;

  private View view3ea0;

  private View view3ee1;

  private View view31bd;

  private View view3352;

  private View view2a73;

  private View view3424;

  @UiThread
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    // Searches from the window's decor view, which contains the whole content view set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, so a layout
    // mismatch fails here rather than later as a null field.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'ivSex'", ImageView.class);
    target.ivUserVipLev = Utils.findRequiredViewAsType(source, R.id.img_vip_lev, "field 'ivUserVipLev'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.img_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.img_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    // A view that is both a field and a click target is found once and cast to the field's type.
    // The uncast reference is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId' and method 'onClickViewed'");
    target.tvUserId = Utils.castView(view, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view3ea0 = view;
    // Repeat taps that arrive before the listener re-enables itself are dropped. The handler
    // receives the tapped view, the only thing that tells these six targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.ivLianghao = Utils.findRequiredViewAsType(source, R.id.iv_lianghao, "field 'ivLianghao'", ImageView.class);
    target.tvCharmCount = Utils.findRequiredViewAsType(source, R.id.tv_caifu_count, "field 'tvCharmCount'", TextView.class);
    target.tvTreasureCount = Utils.findRequiredViewAsType(source, R.id.tv_meili_count, "field 'tvTreasureCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_voice, "field 'llVoice' and method 'onClickViewed'");
    target.llVoice = Utils.castView(view, R.id.lin_voice, "field 'llVoice'", LinearLayout.class);
    view3ee1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvVoiceDura = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tvVoiceDura'", TextView.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'mVpContent'", ViewPager.class);
    target.mXTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mXTabLayout'", XTabLayout.class);
    target.ivAddConcern = Utils.findRequiredViewAsType(source, R.id.iv_add_concern, "field 'ivAddConcern'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_concern, "field 'llConcern' and method 'onClickViewed'");
    target.llConcern = Utils.castView(view, R.id.ll_concern, "field 'llConcern'", LinearLayout.class);
    view31bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClickViewed'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view3352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onClickViewed'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    view2a73 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvCallFee = Utils.findRequiredViewAsType(source, R.id.tv_call_fee, "field 'tvCallFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onClickViewed'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    view3424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.detailToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_person, "field 'detailToolbar'", Toolbar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterActivity target = this.target;
    // A second call fails fast instead of reaching the view references below, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every kept view is non-null at this point, because the constructor throws if any lookup
    // fails.
    target.appBarLayout = null;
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
    target.llVoice = null;
    target.tvVoiceDura = null;
    target.mVpContent = null;
    target.mXTabLayout = null;
    target.ivAddConcern = null;
    target.llConcern = null;
    target.tvGuanzhu = null;
    target.ivMore = null;
    target.llCall = null;
    target.tvCallFee = null;
    target.llChat = null;
    target.detailToolbar = null;
    target.tvCount = null;

    // Removing each listener drops the anonymous class that holds the activity, so these views no
    // longer keep it reachable.
    view3ea0.setOnClickListener(null);
    view3ea0 = null;
    view3ee1.setOnClickListener(null);
    view3ee1 = null;
    view31bd.setOnClickListener(null);
    view31bd = null;
    view3352.setOnClickListener(null);
    view3352 = null;
    view2a73.setOnClickListener(null);
    view2a73 = null;
    view3424.setOnClickListener(null);
    view3424 = null;
  }
}
