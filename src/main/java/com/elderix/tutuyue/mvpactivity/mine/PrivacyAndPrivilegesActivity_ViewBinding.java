/*
 * Finds the eight Switch views of the privacy screen under a root view, assigns them to
 * PrivacyAndPrivilegesActivity's fields, and nulls those fields again in unbind. The activity
 * reference records whether the binding is still live, so a second unbind throws.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class PrivacyAndPrivilegesActivity_ViewBinding implements Unbinder {
  private PrivacyAndPrivilegesActivity target;

  @UiThread
  public PrivacyAndPrivilegesActivity_ViewBinding(PrivacyAndPrivilegesActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyAndPrivilegesActivity_ViewBinding(PrivacyAndPrivilegesActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and throws, naming the field, if the id is absent or the view is not
    // a Switch.
    target.mSwitch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'mSwitch1'", Switch.class);
    target.mSwitch2 = Utils.findRequiredViewAsType(source, R.id.switch2, "field 'mSwitch2'", Switch.class);
    target.mSwitch3 = Utils.findRequiredViewAsType(source, R.id.switch3, "field 'mSwitch3'", Switch.class);
    target.mSwitch4 = Utils.findRequiredViewAsType(source, R.id.switch4, "field 'mSwitch4'", Switch.class);
    target.mSwitch5 = Utils.findRequiredViewAsType(source, R.id.switch5, "field 'mSwitch5'", Switch.class);
    target.mSwitch6 = Utils.findRequiredViewAsType(source, R.id.switch6, "field 'mSwitch6'", Switch.class);
    target.mSwitch7 = Utils.findRequiredViewAsType(source, R.id.switch7, "field 'mSwitch7'", Switch.class);
    target.mSwitch8 = Utils.findRequiredViewAsType(source, R.id.switch8, "field 'mSwitch8'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // No listeners are bound here, so unbinding only clears the target and the eight fields.
    PrivacyAndPrivilegesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitch1 = null;
    target.mSwitch2 = null;
    target.mSwitch3 = null;
    target.mSwitch4 = null;
    target.mSwitch5 = null;
    target.mSwitch6 = null;
    target.mSwitch7 = null;
    target.mSwitch8 = null;
  }
}
