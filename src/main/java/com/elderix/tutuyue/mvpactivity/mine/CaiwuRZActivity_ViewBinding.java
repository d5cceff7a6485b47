/*
 * Binds CaiwuRZActivity's name label, two input fields, radio buttons and radio group from the
 * given root view and routes clicks on the submit button to onClickViewed. The submit view is kept
 * in a field so unbind can remove its listener. unbind then nulls the six activity fields and can
 * be called only once.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class CaiwuRZActivity_ViewBinding implements Unbinder {
  private CaiwuRZActivity target;

  private View view7f0a062b;

  @UiThread
  public CaiwuRZActivity_ViewBinding(CaiwuRZActivity target) {
    // Uses the decor view as root, so the activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaiwuRZActivity_ViewBinding(final CaiwuRZActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEtAddress'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEtAccount'", EditText.class);
    target.radioBank = Utils.findRequiredViewAsType(source, R.id.radio_bank, "field 'radioBank'", RadioButton.class);
    target.radioAlipay = Utils.findRequiredViewAsType(source, R.id.radio_alipay, "field 'radioAlipay'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickViewed'");
    view7f0a062b = view;
    // ButterKnife's debouncing listener, so a tap that follows another at once is not passed to
    // onClickViewed and does not start a second request.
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
    CaiwuRZActivity target = this.target;
    // Fails on a repeated unbind, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.mEtAddress = null;
    target.mEtAccount = null;
    target.radioBank = null;
    target.radioAlipay = null;
    target.rg = null;

    view7f0a062b.setOnClickListener(null);
    view7f0a062b = null;
  }
}
