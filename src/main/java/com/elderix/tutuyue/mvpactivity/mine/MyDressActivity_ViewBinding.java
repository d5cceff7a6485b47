/*
 * Binds the pager and the tab layout of MyDressActivity to their fields by view id, and clears
 * both in unbind.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.google.android.material.tabs.TabLayout;

public class MyDressActivity_ViewBinding implements Unbinder {
  private MyDressActivity target;

  @UiThread
  public MyDressActivity_ViewBinding(MyDressActivity target) {
    // Uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDressActivity_ViewBinding(MyDressActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, quoting the field
    // name.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDressActivity target = this.target;
    // Unbind works once; a repeat call throws because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are nulled so the activity drops its view references.
    target.viewPager = null;
    target.tabLayout = null;
  }
}
