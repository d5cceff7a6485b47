/*
 * Butter Knife binding for RedPkgRecordActivity. The constructor looks up tv_1 and tv_2 in the
 * source view, stores them in the activity's text view fields, and routes clicks on both to
 * onClickViewed through debouncing listeners. The views are kept so that unbind can detach the
 * listeners and null the fields, after which the binding cannot be used again.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class RedPkgRecordActivity_ViewBinding implements Unbinder {
  private RedPkgRecordActivity target;

  private View tv1View;
  private View tv2View;

  @UiThread
  public RedPkgRecordActivity_ViewBinding(RedPkgRecordActivity target) {
    // Without an explicit source view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPkgRecordActivity_ViewBinding(final RedPkgRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'mTextView1' and method 'onClickViewed'");
    target.mTextView1 = Utils.castView(view, R.id.tv_1, "field 'mTextView1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'mTextView2' and method 'onClickViewed'");
    target.mTextView2 = Utils.castView(view, R.id.tv_2, "field 'mTextView2'", TextView.class);
    tv2View = view;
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
    RedPkgRecordActivity target = this.target;
    // A second unbind fails at once because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView1 = null;
    target.mTextView2 = null;

    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
  }
}
