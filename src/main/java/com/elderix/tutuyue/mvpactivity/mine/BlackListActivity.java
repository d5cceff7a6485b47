/*
 * Lists the users the current user has blocked and lets each one be removed. initView creates the
 * adapter over the shared datas list, initData fills that list from an HTTP request, and
 * initListener sends a removal command over the socket when a row's remove button is tapped. The
 * socket reply arrives in recCancelBlackPersonRsponse, which deletes the entry at the remembered
 * position pos. Both initData and initListener use the adapter, so initView has to run before
 * them.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.BlacktListBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.BlackPersonCmd;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.adapter.BlackPerListAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.elderix.tutuyue.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListActivity extends BaseActivity {

    @BindView(R.id.feed_title)
    ActivityTitle feedTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter; the HTTP result is appended to it and the socket reply
     * removes from it.
     */
    List<BlacktListBean> datas = new ArrayList<>();
    BlackPerListAdapter adapter;
    /**
     * Index of the row whose removal is waiting for a socket reply.
     */
    private int pos;


    @Override
    protected int getLayoutId() {
        return R.layout.black_list_activity;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        showLoading();
        Map<String, String> map1 = new HashMap<>();
        map1.put("userid", (String) SpUtils.getString("user_ID", ""));
        // The sign is computed before it is put in the map, so it covers only userid.
        map1.put("sign", CommonUtils.signAfterMd5(map1));
        Http.getHttpService().blanklist(map1)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<BlacktListBean>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<BlacktListBean> o) {
                        // A null list leaves datas empty, so the adapter's empty view stays
                        // visible.
                        if (o != null) {
                            datas.addAll(o);
                            adapter.setNewData(datas);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onFinish() {
                        // Hides the loading indicator started at the top of initData.
                        hideLoading();
                    }
                });


    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_remove) {
                    // Taps that CommonUtils.isFastClick flags as repeats are dropped, so one tap
                    // sends one command.
                    if (!CommonUtils.isFastClick()) {
                        pos = position;
                        // The removal is only requested here; the row stays until the socket reply
                        // confirms it. The blocked user's id is turned into a String by appending
                        // "".
                        SocketApi.cancelBlcakPerson(new BlackPersonCmd((String) SpUtils.get("user_ID", ""),
                                datas.get(position).getSee_userid() + ""));
                        showLoading();
                    }

                }
            }
        });
    }


    @Override
    protected void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        adapter = new BlackPerListAdapter(datas);
        // Inflated without a parent and shown by the adapter while datas is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty1, null);
        adapter.setEmptyView(view);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void recCancelBlackPersonRsponse(SocketEvent data) {
        hideLoading();
        // Written as "200".equals so that a null status code counts as a failure instead of
        // throwing.
        if ("200".equals(data.getStatusCode())) {
            datas.remove(pos);
            adapter.setNewData(datas);
        } else {
            this.toast("移除失败");
        }
    }
}
