/*
 * Wires SkillCertificationActivity's four form views to its fields. It sends clicks on the
 * category, option, cover image and submit views to the activity's onClickViewed, which picks the
 * action by view id. Each lookup goes through Utils, so a missing or wrongly typed view fails
 * right away with the field name in the error. The clicked views are also kept here, so that
 * unbind can remove their listeners before dropping them. unbind may run only once and throws if
 * it is called again.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class SkillCertificationActivity_ViewBinding implements Unbinder {
  private SkillCertificationActivity target;

  /**
   * Kept only so that unbind can detach this view's listener.
   */
  private View tvSkillTypeClick;

  private View tvWechatQqClick;

  private View ivSkillCoverClick;

  private View tvSubmitClick;

  @UiThread
  public SkillCertificationActivity_ViewBinding(SkillCertificationActivity target) {
    // Searches the window's decor view, so the activity's content must already be in place for
    // these required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillCertificationActivity_ViewBinding(final SkillCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_skill_type, "field 'mTvSkillType' and method 'onClickViewed'");
    target.mTvSkillType = Utils.castView(view, R.id.tv_skill_type, "field 'mTvSkillType'", TextView.class);
    tvSkillTypeClick = view;
    // The debouncing listener filters rapid repeated taps, so one burst of taps reaches
    // onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_qq, "field 'mtvWechatOrQQ' and method 'onClickViewed'");
    target.mtvWechatOrQQ = Utils.castView(view, R.id.tv_wechat_qq, "field 'mtvWechatOrQQ'", TextView.class);
    tvWechatQqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // The price field gets no click handler. onClickViewed reads its text on submit.
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEtPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_skill_cover, "field 'ivSkillCover' and method 'onClickViewed'");
    target.ivSkillCover = Utils.castView(view, R.id.iv_skill_cover, "field 'ivSkillCover'", ImageView.class);
    ivSkillCoverClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // tv_submit is bound for its click only. No field holds it on the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickViewed'");
    tvSubmitClick = view;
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
    SkillCertificationActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSkillType = null;
    target.mtvWechatOrQQ = null;
    target.mEtPrice = null;
    target.ivSkillCover = null;

    // Listeners are removed before the views are forgotten, so the views no longer call into the
    // activity.
    tvSkillTypeClick.setOnClickListener(null);
    tvSkillTypeClick = null;
    tvWechatQqClick.setOnClickListener(null);
    tvWechatQqClick = null;
    ivSkillCoverClick.setOnClickListener(null);
    ivSkillCoverClick = null;
    tvSubmitClick.setOnClickListener(null);
    tvSubmitClick = null;
  }
}
