/*
 * Connects ForgetPsdActivity to its layout. It looks up the five annotated views, assigns them to
 * the activity's fields, and routes clicks on the code and submit buttons to onClickViewed. unbind
 * reverses all of this and may run only once.
 */
package com.elderix.tutuyue.mvpactivity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  private ForgetPsdActivity target;

  /**
   * Kept only so unbind can detach the listener from the code button; the next field does the same
   * for the submit button.
   */
  private View view2131363200;

  private View view2131363320;

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    // With no view given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPsdActivity_ViewBinding(final ForgetPsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    target.mEtPsdSure = Utils.findRequiredViewAsType(source, R.id.et_sure_psd, "field 'mEtPsdSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClickViewed'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view2131363200 = view;
    // The anonymous listener captures target, so unbind must remove it to drop the view's hold on
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickViewed'");
    view2131363320 = view;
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
    ForgetPsdActivity target = this.target;
    // A second call throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtPsd = null;
    target.mEtPsdSure = null;
    target.mTvGetCode = null;

    view2131363200.setOnClickListener(null);
    view2131363200 = null;
    view2131363320.setOnClickListener(null);
    view2131363320 = null;
  }
}
