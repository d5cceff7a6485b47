/*
 * Binds the views of a SkillUserDetailActivity layout into the activity's fields and wires six of
 * them to the activity's click handler. The constructor finds each required view by id under a
 * root view and casts it to the field's type. Five of the clickable views are assigned to target
 * fields, and all six are also kept in this object with a debouncing listener that forwards to
 * target.onViewClicked. unbind must follow construction once. It nulls every field it set on the
 * activity, detaches the six listeners, and throws if it is called a second time.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.JudgeNestedScrollView;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.StarBar;
import com.elderix.tutuyue.widget.TitleLayout;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;

public class SkillUserDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays non-null while bindings are active, and
   * unbind sets it to null to mark them as cleared.
   */
  private SkillUserDetailActivity target;

  /**
   * This field and the five below each hold a view that received a click listener in the
   * constructor, so unbind can remove that listener later.
   */
  private View view2131362836;

  private View view2131363021;

  private View view2131362843;

  private View view2131363100;

  private View view2131362545;

  private View view2131362568;

  @UiThread
  public SkillUserDetailActivity_ViewBinding(SkillUserDetailActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // window. The content layout must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillUserDetailActivity_ViewBinding(final SkillUserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // A view that is both a field and a click source is found once without a type, then cast. The
    // same instance fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    view2131362836 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession. All six
    // listeners pass the clicked view to the same onViewClicked, so that method must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", StarBar.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.flexBox = Utils.findRequiredViewAsType(source, R.id.flex_box, "field 'flexBox'", FlexboxLayout.class);
    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_recycle_view, "field 'commentRecycleView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivSkillLevel = Utils.findRequiredViewAsType(source, R.id.iv_skill_level, "field 'ivSkillLevel'", ImageView.class);
    target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev, "field 'ivCharmLev'", ImageView.class);
    target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_Id, "field 'tvId'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'tvSkillName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvSkillPrice = Utils.findRequiredViewAsType(source, R.id.tv_skill_price, "field 'tvSkillPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvVoiceLong = Utils.findRequiredViewAsType(source, R.id.tv_voice_long, "field 'tvVoiceLong'", TextView.class);
    // The order button follows the same pattern as the head image: a typed field plus a forwarded
    // click.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    view2131363021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_voice, "field 'linVoice' and method 'onViewClicked'");
    target.linVoice = Utils.castView(view, R.id.lin_voice, "field 'linVoice'", LinearLayout.class);
    view2131362843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvConcern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.svgaGiftAnimView = Utils.findRequiredViewAsType(source, R.id.svgAnim, "field 'svgaGiftAnimView'", SvgaGiftAnimView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.rel_parent, "field 'parent'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'mLinearLayout'", LinearLayout.class);
    // The concern container is stored on the activity as mLlConcern, while the text inside it is
    // bound separately as tvConcern.
    view = Utils.findRequiredView(source, R.id.lin_concern, "field 'mLlConcern' and method 'onViewClicked'");
    target.mLlConcern = Utils.castView(view, R.id.lin_concern, "field 'mLlConcern'", LinearLayout.class);
    view2131363100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The chat and send-gift buttons have no field on the activity. Only their clicks are bound,
    // and the view is kept here just so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
    view2131362545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_gift, "method 'onViewClicked'");
    view2131362568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the field before doing any work, so a repeated
    // unbind hits the exception instead of clearing things twice.
    SkillUserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity is null, so activity code that runs after
    // unbind must not touch these views.
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBar = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvAbout = null;
    target.star = null;
    target.titleLayout = null;
    target.flexBox = null;
    target.commentRecycleView = null;
    target.scrollView = null;
    target.img_cover = null;
    target.ivSex = null;
    target.ivSkillLevel = null;
    target.ivCharmLev = null;
    target.ivTreasureLev = null;
    target.tvId = null;
    target.tvState = null;
    target.tvSkillName = null;
    target.imgLevel = null;
    target.tvOrderCount = null;
    target.tvSkillPrice = null;
    target.tvDesc = null;
    target.tvVoiceLong = null;
    target.btnOrder = null;
    target.linVoice = null;
    target.tvCommentCount = null;
    target.tvConcern = null;
    target.tvServiceTime = null;
    target.svgaGiftAnimView = null;
    target.parent = null;
    target.mLinearLayout = null;
    target.mLlConcern = null;
    target.coordinatorLayout = null;

    // Removing the listeners stops these views from calling back into the activity, because each
    // anonymous listener captures the target.
    view2131362836.setOnClickListener(null);
    view2131362836 = null;
    view2131363021.setOnClickListener(null);
    view2131363021 = null;
    view2131362843.setOnClickListener(null);
    view2131362843 = null;
    view2131363100.setOnClickListener(null);
    view2131363100 = null;
    view2131362545.setOnClickListener(null);
    view2131362545 = null;
    view2131362568.setOnClickListener(null);
    view2131362568 = null;
  }
}
