/*
 * Binds five MyVipActivity views from a root view and routes clicks on tv_kaitong and iv_back to
 * onClickViewed. Both click listeners are DebouncingOnClickListener instances, and the two
 * clickable views are kept so unbind can detach their listeners. unbind nulls every bound field
 * and throws if called a second time.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class MyVipActivity_ViewBinding implements Unbinder {
  private MyVipActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; iv_back has no field
   * in the activity.
   */
  private View kaitongView;

  private View backView;

  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // tv_kaitong is looked up once and serves both as the tvKaitong field and as a click source;
    // castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_kaitong, "field 'tvKaitong' and method 'onClickViewed'");
    target.tvKaitong = Utils.castView(view, R.id.tv_kaitong, "field 'tvKaitong'", TextView.class);
    kaitongView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding the view
    // to onClickViewed, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // iv_back is needed only for its click, so it is found without a type cast and not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickViewed'");
    backView = view;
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
    MyVipActivity target = this.target;
    // Nulling target makes a repeated unbind throw rather than touch views that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvMemberNum = null;
    target.mViewPager = null;
    target.tvEmpty = null;
    target.tvKaitong = null;

    // The listeners are removed so the views stop holding anonymous classes that reference the
    // activity.
    kaitongView.setOnClickListener(null);
    kaitongView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
