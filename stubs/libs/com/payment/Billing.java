// Stands in for the payment apps (Alipay, WeChat Pay) that recharge, VIP and month-card purchases are handed to; it answers unpaid.
package com.payment;

import android.app.Activity;

public final class Billing {

    public static final int ALIPAY = 1;
    public static final int WECHAT = 2;

    /**
     * What every payment answers. Only test code sets it to true.
     */
    public static boolean paid = false;

    public interface PayCallback {
        void onResult(boolean paid);
    }

    private Billing() {
    }

    public static void pay(Activity activity, int channel, String orderId, String money, PayCallback callback) {
        callback.onResult(paid);
    }
}
