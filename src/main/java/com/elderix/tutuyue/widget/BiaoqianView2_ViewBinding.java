/*
 * ButterKnife binding for BiaoqianView2. The constructor finds imLeft and tvContent under source
 * and assigns them to the target, and the lookup throws if a view is missing or has another type.
 * unbind nulls both fields and forgets the target.
 */
package com.elderix.tutuyue.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class BiaoqianView2_ViewBinding implements Unbinder {
  private BiaoqianView2 target;

  @UiThread
  public BiaoqianView2_ViewBinding(BiaoqianView2 target) {
    // Uses the view itself as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public BiaoqianView2_ViewBinding(BiaoqianView2 target, View source) {
    this.target = target;

    target.imLeft = Utils.findRequiredViewAsType(source, R.id.im_left, "field 'imLeft'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiaoqianView2 target = this.target;
    // A second unbind throws, since the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imLeft = null;
    target.tvContent = null;
  }
}
