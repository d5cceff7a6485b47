/*
 * Refreshes the app's locally cached server data in one background pass. Each work intent fires a
 * batch of requests for the current user, most of them signed. Each response handler rewrites one
 * or two tables in the shared DAO session with the fresh rows. Every request goes through
 * Http.getHttpService(), is composed with CommonTransformer, and is consumed by a BaseObserver
 * built on the application context. Error, fail and finish callbacks do nothing, so a failed
 * request leaves its cached table as it was. Some handlers skip empty replies; others clear the
 * table even for an empty list, as noted on each method.
 */
package com.elderix.tutuyue.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.HttpService;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.LotteryGiftResponse;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.SysGfitBoxBean;
import com.elderix.tutuyue.bean.SysSignData;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.baseKey.RoomBaseKey;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.url.GiftBiz;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IntentService handles each start intent on a single worker thread, one after another.
 */
public class CheckVersionService extends IntentService {
    private static final String TAG = CheckVersionService.class.getSimpleName();

    public CheckVersionService() {
        // TAG is also the name given to the worker thread.
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception during channel or foreground setup is swallowed, so the service still goes
        // on to handle its intents.
        try {
            // On API 26 and up, a notification must name a registered channel, so the channel is
            // created before the notification is built.
            if (Build.VERSION.SDK_INT >= 26) {
                // Creating a channel whose id already exists does not add a second channel, so
                // repeating this on every onCreate is harmless.
                String CHANNEL_ONE_ID = "40";
                String CHANNEL_ONE_NAME = "app_service";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
                NotificationManager manager = (NotificationManager) getSystemService
                        (Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
                Notification notification = new Notification.Builder(getApplicationContext(),
                        CHANNEL_ONE_ID).build();
                // Promotes the service to the foreground with notification id 1. A service started
                // through startForegroundService must do this soon after starting.
                startForeground(1, notification);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each call only subscribes its request. The requests shown here each write their own DAO
        // tables, so their order in this list does not change what ends up cached.
        getCar();
        getUserFrameDatas();
        getSysFaceList();
        requestSignData();
        requestLotteryGift();
        // 获取背包数据
        loadBagData();
        //获取baseKey
        HttpService.getBaseKey(String.valueOf(SpUtils.getString("user_ID", "")));
        //获取直播的baseKey
        getLiveBaseKey();
        //获取神秘宝箱配置数据
        getSysGiftBox();
        // Only refreshes the gift list through GiftBiz.giftShop.
        initSvgaGiftCache();
    }

    private void initSvgaGiftCache() {
        GiftBiz.giftShop();
    }

    private void getSysFaceList() {
        // When no user id is stored, the default empty string is sent as userid.
        Map<String, String> params = new HashMap();
        params.put("userid", SpUtils.getString("user_ID", ""));
        // The sign is computed from the map before it is added, so it covers only userid. Any
        // parameter put into the map after this line would not be part of the signature.
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService().getSysFaceList(params)
                .compose(CommonTransformer.<List<TalkFaceBean>>compose())
                .subscribe(new BaseObserver<List<TalkFaceBean>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<TalkFaceBean> datas) {
                        // A null or empty reply keeps the previously cached faces instead of
                        // clearing them.
                        if (datas != null && datas.size() > 0) {
                            // The table is wiped and then refilled in one transactional batch
                            // insert, so it holds exactly the server's latest list.
                            DbHelper.getInstance().getDaoSession().getTalkFaceBeanDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getTalkFaceBeanDao().insertInTx(datas);
                        }
                    }

                    // Failures are ignored, and the cached faces stay as they were.
                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }


                    @Override
                    protected void onFinish() {

                    }
                });
    }

    private void requestSignData() {
        Map<String, String> params = new HashMap();
        params.put("userid", SpUtils.getString("user_ID", ""));
        params.put("sign", CommonUtils.signAfterMd5(params));
        // Same pattern as the face list: the reply replaces the sign table only when it is
        // non-empty.
        Http.getHttpService().systasksign(params)
                .compose(CommonTransformer.<List<SysSignData>>compose())
                .subscribe(new BaseObserver<List<SysSignData>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<SysSignData> datas) {
                        if (datas != null && datas.size() > 0) {
                            DbHelper.getInstance().getDaoSession().getSysSignDataDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getSysSignDataDao().insertInTx(datas);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }


                    @Override
                    protected void onFinish() {

                    }
                });
    }

    private void requestLotteryGift() {
        // This request takes no user id and no sign.
        Http.getHttpService().getactivitiesdate()
                .compose(CommonTransformer.<LotteryGiftResponse>compose())
                .subscribe(new BaseObserver<LotteryGiftResponse>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(LotteryGiftResponse response) {
                        // The activity list and the money list are checked separately. A reply
                        // with, say, 3 activity rows and 0 money rows refreshes only the activity
                        // table.
                        if (response != null && response.getActi_data().size() > 0) {
                            DbHelper.getInstance().getDaoSession().getActiDataBeanDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getActiDataBeanDao().insertInTx(response.getActi_data());
                        }
                        if (response != null && response.getActi_money().size() > 0) {
                            DbHelper.getInstance().getDaoSession().getActiMoneyDataDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getActiMoneyDataDao().insertInTx(response.getActi_money());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }


                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * 请求背包数据
     */
    private void loadBagData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID", ""));
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().userbaglist(map)
                .compose(CommonTransformer.<List<BegResponse>>compose())
                .subscribe(new BaseObserver<List<BegResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<BegResponse> datas) {
                        // There is no empty check here, so an empty bag list clears the cached
                        // bag. Any exception from the DAO is swallowed.
                        try {
                            DbHelper.getInstance().getDaoSession().getBegResponseDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getBegResponseDao().insertInTx(datas);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }


                    @Override
                    protected void onFinish() {

                    }
                });
    }

    private void getLiveBaseKey() {
        Map<String, String> map = new HashMap();
        map.put("userid", SpUtils.getString("user_ID", ""));
        // Signed over userid only, like the other user-scoped requests.
        map.put("sign", CommonUtils.signAfterMd5(map));

        Http.getHttpService().roombasekey(map)
                .compose(CommonTransformer.<RoomBaseKey>compose())
                .subscribe(new BaseObserver<RoomBaseKey>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(RoomBaseKey datas) {
                        // Room pictures and room types are refreshed independently. Each is
                        // refreshed only when its list is non-null and non-empty, so one can
                        // change while the other keeps its old rows.
                        if (datas != null) {
                            if (datas.getRoom_pic() != null && datas.getRoom_pic().size() > 0) {
                                DbHelper.getInstance().getDaoSession().getRoomPicBeanDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getRoomPicBeanDao().insertInTx(datas.getRoom_pic());
                            }
                            if (datas.getRoom_type() != null && datas.getRoom_type().size() > 0) {
                                DbHelper.getInstance().getDaoSession().getRoomTypeBeanDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getRoomTypeBeanDao().insertInTx(datas.getRoom_type());
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    //获取自己拥有的装扮数据
    public static void getUserFrameDatas() {
        // Static, so other code can refresh the owned-frame table without starting the service.
        // Unlike the face list, an empty reply clears the table, and DAO exceptions are swallowed.
        Map<String, String> param = new HashMap();
        param.put("userid", SpUtils.getString("user_ID", ""));
        param.put("sign", CommonUtils.signAfterMd5(param));
        Http.getHttpService()
                .getUserEmplpyFrame(param)
                .compose(CommonTransformer.<List<ShopUserFrameResponse>>compose())
                .subscribe(new BaseObserver<List<ShopUserFrameResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ShopUserFrameResponse> datas) {
                        try {
                            DbHelper.getInstance().getDaoSession().getShopUserFrameResponseDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getShopUserFrameResponseDao().insertInTx(datas);
                        } catch (Exception e) {

                        }

                    }


                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }


                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Static like getUserFrameDatas, and it follows the same clear-then-insert rule. An empty
     * reply clears the cached ShopUserResponse rows.
     */
    public static void getCar() {
        Map<String, String> param = new HashMap();
        param.put("userid", SpUtils.getString("user_ID", ""));
        param.put("sign", CommonUtils.signAfterMd5(param));
        Http.getHttpService()
                .getCar(param)
                .compose(CommonTransformer.<List<ShopUserResponse>>compose())
                .subscribe(new BaseObserver<List<ShopUserResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ShopUserResponse> datas) {
                        try {
                            DbHelper.getInstance().getDaoSession().getShopUserResponseDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getShopUserResponseDao().insertInTx(datas);
                        } catch (Exception e) {

                        }
                    }


                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    private void getSysGiftBox() {
        Map<String, String> map = new HashMap();
        map.put("userid", SpUtils.getString("user_ID", ""));
        map.put("sign", CommonUtils.signAfterMd5(map));

        Http.getHttpService().getSysGiftBoxData(map)
                .compose(CommonTransformer.<List<SysGfitBoxBean>>compose())
                .subscribe(new BaseObserver<List<SysGfitBoxBean>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<SysGfitBoxBean> datas) {
                        try {
                            // ObjectUtils.isNotEmpty is false for both null and an empty list, so
                            // either case keeps the previous gift-box configuration.
                            if (ObjectUtils.isNotEmpty(datas)) {
                                DbHelper.getInstance().getDaoSession().getSysGfitBoxBeanDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getSysGfitBoxBeanDao().insertInTx(datas);
                            }
                        } catch (Exception e) {

                        }
                    }


                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

}
