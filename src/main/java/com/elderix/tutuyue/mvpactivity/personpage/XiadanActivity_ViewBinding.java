/*
 * Binds XiadanActivity's view fields to views looked up by id in a root view, and routes clicks on
 * btn_commit, rl_skill and rl_time to target.onViewClicked through DebouncingOnClickListener. Each
 * lookup uses ButterKnife's required-view helpers, which throw when an id is missing or has the
 * wrong type. The three clickable views are kept in fields so that unbind() can detach their
 * listeners. unbind() then nulls every bound field and can run only once.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.AmountView;
import com.elderix.tutuyue.widget.TitleLayout;

public class XiadanActivity_ViewBinding implements Unbinder {
  private XiadanActivity target;

  /**
   * Kept only so that unbind() can clear the listeners set on these views.
   */
  private View btnCommitView;
  private View rlSkillView;
  private View rlTimeView;

  /**
   * Searches the activity's whole window from its decor view, so it must run after the content
   * layout is set or the required lookups throw.
   */
  @UiThread
  public XiadanActivity_ViewBinding(XiadanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiadanActivity_ViewBinding(final XiadanActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
    target.tvFontCount = Utils.findRequiredViewAsType(source, R.id.tv_font_count, "field 'tvFontCount'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.btnSkills = Utils.findRequiredViewAsType(source, R.id.btn_skills, "field 'btnSkills'", ImageView.class);
    target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'tvLiuyan'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.tv_skill_name = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'tv_skill_name'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    // btn_commit is both a field and a click target, so it is found once, cast to Button, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_skill, "method 'onViewClicked'");
    rlSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call fails the null check and throws IllegalStateException.
   * It then nulls each view field and removes the three listeners, which hold references back to
   * the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    XiadanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvRemark = null;
    target.tvFontCount = null;
    target.amountView = null;
    target.tvName = null;
    target.tv_price = null;
    target.btnSkills = null;
    target.tvLiuyan = null;
    target.tv_sum = null;
    target.tv_skill_name = null;
    target.ivCover = null;
    target.tvServiceTime = null;
    target.imgWx = null;
    target.btnCommit = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    rlSkillView.setOnClickListener(null);
    rlSkillView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
  }
}
