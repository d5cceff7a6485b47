/*
 * Connects PublishVoiceActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each required view by id under a root view and assigns it to the activity's
 * fields. It then attaches debouncing click listeners: frm_1, frm2 and frm3 go to
 * onViewClicked(View), and ll_service_skill goes to the no-argument onViewClicked. unbind reverses
 * this by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class PublishVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private PublishVoiceActivity target;

  /**
   * Click-target views are kept so that unbind can detach their listeners.
   */
  private View frm1View;

  private View llServiceSkillView;

  private View frm2View;

  private View frm3View;

  @UiThread
  public PublishVoiceActivity_ViewBinding(PublishVoiceActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishVoiceActivity_ViewBinding(final PublishVoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_publish, "field 'mTitle'", ActivityTitle.class);
    target.tvVoiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tvVoiceDesc'", EditText.class);
    target.tvFontCount = Utils.findRequiredViewAsType(source, R.id.tv_font_count, "field 'tvFontCount'", TextView.class);
    target.tv_skill_type = Utils.findRequiredViewAsType(source, R.id.tv_skill_type, "field 'tv_skill_type'", TextView.class);
    target.imgAgain = Utils.findRequiredViewAsType(source, R.id.img_again, "field 'imgAgain'", ImageView.class);
    target.tvAgain = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tvAgain'", TextView.class);
    target.imgPause = Utils.findRequiredViewAsType(source, R.id.img_pause, "field 'imgPause'", ImageView.class);
    target.tvPause = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'tvPause'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    target.linVoice = Utils.findRequiredViewAsType(source, R.id.lin_voice, "field 'linVoice'", LinearLayout.class);
    // frm_1 is both a field and a click target, so it is found once, cast for the field, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.frm_1, "field 'frm1' and method 'onViewClicked'");
    target.frm1 = Utils.castView(view, R.id.frm_1, "field 'frm1'", FrameLayout.class);
    frm1View = view;
    // The debouncing listener ignores clicks that arrive in rapid succession before forwarding to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_service_skill has no field; its clicks go to the no-argument overload, which opens the
    // skill picker.
    view = Utils.findRequiredView(source, R.id.ll_service_skill, "method 'onViewClicked'");
    llServiceSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // frm2 and frm3 share the View overload, which switches on the clicked id.
    view = Utils.findRequiredView(source, R.id.frm2, "method 'onViewClicked'");
    frm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frm3, "method 'onViewClicked'");
    frm3View = view;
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
    PublishVoiceActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tvVoiceDesc = null;
    target.tvFontCount = null;
    target.tv_skill_type = null;
    target.imgAgain = null;
    target.tvAgain = null;
    target.imgPause = null;
    target.tvPause = null;
    target.tvTime = null;
    target.tvVoiceTime = null;
    target.linVoice = null;
    target.frm1 = null;

    // Removing the listeners stops the views from calling back into the released activity.
    frm1View.setOnClickListener(null);
    frm1View = null;
    llServiceSkillView.setOnClickListener(null);
    llServiceSkillView = null;
    frm2View.setOnClickListener(null);
    frm2View = null;
    frm3View.setOnClickListener(null);
    frm3View = null;
  }
}
