/*
 * Binds RegisterActivity's views through Butter Knife. The constructor looks up each view by ID,
 * fills the activity's annotated fields and attaches click listeners that all call onClickViewed,
 * which branches on the clicked view's ID. The views that have listeners are also kept in fields
 * of their own, because unbind needs them to detach those listeners. The two agreement text views
 * have a listener but no field in the activity. unbind clears everything and may be called only
 * once.
 */
package com.elderix.tutuyue.mvpactivity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * Held only so unbind can remove the listener; the activity's field is cleared before that
   * happens.
   */
  private View tvGetCodeView;
  private View tvRegisterView;
  private View ivCheckView;
  private View tvHtmlUserView;
  private View tvHtmlPrivateView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every view ID below must exist in the content
    // set from the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type, so a layout
    // change fails here at bind time.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClickViewed'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener ignores a click that comes before the earlier one has been
    // handled, so a double tap calls onClickViewed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    target.mEtSurePsd = Utils.findRequiredViewAsType(source, R.id.et_sure_psd, "field 'mEtSurePsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClickViewed'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClickViewed'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    // These two views only get a click listener; nothing in the activity refers to them.
    view = Utils.findRequiredView(source, R.id.tv_html_user, "method 'onClickViewed'");
    tvHtmlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_html_private, "method 'onClickViewed'");
    tvHtmlPrivateView = view;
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
    RegisterActivity target = this.target;
    // Guards against double unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPsd = null;
    target.mEtSurePsd = null;
    target.mTvRegister = null;
    target.ivCheck = null;

    // Listeners are detached before the references are dropped so the views stop calling back into
    // the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    tvHtmlUserView.setOnClickListener(null);
    tvHtmlUserView = null;
    tvHtmlPrivateView.setOnClickListener(null);
    tvHtmlPrivateView = null;
  }
}
