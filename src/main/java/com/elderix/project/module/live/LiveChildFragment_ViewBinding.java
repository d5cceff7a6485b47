/*
 * Binds the fragment's recycler view and refresh layout by id from the inflated root, throwing if
 * either view is missing or of another type, and sets both fields back to null on unbind.
 */
package com.elderix.project.module.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.bixin.R;

public class LiveChildFragment_ViewBinding implements Unbinder {
    private LiveChildFragment target;

    @UiThread
    public LiveChildFragment_ViewBinding(LiveChildFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveChildFragment target = this.target;
        // The target reference is cleared on the first unbind, so a second call throws instead of
        // touching fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mRefreshLayout = null;
    }
}
