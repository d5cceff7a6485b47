/*
 * Shows a three-column grid of numbers the user can buy, and buys one through the socket API.
 * initWidget builds the grid and its adapter over dataList, then requests the list over HTTP,
 * signed with the stored user ID. The response replaces dataList's contents in place. A tap on an
 * item's buy button sends that item's number_id over the socket. receviceBuyLianghao turns the
 * reply's status code into a toast or, when the balance is too low, a dialog that leads to
 * RechargeActivity.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.LianghaoResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.adapter.LianghaoAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LianghaoFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private LianghaoAdapter mAdapter;

    /**
     * Shared with mAdapter, which is built over this same list, and indexed by adapter position in
     * onItemChildClick, so its contents are changed in place and the reference is never replaced.
     */
    private List<LianghaoResponse>  dataList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lianghao;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void lazyLoad() {
    }


    @Override
    protected void initWidget(View view) {
        //设置RecyclerView固定大小
        mRecyclerView.setHasFixedSize(true);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        //设置Item之间间隔样式
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 3), false));

        mAdapter = new LianghaoAdapter(dataList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);

        // hideLoading is called only from onFinish below, not from onSuccess, so the indicator
        // does not depend on the request succeeding.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getString("user_ID", ""));
        // The signature is computed from the map before the sign entry is put, so it covers only
        // the userid entry.
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService().getNumberCode(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<LianghaoResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<LianghaoResponse> bean) {
                        // Clearing and refilling the same list keeps dataList and the adapter's
                        // data as one object; an empty response leaves the grid empty.
                        dataList.clear();
                        dataList.addAll(bean);
                        mAdapter.setNewData(dataList);
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }

                    @Override
                    protected void onFail(int status, String errorString) {

                    }
                });

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter, which holds dataList, so this check only skips the
        // lookup while nothing has loaded.
        if(dataList != null && dataList.size() > 0){
            if(view.getId() == R.id.tv_buy){
                SocketApi.buyLiang(dataList.get(position).getNumber_id());
            }
        }
    }

    public void receviceBuyLianghao(SocketEvent event) {
        // Codes are compared as strings; any code other than 200, 201, 203, 204 or 205 gives the
        // user no feedback.
        if(event.getStatusCode().equals("200")){
            ToastUtils.showShort("购买成功");
        }else if(event.getStatusCode().equals("201")){
            ToastUtils.showShort("格式错误");
        }else if(event.getStatusCode().equals("203")){
            // 203 is the only code that offers an action instead of a toast: the dialog's OK
            // button opens RechargeActivity.
            showRechargeDialog();
        }else if(event.getStatusCode().equals("204")){
            ToastUtils.showShort("该靓号已被他人购买，请重新选择！");
        }else if(event.getStatusCode().equals("205")){
            ToastUtils.showShort("服务器错误");
        }
    }

    private void showRechargeDialog() {
        // Only the OK action does work here, by opening RechargeActivity; the cancel callback is
        // empty.
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        goActivity(RechargeActivity.class);
                    }
                }).show();
    }
}
