/*
 * Binds VideoActivity's recyclerView, tvMore and ivPraiseAnim fields, and routes clicks on tv_more
 * and tv_title_back to its onViewClicked through debouncing listeners. The clicked views are also
 * kept in this object, so unbind can detach their listeners after the target's fields are cleared.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.VerticalRecyclerView;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's own tvMore field is nulled
   * separately.
   */
  private View tvMoreView;

  /**
   * tv_title_back has no field on the activity, so this reference is the only handle for removing
   * its listener.
   */
  private View tvTitleBackView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", VerticalRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener drops clicks that arrive close after one it has passed on, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPraiseAnim = Utils.findRequiredViewAsType(source, R.id.iv_praise_anim, "field 'ivPraiseAnim'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onViewClicked'");
    tvTitleBackView = view;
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
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvMore = null;
    target.ivPraiseAnim = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
