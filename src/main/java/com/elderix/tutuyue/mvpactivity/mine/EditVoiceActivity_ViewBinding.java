/*
 * Connects EditVoiceActivity's view fields to the views in its layout and routes taps on frm_1,
 * frm2 and frm3 to onViewClicked. The constructor looks up each id under the given root and throws
 * if a view is missing or has the wrong type. It also keeps the three clickable views so that
 * unbind can detach their listeners. unbind works only once: it sets every bound field on the
 * activity to null, and a second call throws IllegalStateException.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.TitleLayout;

public class EditVoiceActivity_ViewBinding implements Unbinder {
  private EditVoiceActivity target;

  /**
   * Held so unbind can remove the listeners set in the constructor.
   */
  private View frm1Click;
  private View frm2Click;
  private View frm3Click;

  @UiThread
  public EditVoiceActivity_ViewBinding(EditVoiceActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditVoiceActivity_ViewBinding(final EditVoiceActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.imgAgain = Utils.findRequiredViewAsType(source, R.id.img_again, "field 'imgAgain'", ImageView.class);
    target.tvAgain = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tvAgain'", TextView.class);
    target.imgPause = Utils.findRequiredViewAsType(source, R.id.img_pause, "field 'imgPause'", ImageView.class);
    target.tvPause = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'tvPause'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    target.linVoice = Utils.findRequiredViewAsType(source, R.id.lin_voice, "field 'linVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frm_1, "field 'frm1' and method 'onViewClicked'");
    target.frm1 = Utils.castView(view, R.id.frm_1, "field 'frm1'", FrameLayout.class);
    frm1Click = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relPicture = Utils.findRequiredViewAsType(source, R.id.rel_picture, "field 'relPicture'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.frm2, "field 'frm2' and method 'onViewClicked'");
    target.frm2 = Utils.castView(view, R.id.frm2, "field 'frm2'", FrameLayout.class);
    frm2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageTry = Utils.findRequiredViewAsType(source, R.id.image_try, "field 'imageTry'", ImageView.class);
    target.relVoice = Utils.findRequiredViewAsType(source, R.id.rel_voice, "field 'relVoice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.frm3, "field 'frm3' and method 'onViewClicked'");
    target.frm3 = Utils.castView(view, R.id.frm3, "field 'frm3'", FrameLayout.class);
    frm3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVoiceActivity target = this.target;
    // After the first unbind, target is null, so a repeated call fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.imgAgain = null;
    target.tvAgain = null;
    target.imgPause = null;
    target.tvPause = null;
    target.tvTime = null;
    target.tvVoiceTime = null;
    target.linVoice = null;
    target.frm1 = null;
    target.relPicture = null;
    target.frm2 = null;
    target.imageTry = null;
    target.relVoice = null;
    target.frm3 = null;
    target.linTop = null;

    // The listeners are cleared so the views no longer hold a reference back to the activity
    // through the captured target.
    frm1Click.setOnClickListener(null);
    frm1Click = null;
    frm2Click.setOnClickListener(null);
    frm2Click = null;
    frm3Click.setOnClickListener(null);
    frm3Click = null;
  }
}
