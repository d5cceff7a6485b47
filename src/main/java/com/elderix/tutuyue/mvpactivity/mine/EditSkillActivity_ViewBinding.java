/*
 * Binds the edit-skill screen's views to EditSkillActivity's fields by id using ButterKnife's
 * helpers, and routes clicks on the cover image to onClickViewed. unbind nulls those fields and
 * removes the listener, and it may run only once per binding.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class EditSkillActivity_ViewBinding implements Unbinder {
  private EditSkillActivity target;

  /**
   * Kept so that unbind can remove the click listener from the cover image view.
   */
  private View view7f0a0294;

  @UiThread
  public EditSkillActivity_ViewBinding(EditSkillActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSkillActivity_ViewBinding(final EditSkillActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSkillDesc = Utils.findRequiredViewAsType(source, R.id.edit_skill_desc, "field 'mEtSkillDesc'", EditText.class);
    target.mEtSkillPrice = Utils.findRequiredViewAsType(source, R.id.edit_skill_price, "field 'mEtSkillPrice'", EditText.class);
    // Fetched as a plain View first because the same view is both stored in ivSkillCover and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_skill_cover, "field 'ivSkillCover' and method 'onClickViewed'");
    target.ivSkillCover = Utils.castView(view, R.id.iv_skill_cover, "field 'ivSkillCover'", ImageView.class);
    view7f0a0294 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before passing the
    // view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.edit_skill_title, "field 'mTitle'", ActivityTitle.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.switch_skill_cover, "field 'aSwitch'", Switch.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSkillActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSkillDesc = null;
    target.mEtSkillPrice = null;
    target.ivSkillCover = null;
    target.mTitle = null;
    target.aSwitch = null;
    target.llView = null;

    view7f0a0294.setOnClickListener(null);
    view7f0a0294 = null;
  }
}
