/*
 * Connects CarFragment to its layout. The constructor looks up the grid, the price text and the
 * buy bar in the given root view and stores them in the fragment's fields, and it routes clicks on
 * tv_buy to onClickViewed. unbind reverses this: it nulls those fields and detaches the click
 * listener, and it can run only once per binding.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class CarFragment_ViewBinding implements Unbinder {
  private CarFragment target;

  private View tvBuyView;

  @UiThread
  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is of a
    // different type, so a layout change breaks binding right away.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickViewed'");
    tvBuyView = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // fast double tap sends only one purchase request.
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
    CarFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvPrice = null;
    target.llBuy = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbinding.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
