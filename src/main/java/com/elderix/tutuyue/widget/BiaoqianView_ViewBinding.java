/*
 * ButterKnife binding for BiaoqianView that looks up the three annotated child views in a source
 * view and assigns them to the target's fields. unbind() clears the fields and the stored target.
 * A second unbind fails.
 */
package com.elderix.tutuyue.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class BiaoqianView_ViewBinding implements Unbinder {
  private BiaoqianView target;

  @UiThread
  public BiaoqianView_ViewBinding(BiaoqianView target) {
    this(target, target);
  }

  @UiThread
  public BiaoqianView_ViewBinding(BiaoqianView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name is used in that error message.
    target.imLeft = Utils.findRequiredViewAsType(source, R.id.im_left, "field 'imLeft'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.linBg = Utils.findRequiredViewAsType(source, R.id.lin_bg, "field 'linBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiaoqianView target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imLeft = null;
    target.tvContent = null;
    target.linBg = null;
  }
}
