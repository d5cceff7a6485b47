/*
 * Connects BeGodActivity to its layout. The constructor looks up the two status images and the
 * three certification rows in the given root view, assigns the images to the activity's fields and
 * routes each row's clicks to onClickViewed. The rows are kept in fields so unbind can detach
 * their listeners and drop every reference, after which the binding cannot be used again.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class BeGodActivity_ViewBinding implements Unbinder {
  private BeGodActivity target;

  private View view7f0a035c;

  private View view7f0a033f;

  private View view7f0a0334;

  @UiThread
  public BeGodActivity_ViewBinding(BeGodActivity target) {
    // With no root given, the activity's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeGodActivity_ViewBinding(final BeGodActivity target, View source) {
    this.target = target;

    View view;
    target.ivShiming = Utils.findRequiredViewAsType(source, R.id.iv_shiming, "field 'ivShiming'", ImageView.class);
    target.ivCaiwu = Utils.findRequiredViewAsType(source, R.id.iv_caiwu, "field 'ivCaiwu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_smrz, "method 'onClickViewed'");
    view7f0a035c = view;
    // ButterKnife's debouncing listener, so a tap that follows another at once is not passed on to
    // onClickViewed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jnrz, "method 'onClickViewed'");
    view7f0a033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cwrz, "method 'onClickViewed'");
    view7f0a0334 = view;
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
    BeGodActivity target = this.target;
    // A second unbind fails here instead of passing silently, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShiming = null;
    target.ivCaiwu = null;

    view7f0a035c.setOnClickListener(null);
    view7f0a035c = null;
    view7f0a033f.setOnClickListener(null);
    view7f0a033f = null;
    view7f0a0334.setOnClickListener(null);
    view7f0a0334 = null;
  }
}
