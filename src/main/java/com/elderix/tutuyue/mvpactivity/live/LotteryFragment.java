/*
 * Shows a lottery web page inside this fragment and links it to the chat-room socket and the local
 * bag database through a JavaScript bridge named appSdk. The page's StartDraw call stores the
 * count in time and sends a lottery request. A SocketEvent M32 hands the outcome back to the
 * page's LuckyDraw, while M66 with status 501 answers -1 and offers a recharge. A type-1 BagChange
 * stores the prize list in result, and the page's later EndDraw call parses it, adds each prize to
 * the bag table, shows the result dialog and pushes the gold total.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.ActiDataBean;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.LotteryResultAdapter;
import com.elderix.tutuyue.mvpactivity.mine.MyBagActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.mvpactivity.web.WebViewJavaScriptFunction;
import com.elderix.tutuyue.mvpactivity.web.X5WebView;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SpUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bralaren.gen.ActiDataBeanDao;
import com.bralaren.gen.BegResponseDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView to the layout's webView FrameLayout. The X5 view is
     * added into it as a full-size child, and unbinding sets it to null.
     */
    @BindView(R.id.webView)
    FrameLayout mParent;
    /**
     * Built in code by initWidget rather than inflated from the layout. onDestroy destroys it and
     * sets it to null.
     */
    private X5WebView mWebView;
    private String webUrl;
    private Unbinder unbinder;
    /**
     * Draw count from the page's last StartDraw call, echoed as the first argument of every
     * LuckyDraw call.
     */
    private int time;
    /**
     * Pending prize list from the last type-1 BagChange, e.g. "12:3" or "12:3,15:1". EndDraw reads
     * it and clears it once applied.
     */
    private String result = "";
    /**
     * Frame animation of the most recent result dialog's image, kept so onDestroy can stop it.
     */
    private AnimationDrawable mAnimationDrawable;

    @Override
    protected View getContentView() {
        return null;
    }

    /**
     * The url goes into the arguments, which a re-created fragment keeps, and initWidget loads it.
     */
    public static LotteryFragment getInstance(String url) {
        LotteryFragment articleFragment = new LotteryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lottery;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initWidget(View view) {
        // Registered before anything else so socket and bag events reach this fragment. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Needs arguments holding url, as getInstance sets them. A fragment built without
        // arguments fails here with a NullPointerException.
        webUrl = getArguments().getString("url");
        mWebView = new X5WebView(getContext(), null);
        mWebView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mParent.addView(mWebView, params);
        mWebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mWebView.getView().setVerticalScrollBarEnabled(false);
        mWebView.getView().setHorizontalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.getSettings().setDisplayZoomControls(false);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Only the lottery's own host loads here, beside the appSdk bridge. Other sites
                // open in the browser.
                if (!TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(webUrl).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                    return true;
                }
                // A URL with the same host as webUrl loads in this same view. This includes two
                // null hosts, since TextUtils.equals treats them as equal. Returning true in both
                // branches keeps the engine from loading it a second time.
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // A BadTokenException from showLoading, as when the hosting window is already
                // gone, is swallowed so a late page start doesn't crash.
                try {
                    showLoading();

                } catch (WindowManager.BadTokenException e) {
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //隐藏
                try {
                    // Any exception from hideLoading is swallowed the same way.
                    hideLoading();
                } catch (Exception e) {

                }


            }

            @Override
            public void onReceivedSslError(WebView arg0, SslErrorHandler arg1, SslError arg2) {
                // Cancelling makes a page with a certificate error fail to load instead of going
                // on.
                arg1.cancel();
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {

            }
        });
        mWebView.loadUrl(webUrl);

        mWebView.addJavascriptInterface(new WebViewJavaScriptFunction() {

            @Override
            public void onJsFunctionCalled(String tag) {

            }

            // The count is stored before sending so the M32 reply can echo it. The user id comes
            // from SpUtils key user_ID with "" as fallback, and the count is sent as text, so 10
            // goes out as "10".
            @JavascriptInterface
            public void StartDraw(int time) {
                AppLog.e("当前抽奖次数为：" + time);
                LotteryFragment.this.time = time;
                ChatRoomSocketApi.sendLottery(SpUtils.getString("user_ID", ""), time + "");
            }

            /**
             * 结束抽奖
             */
            @JavascriptInterface
            public void EndDraw() {
                AppLog.e("结束抽奖，展示中奖结果");

                // The work is posted to the UI thread, which the dialog and the web view calls
                // need. The whole body sits in one try, so any failure silently drops both the
                // dialog and the gold push.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Collects one database row per prize pair, with its number set to the
                            // won count, for the result dialog.
                            List<ActiDataBean> list = new ArrayList<>();
                            if (!result.contains(",")){
                                // If no type-1 BagChange has arrived since the last EndDraw, result
                                // is "". Then array[1] throws, and the catch skips the dialog and
                                // the gold refresh.
                                String[] array = result.split(":");
                                String giftId = array[0];//礼物id
                                String count = array[1];//礼物个数
                                //取出礼物实体类
                                ActiDataBean actiDataBean = DbHelper.getInstance().getDaoSession().getActiDataBeanDao().queryBuilder().where(ActiDataBeanDao.Properties.Gift_id.eq(giftId)).unique();
                                // If no ActiDataBean row has this gift id, unique() gives null and
                                // this line throws; greenDAO's unique() also throws when more than
                                // one row matches. The catch then skips the dialog and leaves
                                // result as it was.
                                actiDataBean.setNumber(count);
                                list.add(actiDataBean);
                                // Builds a change shaped like a type-1 event so changeBeg adds
                                // count to the stored bag row. For example, gift id 12 with count
                                // 3 adds 3 to gift 12.
                                BagChange bagChange = new BagChange(1, giftId, count);
                                changeBeg(bagChange);
                            }else {
                                // Example: "12:3,15:1" splits into "12:3" and "15:1", giving two
                                // lookups, two bag updates and a two-item list that the dialog
                                // lays out in two columns. If a later pair fails, the pairs before
                                // it are already added to the bag.
                                String[] server = result.split(",");
                                for (int i = 0; i < server.length; i++) {
                                    String[] array = server[i].split(":");
                                    String giftId = array[0];//礼物id
                                    String count = array[1];//礼物个数
                                    //取出礼物实体类
                                    ActiDataBean actiDataBean = DbHelper.getInstance().getDaoSession().getActiDataBeanDao().queryBuilder().where(ActiDataBeanDao.Properties.Gift_id.eq(giftId)).unique();
                                    actiDataBean.setNumber(count);
                                    list.add(actiDataBean);
                                    BagChange bagChange = new BagChange(1, giftId, count);
                                    changeBeg(bagChange);
                                }
                            }

                            // The dialog opens only after every pair has been applied to the bag,
                            // once: the list is then cleared. The gold total is pushed afterward.
                            result = "";
                            showLotteryResultDialog(getContext(), list);
                            // Goes through escapeJsString so the value can sit inside the
                            // single-quoted call. A total of 120 passes unchanged as
                            // GetGold('120'), and an unset key falls back to "0".
                            mWebView.loadUrl("javascript:GetGold('" + escapeJsString(SpUtils.getString("goldTotal", "0")) + "')");
                        } catch (Exception e) {

                        }


                    }
                });

            }

            // Lets the page ask for the gold total at any time. It makes the same push EndDraw
            // makes after the dialog, and any failure is ignored.
            @JavascriptInterface
            public void getUserGold() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            mWebView.loadUrl("javascript:GetGold('" + escapeJsString(SpUtils.getString("goldTotal", "0")) + "')");
                        } catch (Exception e) {

                        }


                    }
                });
            }

            // Opens the bag screen, posting startActivity to the UI thread like the other bridge
            // calls.
            @JavascriptInterface
            public void GetBackPack() {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getContext(), MyBagActivity.class);
                        startActivity(intent);
                    }
                });


            }
        }, "appSdk");//给webview添加java接口，供js调用
    }

    /**
     * 转义为单引号JS字符串内容
     */
    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // Each UTF-16 unit is escaped on its own, so a character outside the BMP becomes
                // two escapes, which JavaScript joins back into one character.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * 改变背包数量
     */
    private void changeBeg(BagChange bagChange) {
        // Looks up the bag row for this gift id. When there is none, unique() gives null, which
        // picks the insert branch below.
        BegResponse begResponse = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(bagChange.getGiftId())).unique();
        if (begResponse != null) {
            try {
                // An empty stored count counts as 0, and num may be negative, so stored 2 with num
                // -3 gives -1. A non-numeric count or num throws NumberFormatException, which the
                // catch swallows, leaving the row unchanged.
                int sum = Integer.parseInt(TextUtils.isEmpty(begResponse.getPrice_number()) ? "0" : begResponse.getPrice_number()) + Integer.parseInt(bagChange.getNum());
                // A total of 0 or less removes the row, so stored 2 with num -2 deletes it instead
                // of keeping an entry with no items.
                if (sum <= 0) {
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().delete(begResponse);
                } else {
                    // Recomputes the same sum and stores it as text, so stored 2 with num 3
                    // becomes "5".
                    begResponse.setPrice_number(String.valueOf(Integer.parseInt(bagChange.getNum()) + Integer.parseInt(TextUtils.isEmpty(begResponse.getPrice_number()) ? "0" : begResponse.getPrice_number())));
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().update(begResponse);
                }
            } catch (Exception e) {

            }

        } else {
            // With no bag row yet, every catalogue gift's value list is scanned for a matching id.
            // Its name, pictures, effects and price are copied into a new row holding num. If no
            // id matches, nothing is inserted.
            List<Gift> data = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            BegResponse begResponseT = new BegResponse();
            for (Gift gift : data) {
                List<Gift.GiftValueBean> gfitList = gift.getGift_value();
                for (Gift.GiftValueBean gift_valueBean : gfitList) {
                    if ((gift_valueBean.getId() + "").equals(bagChange.getGiftId())) {
                        begResponseT.setGift_id(gift_valueBean.getId() + "");
                        begResponseT.setPrice_number(bagChange.getNum());
                        begResponseT.setGfit_pic(gift_valueBean.getGfit_pic());
                        begResponseT.setGift_effects(gift_valueBean.getGift_effects());
                        begResponseT.setGift_iocn(gift_valueBean.getGift_iocn());
                        // A non-numeric gift_money throws out of changeBeg, since this branch has
                        // no catch; when called from EndDraw, that drops the dialog.
                        begResponseT.setGift_money(Integer.parseInt(gift_valueBean.getGift_money()));
                        begResponseT.setGift_name(gift_valueBean.getGift_name());
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().insert(begResponseT);
                        // break leaves only the inner loop; the outer loop keeps scanning the
                        // remaining gifts.
                        break;
                    }
                }
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binds the view the base class builds, and keeps the unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered first so no socket or bag event reaches a fragment whose web view is being
        // torn down.
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            // Teardown order: the page is replaced with empty HTML and history and cache are
            // cleared. The view is then detached from its parent before destroy() and set to null.
            mWebView.loadUrl(null);
            mWebView.loadDataWithBaseURL(null, "",
                    "text/html",
                    "utf-8", null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        try {
            // Stops the last result dialog's frame animation, if one was shown. Any exception is
            // ignored.
            if (mAnimationDrawable != null)
                mAnimationDrawable.stop();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder stays null if onCreateView never ran. unbind clears mParent, and a second
        // unbind would throw.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Shown on M66 status 501. OK opens RechargeActivity through goActivity, and cancel only
     * closes the dialog.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                goActivity(RechargeActivity.class);
            }
        }).show();
    }

    /**
     * Runs on the main thread, where loadUrl can be called directly. Only eventId 5 is handled,
     * and its command id picks the branch; other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLotteryrrResultEvent(SocketEvent event) {
        if (event.getEventId() == 5) {
            if (event.getCmId().equals("M32")) {
                AppLog.e("中奖结果" + event.getMsg());
                // M32 passes the stored draw count and the escaped outcome text to the page. For
                // example, time 10 gives LuckyDraw('10', followed by the escaped message.
                mWebView.loadUrl("javascript:LuckyDraw('" + time + "','" + escapeJsString(event.getMsg()) + "')");
            } else if (event.getCmId().equals("M66")) {
                // For M66 only status 501 acts. Codes 300, 301, 302, 502, any other code and an
                // empty status are ignored.
                if (!TextUtils.isEmpty(event.getStatusCode())) {
                    switch (event.getStatusCode()) {
                        case "301":
                            break;
                        case "300":
                            break;
                        case "501":
                            if (event.getCmId().equals("M66")) {
                                // Answers the page with -1 in place of an outcome, then shows the
                                // recharge dialog.
                                mWebView.loadUrl("javascript:LuckyDraw('" + time + "','-1')");
                                showRechargeDialog();
                            }
                            break;
                        case "302":
                            break;
                        case "502":
                            break;
                    }

                }
            } else if (event.getCmId().equals("Z3")) {
                // Z3 carries a gold count that is only logged; GetGold sends goldTotal from
                // SpUtils instead.
                AppLog.e("金币数" + event.getMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVersionEvent(BagChange event) {
        Log.e("zs", "背包发生变化");
        // Only type 1 is kept, and it overwrites result. If two arrive before EndDraw, only the
        // later list is shown and added to the bag.
        if (event.getType() == 1) {
            result = event.getGiftList();
        }
    }

    /**
     * 显示中奖结果
     */
    private void showLotteryResultDialog(Context context, List<ActiDataBean> mActiDataBeanList) {
        // Every failure while building or showing the dialog is swallowed, so a missing view or a
        // null list just means no dialog.
        try {
            Dialog dialog = new Dialog(context, R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_lottery_result);
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The window spans the full display width and is centered. The changed attributes take
            // effect when setAttributes is called below.
            attributes.width = display.getWidth();
            RecyclerView recyclerView = dialog.findViewById(R.id.recycle_view);
            LinearLayout mLinearLayout = dialog.findViewById(R.id.ll_view);
            ImageView mImageView = dialog.findViewById(R.id.iv_anim);
            try {
                //动画背景  
                mAnimationDrawable = (AnimationDrawable) mImageView.getBackground();//获取动画管理 
                // Stopping first makes start() replay the frame animation from its first frame
                // each time a dialog opens.
                mAnimationDrawable.stop();
                if (!mAnimationDrawable.isRunning()) {
                    mAnimationDrawable.start();
                }
            } catch (Exception ep) {
            }
            dialog.getWindow().setAttributes(attributes);
            recyclerView.setHasFixedSize(true);//固定形状,item
            // Columns follow the prize count: 1 uses a vertical list, 2 and 4 use 2 columns, 3, 5,
            // 6 and 9 use 3, and 7, 8, 10, 11 and 12 use 4. For example, 5 prizes give a row of 3
            // and a row of 2. Any other count, including 0 or more than 12, leaves the manager
            // null.
            LinearLayoutManager manager = null;//适配器管理器  
            if (mActiDataBeanList.size() == 1)
                manager = new LinearLayoutManager(context);
            if (mActiDataBeanList.size() == 2 || mActiDataBeanList.size() == 4) {
                manager = new GridLayoutManager(context, 2);
            } else if (mActiDataBeanList.size() == 3 || mActiDataBeanList.size() == 9 || mActiDataBeanList.size() == 6 || mActiDataBeanList.size() == 5) {
                manager = new GridLayoutManager(context, 3);
            } else if (mActiDataBeanList.size() == 7 || mActiDataBeanList.size() == 11 || mActiDataBeanList.size() == 8 || mActiDataBeanList.size() == 12 || mActiDataBeanList.size() == 10) {
                manager = new GridLayoutManager(context, 4);
            }
            recyclerView.setLayoutManager(manager);
            //适配器  
            LotteryResultAdapter adapter = new LotteryResultAdapter(mActiDataBeanList);
            recyclerView.setAdapter(adapter);
            // A tap on the ll_view area, a touch outside the dialog or the back key closes the
            // dialog.
            mLinearLayout.setOnClickListener(view1 -> {
                dialog.dismiss();
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {

        }

    }
}
