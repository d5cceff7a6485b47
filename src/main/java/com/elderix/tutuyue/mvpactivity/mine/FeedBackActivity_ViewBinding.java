/*
 * Connects FeedBackActivity's two input fields and its chat click handler to views in the layout,
 * and undoes this on unbind. The constructor looks views up from a root, so it must run after the
 * content view is set; unbind may run only once.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Held so that unbind can detach the click listener.
   */
  private View view7f0a0549;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEtContent'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEtAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClickViewed'");
    view7f0a0549 = view;
    // The debouncing listener ignores a second tap that comes before it resets, so a quick double
    // tap calls onClickViewed once.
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
    FeedBackActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mEtAccount = null;

    // Detaching the listener stops it holding the activity after unbind.
    view7f0a0549.setOnClickListener(null);
    view7f0a0549 = null;
  }
}
