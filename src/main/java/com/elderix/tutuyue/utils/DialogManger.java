/*
 * Shows queued pop-up dialogs one at a time over the activity that is currently on top.
 * showTopDialog polls the next DialogType from the shared MyApp.mDialogQueue and dispatches on its
 * type code to a show method, which casts the payload to the type that case expects. The static
 * isDialogshow flag marks a dialog as open. Several show paths clear the flag when they end up
 * showing nothing, and the dismiss listeners clear it and call showTopDialog again, so closing one
 * dialog chains to the next queued one. The msg "1" branch of type 1 first makes a network request
 * and shows its dialog from the response callback.
 */
package com.elderix.tutuyue.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.DialogType;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MenureserveResponse;
import com.elderix.tutuyue.bean.MySignBean;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.SysGfitBoxBean;
import com.elderix.tutuyue.bean.SysSignData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.live.adapter.TaskScAdapter;
import com.elderix.tutuyue.mvpactivity.login.CompleteMaterialActivity;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.mvpactivity.login.RegisterActivity;
import com.elderix.tutuyue.mvpactivity.login.SplashActivity;
import com.elderix.tutuyue.mvpactivity.messages.RookieBenefitsActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.mvpactivity.mine.adapter.SignDialogAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogManger {

    /**
     * Type codes matched against DialogType.getType() in showTopDialog; the values 1 to 6 each
     * select one dispatch case.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_CALL = 4;
    public static final int TYPE_Meili_Shengji = 5;
    public static final int TYPE_Caifu_Shengji = 6;


    /**
     * True while a queued dialog counts as on screen. showTopDialog returns early while it is set,
     * so dialogs do not stack. Because it is static and shared by every caller, each path that
     * ends with no visible dialog has to reset it, or later queued items are not shown until it is
     * cleared.
     */
    public static boolean isDialogshow;


    /**
     * Entry point that shows at most one queued dialog. The activity argument is not read; the top
     * activity is looked up instead. It returns early when the top activity is one of the four
     * excluded classes, when the app is not in the foreground, when the flag is set, or when the
     * queue is null or empty. All of these checks come before poll, so the queued item stays for a
     * later call.
     */
    public static void showTopDialog(Activity activity) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof SplashActivity || topActivity instanceof LoginActivity2
                || topActivity instanceof RegisterActivity || topActivity instanceof CompleteMaterialActivity ) {
            return;
        }

        //如果app关闭后台就不显示弹窗了
        if (!com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            return;

        }
        //如果不要叠层弹窗
        if (isDialogshow) return;

        // The null check matters because the queue is a shared static that may not exist yet.
        if (MyApp.mDialogQueue == null || MyApp.mDialogQueue.size() == 0) return;
        // poll removes the head, so each queued item is handled once, even if its show method then
        // decides to show nothing.
        DialogType dialogType = MyApp.mDialogQueue.poll();
        if (dialogType != null) {
            // Set before dispatch so that a re-entrant call made during the show method returns
            // early instead of opening a second dialog.
            isDialogshow = true;
            switch (dialogType.getType()) {

                case TYPE_1:
                    showType1(dialogType);
                    break;
                case TYPE_2:
                    showType2(dialogType);
                    break;
                case TYPE_3:
                    showType3(dialogType);
                    break;
                case TYPE_CALL:
                    showCall(dialogType);
                    break;
                case TYPE_Meili_Shengji:
                    showMeiliDialog(dialogType);
                    break;
                case TYPE_Caifu_Shengji:
                    showCaifuDialog(dialogType);
                    break;
            }
        }
    }

    /**
     * Payload must be a SocketEvent whose status code is shown as the new level in the message. A
     * null payload shows nothing.
     */
    private static void showCaifuDialog(DialogType dialogType) {
        SocketEvent socketEvent = (SocketEvent) dialogType.getData();
        if (socketEvent != null) {
            CommonUtils.showLevelChangeDialog(ActivityUtils.getTopActivity(), "财富升级",
                    "恭喜您财富等级升到"+socketEvent.getStatusCode()+"级");

        }
    }

    /**
     * Same as showCaifuDialog, with the other title and message text.
     */
    private static void showMeiliDialog(DialogType dialogType) {
        SocketEvent socketEvent = (SocketEvent) dialogType.getData();
        if (socketEvent != null) {
            CommonUtils.showLevelChangeDialog(ActivityUtils.getTopActivity(), "魅力升级",
                    "恭喜您魅力升到"+socketEvent.getStatusCode()+"级");

        }
    }

    /**
     * Payload is an image URL String. The dialog is always built, but it is only shown when the
     * URL ends in .png, .jpg or .gif. Otherwise the flag is cleared and showTopDialog is not
     * called again, so the next item waits for another outside call. Exceptions, including a
     * failed cast, are caught and ignored.
     */
    private static void showCall(DialogType dialogType) {
        try {

            String imageUrl = (String) dialogType.getData();
            DialogPlus dialogReport = DialogPlus.newDialog(ActivityUtils.getTopActivity())
                    .setBackgroundColorResId(R.color.transparent)
                    .setOverlayBackgroundResource(R.color.transparent_40)
                    .setContentHolder(new ViewHolder(R.layout.dialog_img))
                    .setGravity(Gravity.CENTER)
                    .setCancelable(true)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            // Reset before recursing; otherwise showTopDialog would see the flag
                            // still set and return without showing the next item.
                            isDialogshow=false;
                            showTopDialog(ActivityUtils.getTopActivity());

                        }
                    })
                    .create();
            ImageView imageView = (ImageView) dialogReport.getHolderView().findViewById(R.id.iv);
            if (imageView == null) return;
            // Example: a URL ending in "banner.jpg" passes, while one ending in ".webp", or with a
            // query string after ".png", does not.
            if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".png") || imageUrl.endsWith(".jpg") || imageUrl.endsWith(".gif"))) {
                ImageLoader.displayImg(ActivityUtils.getTopActivity(), imageUrl, imageView);
                isDialogshow = true;
                dialogReport.show();
            } else {
                isDialogshow = false;
            }

            // Tapping the image calls SocketApi.receiveTonghua, opens RookieBenefitsActivity and
            // dismisses, which fires the dismiss listener and chains to the next dialog.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SocketApi.receiveTonghua();
                    ActivityUtils.startActivity(RookieBenefitsActivity.class);
                    dialogReport.dismiss();
                }
            });
        }catch (Exception e){}

    }

    /**
     * Payload is a SocketEvent whose msg string selects the variant. "2" and "3" show a gift-box
     * dialog built from the locally stored SysGfitBoxBean rows. "1" fetches sign-in data and shows
     * the sign dialog asynchronously. Any other value shows nothing. Any exception, such as a null
     * payload or msg, clears the flag.
     */
    private static void showType1(DialogType dialogType) {
        try {
            SocketEvent socketEvent = (SocketEvent) dialogType.getData();
            if (socketEvent.getMsg().equals("2") || socketEvent.getMsg().equals("3")) {
                List<SysGfitBoxBean> taskList = new ArrayList<>();
                // All stored gift-box rows are loaded once and then filtered by typeid below,
                // depending on msg.
                List<SysGfitBoxBean> sysGfitBoxBeans = DbHelper.getInstance().getDaoSession().getSysGfitBoxBeanDao().loadAll();
                // A click on the recharge view opens RechargeActivity. Every click delivered to
                // this listener dismisses, and dismissal chains to the next queued dialog.
                DialogPlus dialog_task = DialogUtils.getDialog40(ActivityUtils.getTopActivity()
                        , R.layout.layout_view_task, Gravity.CENTER, true
                        , new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                if (view.getId() == R.id.iv_recharge) {
                                    ActivityUtils.startActivity(RechargeActivity.class);
                                }
                                dialog.dismiss();
                            }
                        }, new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogPlus dialog) {
                                isDialogshow=false;
                                showTopDialog(ActivityUtils.getTopActivity());

                            }
                        });
                View dialogHolderView = dialog_task.getHolderView();
                TextView tv_desc_task = (TextView) dialogHolderView.findViewById(R.id.tv_desc_task);
                RecyclerView recyclerView = (RecyclerView) dialogHolderView.findViewById(R.id.recycle_view);
                // The description text and the typeid filter go together: msg "2" keeps rows with
                // typeid 1, and msg "3" keeps rows with typeid 2.
                if (socketEvent.getMsg().equals("2")) {

                    tv_desc_task.setText("首充6元领取2000金币大礼包");
                    for (SysGfitBoxBean sysGfitBoxBean : sysGfitBoxBeans) {
                        if (sysGfitBoxBean.getTypeid() == 1) {
                            taskList.add(sysGfitBoxBean);
                        }
                    }
                } else {
                    tv_desc_task.setText("首充98元领取3500金币大礼包");
                    for (SysGfitBoxBean sysGfitBoxBean : sysGfitBoxBeans) {
                        if (sysGfitBoxBean.getTypeid() == 2) {
                            taskList.add(sysGfitBoxBean);
                        }
                    }
                }

                List<BaseActivity.TaskGift> taskGiftList = getTaskGift(taskList);
                // No matching rows means no dialog: the flag is cleared, but showTopDialog is not
                // called again.
                if (ObjectUtils.isEmpty(taskGiftList)) { isDialogshow = false; return; }
                recyclerView.setHasFixedSize(true);
                // Three-column grid with vertical scrolling turned off, so the grid does not
                // scroll inside the dialog.
                recyclerView.setLayoutManager(new GridLayoutManager(ActivityUtils.getTopActivity(), 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                TaskScAdapter taskScAdapter = new TaskScAdapter(taskGiftList);
                recyclerView.setAdapter(taskScAdapter);
                taskScAdapter.setNewData(taskGiftList);
                dialog_task.show();
                isDialogshow = true;
            } else if(socketEvent.getMsg().equals("1")) {
                requestSignData();
            } else {
                isDialogshow = false;
            }
        } catch (Exception e) {
            isDialogshow = false;
        }
    }

    /**
     * Maps each SysGfitBoxBean to a TaskGift, one output per input in the same order, even when no
     * lookup matches. typeint picks how the label and picture are found. 0 uses the amount as the
     * label with a coin icon. 1 searches the stored Gift list by value id. 2 and 3 search the
     * stored shop lists by id. 4 maps the ids 108, 109 and 110 to fixed labels and icons. 5 shows
     * the number itself over a fixed background. Other codes set only the gift type.
     */
    private static List<BaseActivity.TaskGift> getTaskGift(List<SysGfitBoxBean> taskList) {
        List<BaseActivity.TaskGift> taskGiftList = new ArrayList<>();
        for (int i = 0; i < taskList.size(); i++) {
            BaseActivity.TaskGift taskGift = new BaseActivity.TaskGift();
            SysGfitBoxBean taskBean = taskList.get(i);
            int typeint = taskBean.getTypeint();
            taskGift.setGiftType(typeint);
            switch (typeint) {
                //金币
                case 0:
                    taskGift.setGiftResId(R.drawable.ic_gift_coin);
                    taskGift.setGiftDesc(taskBean.getGift_box_int());
                    break;
                //礼物
                case 1:
                    // The full Gift table is reloaded from the database for every row with typeint
                    // 1.
                    List<Gift> datas = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                    for (Gift gift : datas) {
                        List<Gift.GiftValueBean> giftValueBeans = gift.getGift_value();
                        for (Gift.GiftValueBean bean : giftValueBeans) {
                            // The id is compared as a string, so the int bean id is prefixed with
                            // an empty string; for example, gift_box_int "15" matches bean id 15.
                            // The break only leaves the inner loop, so later Gift groups are still
                            // scanned and a later match overwrites the fields.
                            if (taskBean.getGift_box_int().equals("" + bean.getId())) {
                                taskGift.setDays(taskBean.getGift_expiry_date());
                                taskGift.setGiftDesc(bean.getGift_name());
                                taskGift.setGiftImg(bean.getGfit_pic());
                                break;
                            }
                        }
                    }
                    break;
                case 2:
                    // The first shop entry whose id equals gift_box_int supplies the label and
                    // picture; break stops the scan at that match. Case 3 does the same with the
                    // frame list.
                    List<ShopUserResponse> shopUserResponses = DbHelper.getInstance().getDaoSession().getShopUserResponseDao().loadAll();
                    for (ShopUserResponse bean : shopUserResponses) {
                        if (taskBean.getGift_box_int().equals(bean.getId())) {
                            taskGift.setDays(taskBean.getGift_expiry_date());
                            taskGift.setGiftDesc(bean.getGroup_name());
                            taskGift.setGiftImg(bean.getGroup_values());
                            break;
                        }
                    }
                    break;

                case 3:
                    List<ShopUserFrameResponse> shopUserFrameResponses = DbHelper.getInstance().getDaoSession().getShopUserFrameResponseDao().loadAll();
                    for (ShopUserFrameResponse bean : shopUserFrameResponses) {
                        if (taskBean.getGift_box_int().equals(bean.getId())) {
                            taskGift.setDays(taskBean.getGift_expiry_date());
                            taskGift.setGiftDesc(bean.getGroup_name());
                            taskGift.setGiftImg(bean.getGroup_values());
                            break;
                        }
                    }
                    break;
                //开通vip
                case 4:
                    // An id outside the three shown leaves the TaskGift with only its gift type
                    // set.
                    if (taskBean.getGift_box_int().equals("108")) {
                        taskGift.setDays(taskBean.getGift_expiry_date());
                        taskGift.setGiftDesc("铂金会员");
                        taskGift.setGiftResId(R.drawable.ic_bojin);
                    } else if (taskBean.getGift_box_int().equals("109")) {
                        taskGift.setDays(taskBean.getGift_expiry_date());
                        taskGift.setGiftDesc("钻石会员");
                        taskGift.setGiftResId(R.drawable.ic_zuanshi);
                    } else if (taskBean.getGift_box_int().equals("110")) {
                        taskGift.setDays(taskBean.getGift_expiry_date());
                        taskGift.setGiftDesc("王者会员");
                        taskGift.setGiftResId(R.drawable.ic_wangzhe);
                    }
                    break;
                //靓号
                case 5:
                    // The label is the raw gift_box_int value, drawn over a fixed background
                    // image.
                    taskGift.setGiftResId(R.drawable.ic_liang_bg);
                    taskGift.setGiftDesc(taskBean.getGift_box_int());
                    taskGift.setDays(taskBean.getGift_expiry_date());
                    break;
                default:
                    break;
            }
            taskGiftList.add(taskGift);
        }
        return taskGiftList;
    }

    /**
     * Sends the stored user id plus a signature, then shows the sign dialog on success. The sign
     * entry is added after userid because it is computed from the map's contents at that moment.
     * On failure or error the flag is cleared. An exception thrown while building the dialog on
     * success is caught and ignored.
     */
    private static void requestSignData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID",""));
        map.put("sign", CommonUtils.signAfterMd5(map));

        Http.getHttpService().usersigndata(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<MySignBean>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(MySignBean mySignBean) {
                        if (mySignBean != null) {
                            try {
                                showSignDialog(mySignBean);
                            }catch (Exception e){

                            }
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        isDialogshow = false;
                    }

                    @Override
                    protected void onError(ApiException e) {
                        isDialogshow = false;
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Builds the sign-in dialog from the locally stored SysSignData rows and the server flags in
     * mySignBean. The switch covers the first seven rows. The row whose 1-based position equals
     * currWeek is selected. Each row flagged 1 by the server gets signType 1 and is counted. An
     * earlier unflagged row gets signType 2. Example: currWeek 3 with conditions one and two set
     * gives rows 1 and 2 signType 1, count 2, row 3 selected, and the dialog opens.
     */
    private static void showSignDialog(MySignBean mySignBean) {
        List<SysSignData> updateList = DbHelper.getInstance().getDaoSession().getSysSignDataDao().loadAll();
        // An empty table would leave nothing to show, so the flag is cleared and the method
        // returns before building the dialog.
        if (updateList == null || updateList.size() == 0) { isDialogshow = false; return; }//保险起见，防止奔溃
        DialogPlus signdialog = DialogPlus.newDialog(ActivityUtils.getTopActivity())
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.sign_dialog))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        isDialogshow=false;
                        showTopDialog(ActivityUtils.getTopActivity());

                    }
                })
                .create();
        View holderView = signdialog.getHolderView();
        RecyclerView recyclerView = holderView.findViewById(R.id.recycle_view);
        Button btn_sign = (Button) holderView.findViewById(R.id.btn_sign);
        TextView tv_sig_day = (TextView) holderView.findViewById(R.id.tv_sig_day);
        // currWeek is treated as 1-based, since it is compared with i + 1.
        int currWeek = TimeUtil.getWeekOfCount();
        int count = 0;

        for (int i = 0; i < updateList.size(); i++) {

            if (currWeek == (i + 1)) {
                updateList.get(i).setSelect(true);
            } else {
                updateList.get(i).setSelect(false);
            }
            switch (i) {
                case 0:
                    if (mySignBean.getCondition_one() == 1) {
                        updateList.get(0).setSignType(1);
                        count += 1;
                        // If the current day is already signed, there is nothing to ask for. No
                        // dialog is shown, the flag is cleared, and the remaining rows are left
                        // unprocessed.
                        if ((i + 1) == currWeek) { isDialogshow = false; return; }
                    } else if ((i + 1) < currWeek) {

                        updateList.get(i).setSignType(2);
                    }
                    break;
                case 1:
                    if (mySignBean.getCondition_two() == 1) {
                        updateList.get(1).setSignType(1);
                        count += 1;
                        if ((i + 1) == currWeek) { isDialogshow = false; return; }
                    } else if ((i + 1) < currWeek) {

                        updateList.get(i).setSignType(2);
                    }
                    break;
                case 2:
                    if (mySignBean.getCondition_three() == 1) {
                        updateList.get(2).setSignType(1);
                        count += 1;
                        if ((i + 1) == currWeek) { isDialogshow = false; return; }
                    } else if ((i + 1) < currWeek) {

                        updateList.get(i).setSignType(2);
                    }
                    break;
                case 3:
                    if (mySignBean.getCondition_four() == 1) {
                        updateList.get(3).setSignType(1);
                        count += 1;
                        if ((i + 1) == currWeek) { isDialogshow = false; return; }
                    } else if ((i + 1) < currWeek) {

                        updateList.get(i).setSignType(2);
                    }
                    break;
                case 4:
                    if (mySignBean.getCondition_five() == 1) {
                        updateList.get(4).setSignType(1);
                        count += 1;
                        if ((i + 1) == currWeek) { isDialogshow = false; return; }
                    } else if ((i + 1) < currWeek) {

                        updateList.get(i).setSignType(2);
                    }
                    break;
                case 5:
                    if (mySignBean.getCondition_six() == 1) {
                        updateList.get(5).setSignType(1);
                        count += 1;
                        if ((i + 1) == currWeek) { isDialogshow = false; return; }
                    } else if ((i + 1) < currWeek) {

                        updateList.get(i).setSignType(2);
                    }
                    break;
                case 6:
                    if (mySignBean.getCondition_seven() == 1) {
                        updateList.get(6).setSignType(1);
                        count += 1;
                        if ((i + 1) == currWeek) { isDialogshow = false; return; }
                    } else if ((i + 1) < currWeek) {

                        updateList.get(i).setSignType(2);
                    }
                    break;
            }
        }

        // count includes every flagged row, including rows after currWeek.
        tv_sig_day.setText("您已经连续签到" + count + "天");
        // Four columns, so seven rows span two grid lines.
        recyclerView.setLayoutManager(new GridLayoutManager(MyApp.getAppContext(), 4));
        recyclerView.setAdapter(new SignDialogAdapter(updateList));
        int finalCurrWeek = currWeek;
        btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current day position as a string. The dismiss that follows chains to
                // the next queued dialog.
                SocketApi.sendSign((String) SpUtils.get("user_ID", ""), "" + finalCurrWeek);
                signdialog.dismiss();

            }
        });
        signdialog.show();

    }


    /**
     * Payload is a MenureserveResponse. Its mandatory flag, download address, description and
     * version string feed the update dialog.
     */
    private static void showType2(DialogType dialogType) {
        MenureserveResponse menureserveResponse = (MenureserveResponse) dialogType.getData();
        showUpdateDialog(menureserveResponse.isMandatory(), menureserveResponse.getDownAddress(),
                menureserveResponse.getDescribe(), menureserveResponse.getVer_audi());


    }

    /**
     * 更新弹窗
     *
     * @param apkUrl
     * @param updateDescription
     * @param versionName
     */
    private static void showUpdateDialog(boolean isForceUpdate, String apkUrl, String updateDescription, String versionName) {
        // Cleared at once because the update library owns this dialog and no dismiss listener here
        // resets the flag. The chain to the next queued item runs from the library's button
        // callback instead.
        isDialogshow=false;
        // A forced update turns on forced-upgrade mode and turns off the background toast; an
        // optional update does the reverse.
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(false)
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setShowBgdToast(!isForceUpdate)
                .setButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int id) {
                        // Any dialog button press moves on to the next queued dialog.
                        showTopDialog(ActivityUtils.getTopActivity());

                    }
                })
                .setForcedUpgrade(isForceUpdate);
        // The version string is used both as the version name and, parsed, as the integer version
        // code, so it must be a plain integer such as "42". A non-numeric value throws
        // NumberFormatException before download is reached.
        com.azhon.appupdate.manager.DownloadManager.getInstance(ActivityUtils.getTopActivity())
                .setApkName("ppdj.apk")
                .setApkUrl(apkUrl)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(Integer.parseInt(versionName))
                .setApkVersionName(versionName)
                .setApkDescription(updateDescription)
                .download();
    }


    /***
     * 举报，拉黑
     * @param dialogType
     */
    private static void showType3(DialogType dialogType) {
        // Payload is an image URL String, passed on unchanged.
        String imageUrl = (String) dialogType.getData();
        showReportAndBlack(imageUrl);

    }


    /**
     * 显示举报和拉黑
     * @param imageUrl
     */
    private static void showReportAndBlack(String imageUrl) {
        // Same image dialog shape as showCall, but the image loads with the application context
        // and tapping only dismisses. Only URLs ending in .png, .jpg or .gif are shown; otherwise
        // the flag is cleared. Exceptions are caught and ignored.
        try {
            DialogPlus dialogReport = DialogPlus.newDialog(ActivityUtils.getTopActivity())
                    .setBackgroundColorResId(R.color.transparent)
                    .setOverlayBackgroundResource(R.color.transparent_40)
                    .setContentHolder(new ViewHolder(R.layout.dialog_img))
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {

                            // On dismissal it calls SocketApi.getSmashCnt, clears the flag, chains
                            // to the next queued dialog, then calls SocketApi.getSmashData with
                            // argument 1.
                            SocketApi.getSmashCnt();
                            isDialogshow=false;
                            showTopDialog(ActivityUtils.getTopActivity());
                            SocketApi.getSmashData(1);

                        }
                    })
                    .setCancelable(true)
                    .create();
            ImageView imageView = (ImageView) dialogReport.getHolderView().findViewById(R.id.iv);
            if (imageView == null) return;
            if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".png") || imageUrl.endsWith(".jpg") || imageUrl.endsWith(".gif"))) {
                ImageLoader.displayImg(MyApp.getAppContext(), imageUrl, imageView);
                dialogReport.show();
                isDialogshow = true;
            } else {
                isDialogshow = false;
            }

            // Tapping the image dismisses, which runs the dismiss listener above.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogReport.dismiss();

                }
            });
        } catch (Exception e) {
        }

    }

}
