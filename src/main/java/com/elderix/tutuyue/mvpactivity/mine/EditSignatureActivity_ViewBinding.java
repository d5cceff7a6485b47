/*
 * Finds the signature editor under a root view and stores it in the activity's mEtSign field, with
 * no listeners. unbind clears that field once, and a repeat call throws.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class EditSignatureActivity_ViewBinding implements Unbinder {
    private EditSignatureActivity target;

    @UiThread
    public EditSignatureActivity_ViewBinding(EditSignatureActivity target) {
        // The decor view is used as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSignatureActivity_ViewBinding(EditSignatureActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException during construction if edit_sign is missing or is not an
        // EditText.
        target.mEtSign = Utils.findRequiredViewAsType(source, R.id.edit_sign, "field 'mEtSign'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSignatureActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSign = null;
    }
}
