/*
 * Binds the title bar and the two fee fields of EditTalkPriceActivity by id using ButterKnife's
 * helpers, and nulls them again in unbind. No click handlers are attached here.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class EditTalkPriceActivity_ViewBinding implements Unbinder {
  private EditTalkPriceActivity target;

  @UiThread
  public EditTalkPriceActivity_ViewBinding(EditTalkPriceActivity target) {
    // Uses the decor view as root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTalkPriceActivity_ViewBinding(EditTalkPriceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.feed_title, "field 'title'", ActivityTitle.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    target.mEtPriceVoice = Utils.findRequiredViewAsType(source, R.id.edit_price_voice, "field 'mEtPriceVoice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTalkPriceActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.editPrice = null;
    target.mEtPriceVoice = null;
  }
}
