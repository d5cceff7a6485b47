/*
 * Connects the fragment's bound fields to views inside the given layout and routes taps on the
 * check button to onClickViewed. The constructor runs on the UI thread once the layout exists, and
 * unbind undoes every binding it made.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class MyHeadFrameFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, so a second unbind finds it null and throws.
     */
    private MyHeadFrameFragment target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View tvCheckView;

    @UiThread
    public MyHeadFrameFragment_ViewBinding(final MyHeadFrameFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has another type, so layout ids
        // and field types must stay in step.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'relativeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClickViewed'");
        target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
        tvCheckView = view;
        // The debouncing listener drops repeated taps before it resets, on top of the fragment's
        // own isFastClick check.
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
        MyHeadFrameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and the listener lets the views be released along with the fragment's
        // view.
        target.mRecyclerView = null;
        target.relativeLayout = null;
        target.tvCheck = null;

        tvCheckView.setOnClickListener(null);
        tvCheckView = null;
    }
}
