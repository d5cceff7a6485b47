/*
 * Connects LoginStateActivity's title and mRecyclerView fields to the feed_title and recycle_view
 * views. It looks them up in a given source view or, with the one-argument constructor, in the
 * activity window's decor view. A lookup fails if the view is missing or has another type. unbind
 * nulls both fields and may run only once; a second call throws IllegalStateException.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.ActivityTitle;

public class LoginStateActivity_ViewBinding implements Unbinder {
  private LoginStateActivity target;

  @UiThread
  public LoginStateActivity_ViewBinding(LoginStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginStateActivity_ViewBinding(LoginStateActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.feed_title, "field 'title'", ActivityTitle.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
  }
}
