/*
 * Offers a VIP tier in four durations, takes one choice and a pay channel, and pays in three
 * steps. initView prices each duration from the tier's price, and the item listener keeps the
 * choices exclusive. pay() asks the HTTP service for an order id, hands it to Billing, and after a
 * paid result reports the order over the socket. The outcome returns as a socket event with
 * command X3, which onReceivePayResultEvent turns into a toast and, on success, uses to close the
 * screen. orderId and vipEntity carry the state between these steps.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.adapter.OpenVipAdapter;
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
 * Buys the VIP tier passed as "VipEntity" for a number of months. A paid order is reported to the
 * server with X3.
 */
public class OpenVIPActivity extends BaseActivity {

    /**
     * Durations offered, in display order; each becomes one VipBean, and the first starts out
     * selected.
     */
    private static final int[] MONTHS = {1, 3, 6, 12};

    /**
     * Null when the extra is missing, which leaves the list empty and makes pay() refuse with a
     * toast.
     */
    private MyVipActivity.VipEntity vipEntity;
    private final List<VipBean> mDataList = new ArrayList<>();
    private OpenVipAdapter mAdapter;
    private RadioGroup rgPay;
    /**
     * Set when the order request succeeds and read in the payment callback for the X3 report.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_vip_b;
    }

    @Override
    protected void initView() {
        vipEntity = (MyVipActivity.VipEntity) getIntent().getSerializableExtra("VipEntity");
        ActivityTitle title = findViewById(R.id.vip_title);
        title.setTitle("开通会员");
        TextView tvName = findViewById(R.id.tv_vip_name);
        rgPay = findViewById(R.id.rg_pay);
        RecyclerView rv = findViewById(R.id.rv_vip);
        // Two columns, so the four durations form a two-by-two grid.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        if (vipEntity != null) {
            tvName.setText(vipEntity.getVipName());
            double price = 0;
            try {
                // A null or unparsable price leaves 0, so every duration then shows "0".
                price = Double.parseDouble(vipEntity.getVipPrice());
            } catch (Exception e) {
            }
            for (int month : MONTHS) {
                // Each option's price is the monthly price times its months; with a price of 12.5,
                // the 3-month option shows 37.5 and the 6-month option 75.
                mDataList.add(new VipBean(month + "个月", formatPrice(price * month), month, false));
            }
            // MONTHS has four entries, so index 0 always exists here.
            mDataList.get(0).setCheck(true);
        }
        mAdapter = new OpenVipAdapter(mDataList);
        rv.setAdapter(mAdapter);
    }

    private static String formatPrice(double price) {
        // Whole amounts drop the decimal part, so 75.0 becomes "75", while 37.5 stays "37.5".
        if (price == (long) price) {
            return String.valueOf((long) price);
        }
        return String.valueOf(price);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Checks only the tapped position and clears the rest, so at most one option is
            // selected at a time.
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setCheck(i == position);
            }
            // The whole list is handed back so every row redraws its checked state.
            mAdapter.setNewData(mDataList);
        });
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
        VipBean checked = null;
        // Takes the last checked entry; with the listener above, at most one entry is checked
        // anyway.
        for (VipBean bean : mDataList) {
            if (bean.isCheck()) {
                checked = bean;
            }
        }
        // Refuses before any request when there is no tier or no selection.
        if (vipEntity == null || checked == null) {
            toast("请选择开通时长");
            return;
        }
        // Returns without a request when CommonUtils.isFastClick() reports true; it runs after the
        // checks, so a refused tap still gets its toast.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Any choice other than rb_wechat, including no checked button, pays through
        // Billing.ALIPAY.
        final int channel = rgPay.getCheckedRadioButtonId() == R.id.rb_wechat ? Billing.WECHAT : Billing.ALIPAY;
        // The amount is the displayed string, for example "75", so the order and the payment carry
        // the same text.
        final String money = checked.getPrice();
        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getString("user_ID", ""));
        params.put("money", money);
        params.put("type", "1");
        params.put("vipId", vipEntity.getVipId());
        params.put("month", String.valueOf(checked.getMonthCount()));
        // The sign is computed from the five params already put; anything added after this line is
        // not covered.
        params.put("sign", CommonUtils.signAfterMd5(params));
        // Hidden in onFinish when the order request ends; a paid result shows it again until the
        // X3 event arrives.
        showLoading();
        Http.getHttpService().payOrderId(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String id) {
                        // Kept on the activity so the payment callback and the later report use
                        // the same order.
                        orderId = id;
                        Billing.pay(OpenVIPActivity.this, channel, orderId, money, paid -> {
                            if (paid) {
                                showLoading();
                                // Reports the paid order with the user id, order id and tier id;
                                // the answer comes back as the X3 event handled below.
                                SocketApi.sendPayVip(SpUtils.getString("user_ID", ""), orderId, vipEntity.getVipId());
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePayResultEvent(SocketEvent event) {
        // Ignores every event except id 2 with command X3 and a non-empty status, so other socket
        // traffic neither hides the loading nor shows a toast.
        if (event.getEventId() != 2 || !"X3".equals(event.getCmId()) || TextUtils.isEmpty(event.getStatusCode())) {
            return;
        }
        hideLoading();
        // Only "500" closes the screen; the four listed failure codes show a toast and the screen
        // stays open; any other code only hides the loading.
        switch (event.getStatusCode()) {
            case "500":
                toast("开通成功");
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

    /**
     * One duration choice shown by OpenVipAdapter.
     */
    public static class VipBean {
        /**
         * Label built in initView from the month count and a suffix; pay() sends monthCount rather
         * than this text.
         */
        private String month;
        /**
         * Display price string, also sent unchanged as the order amount.
         */
        private String price;
        private int monthCount;
        /**
         * Selection flag, changed only by initView and the item listener through setCheck.
         */
        private boolean isCheck;

        public VipBean(String month, String price, int monthCount, boolean isCheck) {
            this.month = month;
            this.price = price;
            this.monthCount = monthCount;
            this.isCheck = isCheck;
        }

        public String getMonth() {
            return month;
        }

        public String getPrice() {
            return price;
        }

        public int getMonthCount() {
            return monthCount;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
