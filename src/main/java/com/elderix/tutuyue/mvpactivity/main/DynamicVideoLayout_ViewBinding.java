/*
 * Finds the video player and play icon inside DynamicVideoLayout, assigns them to its fields and
 * gives each a debounced click listener that forwards to its onClick. unbind reverses all of it.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.wxplayer.WxPlayer;

public class DynamicVideoLayout_ViewBinding implements Unbinder {
  private DynamicVideoLayout target;

  private View videoViewView;

  private View ivPlayView;

  @UiThread
  public DynamicVideoLayout_ViewBinding(DynamicVideoLayout target) {
    // The layout is its own search root, since it inflates item_dynamic_video into itself.
    this(target, target);
  }

  @UiThread
  public DynamicVideoLayout_ViewBinding(final DynamicVideoLayout target, View source) {
    this.target = target;

    View view;
    // Looks the view up as a plain View first, then casts it to the field type. The raw reference
    // is kept so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onClick'");
    target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", WxPlayer.class);
    videoViewView = view;
    // Butter Knife's debouncing listener ignores extra clicks that arrive while one is still being
    // handled, so a quick double tap does not pause and restart in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same steps for the play icon; both listeners call the same onClick, which branches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicVideoLayout target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.iv_play = null;

    // Listeners are removed so clicks after unbind can no longer reach a target whose fields are
    // null.
    videoViewView.setOnClickListener(null);
    videoViewView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
