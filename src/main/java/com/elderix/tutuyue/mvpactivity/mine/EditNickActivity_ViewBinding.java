/*
 * Connects EditNickActivity to its title bar and nickname field, looking both up in the given root
 * view, or in the window's decor view when no root is passed. No click handlers are bound here.
 * unbind nulls both fields, and calling it a second time throws.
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

public class EditNickActivity_ViewBinding implements Unbinder {
  private EditNickActivity target;

  @UiThread
  public EditNickActivity_ViewBinding(EditNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNickActivity_ViewBinding(EditNickActivity target, View source) {
    this.target = target;

    // Fails at once if either id is missing from the layout or has the wrong view type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mTitle'", ActivityTitle.class);
    target.mEtNick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'mEtNick'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEtNick = null;
  }
}
