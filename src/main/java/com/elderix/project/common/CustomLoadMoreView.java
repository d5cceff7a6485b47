/*
 * Supplies the layout and view ids for the list adapter's load-more footer; the adapter shows the
 * loading, failed or end view according to its load state.
 */
package com.elderix.project.common;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.elderix.tutuyue.R;

/**
 * The app's load-more row for list adapters: loading, failed and no-more states.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The three ids below must exist in this layout.
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
