/*
 * Connects FindPlayChildFragment's two view fields to views in its inflated layout and detaches
 * them again. The constructor looks up recyclerView_content and refreshLayout in source and fails
 * if either view is missing or has another type. unbind sets both fields to null and throws if it
 * is called a second time.
 */
package com.elderix.project.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class FindPlayChildFragment_ViewBinding implements Unbinder {
    private FindPlayChildFragment target;

    @UiThread
    public FindPlayChildFragment_ViewBinding(FindPlayChildFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'rvContent'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPlayChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.mRefreshLayout = null;
    }
}
