/*
 * Finds the three views that GuanfangNewsActivity uses in its inflated layout and assigns them to
 * its fields, and clears those fields again on unbind.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.TitleLayout;

public class GuanfangNewsActivity_ViewBinding implements Unbinder {
    private GuanfangNewsActivity target;

    @UiThread
    public GuanfangNewsActivity_ViewBinding(GuanfangNewsActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuanfangNewsActivity_ViewBinding(GuanfangNewsActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes this lookup throw, so the layout must
        // contain all three ids.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuanfangNewsActivity target = this.target;
        // unbind can succeed only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
