/*
 * Hosts a lottery H5 page in a WebView created in code and links it to native code in both
 * directions. initV reads the launch extras, builds and configures the view, routes navigation,
 * loads web_url, and exposes a bridge object named appSdk. Page calls such as StartDraw send
 * socket requests. Replies arrive as SocketEvent in the two EventBus subscribers, which answer by
 * running page JavaScript (LuckyDraw, GetGold) or by showing dialogs. Fields such as time, type
 * and orderid carry a request's values forward to the later reply or dialog.
 */
package com.elderix.tutuyue.mvpactivity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.live.BuyYuekaActivity;
import com.elderix.tutuyue.mvpactivity.mine.InviteActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.mvpactivity.mine.ShareCenterActivity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抽奖
 *
 */
public class LotteryActivity extends BaseActivity {

    @BindView(R.id.webView)
    FrameLayout mParent;
    @BindView(R.id.web_title)
    ActivityTitle mTitle;
    private String webUrl;
    private X5WebView mWebView;
    /**
     * orderid, type, money and vipId are copied from the extras and are read only in
     * showPayDialog, where type 0, 1 or 2 picks which payment message is sent.
     */
    private String orderid;
    private int type = 0;
    private String vipId;
    private String money;
    private Boolean isLive;
    private boolean showTitle;
    /**
     * Holds the count last passed to StartDraw so it can be sent back to the page with the M32
     * result.
     */
    private int time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        initV();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }




    /**
     * With no extras bundle, webUrl stays null and type stays 0. The WebView is built here, not
     * bound from the layout, and is added to the FrameLayout bound as mParent, whose id is
     * webView.
     */
    private void initV() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            webUrl = bundle.getString("web_url", "");
            LogE(webUrl);
            orderid = bundle.getString("orderid", "");
            type = bundle.getInt("type", 0);
            vipId = bundle.getString("vipId", "");
            money = bundle.getString("money");
            isLive = bundle.getBoolean("is_live", false);
            showTitle = bundle.getBoolean("showTitle", false);
        }
        mWebView = new X5WebView(this, null);


        mWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        mParent.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        //去掉滚动条
        mWebView.getView().setVerticalScrollBarEnabled(false);
        mWebView.getView().setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //扩大比例的缩放
        mWebView.getSettings().setLoadWithOverviewMode(true);
       // 屏蔽掉缩放控制器
        if (Build.VERSION.SDK_INT >= 11) {
            // setDisplayZoomControls exists from API 11, hence the version guard around it.
            mWebView.getSettings().setDisplayZoomControls(false);
        }



        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String s) {
                super.onLoadResource(view, s);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                try {
                    // Deep links for the two listed schemes go to the system with ACTION_VIEW. If
                    // no installed app handles them, startActivity throws, and returning false
                    // then lets the WebView try the URL itself.
                    if (str.startsWith("weixin://") //微信
                            || str.startsWith("alipays://") //支付宝
                    ) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(str));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;//没有可处理的应用，交由WebView加载
                }

                // URLs containing this payment host are reloaded with an added Referer header,
                // which a plain loadUrl would not send.
                if (str.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    //这里是设置你的公众号域名地址
                    extraHeaders.put("Referer", "http://api.payment-site.example");
                    view.loadUrl(str, extraHeaders);
                    return true;
                }

                // Every other URL is loaded by this same view and true is returned, so navigation
                // stays inside this WebView.
                view.loadUrl(str);
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);
                // showLoading can throw BadTokenException when the activity's window token is no
                // longer valid. The empty catch keeps the page load going.
                try {
                    showLoading();
                } catch (WindowManager.BadTokenException e) {

                }
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                try {
                    hideLoading();
                } catch (Exception e) {

                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load instead of proceeding, so a page with a
                // certificate problem is not shown.
                sslErrorHandler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                try {
                    // When showTitle is false, every page title is replaced by the fixed text 支付
                    // (pay).
                    if (showTitle) {
                        mTitle.setTitle(s);
                    } else {
                        mTitle.setTitle("支付");
                    }
                } catch (Exception e) {

                }

            }
        });
        mTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LotteryActivity.this.onBackPressed();
            }
        });
        // The bridge registered below is named appSdk, so page scripts call methods such as
        // appSdk.StartDraw(3). Only methods marked @JavascriptInterface can be called from the
        // page.
        mWebView.loadUrl(webUrl);
        //加上js监听接口，在H5里面就能用java方法
        mWebView.addJavascriptInterface(new WebViewJavaScriptFunction() {
            // A tipAmount of exactly 200 adds a success toast first. Every call, 200 or not, then
            // opens the payment-finished dialog.
            @JavascriptInterface
            public void appPay(final int tipAmount, Object obj1) {
                AppLog.e("------接收到充值金额 = " + tipAmount + "  " + obj1);
                if (tipAmount == 200) {
                    try {
                        toast("充值成功");
                    } catch (Exception e) {

                    }
                }
                showPayDialog("");

            }

            /**
             * 访问主播主页
             * @param userId
             */
            @JavascriptInterface
            public void GetAppUserInfo(String userId) {
                // An empty id or the string "0" counts as no user and only shows a failure toast.
                // Any other value opens that user's page.
                if (TextUtils.isEmpty(userId) || userId.equals("0")) {
                    toast("获取失败");
                } else {
                    CommonUtils.goPersonMain(LotteryActivity.this, userId);
                }
            }

            // This method has no @JavascriptInterface annotation, so the page cannot call it. It
            // only implements the interface and does nothing.
            @Override
            public void onJsFunctionCalled(String tag) {

            }

            @JavascriptInterface
            public void GetRoomInfo(String roomInfo) {
            }


            @JavascriptInterface
            public void StartDraw(int time) {
                AppLog.e("当前抽奖次数为：" + time);
                // Storing the count before sending lets the later M32 reply return it. For
                // example, StartDraw(10) sets time to 10 and sends "10" with the stored user_ID; a
                // reply with msg 3 then runs LuckyDraw('10','3').
                LotteryActivity.this.time = time;
                SocketApi.sendLottery(SpUtils.getString("user_ID", ""), String.valueOf(time));

            }

            @JavascriptInterface
            public void EndDraw() {
                toast("动画结束，展示抽奖结果");
                // Bridge calls arrive off the UI thread, and loadUrl must run on it, so the
                // GetGold call is posted with runOnUiThread. It passes the cached goldTotal, or
                // "0" if none is stored.
                LotteryActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        mWebView.loadUrl("javascript:GetGold('" + SpUtils.getString("goldTotal", "0") + "')");

                    }
                });


            }

            @JavascriptInterface
            public void getUserGold() {
                // Sends the same GetGold push as EndDraw, without the toast, for pages that ask
                // for the balance directly.
                LotteryActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        mWebView.loadUrl("javascript:GetGold('" + SpUtils.getString("goldTotal", "0") + "')");

                    }
                });


            }

            @JavascriptInterface
            public void share(String data) {
                // Both share calls ignore their data argument and only open a screen.
                goActivity(InviteActivity.class);
            }


            @JavascriptInterface
            public void sharestatistical(String data) {
                AppLog.e("点击分享中心" + data);
                goActivity(ShareCenterActivity.class);
            }

            // Two overloads share this name and differ by argument count. This four-argument form
            // opens BuyYuekaActivity with price as totalMoney, num as realMoney and content as
            // goodsName; params1 is not read.
            @JavascriptInterface
            public void Android_ToPay(String params1, String price, String num, String content) {
                AppLog.e("Android_ToPay");
                Bundle bundle = new Bundle();
                bundle.putString("totalMoney", price);
                bundle.putString("realMoney", num);
                bundle.putString("goodsName", content);
                ActivityUtils.startActivity(bundle, BuyYuekaActivity.class);
            }

            @JavascriptInterface
            public void Android_ToPay(String params1) {

                // The one-argument form ignores its argument and opens the recharge screen.
                ActivityUtils.startActivity(RechargeActivity.class);
            }


            @JavascriptInterface
            public void Android_Lingqu_yinka(String params1) {
                AppLog.e("领取银卡");
                // Sends the claim request with no arguments; params1 is not read.
                // Android_Lingqu_jinka does the same for the gold card.
                SocketApi.receiveYinka();

            }


            @JavascriptInterface
            public void Android_Lingqu_jinka(String params1) {
                AppLog.e("领取金卡");
                SocketApi.receiveJinka();

            }
        }, "appSdk");
    }


    /**
     * The button's handler shows the loader, then sends one socket message chosen by type. Type 0
     * sends user_ID, orderid and money; type 1 sends user_ID, orderid and vipId; type 2 sends
     * orderid and money.
     */
    private void showPayDialog(String s) {
        EasyAlertDialogHelper.showOneButtonDiolag(LotteryActivity.this, "温馨提示", "支付已完成",
                "确定", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LotteryActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    showLoading();
                                } catch (Exception e) {

                                }
                                if (type == 0) {
                                    SocketApi.sendPaySucc(SpUtils.getString("user_ID", ""), orderid, money);
                                } else if (type == 1) {
                                    SocketApi.sendPayVip(SpUtils.getString("user_ID", ""), orderid, vipId);
                                }else if(type==2){
                                    SocketApi.sendPayYueka(orderid,money);
                                }
                            }
                        });

                    }
                });
    }


    /**
     * Pressing the button finishes the activity, so every payment result shown here ends the
     * screen.
     */
    private void showPayResultDialog(String msg) {
        EasyAlertDialogHelper.showOneButtonDiolag(LotteryActivity.this, "温馨提示", msg,
                "确定", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LotteryActivity.this.finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        // Teardown runs in this order: blank the content, clear history and cache, detach the view
        // from its parent, then destroy it, so the WebView is never destroyed while still
        // attached.
        if (mWebView != null) {
            mWebView.loadUrl(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * 充值通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePayResultEvent(SocketEvent event) {
        // Both subscribers take SocketEvent, so EventBus hands each posted event to both. This one
        // acts only on event id 2 with a status code and command id X3, M88 or X88, and it hides
        // the loader that showPayDialog showed.
        if (event.getEventId() == 2) {
            if (!TextUtils.isEmpty(event.getStatusCode())) {
                try {
                    hideLoading();
                } catch (Exception e) {

                }

                if (event.getCmId().equals("X3") ||
                        event.getCmId().equals("M88")||
                        event.getCmId().equals("X88")
                ) {
                    switch (event.getStatusCode()) {
                        // 300 is ignored. 301 and 302 report a bad order format and a failed
                        // query. 500, 501 and 502 report purchase success, an unknown order number
                        // and an expired order. Unlisted codes do nothing.
                        case "300":
                            break;
                        case "301":

                            showPayResultDialog("订单格式错误");
                            break;
                        case "302":

                            showPayResultDialog("查询失败，请联系客服");
                            break;
                        case "500":
                            //支付成功
                            if (event.getCmId().equals("X3") ||
                                    event.getCmId().equals("M88")||
                                    event.getCmId().equals("X88")
                            ) {
                                showPayResultDialog("购买成功");
                            }
                            break;
                        case "501":
                            //无此订单号
                            if (event.getCmId().equals("X3") ||
                                    event.getCmId().equals("M88")||
                                    event.getCmId().equals("X88")
                            ) {
                                showPayResultDialog("无此订单号，购买失败");
                            }
                            break;
                        case "502":
                            //订单失效
                            if (event.getCmId().equals("X3") ||
                                    event.getCmId().equals("M88")||
                                    event.getCmId().equals("X88")
                            ) {
                                showPayResultDialog("此订单失效");
                            }
                            break;

                    }
                }


            }
        }
    }

    /**
     * 抽奖通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLotteryResultEvent(SocketEvent event) {
        if (event.getEventId() == 2) {
            // M32 carries the winning index in msg. It goes to the page's LuckyDraw together with
            // time from the last StartDraw.
            if (event.getCmId().equals("M32")) {
                AppLog.e("中奖结果" + event.getMsg());
                toast("中奖下标" + event.getMsg());
                mWebView.loadUrl("javascript:LuckyDraw('" + time + "','" + event.getMsg() + "')");

            } else if (event.getCmId().equals("M66")) {
                // For M66, only status 501 acts, opening the insufficient-balance dialog. The
                // other listed codes and any unlisted ones are ignored.
                if (!TextUtils.isEmpty(event.getStatusCode())) {
                    switch (event.getStatusCode()) {
                        case "300":
                            break;
                        case "301":

                            break;
                        case "302":


                            break;
                        case "500":

                            break;
                        case "501":

                            if (event.getCmId().equals("M66")) {
                                showRechargeDialog();
                            }
                            break;
                        case "502":



                            break;

                    }
                }
            } else if (event.getCmId().equals("Z3")) {
                // Z3 and M30 replies are only logged.
                AppLog.e("金币数" + event.getMsg());

            } else if (event.getCmId().equals("M30")) {
                AppLog.e("中奖物品：" + event.getMsg());
            }

        }
    }


    /**
     * Cancel does nothing. OK opens the recharge screen and leaves this activity open beneath it.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(LotteryActivity.this, "余额不足",
                "当前余额不足，是否前往充值", "前往", "取消", true,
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

    @Override
    public void receviceYinka(SocketEvent socketEvent) {
        super.receviceYinka(socketEvent);
        try {
            // A switch on a null msg throws NullPointerException, which the empty catch swallows,
            // so a reply without msg shows nothing. 300, 301 and 303 map to claimed, bad format
            // and already claimed; other codes are silent.
            switch (socketEvent.getMsg()) {
                case "300":
                    ToastUtils.showShort("领取成功，请前往背包查看！");
                    break;
                case "301":
                    ToastUtils.showShort("格式不对");
                    break;

                case "303":
                    ToastUtils.showShort("已领取");
                    break;
            }
        }catch (Exception e){

        }
    }

    @Override
    public void receviceJinka(SocketEvent socketEvent) {
        super.receviceJinka(socketEvent);
        try {
            // Uses the same code-to-toast mapping as receviceYinka, here for the gold-card claim
            // reply.
            switch (socketEvent.getMsg()) {
                case "300":
                    ToastUtils.showShort("领取成功，请前往背包查看！");
                    break;
                case "301":
                    ToastUtils.showShort("格式不对");
                    break;
                case "303":
                    ToastUtils.showShort("已领取");
                    break;
            }
        }catch (Exception e){

        }
    }
}
