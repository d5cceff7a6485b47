/*
 * Connects MatchSeiyuuActivity to its layout. The constructor finds the solar system view, image
 * frame, own-avatar image and exit button by id, stores them in the activity's fields and routes
 * exit clicks to onViewClicked. unbind reverses this once, clearing the fields and the click
 * listener.
 */
package com.elderix.project.module.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.bixin.R;
import com.elderix.tutuyue.widget.SolarSystemView;

public class MatchSeiyuuActivity_ViewBinding implements Unbinder {
  private MatchSeiyuuActivity target;

  /**
   * Kept so unbind can detach the click listener from the exit view.
   */
  private View view7f0a016b;

  @UiThread
  public MatchSeiyuuActivity_ViewBinding(MatchSeiyuuActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchSeiyuuActivity_ViewBinding(final MatchSeiyuuActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is absent or the
    // view is of another type.
    target.solarSystemView = Utils.findRequiredViewAsType(source, R.id.solarSystemView, "field 'solarSystemView'", SolarSystemView.class);
    target.frmImage = Utils.findRequiredViewAsType(source, R.id.frm_image, "field 'frmImage'", FrameLayout.class);
    target.imgMineHead = Utils.findRequiredViewAsType(source, R.id.img_mine_head, "field 'imgMineHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", ImageView.class);
    view7f0a016b = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchSeiyuuActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.solarSystemView = null;
    target.frmImage = null;
    target.imgMineHead = null;
    target.exit = null;

    view7f0a016b.setOnClickListener(null);
    view7f0a016b = null;
  }
}
