/*
 * Looks up the voice-setting screen's views inside a root view, stores them in the activity's
 * fields, and wires nine clickable views to the activity's single onClickViewed handler. The
 * constructor must run after the activity's layout is set, because every lookup is required and
 * fails when a view is absent. unbind() reverses this: it nulls the activity's view fields and
 * detaches every listener, and it may run only once per binding.
 */
package com.elderix.project.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class VoiceSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, which is how a second unbind()
   * is detected.
   */
  private VoiceSettingActivity target;

  /**
   * Each numbered View field keeps one clicked view so unbind() can remove its listener. The
   * activity never sees these references.
   */
  private View view2131298740;

  private View view2131298395;

  private View view2131298216;

  private View view2131296879;

  private View view2131296515;

  private View view2131297710;

  private View view2131296647;

  private View view2131296693;

  private View view2131297959;

  @UiThread
  public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity's content are found.
    // The window must already hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSettingActivity_ViewBinding(final VoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClickViewed'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    view2131298740 = view;
    // Every listener calls the same onClickViewed with the clicked view, so the activity must tell
    // the nine sources apart by view id. DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClickViewed'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    view2131298395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClickViewed'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view2131298216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // Display-only views are looked up and cast in one call, with no listener and no stored
    // reference here.
    target.tvAcceptTimes = Utils.findRequiredViewAsType(source, R.id.tv_accept_times, "field 'tvAcceptTimes'", TextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tvCallTime'", TextView.class);
    target.tvZuanshiTotal = Utils.findRequiredViewAsType(source, R.id.tv_zuanshi_total, "field 'tvZuanshiTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sound_price, "field 'tvSoundPrice' and method 'onClickViewed'");
    target.tvSoundPrice = Utils.castView(view, R.id.tv_sound_price, "field 'tvSoundPrice'", TextView.class);
    view2131297710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.switchNotDisturb = Utils.findRequiredViewAsType(source, R.id.switch_not_disturb, "field 'switchNotDisturb'", Switch.class);
    target.switchMatchGrab = Utils.findRequiredViewAsType(source, R.id.switch_match_grab, "field 'switchMatchGrab'", Switch.class);
    target.tvConnectivity = Utils.findRequiredViewAsType(source, R.id.tv_connectivity, "field 'tvConnectivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClickViewed'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_voice, "field 'lin_voice' and method 'onClickViewed'");
    target.lin_voice = Utils.castView(view, R.id.lin_voice, "field 'lin_voice'", RelativeLayout.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.tv_voice_desc = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tv_voice_desc'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // ll_sign, ll_voice_sign and iv_tip are only click sources. They get listeners but no activity
    // field, so the local fields are their only references.
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onClickViewed'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_sign, "method 'onClickViewed'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onClickViewed'");
    view2131297959 = view;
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
    VoiceSettingActivity target = this.target;
    // A second unbind() on the same binding throws IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() hits the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Code that reads these
    // fields after unbind() sees null.
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvAcceptTimes = null;
    target.tvCallTime = null;
    target.tvZuanshiTotal = null;
    target.tvSoundPrice = null;
    target.switchNotDisturb = null;
    target.switchMatchGrab = null;
    target.tvConnectivity = null;
    target.ivCover = null;
    target.tvSign = null;
    target.tvVoice = null;
    target.lin_voice = null;
    target.tv_voice_desc = null;
    target.tvStatus = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the views no
    // longer reach it. The constructor guarantees these fields are non-null here.
    view2131298740.setOnClickListener(null);
    view2131298740 = null;
    view2131298395.setOnClickListener(null);
    view2131298395 = null;
    view2131298216.setOnClickListener(null);
    view2131298216 = null;
    view2131297710.setOnClickListener(null);
    view2131297710 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131297959.setOnClickListener(null);
    view2131297959 = null;
  }
}
