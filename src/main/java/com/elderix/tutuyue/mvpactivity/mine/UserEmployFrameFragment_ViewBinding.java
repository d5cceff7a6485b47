/*
 * Finds the fragment's recycler view, price text and buy bar under the view root passed in, and
 * routes buy-button clicks to onClickViewed. A fragment has no window, so the root must be
 * supplied. unbind clears the fields and the click listener and can run only once.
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

public class UserEmployFrameFragment_ViewBinding implements Unbinder {
    private UserEmployFrameFragment target;

    /**
     * Kept so that unbind can remove the listener set on the buy button.
     */
    private View tvBuy;

    @UiThread
    public UserEmployFrameFragment_ViewBinding(final UserEmployFrameFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickViewed'");
        tvBuy = view;
        // DebouncingOnClickListener ignores clicks that follow another too quickly, so a rapid
        // double tap calls onClickViewed once.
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
        UserEmployFrameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a second unbind throws above instead of touching cleared
        // views.
        this.target = null;

        target.mRecyclerView = null;
        target.tvPrice = null;
        target.llBuy = null;

        // Removing the listener stops the buy button from still reaching the fragment after
        // unbind.
        tvBuy.setOnClickListener(null);
        tvBuy = null;
    }
}
