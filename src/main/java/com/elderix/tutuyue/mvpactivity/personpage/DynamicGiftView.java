/*
 * A horizontal strip view that shows a user's gifts in a four-column grid and fills it from a
 * signed HTTP request. The constructor inflates the layout into this view, binds the RecyclerView
 * and wires an adapter to the shared datas list. requestDatas can only be called after
 * construction, because its callback writes into that same list and hands it back to the adapter.
 * A successful reply replaces the list contents. A null or empty reply leaves the current items in
 * place.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.DynamicGift;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.DynamicGiftRecyAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicGiftView extends LinearLayout {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter; requestDatas refills it in place instead of replacing
     * the reference.
     */
    private List<DynamicGift> datas = new ArrayList<>();
    DynamicGiftRecyAdapter adapter;
    private Activity activity;

    public DynamicGiftView(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {
        // With this as root, inflate attaches the layout's children to this LinearLayout and
        // returns this view itself, so contentView is the DynamicGiftView.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_dynamic_gift_view, this);
        // Because contentView is this view, the binding fills mRecyclerView through
        // DynamicGiftView_ViewBinding; it must run before the RecyclerView setup below or
        // mRecyclerView is still null.
        ButterKnife.bind(contentView, this);
        mRecyclerView.setHasFixedSize(true);
        // Four items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, 40, R.color.white));
        adapter = new DynamicGiftRecyAdapter(datas, activity);
        // Set as the adapter's empty view; since onSuccess ignores empty results, an empty reply
        // never clears what is already shown.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds the map with userid and order_id first, then adds a sign computed over those two
     * entries, so the signature covers both values.
     */
    public void requestDatas(String userId, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("order_id", orderId);
        // Order matters: computing sign before the other puts would sign an incomplete map.
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService()
                .userdynamicgift(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<DynamicGift>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<DynamicGift> data) {
                        // Example: a reply of three gifts clears the old list, adds the three and
                        // refreshes; a reply of zero gifts or null changes nothing.
                        if (data != null && data.size() > 0) {
                            datas.clear();
                            datas.addAll(data);
                            adapter.setNewData(datas);
                        }
                    }

                    @Override
                    protected void onError(ApiException apiException) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }


}
