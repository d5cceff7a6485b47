/*
 * Connects BindPhoneActivity's fields and click handling to views found under a root view, and
 * reverses that in unbind. Five fields are assigned by id; the get-code and register views both
 * route clicks to onClickViewed through ButterKnife's DebouncingOnClickListener and are kept so
 * their listeners can be removed later. unbind works once only; a second call throws
 * IllegalStateException.
 */
package com.elderix.project.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {

  private BindPhoneActivity target;

  private View getCodeView;
  private View registerView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity activity) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The get-code view is both a field and a click source, so it is looked up once as a plain
    // View, cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClickViewed'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    target.mEtSurePsd = Utils.findRequiredViewAsType(source, R.id.et_sure_psd, "field 'mEtSurePsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickViewed'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Clearing target marks the binding as spent, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPsd = null;
    target.mEtSurePsd = null;

    // Detaching the listeners removes the views' references to the activity held by the anonymous
    // listeners.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
