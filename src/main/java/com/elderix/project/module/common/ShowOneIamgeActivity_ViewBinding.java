/*
 * Connects ShowOneIamgeActivity's annotated fields and its click handler to views found by id, and
 * undoes that on unbind. The constructor looks up the photo view, the layout root and the back
 * icon under a source view, which is the window's decor view by default. It keeps the two
 * clickable views so unbind can remove their listeners later. Clicks on both views reach
 * onClickViewed through a debouncing listener.
 */
package com.elderix.project.module.common;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.elderix.bixin.R;

public class ShowOneIamgeActivity_ViewBinding implements Unbinder {
  private ShowOneIamgeActivity target;

  private View photoViewView;

  private View ivBackView;

  @UiThread
  public ShowOneIamgeActivity_ViewBinding(ShowOneIamgeActivity target) {
    // The one-argument form searches the whole window, so it has to run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowOneIamgeActivity_ViewBinding(final ShowOneIamgeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description text if the id is not in the layout, so the
    // layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.photoView, "field 'mPhotoView' and method 'onClickViewed'");
    target.mPhotoView = Utils.castView(view, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    photoViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickViewed'");
    ivBackView = view;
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
    ShowOneIamgeActivity target = this.target;
    // Unbind can run only once: the first call sets target to null, so any later call throws.
    // Fields and listeners are cleared so the views stop holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mRelativeLayout = null;

    photoViewView.setOnClickListener(null);
    photoViewView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
