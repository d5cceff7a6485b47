package com.elderix.tutuyue.mvpactivity.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.messages.SingleMessageActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.widget.BottomMenuDialog;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for the live-room screens. It reacts to chat-room socket events for mic control,
 * room managers, kicks and the popularity count, and shows the user card.
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {
    private String liveCount;
    protected boolean isZhubo;
    protected boolean isRoomManger;//是否是房间管理员
    List<Micinfo> miclist = new ArrayList<>();
    protected int micType = 0;
    RoomListResponse roomInfo;
    private Dialog dialog;
    Disposable subscribe;
    List<Micinfo> micAlllist = new ArrayList<>();

    public String myUserId = "";
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.imc_mic)
    ImageView imc_mic;
    @BindView(R.id.img_menu)
    ImageView img_menu;
    /**
     * True if the current user has an entry in miclist. Any exception, such as a null entry or a
     * null user id, is swallowed and reported as "not on mic".
     */
    protected boolean isinMic() {
        try {
            for (Micinfo micinfo : miclist) {
                if (micinfo.getUserid().equals(myUserId)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the miclist entry for userId, or null. Null entries are skipped and userId is the
     * receiver of equals, so an entry with a null user id is fine here, but userId itself must not
     * be null.
     */
    protected Micinfo isinMic(String userId) {
        for (Micinfo micinfo : miclist) {
            if (micinfo == null) {
                continue;
            }
            if (userId.equals(micinfo.getUserid())) {
                return micinfo;
            }
        }
        return null;

    }

    /**
     * Searches micAlllist rather than miclist. There is no null guard or catch here, so a null
     * entry or an entry with a null user id throws.
     */
    protected Micinfo isinAllMic(String userId) {
        for (Micinfo micinfo : micAlllist) {
            if (micinfo.getUserid().equals(userId)) {
                return micinfo;
            }
        }
        return null;
    }

    /**
     * Returns the index of userId in micAlllist, or -1 when it is absent.
     */
    protected int isinAllMicPos(String userId) {
        for (int i = 0; i < micAlllist.size(); i++) {
            if (micAlllist.get(i).getUserid().equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Management menu for another user. The chosen item is matched by its label text, so each
     * string added below must equal its case label exactly.
     */
    private void showMangerDialog(String otherUserId) {
        Bundle bundle = new Bundle();
        BottomMenuDialog dialog = new BottomMenuDialog();
        ArrayList<String> bottomMenus = new ArrayList<>();
        // Kicking off the mic is offered only when the target currently holds a seat in miclist.
        if (isinMic(otherUserId) != null) {
            bottomMenus.add("将TA踢下麦位");
        }
        bottomMenus.add("禁言");
        bottomMenus.add("踢出房间");
        bottomMenus.add("踢出游戏");
        bundle.putStringArrayList("bottommenus", bottomMenus);
        dialog.setArguments(bundle);
        dialog.setItemClickListener((bottommenus, postion) -> {
            switch (bottommenus.get(postion)) {
                case "将TA踢下麦位":
                    // The loading indicator is raised before each request. For the kick-off-mic
                    // and kick-out-of-room requests it is cleared by onForceMicResponce and
                    // onRecTiExitRoom.
                    showSocketLoading();
                    ChatRoomSocketApi.foceDownMic(otherUserId);
                    break;
                case "禁言":
                    showSocketLoading();
                    ChatRoomSocketApi.Jinyan(otherUserId);
                    break;
                case "踢出房间":
                    showSocketLoading();
                    ChatRoomSocketApi.tiExitRoom(otherUserId);
                    break;
                case "踢出游戏":
                    showSocketLoading();
                    ChatRoomSocketApi.tiGame(otherUserId);
                    break;
            }
            if (dialog.isVisible()) {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.TAG);
    }

    /**
     * Loads the user's profile and shows it as a card. hitXiaMai controls whether the leave-mic
     * action appears.
     */
    protected void showUserInfoDialog(String u_id, boolean hitXiaMai) {
        //获取用户资料
        Map<String, String> map = new HashMap<>();
        map.put("userid", u_id);
        // The signature is computed before "sign" is put into the map, so it covers only "userid".
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);
        Http.getHttpService().getUseEditall(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<UserData>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(UserData userData) {
                        // A null profile or a failed request shows nothing. The error callbacks
                        // below are empty.
                        if (userData == null) {
                            return;
                        }
                        DialogPlus dialog = DialogUtils.getDialog(BaseLiveActivity.this, R.layout.layout_user_info, Gravity.CENTER, true, new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.tv_user_aite:
                                        showMsgDialog("@" + userData.getName_nike() + "  ");
                                        break;
                                    case R.id.tv_gift:
                                        showGiftDialog(userData);
                                        break;
                                    case R.id.message:
                                        // Returning here skips dialog.dismiss(), so a repeated
                                        // fast tap leaves the card open.
                                        if (CommonUtils.isFastClick()) {
                                            return;
                                        }
                                        hideActivity();
                                        Intent intent = new Intent(BaseLiveActivity.this, SingleMessageActivity.class);
                                        intent.putExtra("send_user_id", userData.getUserid());
                                        intent.putExtra("send_user_name", userData.getName_nike());
                                        intent.putExtra("send_user_headurl", userData.getUser_pic());
                                        intent.putExtra("is_live",true);
                                        ActivityUtils.startActivity(intent);
                                        break;
                                    case R.id.per_main_page:
                                        hideActivity();
                                        // The user id "0" is treated as anonymous. This return
                                        // also skips dialog.dismiss().
                                        if (ObjectUtils.equals(userData.getUserid(), "0")) {
                                            ToastUtils.showShort("无法查看匿名用户哦~");
                                            return;
                                        }
                                        CommonUtils.goPersonMain(BaseLiveActivity.this, userData.getUserid());
                                        break;
                                    case R.id.tv_user_manger:
                                        showMangerDialog(userData.getUserid());
                                        break;
                                    case R.id.tv_xiamai:            //下麦
                                        // xiamic runs 250 ms after the tap, so dialog.dismiss()
                                        // below runs first. Handler() binds to the looper of the
                                        // click thread.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                xiamic();
                                            }
                                        }, 250);
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
                        View view = dialog.getHolderView();
                        ImageView img_host_head = (ImageView) view.findViewById(R.id.img_host_head);

                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        ImageView iv_user_sex = (ImageView) view.findViewById(R.id.iv_user_sex);
                        ImageView iv_user_lev = (ImageView) view.findViewById(R.id.iv_user_lev);
                        ImageView iv_charm_lev = (ImageView) view.findViewById(R.id.iv_charm_lev);
                        ImageView iv_treasure_lev = (ImageView) view.findViewById(R.id.iv_treasure_lev);
                        TextView tv_id = (TextView) view.findViewById(R.id.tv_id);
                        TextView tv_sign = (TextView) view.findViewById(R.id.tv_sign);
                        TextView tv_meili = (TextView) view.findViewById(R.id.tv_meili_count);
                        TextView tv_caifu = (TextView) view.findViewById(R.id.tv_caifu_count);
                        TextView tv_fans = (TextView) view.findViewById(R.id.tv_fans_count);//粉丝数
                        TextView tv_user_manger = (TextView) view.findViewById(R.id.tv_user_manger);
                        TextView message = (TextView) view.findViewById(R.id.message);
                        TextView per_main_page = (TextView) view.findViewById(R.id.per_main_page);
                        TextView tv_gift = (TextView) view.findViewById(R.id.tv_gift);
                        ImageView iv_lianghao = (ImageView) view.findViewById(R.id.iv_lianghao);
                        ImageView iv_head_frmale = (ImageView) view.findViewById(R.id.iv_head_frmale);
                        TextView tv_xiamai = view.findViewById(R.id.tv_xiamai);
                        TextView tv_user_aite = (TextView) view.findViewById(R.id.tv_user_aite);
                        ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_pic(), img_host_head);
                        tv_name.setText(userData.getName_nike());
                        // A login id that is non-empty and not "0" is shown as the ID and marks
                        // the card with iv_lianghao. Otherwise the plain user id is shown.
                        if (!TextUtils.isEmpty(userData.getUserloginid()) && !userData.getUserloginid().equals("0")) {
                            iv_lianghao.setVisibility(View.VISIBLE);
                            tv_id.setText("ID号：" + userData.getUserloginid());
                        } else {
                            tv_id.setText("ID号：" + userData.getUserid());
                            iv_lianghao.setVisibility(View.GONE);
                        }
                        tv_sign.setText(userData.getUser_Signature());
                        tv_meili.setText((CommonUtils.stringToWan(userData.getUser_charm())));
                        tv_caifu.setText(CommonUtils.stringToWan(userData.getUser_treasure()));
                        tv_fans.setText(userData.getFans() + "");
                        // Each badge is made visible only when its image address is non-empty.
                        // Otherwise it keeps its layout default.
                        if (!TextUtils.isEmpty(userData.getUser_sex_addres())) {
                            iv_user_sex.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_sex_addres(), iv_user_sex);
                        }
                        if (!TextUtils.isEmpty(userData.getUser_vip_pic_addres())) {
                            iv_user_lev.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_vip_pic_addres(), iv_user_lev);
                        }
                        if (!TextUtils.isEmpty(userData.getUser_charm_lev_addres())) {
                            iv_charm_lev.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_charm_lev_addres(), iv_charm_lev);
                        }
                        if (!TextUtils.isEmpty(userData.getUser_treasure_lev_addres())) {
                            iv_treasure_lev.setVisibility(View.VISIBLE);
                            ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_treasure_lev_addres(), iv_treasure_lev);
                        }
                        if (hitXiaMai) {
                            tv_xiamai.setVisibility(View.VISIBLE);
                        } else {
                            tv_xiamai.setVisibility(View.GONE);
                        }
                        // On the user's own card, messaging, gifts, @-mention and management are
                        // hidden. Management is shown for others only to a room manager or the
                        // compere.
                        if (userData.getUserid().equals(myUserId)) {
                            tv_user_manger.setVisibility(View.GONE);
                            message.setVisibility(View.GONE);
                            tv_gift.setVisibility(View.GONE);
                            tv_user_aite.setVisibility(View.GONE);
                        } else {
                            message.setVisibility(View.VISIBLE);
                            tv_gift.setVisibility(View.VISIBLE);
                            if (isRoomManger || isZhubo) {
                                tv_user_manger.setVisibility(View.VISIBLE);
                            } else {
                                tv_user_manger.setVisibility(View.GONE);
                            }
                        }
                        if (!TextUtils.isEmpty(userData.getUser_employ_frame())) {
                            ImageLoader.displayImg(BaseLiveActivity.this, userData.getUser_employ_frame(), iv_head_frmale);
                        }
                        dialog.show();
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    @Override
    public void onForceMicResponce(SocketEvent event) {
        super.onForceMicResponce(event);
        hideSocketLoading();
        if (event == null) {
            return;
        }
        // A message longer than 6 characters is a broadcast payload. A shorter one is a status
        // code such as "200".
        int length = event.getMsg().length();
        if (length > 6) {
            // The payload is made of "-"-separated records, each split on "β". A record whose
            // first field is "W1" passes its second field to notifySysdats. For example, "W1βtext"
            // gives "text".
            String[] systemdatas = event.getMsg().split("-");
            for (String systemdata : systemdatas) {
                String[] split = systemdata.split("β");
                if ("W1".equals(split[0])) {
                    if (split.length > 1) {
                        notifySysdats(CommonUtils.isNull(split[1]));
                    }
                }
            }
            // The second "-" field of the user name is the affected user. If it is the current
            // user, local leave-mic handling runs.
            String[] split = event.getUserName().split("-");
            if (split.length > 1) {
                if (split[1].equals(myUserId)) {
                    xiaMicDeal();
                }
            }
            ChatRoomSocketApi.getMicDeitail();
        } else {
            switch (event.getMsg()) {
                case "200":
                    AppLog.e("强制下麦成功");
                    ChatRoomSocketApi.getMicDeitail();
                    break;
                case "201":
                case "202":
                    toast("数据错误");
                    break;
                case "203":
                    toast("无权限");
                    break;
                case "204":
                    toast("不能操作主持人");
                    break;
                case "205":
                    toast("不在麦上");
                    break;
                case "206":
                    ToastUtils.showShort("游戏中，不能强制下麦");
                    break;
            }
        }
    }

    /**
     * This response carries its result in getStatusCode(), not getMsg().
     */
    @Override
    public void onBlockMicResponce(SocketEvent event) {
        super.onBlockMicResponce(event);
        hideSocketLoading();
        if (event == null) {
            return;
        }
        switch (event.getStatusCode()) {
            case "200":
                toast("操作成功");
                ChatRoomSocketApi.getMicDeitail();
                break;
            case "201":
            case "202":
                toast("数据错误");
                break;
            case "203":
                toast("无权限");
                break;
        }

    }


    /**
     * The message format is "index-flag", where index is 1-based in micAlllist. For example, "3-1"
     * reads micAlllist.get(2). If that seat is the current user, flag "1" sets the AVChat role to
     * 0 and any other flag sets it to 1.
     */
    @Override
    public void onRecBlockMic(SocketEvent event) {//(index-0/1)
        super.onRecBlockMic(event);
        // The mic details are refreshed before parsing, so a bad index or a non-numeric value
        // still refreshes and the exception is swallowed.
        ChatRoomSocketApi.getMicDeitail();
        try {
            String[] split = event.getMsg().split("-");
            if (split.length > 1) {
                String index = split[0];
                String flag = split[1];
                String userid = micAlllist.get(Integer.parseInt(index) - 1).getUserid();
                if (userid.equals(myUserId)) {
                    if (flag.equals("1")) {
                        AVChatParameters parameters = new AVChatParameters();
                        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
                        AVChatManager.getInstance().setParameters(parameters);
                    } else {
                        AVChatParameters parameters = new AVChatParameters();
                        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1);
                        AVChatManager.getInstance().setParameters(parameters);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * The event is forwarded to the manager fragment first, when that fragment exists.
     */
    @Override
    public void onRecRoomMangerList(SocketEvent event) {
        super.onRecRoomMangerList(event);
        if (setRoomMangerFragment != null) {
            setRoomMangerFragment.onRecRoomMangerList(event);
        }
        int length = event.getMsg().length();
        // Only messages longer than 6 characters carry the list. A user name equal to myUserId
        // means the current user is a manager.
        if (length > 6) {
            try {
                if (event.getUserName().equals(myUserId)) {//是房间管理员
                    isRoomManger = true;
                    img_menu.setVisibility(View.VISIBLE);
                    if (micType == 1) {
                        imc_mic.setVisibility(View.VISIBLE);
                        imc_mic.setImageResource(R.drawable.shangmai);
                    }
                } else {//不是房间管理员
                    isRoomManger = false;
                    // A null roomInfo throws here and is swallowed, which leaves the menu and mic
                    // icons unchanged.
                    if (roomInfo.getRoom_compere().equals(myUserId)) {
                        img_menu.setVisibility(View.VISIBLE);
                    } else {
                        img_menu.setVisibility(View.GONE);
                    }
                    if (micType == 0) {
                        {
                            // A non-manager in mode 0 sees the mic icon only while seated in
                            // micAlllist.
                            if (isinAllMic(myUserId) == null) {
                                imc_mic.setVisibility(View.GONE);
                            } else {
                                imc_mic.setVisibility(View.VISIBLE);
                                imc_mic.setImageResource(R.drawable.xiamic);
                            }
                        }
                    }
                }

            } catch (Exception e) {

            }

        }
    }


    @Override
    public void onDelRoomMangerResponce(SocketEvent event) {
        super.onDelRoomMangerResponce(event);
        if (setRoomMangerFragment != null) {
            setRoomMangerFragment.onDelRoomMangerResponce(event);
        }
    }

    @Override
    protected void recChatRoomList(SocketEvent event) {
        super.recChatRoomList(event);
        if (setRoomMangerFragment != null) {
            setRoomMangerFragment.recChatRoomList(event);
        }
    }

    /**
     * May be null. While it is set, the manager-list, manager-removal and room-list events are
     * forwarded to it.
     */
    SetRoomMangerFragment setRoomMangerFragment;

    @Override
    public void onSetRoomMangerResponce(SocketEvent event) {
        super.onSetRoomMangerResponce(event);
        if (event == null) {
            return;
        }
        switch (event.getStatusCode()) {
            case "200":
                toast("设置管理员成功");
                break;
            case "201":
                toast("无权限设置管理员");
                break;
            case "202":
                toast("管理员数量已满");
                break;
            case "203":
                toast("格式错误");
                break;
            case "204":
                toast("此人不在线");
                break;
            case "205":
                toast("重复设置");
                break;
        }
    }

    /**
     * The manager flag is cleared at once and set again by onRecRoomMangerList when the refreshed
     * list names the current user.
     */
    @Override
    public void onRecRoomMangeChange(SocketEvent event) {
        super.onRecRoomMangeChange(event);
        ChatRoomSocketApi.getLiveManageList();
        isRoomManger = false;
    }


    @Override
    public void onRecTiExitRoom(SocketEvent event) {
        super.onRecTiExitRoom(event);
        if (event == null) {
            return;
        }
        int length = event.getMsg().length();
        // The same payload rules apply as in onForceMicResponce. A short message is the status of
        // this user's own kick request.
        if (length > 6) {
            String[] systemdatas = event.getMsg().split("-");
            for (String systemdata : systemdatas) {
                String[] split = systemdata.split("β");
                if ("W1".equals(split[0])) {
                    if (split.length > 1) {
                        notifySysdats(CommonUtils.isNull(split[1]));
                    }
                }
            }
            String[] split = event.getUserName().split("-");
            if (split.length > 1) {
                if (split[1].equals(myUserId)) {
                    // The order matters. The exit notice is sent while the socket is still open,
                    // cached live messages are cleared, and only then is the socket disconnected.
                    // The activity finishes only when the dialog button is pressed.
                    ExitChatRoomSendData exitChatRoomSendData = new ExitChatRoomSendData(myUserId);
                    ChatRoomSocketManger.getInstance().send(exitChatRoomSendData.toString());
                    DbHelper.getInstance().getDaoSession().getTempLiveMessageDao().deleteAll();
                    leaveRoom();
                    ChatRoomSocketManger.getInstance().disconnect();
                    EasyAlertDialogHelper.showOneButtonDiolag(this, "",
                            "您已经被踢出房间", "知道了", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                }
            }
        } else {
            // The loading indicator is cleared only in the short-status branch, and not for
            // broadcasts.
            hideSocketLoading();
            switch (event.getMsg()) {
                case "200":
                    toast("踢人成功");
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "203":
                    toast("无权限");
                    break;
                case "205":
                    toast("不能操作管理员");
                    break;
                case "206":
                    toast("不能操作主持人");
                    break;
            }
        }

    }

    /**
     * tvRenqi may still be unbound when this arrives. In that case the count is not stored either.
     * A null event is swallowed by the catch.
     */
    @Override
    public void onRecLiveCount(SocketEvent event) {
        super.onRecLiveCount(event);
        try {
            if (tvRenqi != null) {
                liveCount = event.getMsg();
                tvRenqi.setText("人气：" + event.getMsg());
            }
        } catch (Exception e) {

        }
    }


}
