/*
 * Shows a three-column grid of ShopUserResponse rows read from the local database, leaving out
 * rows whose group_order is "0"; if the table is empty it calls CheckVersionService.getCar()
 * instead. Tapping a row marks it as the only checked one, reveals the buy bar, shows its text in
 * tvPrice and remembers its id in numberId. If the host is a ShoppingActivity, the tap also plays
 * that row's effect there. The buy button sends numberId through SocketApi.buyCar, and
 * receviceBuyCar turns the reply's status code into a toast or a recharge prompt.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.mine.adapter.UserCarAdapter;
import com.elderix.tutuyue.service.CheckVersionService;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;

import java.util.ArrayList;
import java.util.List;

public class CarFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;

    private UserCarAdapter mAdapter;
    private List<ShopUserResponse> dataList = new ArrayList<>();
    /**
     * Set only in onAttach, and only when the host is a BaseActivity; otherwise it stays null, and
     * item taps skip the animation.
     */
    protected BaseActivity mActivity;
    /**
     * Id of the last tapped row; it stays null until a row has been tapped, and the buy click
     * sends whatever it holds.
     */
    private String numberId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    protected void initWidget(View root) {
        mRecyclerView.setHasFixedSize(true);
        // The span count of 3 here must match the span count of 3 given to the spacing decoration
        // below, or the gaps will not line up with the columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(getContext(), 3), false));
        mAdapter = new UserCarAdapter(dataList);
        mAdapter.setEmptyView(LayoutInflater.from(getContext())
                .inflate(R.layout.view_empty1, null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        List<ShopUserResponse> list =  DbHelper.getInstance().getDaoSession().getShopUserResponseDao().loadAll();
        // A null or empty result both count as an empty table.
        if (list != null && !list.isEmpty()){
            for(ShopUserResponse shopUserResponse:list){
                // Rows whose group_order is exactly "0" are dropped from the grid, but they stay
                // in the database.
                if (!shopUserResponse.getGroup_order().equals("0"))
                dataList.add(shopUserResponse);
            }
            // Hands the adapter the same list object the fragment keeps. Later edits to dataList,
            // such as the checked flags, are therefore what the adapter shows.
            mAdapter.setNewData(dataList);
        } else {
            // An empty table triggers a fetch; the grid is not reloaded afterwards.
            CheckVersionService.getCar();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_employ_frame;
    }


    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The guard stops taps when the list is empty, for example while only the empty view is
        // shown.
        if (dataList!=null && dataList.size()>0){
            // The buy bar is shown on the first selection and never hidden again here.
            if (llBuy.getVisibility()==View.GONE)llBuy.setVisibility(View.VISIBLE);
            if (mActivity != null && mActivity instanceof ShoppingActivity) {
                MsgBean msgEntity = new MsgBean();
                msgEntity.setGiftEffect(dataList.get(position).getGroup_values_two());
                ((ShoppingActivity) mActivity).playAnim(msgEntity);
            }
            // Every row is unchecked before the tapped one is checked, so at most one row is
            // checked at a time.
            for(int i = 0;i < dataList.size(); i++){
                dataList.get(i).setChecked(false);
                }
            dataList.get(position).setChecked(true);
            // Passes the same list back to the adapter so the checked state is redrawn.
            mAdapter.setNewData(dataList);
            // Joins create_sys, a slash, group_values_one and "天". For example, "30" and "7" give
            // "30/7天".
            String msg = dataList.get(position).getCreate_sys()+"/"+dataList.get(position).getGroup_values_one()+"天";
            numberId = dataList.get(position).getId();
            tvPrice.setText(msg);
        }
    }
    @OnClick({R.id.tv_buy})
    public void onClickViewed(View v){
        switch (v.getId()) {
            case R.id.tv_buy:
                SocketApi.buyCar(numberId);
                break;
        }
    }

    /**
     * Maps the reply code: "200" to "204" each get their own toast, except "203", which opens the
     * recharge dialog. Any other code shows nothing.
     */
    public void receviceBuyCar(SocketEvent socketEvent){
        if(socketEvent.getStatusCode().equals("200")){
            ToastUtils.showShort("购买成功！");
        }else if (socketEvent.getStatusCode().equals("201")){
            ToastUtils.showShort("格式错误");
        }else if (socketEvent.getStatusCode().equals("202")){
            ToastUtils.showShort("不是VIP");
        }else if (socketEvent.getStatusCode().equals("203")){
            showRechargeDialog();
        }else if (socketEvent.getStatusCode().equals("204")){
            ToastUtils.showShort("礼物不存在");
        }
    }

    /**
     * Choosing OK opens RechargeActivity. Cancelling only closes the dialog.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "余额不足",
                "当前余额不足，是否前往充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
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
