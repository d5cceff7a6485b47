/*
 * Connects EditInviteActivity's code field and submit view to views found under a root view,
 * routing submit clicks to onClickViewed through a DebouncingOnClickListener, and undoes both in
 * unbind.
 */
package com.elderix.project.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class EditInviteActivity_ViewBinding implements Unbinder {

  private EditInviteActivity target;

  private View registerView;

  @UiThread
  public EditInviteActivity_ViewBinding(EditInviteActivity activity) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EditInviteActivity_ViewBinding(EditInviteActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEtPhone'", EditText.class);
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
    EditInviteActivity target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;

    // Removing the listener drops the submit view's reference to the activity through the
    // anonymous listener.
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
