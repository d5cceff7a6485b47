/*
 * Lists the current user's system news from the local database, 20 rows at a time, newest first.
 * Pull-to-refresh and incoming SystemNewsTip events both restart from the first page, and
 * scrolling to the end loads the next page. Tapping an item's bottom row opens order details.
 * There is no presenter: every load is a direct database query whose rows are appended to datas
 * and pushed to the adapter.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.SystemNews;
import com.elderix.tutuyue.bean.eventbus.SystemNewsTip;
import com.elderix.tutuyue.mvpactivity.adapter.SysNewsRecyAdapter;
import com.elderix.tutuyue.mvpactivity.mine.OrderDetailActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.elderix.tutuyue.widget.TitleLayout;
import com.bralaren.gen.SystemNewsDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@LayoutId(id = R.layout.guanfangnews_activity)
public class SysNewsActivity extends BaseActivity
    implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefreshLayout;

    //定义适配器
    SysNewsRecyAdapter adapter;
    /**
     * Next page to read. For example, with pageSize 20, page 3 reads rows 40 to 59.
     */
    int page = 1;
    int pageSize = 20;

    private List<SystemNews> datas = new ArrayList<>();
    /**
     * Stays true after a load-more finds no rows, so later requests only end loading again, and
     * onRefresh does not reset it.
     */
    private boolean isLoadEnd = false;//判断是否处在加载更多，用于控制下拉和上拉时的逻辑


    @Override protected void initData() {
        loadDatas();
    }

    /**
     * Uses the adapter built in initView, so initView must have run first.
     */
    @Override protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.lin_bottom) {
                    // Items whose cmd is "16" open nothing; any other cmd passes the item's skipId
                    // as orderId.
                    if (!datas.get(position).getCmd().equals("16")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderId", datas.get(position).getSkipId());
                        goActivity(OrderDetailActivity.class,bundle);
                    }
                }
            }
        });
    }

    @Override protected void initView() {
        titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.white));
        titleLayout.setTitleBarDividerColor(R.color.dark_grayf8f8)
            .setTitle("系统消息")
            .setTitleTextColor(R.color.dark_gray333333)
            .setLeftTextAndClick(R.string.empty, R.drawable.icon_back, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    finish();
                }
            });

        mRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mRefreshLayout.setColorSchemeResources(R.color.color_activity_blue_bg);
        // The spinner's end offset is 24 dp converted to pixels for this screen's density.
        mRefreshLayout.setProgressViewOffset(false, 0,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics()));
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 10, R.color.dark_grayf8f8));
        adapter = new SysNewsRecyAdapter(datas,this);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty1,null));
        mRecyclerView.setAdapter(adapter);

        // Opening this screen resets the stored count of unread system tips to zero.
        SpUtils.put(AppContants.recentGuanfangTipCount,0);
        //上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    loadDatas();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, mRecyclerView);
    }

    @Override protected int getLayoutId() {
        return getClass().getAnnotation(LayoutId.class).id();
    }
    //刷新通知消息
    @Subscribe(threadMode = ThreadMode.MAIN) public void onReceiveSystemNewsTipEvent(SystemNewsTip tip) {
        // The adapter is null until initView runs, so events that arrive earlier are ignored.
        if (adapter != null) {
            onRefresh();//接收到刷新信息通知 重新加载数据
        }
    }

    @Override protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * Clears and redraws before reloading, so page 1 replaces what was shown instead of being
     * appended to it.
     */
    @Override public void onRefresh() {
        page = 1;
        datas.clear();
        adapter.notifyDataSetChanged();
        loadDatas();
    }

    private void loadDatas() {
        // Matches the user id stored in preferences (empty string if unset) and skips (page - 1) *
        // pageSize rows.
        List<SystemNews> systemNewsList = daoSession.getSystemNewsDao()
            .queryBuilder()
            .where(SystemNewsDao.Properties.UserId.eq((String) SpUtils.get("user_ID","")))
            .orderDesc(SystemNewsDao.Properties.Time)
            .limit(pageSize)
            .offset((page - 1) * pageSize)
            .list();

        if (systemNewsList.size() == 0) {//本地没有获取到更多数据
            // Outside load-more, an empty result only stops the refresh spinner below.
            if (isLoadEnd) {
                adapter.loadMoreEnd();
            }
        } else {//本地获取到数据
            if (isLoadEnd) {//加载更多功能
                adapter.loadMoreComplete();
                isLoadEnd = false;
            }
            datas.addAll(systemNewsList);
            // page advances only when rows came back, so an empty page is read again from the same
            // offset next time.
            page++;
            adapter.setNewData(datas);
        }

        // Stops the refresh spinner whether or not rows were found; any exception here is
        // swallowed.
        try {
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {}
    }
}
