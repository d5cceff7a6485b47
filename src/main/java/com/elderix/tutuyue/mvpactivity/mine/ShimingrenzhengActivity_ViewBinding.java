/*
 * Connects the views of `ShimingrenzhengActivity`. It finds the name and ID fields and both ID
 * images, and gives the two images and the submit button debounced click listeners that call
 * `onClickViewed`. `unbind` clears the fields, removes the listeners, and throws if it is called a
 * second time.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class ShimingrenzhengActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second `unbind` call is detected.
   */
  private ShimingrenzhengActivity target;

  private View ivZmView;

  private View ivFmView;

  private View tvSubmitView;

  @UiThread
  public ShimingrenzhengActivity_ViewBinding(ShimingrenzhengActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShimingrenzhengActivity_ViewBinding(final ShimingrenzhengActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type, so a layout
    // change shows up as soon as the screen binds.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEtName'", EditText.class);
    target.mEtSFZ = Utils.findRequiredViewAsType(source, R.id.edit_sfz, "field 'mEtSFZ'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_zm, "field 'ivZm' and method 'onClickViewed'");
    target.ivZm = Utils.castView(view, R.id.iv_zm, "field 'ivZm'", ImageView.class);
    ivZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fm, "field 'ivFm' and method 'onClickViewed'");
    target.ivFm = Utils.castView(view, R.id.iv_fm, "field 'ivFm'", ImageView.class);
    ivFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // The submit button gets no field. Its view is kept only so `unbind` can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickViewed'");
    tvSubmitView = view;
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
    ShimingrenzhengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtSFZ = null;
    target.ivZm = null;
    target.ivFm = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    ivZmView.setOnClickListener(null);
    ivZmView = null;
    ivFmView.setOnClickListener(null);
    ivFmView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
