package com.elderix.project.module.live;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RedSendPacDetail;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.drop.DropFake;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Live room screen that reacts to chat room socket events: joining, bans and kicks, mutes, notices
 * and room info. It also drives the speaking rings on mic seats from volume samples.
 */
public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_secrettalk_count)
    DropFake tv_secrettalk_count;

    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;

    @BindView(R.id.frame_head)
    FrameLayout       flHead;

    @BindView(R.id.circle)
    ImageView circle;
    private AnimationDrawable mAnimationDrawable;


    List<Micinfo> micAlllist = new ArrayList<>();
    List<Micinfo> miclist = new ArrayList<>();



    private RoomListResponse roomInfo;

    private boolean mIsTimeOut;

    private String myUserId;
    private String roomPsd;
    private String serviceId;
    private List<MsgBean>         datas       = new ArrayList<>();
    private boolean                isQuickSpeak = false;
    private boolean isStopSpeak = false;
    private long    currentTime;




    /**
     * Shows the expired red packet with "claimed 0 of N" and the total coins. The dialog spans the
     * full screen width, and its height is the screen height minus 150dp.
     */
    private void showTimeoutPacketDetail(RedSendPacDetail redSendPacDetail) {
        final Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.timeoutpacket_detail_view);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        CircleImageView img_head = dialog.findViewById(R.id.img_head);
        TextView tv_name = (TextView) dialog.findViewById(R.id.tv_name);
        TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);
        TextView tv_coin = (TextView) dialog.findViewById(R.id.tv_coin);
        ImageLoader.displayImg(this, redSendPacDetail.getSenduser_pic(), img_head);
        tv_name.setText(redSendPacDetail.getSendusername());
        tv_desc.setText(redSendPacDetail.getRed_bag_exp());
        tv_coin.setText("该红包已过期，已领取0/" + redSendPacDetail.getBag_number() + "共" + redSendPacDetail.getSend_money() + "金币");
        getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.screenWidth; // 宽度
        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150); // 高度
        dialogWindow.setAttributes(lp);
        // Tapping outside, pressing back, or tapping the close icon all dismiss the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    protected void recChatRoomLoginMsg(SocketEvent socketEvent) {
        // Code 200 continues with the room join. Every other handled code disconnects before
        // showing its notice.
        switch (socketEvent.getStatusCode()) {
            case "200":// 通过验证，成功加入聊天室
                ChatRoomSocketApi.joinScokRoom(serviceId, roomPsd);
                break;
            case "222":
            case "223":
                ChatRoomSocketManger.getInstance().disconnect();
                DialogPlus dialog40 = DialogUtils.getDialog40(BaseLiveActivity.this, R.layout.dialog_notice, Gravity.CENTER, false, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Only the confirm button finishes the activity. Any other click just
                        // closes the notice.
                        if (view.getId() == R.id.tv_sure) {
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
                TextView tv_content = (TextView) dialog40.getHolderView().findViewById(R.id.tv_content);
                tv_content.setText("您帐号被封,无法加入聊天室");
                dialog40.show();
                break;
            case "224":
                ChatRoomSocketManger.getInstance().disconnect();
                DialogPlus dialog41 = DialogUtils.getDialog40(BaseLiveActivity.this, R.layout.dialog_notice, Gravity.CENTER, false, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.tv_sure) {
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
                TextView tv_content1 = (TextView) dialog41.getHolderView().findViewById(R.id.tv_content);
                tv_content1.setText("您设备被封,无法加入聊天室");
                dialog41.show();
                break;
            case "225":
                ChatRoomSocketManger.getInstance().disconnect();
                DialogPlus dialog42 = DialogUtils.getDialog40(BaseLiveActivity.this, R.layout.dialog_notice, Gravity.CENTER, false, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.tv_sure) {
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
                TextView tv_content2 = (TextView) dialog42.getHolderView().findViewById(R.id.tv_content);
                tv_content2.setText("您帐号已被注销,无法加入聊天室");
                dialog42.show();
                break;
            case "220":

                ChatRoomSocketManger.getInstance().disconnect();
                DialogPlus dialog43 = DialogUtils.getDialog40(BaseLiveActivity.this, R.layout.dialog_notice, Gravity.CENTER, false, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.tv_sure) {
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
                TextView tv_content3 = (TextView) dialog43.getHolderView().findViewById(R.id.tv_content);
                tv_content3.setText("您已经被踢出房间,如果疑问，请联系管理员");
                dialog43.show();

                break;
            default:

                break;
        }
    }





    /**
     * Any reply clears mIsTimeOut, whatever its code.
     */
    @Override
    protected void recJoinRoomRsponse(SocketEvent eventbusEntity) {
        mIsTimeOut = false;
        switch (eventbusEntity.getStatusCode()) {
            // On success, the room info is requested, and the room is built in receviceSingleRoom.
            case "200": // 成功加入聊天室
                ChatRoomSocketApi.getSingleRoomInfo();
                break;
            case "201":// 聊天室人数过满
                ToastUtils.showShort("聊天室人员已满");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            case "202":// 密码错误
                ToastUtils.showShort("密码错误");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();

                break;
            case "203":// 聊天室ID无效
                ToastUtils.showShort("聊天室ID不存在");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();

                break;
            case "204":// 房间未开启

                ToastUtils.showShort("聊天室未开播");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            case "205":// 房间主持人不在线
                ToastUtils.showShort("聊天室没有主持人");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            case "206":// 房间下播
                ToastUtils.showShort("聊天室已下播");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                break;
            // Codes 207 and 208 leave both the socket and the activity open. Code 209 disconnects
            // but does not finish.
            case "207":
                toast("无时间戳或密码少于2个参数");
                break;
            case "208":// 重复进入聊天室
                ToastUtils.showShort("重复进入聊天室");
                break;
            case "209":// 未加入聊天室
                ToastUtils.showShort("未加入聊天室");
                ChatRoomSocketManger.getInstance().disconnect();
                break;
        }
    }

    @Override
    public void onRecJinya(SocketEvent socketEvent) {
        super.onRecJinya(socketEvent);
        if (socketEvent == null) return;
        // Messages longer than 6 characters are broadcast payloads. Shorter ones are status codes
        // answering this client's own request, and are handled in the else branch.
        if (socketEvent.getMsg().length() > 6) {
            String[] split = socketEvent.getMsg().split("-");
            // Payload entries are separated by "-" and each splits on "β". Only entries tagged
            // "W1" that carry a value become a system line.
            for (String str : split) {
                String[] split1 = str.split("β");
                if ("W1".equals(split1[0])) {
                    if (split1.length > 1) {
                        notifySysdats(CommonUtils.isNull(split1[1]));
                    }
                }
            }
            // The user name field is split on "-" too. The prompt shows only when its second part
            // equals myUserId.
            String[] split1 = socketEvent.getUserName().split("-");
            if (split1.length > 1 && (split1[1].equals(myUserId))) {
                EasyAlertDialogHelper.showOneButtonDiolag(this, "", "您已经被禁言", "知道了", false, (v -> {

                }));
            }
        } else {
            hideSocketLoading();
            switch (socketEvent.getMsg()) {
                case "200":
                    toast("禁言成功");
                    break;
                case "201":
                    toast("参数错误");
                    toast("格式错误");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "203":
                    toast("无权限禁言");
                    break;
                case "204":
                    toast("不能操作管理员");
                    break;
                default:

                    break;
            }
        }
    }
    /**
     * Adds a system line with news type 16 and refreshes the list.
     */
    protected void notifySysdats(String msg) {
        MsgBean msgBean = new MsgBean();
        msgBean.setNewsType(16);
        msgBean.setContent(msg);
        datas.add(msgBean);
        notifyMessageList();
    }

    @Override
    protected void recviceMsgResponce(SocketEvent mSocketEvent) {
      super.recviceMsgResponce(mSocketEvent);
        // The unread count comes from shared preferences, not from this event. A value of 0 hides
        // the badge.
        int newsCount = (int) SpUtils.get("secret_news_unread_count", 0);
        if (tv_secrettalk_count != null) {
            if (newsCount == 0) {
                tv_secrettalk_count.setVisibility(View.GONE);
            } else {
                tv_secrettalk_count.setVisibility(View.VISIBLE);
                // The display is capped at 99, so 150 shows as "99".
                newsCount = newsCount > 99 ? 99 : newsCount;
                tv_secrettalk_count.setText(newsCount + "");
            }
        }

    }

    @Override
    public void onRecY12Result(SocketEvent mSocketEvent) {
        super.onRecY12Result(mSocketEvent);
        try {
            MsgBean msgBean = new MsgBean();
            // Notices from Y12 and Y2 share news type 18 and the same content prefix. OtherTip
            // records which one sent the notice.
            msgBean.setNewsType(18);
            msgBean.setOtherTip("Y12");
            msgBean.setContent("β系统公告:γ" + mSocketEvent.getMsg());
            datas.add(msgBean);
            notifyMessageList();
        } catch (Exception e) {
        }
    }

    @Override
    public void recviceY2MsgResponce(SocketEvent mSocketEvent) {
        super.recviceY2MsgResponce(mSocketEvent);
        try {
            AppLog.e("收到Y12"+mSocketEvent.getMsg());
            MsgBean msgBean = new MsgBean();
            msgBean.setNewsType(18);
            msgBean.setOtherTip("Y2");
            msgBean.setContent("β系统公告:γ" + mSocketEvent.getMsg());
            datas.add(msgBean);
            notifyMessageList();
        } catch (Exception e) {
        }
    }


    /**
     * Slot 0 of micAlllist drives the head ring in `circle`. Every slot whose user is in
     * `speakers` also updates its ring in the mic list through updateStatus. Any exception ends
     * the loop, so later slots are not updated in that callback.
     */
    private void onAudioVolume(Map<String, Integer> speakers) {
        try {
            for (int i = 0; i < micAlllist.size(); i++) {
                Micinfo micAllinfo = micAlllist.get(i);
                if (speakers.containsKey(micAllinfo.getUserid()) && (i == 0)) {
                    mAnimationDrawable = (AnimationDrawable) circle.getBackground();
                    if (roomInfo != null && findVolumeStep(speakers.get(micAllinfo.getUserid())) == 0) {
                        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                            mAnimationDrawable.stop();
                            mAnimationDrawable.selectDrawable(0);
                        }
                    } else {
                        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
                            mAnimationDrawable.start();
                            mAnimationDrawable.setVisible(true, true);
                        }
                    }
                } else {
                    if (i == 0) {
                        mAnimationDrawable = (AnimationDrawable) circle.getBackground();
                        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                            mAnimationDrawable.stop();
                            mAnimationDrawable.selectDrawable(0);
                        }
                    }
                }
                // A slot whose getMacsound() is not "1" always gets step 0, so its ring stops even
                // while the user is heard.
                if (speakers.containsKey(micAllinfo.getUserid())) {
                    if (micAllinfo.getMacsound().equals("1"))
                        updateStatus(findVolumeStep(speakers.get(micAllinfo.getUserid())), micAllinfo);
                    else updateStatus(0, micAllinfo);
                }
                if (speakers.containsKey(micAllinfo.getUserid()) && micAllinfo.getUserid().equals(myUserId)) {
                    // Throttles the own-voice report to at most once every 2500 ms. currentTime is
                    // reset even when the step is 0, so a silent sample also starts a new 2500 ms
                    // window.
                    if ((System.currentTimeMillis() - currentTime) >= 2500) {
                        currentTime = System.currentTimeMillis();
                        if (findVolumeStep(speakers.get(micAllinfo.getUserid())) > 0) {
                            if (!isQuickSpeak) {
                                isQuickSpeak = true;

                                isQuickSpeak = false;
                                isStopSpeak = false;

                                // Reports the current slot index i, which is the position in
                                // micAlllist, not in miclist.
                                ChatRoomSocketApi.sendMicVoice(i, true);
                            }
                        } else {
                            if (!isStopSpeak) {
                                isStopSpeak = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    private void updateStatus(int volume, Micinfo micinfo) {
        try {

            if (miclist != null) {
                int i = 0;
                for (Micinfo chairInfo : miclist) {
                    if (micinfo.getUserid().equals(chairInfo.getUserid())) {
                        // The counter i must stay in step with miclist order, because it is used
                        // as the adapter position. findViewByPosition returns null for rows that
                        // are not laid out. The resulting exception is caught, so those rows are
                        // skipped.
                        View view = recycleMic.getLayoutManager().findViewByPosition(i);
                        ImageView imageView = view.findViewById(R.id.circle);
                        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                        if (volume == 0) {
                            if (animationDrawable != null && animationDrawable.isRunning()) {
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                            }
                        } else {
                            if (animationDrawable != null && !animationDrawable.isRunning()) {
                                animationDrawable.start();
                                animationDrawable.setVisible(true, true);
                            }
                        }
                        // Only the first seat held by this user is animated.
                        break;
                    }
                    i++;
                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Maps a raw speaker volume to a step from 0 to 8 by dividing by 40 and counting halvings,
     * which is floor(log2(v / 40)) + 1. For example, 39 gives 0, 40 gives 1, 320 gives 4
     * (8→4→2→1), and 5120 or more is capped at 8. Zero or negative input gives 0.
     */
    private int findVolumeStep(int realVolume) {
        int logVolume = realVolume / 40;
        int volume = 0;
        while (logVolume > 0) {
            logVolume /= 2;
            volume++;
        }
        return volume > 8 ? 8 : volume;
    }


    //获取房间属性
    @Override
    public void receviceSingleRoom(SocketEvent eventbusEntity) {
        // An empty message is ignored, and the current room state is kept.
        if (!ObjectUtils.isEmpty(eventbusEntity.getMsg())) {
            Gson gson = new Gson();
            roomInfo = gson.fromJson(eventbusEntity.getMsg(), RoomListResponse.class);
            // A null parse result disconnects and finishes before any view or audio setup.
            if (ObjectUtils.isEmpty(roomInfo)) {
                ToastUtils.showShort("获取房间信息失败");
                ChatRoomSocketManger.getInstance().disconnect();
                finish();
                return;
            }
            // The room views are set up before joinAudioRoom, and both happen before the mic list
            // visibility is decided.
            initRoomView(roomInfo);
            joinAudioRoom();

            // Only when the value is "9" are the mic list and head shown. Otherwise the head is
            // INVISIBLE rather than GONE, so it keeps its layout space.
            if (ObjectUtils.equals(roomInfo.getRoom_number_pop(), "9")) {
                recycleMic.setVisibility(View.VISIBLE);
                flHead.setVisibility(View.VISIBLE);
            } else {
                recycleMic.setVisibility(View.GONE);
                flHead.setVisibility(View.INVISIBLE);
            }
        }

    }

}
