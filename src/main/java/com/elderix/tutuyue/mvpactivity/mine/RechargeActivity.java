/*
 * Lets the user pick a coin package and a pay channel, then runs a three-step recharge. initData
 * fills the package grid, and a tap marks exactly one package as checked. pay() asks the server
 * for an order id, hands the id and price to Billing.pay, and after a completed payment reports it
 * through SocketApi.sendPaySucc. The outcome returns as an EventBus SocketEvent handled in
 * onReceivePayResultEvent, while CoinChange events refresh the balance line. The fields orderId
 * and money carry the current order from pay() into those asynchronous callbacks.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.eventbus.CoinChange;
import com.elderix.tutuyue.bean.RechargeData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.payment.Billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Coin packages and a pay choice. The order id comes from the server, the payment itself from the
 * payment app; only a paid order is reported to the server (M88), which then credits the coins.
 */
public class RechargeActivity extends BaseActivity {

    private TextView tvBalance;
    private RadioGroup rgPay;
    private final List<RechargeData> mDataList = new ArrayList<>();
    private BaseQuickAdapter<RechargeData, BaseViewHolder> mAdapter;
    /**
     * Set from the "is_live" extra, which AppBannerUtils passes. When true, a successful recharge
     * closes this screen.
     */
    private boolean isLive;
    /**
     * orderId and money are overwritten by each pay() call and read later by the payment callback.
     */
    private String orderId;
    private String money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_b;
    }

    @Override
    protected void initView() {
        isLive = getIntent().getBooleanExtra("is_live", false);
        ActivityTitle title = findViewById(R.id.recharge_title);
        title.setTitle("充值");
        title.setMoreText("充值记录");
        title.setMoreListener(v -> goActivity(RechargeRecordActivity.class));
        tvBalance = findViewById(R.id.tv_balance);
        rgPay = findViewById(R.id.rg_pay);
        RecyclerView rv = findViewById(R.id.rv_recharge);
        // Three packages per row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new BaseQuickAdapter<RechargeData, BaseViewHolder>(R.layout.item_recharge_b, mDataList) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeData item) {
                helper.setText(R.id.tv_coin, item.getGroup_values() + "金币");
                helper.setText(R.id.tv_price, "¥" + item.getGroup_key());
                // The bonus label shows only for a non-empty value other than "0": "10" gives 送10.
                // An empty value or "0" clears the label, so a recycled cell keeps no old text.
                if (!TextUtils.isEmpty(item.getMoney_free()) && !"0".equals(item.getMoney_free())) {
                    helper.setText(R.id.tv_free, "送" + item.getMoney_free());
                } else {
                    helper.setText(R.id.tv_free, "");
                }
                helper.setBackgroundRes(R.id.ll_bg, item.isChecked() ? R.drawable.shape_recharge_item_checked : R.drawable.shape_recharge_item);
            }
        };
        rv.setAdapter(mAdapter);
        showBalance();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single choice: tapping position 2 checks only item 2 and unchecks every other item,
            // then the grid rebinds so the backgrounds follow.
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setChecked(i == position);
            }
            mAdapter.setNewData(mDataList);
        });
        findViewById(R.id.tv_pay).setOnClickListener(v -> pay());
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getString("user_ID", ""));
        params.put("sign", CommonUtils.signAfterMd5(params));
        showLoading();
        Http.getHttpService().getRechargeData(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<RechargeData>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<RechargeData> data) {
                        // The list is cleared before adding, so a reload does not append a second
                        // copy. A null reply leaves an empty grid.
                        mDataList.clear();
                        if (data != null) {
                            mDataList.addAll(data);
                        }
                        mAdapter.setNewData(mDataList);
                    }

                    @Override
                    protected void onFail(int resultCode, String message) {
                        toast(message);
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    private void showBalance() {
        // The balance comes from the locally stored goldTotal, with a default of "0". This screen
        // never fetches it from the server.
        tvBalance.setText("金币余额：" + SpUtils.getString("goldTotal", "0"));
    }

    /**
     * Returns the first checked package, or null when none has been tapped yet.
     */
    private RechargeData getChecked() {
        for (RechargeData data : mDataList) {
            if (data.isChecked()) {
                return data;
            }
        }
        return null;
    }

    private void pay() {
        RechargeData data = getChecked();
        if (data == null) {
            toast("请选择充值金额");
            return;
        }
        // Taps that CommonUtils.isFastClick flags are dropped before any request is made.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Any choice other than rb_wechat, including no choice at all (id -1), pays by Alipay.
        final int channel = rgPay.getCheckedRadioButtonId() == R.id.rb_wechat ? Billing.WECHAT : Billing.ALIPAY;
        money = data.getGroup_key();
        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getString("user_ID", ""));
        params.put("money", money);
        params.put("type", "0");
        params.put("sign", CommonUtils.signAfterMd5(params));
        showLoading();
        // Step one: the server returns the order id as a plain string.
        Http.getHttpService().payOrderId(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String id) {
                        orderId = id;
                        // Step two: the payment app runs. Only when it reports the order as paid
                        // is the order sent to the server over the socket, and the loading view is
                        // shown again until the M88 reply arrives.
                        Billing.pay(RechargeActivity.this, channel, orderId, money, paid -> {
                            if (paid) {
                                showLoading();
                                SocketApi.sendPaySucc(SpUtils.getString("user_ID", ""), orderId, money);
                            } else {
                                toast("支付未完成");
                            }
                        });
                    }

                    @Override
                    protected void onFail(int resultCode, String message) {
                        // Server refusals are toasted; transport errors stay silent.
                        toast(message);
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the loading of step one; the paid branch above shows a fresh one.
                        hideLoading();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePayResultEvent(SocketEvent event) {
        // Step three: only replies with event id 2, command M88 and a non-empty status code are
        // handled. All other socket events are left untouched.
        if (event.getEventId() != 2 || !"M88".equals(event.getCmId()) || TextUtils.isEmpty(event.getStatusCode())) {
            return;
        }
        // The loading view is hidden for every handled reply, including status codes the switch
        // does not list; those codes show no toast.
        hideLoading();
        switch (event.getStatusCode()) {
            case "500":
                toast("充值成功");
                // When opened from a live room, the screen closes after a successful recharge.
                if (isLive) {
                    finish();
                }
                break;
            case "501":
                toast("无此订单号，充值失败");
                break;
            case "502":
                toast("此订单失效");
                break;
            case "301":
                toast("订单格式错误");
                break;
            case "302":
                toast("查询失败，请联系客服");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinChange(CoinChange change) {
        showBalance();
    }
}
