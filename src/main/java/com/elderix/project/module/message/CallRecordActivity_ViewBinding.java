/*
 * Butter Knife binding for CallRecordActivity: the constructor finds an XTabLayout and a ViewPager
 * under a root view and writes them into the activity's fields; unbind clears them and works only
 * once.
 */
package com.elderix.project.module.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elderix.bixin.R;

public class CallRecordActivity_ViewBinding implements Unbinder {
  private CallRecordActivity target;

  @UiThread
  public CallRecordActivity_ViewBinding(CallRecordActivity target) {
    // The search starts from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallRecordActivity_ViewBinding(CallRecordActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws at bind time rather than at first use.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
