/*
 * Binds VideoActivity's layout root and its JzvdStd field by id under a source view, which
 * defaults to the window's decor view. Clicks on the back icon go to onClickViewed through a
 * debouncing listener. unbind clears both fields and the back icon's listener.
 */
package com.elderix.project.module.common;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.elderix.bixin.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View ivBackView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Searching the decor view only finds these ids once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRelativeLayout'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickViewed'");
    ivBackView = view;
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
    VideoActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.videoView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
