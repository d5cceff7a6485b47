/*
 * Shows head frames stored in the local database in a three-column grid. Tapping a frame checks
 * it, previews it through a hosting ShoppingActivity, reveals the buy bar and shows its price. The
 * buy button sends the selected frame's id through SocketApi. receviceBuyHeadFrame turns a
 * returned status code into a toast or into a dialog leading to the VIP or recharge screen.
 * numberId carries the selection from the tap to the buy request.
 */
package com.elderix.tutuyue.mvpactivity.mine;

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
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.mine.adapter.UserEmployFrameAdapter;
import com.elderix.tutuyue.service.CheckVersionService;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;

import java.util.ArrayList;
import java.util.List;

public class UserEmployFrameFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    private UserEmployFrameAdapter mAdapter;
    /**
     * Filled once in initWidget. The adapter, the click handler and the price text all index into
     * this same list.
     */
    private List<ShopUserFrameResponse> dataList = new ArrayList<ShopUserFrameResponse>();
    /**
     * Id of the last tapped frame. It stays null until a frame is tapped.
     */
    private String numberId;

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_employ_frame;
    }

    @Override
    protected void initWidget(View view) {

        // A GridSpacingItemDecoration with 3 columns, 3dp of spacing converted to pixels, and
        // false so the outer edges get no spacing.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(getContext(),3), false));
        mAdapter = new UserEmployFrameAdapter(dataList);
        // The empty view shows while dataList is empty, for example when the database holds no
        // frames.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // When the stored list is null or empty, CheckVersionService is asked to fetch the frames instead.
        // This method does not reload the list afterwards.
        List<ShopUserFrameResponse> list = DbHelper.getInstance()
                .getDaoSession()
                .getShopUserFrameResponseDao()
                .loadAll();
        if (list != null && !list.isEmpty()) {
            for (ShopUserFrameResponse shopUserFrameResponse : list) {
                // skip frames whose group order is "0"
                if (!shopUserFrameResponse.getGroup_order().equals("0")) {
                    dataList.add(shopUserFrameResponse);
                }
            }
            mAdapter.setNewData(dataList);
        }else{
            CheckVersionService.getUserFrameDatas();
        }
    }
    @Override
    protected void lazyLoad() {

    }

    /**
     * Status 200 means success, 201 a format error, 202 that VIP is needed and 203 too little
     * balance; any other code shows nothing. Dialog type 1 or 2 decides which screen its OK button
     * opens.
     */
    public void receviceBuyHeadFrame(SocketEvent socketEvent) {
        if (socketEvent.getStatusCode().equals("200")) {
            ToastUtils.showShort("购买成功");
        } else if (socketEvent.getStatusCode().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (socketEvent.getStatusCode().equals("202")) {
            showOpenVipDialog(1,"只有vip才能购买该头像,是否前往开通?");
        } else if (socketEvent.getStatusCode().equals("203")) {
            showOpenVipDialog(2,"当前余额不足，是否前往充值?");
        }
    }

    /**
     * Type 1 opens MyVipActivity and type 2 opens RechargeActivity. Cancel runs no code here.
     */
    private void showOpenVipDialog(final int type,String message){
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "提示", message, "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                if (type==1){
                    goActivity(MyVipActivity.class);
                }else if (type==2){
                    goActivity(RechargeActivity.class);
                }

            }
        }).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (dataList != null && dataList.size() > 0) {
            // The buy bar appears on the first tap and then stays visible.
            if (llBuy.getVisibility()==View.GONE){
                llBuy.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setChecked(false);
            }
            // The hosting activity previews the frame's group_values before the list is redrawn
            // with the new check.
            notifyHeadFrame(dataList.get(position).getGroup_values());
            dataList.get(position).setChecked(true);
            mAdapter.setNewData(dataList);

            // Joins create_sys and group_values_one. For example, "300" and "7" give "300/7天".
            String priceStr = dataList.get(position).getCreate_sys() + "/" + dataList.get(position).getGroup_values_one()+"天";
            // Remembered so that a later buy press sends this frame's id.
            numberId = dataList.get(position).getId();
            tvPrice.setText(priceStr);
        }
    }

    @OnClick(R.id.tv_buy)
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                SocketApi.buyTouxiang(numberId);
                break;
        }
    }

    private void notifyHeadFrame(String frameUrl) {
        // Only a ShoppingActivity host receives the preview. Under any other host the tap still
        // selects the frame and shows its price.
        if (mActivity != null && mActivity instanceof ShoppingActivity) {
            ((ShoppingActivity) mActivity).notifyHeadFrame(frameUrl);
        }
    }

}
