/*
 * Sets up a pull-to-refresh area holding a vertical staggered list with two columns. getInstance
 * builds the fragment with a position argument. The base class supplies the layout id, then
 * initWidget wires the refresh listener and the list's layout manager onto the bound views.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.TopBean;
import com.elderix.tutuyue.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

public class NewHotFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private List<TypeBean> typeBeans;
    private int position;
    private boolean isPrepared;
    private ArrayList<TopBean> topBeans;


    /**
     * Passes pos through the arguments Bundle under key "position" rather than a constructor,
     * because the framework restores arguments when it recreates the fragment.
     */
    public static NewHotFragment getInstance(int pos) {
        NewHotFragment fragment = new NewHotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initWidget(View rootView) {
        // Set once the bound views have been configured, so it records that initWidget has already
        // run.
        isPrepared=true;
        // The fragment itself receives the pull-down gesture, so a swipe calls onRefresh below.
        mRefreshLayout.setOnRefreshListener(this);
        rvContent.setHasFixedSize(true);
        // Two spans in vertical orientation give two columns, each of whose items may have a
        // different height.
        StaggeredGridLayoutManager staggeredGridLayoutManger = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(staggeredGridLayoutManger);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onRefresh() {
    }
}
