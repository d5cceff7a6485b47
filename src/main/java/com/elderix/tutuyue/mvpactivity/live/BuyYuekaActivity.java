/*
 * Shows a month card's name, list price and price to pay, taken from the intent extras. A tap on
 * pay requests an order id from the server with signed params and type 2. It then starts Billing
 * on the chosen channel. A completed payment is reported through sendPayYueka, and the loading
 * view waits for the answer. That answer arrives as a SocketEvent on the main thread, where the
 * status code picks a toast and success closes the screen.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.payment.Billing;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Buys the month card offered by the lottery page ("totalMoney", "realMoney", "goodsName"). A paid
 * order is reported to the server with X88.
 */
public class BuyYuekaActivity extends BaseActivity {

    /**
     * Prices are kept as the strings passed in and shown with a yuan suffix; realMoney is the
     * amount sent to the server and to Billing.
     */
    private String totalMoney;
    private String realMoney;
    private String goodsName;
    private RadioGroup rgPay;
    /**
     * Order id from the server, reused when reporting the paid order over the socket.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_yueka_b;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras default to empty strings, which pay() refuses for realMoney.
            totalMoney = bundle.getString("totalMoney", "");
            realMoney = bundle.getString("realMoney", "");
            goodsName = bundle.getString("goodsName", "");
        }
        ActivityTitle title = findViewById(R.id.yueka_title);
        title.setTitle("购买月卡");
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goodsName);
        ((TextView) findViewById(R.id.tv_total_money)).setText("原价：" + totalMoney + "元");
        ((TextView) findViewById(R.id.tv_real_money)).setText("实付：" + realMoney + "元");
        rgPay = findViewById(R.id.rg_pay);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_pay).setOnClickListener(v -> pay());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    private void pay() {
        if (TextUtils.isEmpty(realMoney)) {
            toast("获取失败");
            return;
        }
        // Drops repeated taps within CommonUtils' fast-click window.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Any checked button other than rb_wechat, including none (-1), falls back to Alipay.
        final int channel = rgPay.getCheckedRadioButtonId() == R.id.rb_wechat ? Billing.WECHAT : Billing.ALIPAY;
        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getString("user_ID", ""));
        params.put("money", realMoney);
        params.put("type", "2");
        // The sign is computed from the map holding the three fields above, so it is put in last.
        params.put("sign", CommonUtils.signAfterMd5(params));
        showLoading();
        Http.getHttpService().payOrderId(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String id) {
                        orderId = id;
                        Billing.pay(BuyYuekaActivity.this, channel, orderId, realMoney, paid -> {
                            if (paid) {
                                // Shows the loading view again while waiting for the reply to
                                // sendPayYueka; onReceivePayResultEvent hides it.
                                showLoading();
                                SocketApi.sendPayYueka(orderId, realMoney);
                            } else {
                                toast("支付未完成");
                            }
                        });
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

    /**
     * Runs on the main thread because it shows toasts and may finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePayResultEvent(SocketEvent event) {
        // Handles only event id 2 with command X88 and a non-empty status; every other socket
        // event is ignored here.
        if (event.getEventId() != 2 || !"X88".equals(event.getCmId()) || TextUtils.isEmpty(event.getStatusCode())) {
            return;
        }
        hideLoading();
        // Only 500 means bought and closes the screen; 501, 502, 301 and 302 each toast a failure
        // reason, and any other code just hides the loading view.
        switch (event.getStatusCode()) {
            case "500":
                toast("购买成功");
                finish();
                break;
            case "501":
                toast("无此订单号，购买失败");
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
}
