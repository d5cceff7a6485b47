/*
 * Shows a paged list of announcements fetched from the HTTP service, with pull-to-refresh and
 * load-more paging. initView builds the adapter around the shared datas list, and initListener
 * dereferences that adapter, so it relies on initView having run first. Refresh and load-more both
 * go through loadDatas, which sends the current page and the stored user id. Its observer then
 * appends, clears or finishes paging depending on the result. The fields page and isLoadEnd are
 * the state shared between the scroll callbacks, the refresh callback and the request callbacks.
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
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.GGNews;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.GuanNewsRecyAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.elderix.tutuyue.widget.TitleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LayoutId(id = R.layout.guanfangnews_activity)
public class GuanfangNewsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefreshLayout;
    GuanNewsRecyAdapter adapter;
    /**
     * Page numbers start at 1; onRefresh resets the page to 1, and only a non-empty response
     * advances it.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Backing list handed to the adapter; the item click handler indexes it by adapter position,
     * so it must stay in step with what is displayed.
     */
    private List<GGNews> datas = new ArrayList<>();

    @Override
    protected void initData() {
        loadDatas();

    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used; this screen issues its network call directly in loadDatas.
        return null;
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Bundle bundle = new Bundle();
                    // The announcement id is passed on as a String under the key "id";
                    // concatenating with "" converts whatever type the getter returns.
                    bundle.putString("id", datas.get(position).getAnnouncement_id() + "");
                    goActivity(com.elderix.tutuyue.mvpactivity.messages.GNewsDetailActivity.class, bundle);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void initView() {
        titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.white));

        titleLayout
                .setTitleBarDividerColor(R.color.dark_grayf8f8)
                .setTitle("官方公告")
                .setTitleTextColor(R.color.dark_gray333333)
                .setLeftTextAndClick(R.string.empty, R.drawable.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        mRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mRefreshLayout.setColorSchemeResources(R.color.color_activity_blue_bg);
        // The spinner ends 24dp below the top, converted to pixels for the current screen; at a
        // density of 3.0 that is 72px.
        mRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 10, R.color.dark_grayf8f8));
        adapter = new GuanNewsRecyAdapter(datas, this);
        // The empty view is displayed whenever datas holds no items, including before the first
        // response arrives.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty1, null));
        mRecyclerView.setAdapter(adapter);
        // Opening this screen stores 0 under the recentGuanfangTipCount key.
        SpUtils.put(AppContants.recentGuanfangTipCount, 0);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isLoadEnd works as an in-flight flag for load-more: it is set before the request
                // and cleared by the callbacks. While it is still set, a new scroll request marks
                // the end instead of starting a second load.
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    // 进行数据加载
                    loadDatas();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, mRecyclerView);

    }


    @Override
    protected int getLayoutId() {
        // Reads the layout id from the @LayoutId annotation on the runtime class, so the layout is
        // declared once above the class.
        LayoutId resId = getClass().getAnnotation(LayoutId.class);
        return resId.id();
    }

    @Override
    public void onRefresh() {
        // Rewinding to the first page is enough here; the old rows are cleared in onSuccess when
        // the spinner is showing.
        page = 1;
        loadDatas();
    }


    /**
     * True from the moment a load-more request starts until a success, fail or error callback
     * resets it.
     */
    private boolean isLoadEnd = false;

    private void loadDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", (String) SpUtils.get("user_ID", ""));
        map.put("pageid", page + "");
        // The signature is computed over userid and pageid only, because the map does not yet hold
        // the sign entry when it is passed in.
        map.put("sign", CommonUtils.signAfterMd5(map));

        Http.getHttpService().announcement(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<GGNews>>(MyApp.getAppContext()) {

                    @Override
                    protected void onSuccess(List<GGNews> t) {

                        // A response counts as a refresh only while the spinner is showing, and
                        // then the list is replaced only if the network is reachable. In every
                        // other case the new rows are appended.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            if (NetworkUtil.isNetworkAvailable(GuanfangNewsActivity.this)) {
                                datas.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // An empty page leaves page unchanged. If it came from load-more, the
                        // adapter is told there is nothing more to load.
                        if (t.size() == 0) {
                            if (isLoadEnd) {
                                adapter.loadMoreEnd();
                            }

                        } else {
                            // A non-empty page finishes any load-more, appends the rows and
                            // advances the page. For example, a first page of 20 items leaves
                            // datas with 20 rows and page at 2.
                            if (isLoadEnd) {
                                adapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            datas.addAll(t);
                            page++;
                            // The same list instance is passed back so the adapter redraws with
                            // the appended rows.
                            adapter.setNewData(datas);
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // On a server failure only the load-more state is reset, so a later scroll
                        // can retry the same page.
                        if (isLoadEnd) {
                            adapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A transport or parsing error is handled the same way as a failure: the
                        // page stays put and load-more can retry.
                        if (isLoadEnd) {
                            adapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        try {
                            // Runs after either outcome, so the refresh spinner never stays
                            // visible after a request ends.
                            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }
}
