/*
 * Wires the shopping screen's views to fields on ShoppingActivity and sends clicks on six views to
 * its single onClickViewed handler, which tells them apart by view id. The constructor looks up
 * each id in the given root and stops with an error if a required view is absent. The clickable
 * views are kept so that unbind can detach their listeners. unbind works once per binding, and a
 * second call throws because target has already been cleared.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;

public class ShoppingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. While it is null, a later unbind call fails.
   */
  private ShoppingActivity target;

  /**
   * The clickable views are kept only so that unbind can clear their listeners. Otherwise each
   * view would keep a reference to the activity.
   */
  private View tv1Click;

  private View tv2Click;

  private View tv3Click;

  private View yiwenClick;

  private View backClick;

  private View moreClick;

  @UiThread
  public ShoppingActivity_ViewBinding(ShoppingActivity target) {
    // The default root is the window's decor view, so the activity's layout must already be set.
    // If it is not, findRequiredView throws for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClickViewed'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    tv1Click = view;
    // DebouncingOnClickListener filters rapid repeated taps before it forwards a click to
    // onClickViewed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClickViewed'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    tv2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onClickViewed'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    tv3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'ivFrame'", ImageView.class);
    target.svgaGiftAnimView = Utils.findRequiredViewAsType(source, R.id.svgAnim, "field 'svgaGiftAnimView'", SvgaGiftAnimView.class);
    // iv_yiwen, iv_back and tv_more get a click listener only. No field on the activity is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_yiwen, "method 'onClickViewed'");
    yiwenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickViewed'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClickViewed'");
    moreClick = view;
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
    ShoppingActivity target = this.target;
    // The guard makes unbind single-use. The target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.ivHead = null;
    target.ivFrame = null;
    target.svgaGiftAnimView = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into an
    // unbound activity.
    tv1Click.setOnClickListener(null);
    tv1Click = null;
    tv2Click.setOnClickListener(null);
    tv2Click = null;
    tv3Click.setOnClickListener(null);
    tv3Click = null;
    yiwenClick.setOnClickListener(null);
    yiwenClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    moreClick.setOnClickListener(null);
    moreClick = null;
  }
}
