package com.elderix.project.module.live;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.baseKey.GameGift;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.MiclineUserAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveMessagAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private MicAdapter micAdapter;
    private LiveMessagAdapter adapter;
    private RoomListResponse roomInfo;
    private String myUserId;
    private Dialog mDrinkDialog;
    private Micinfo selectMicInfo;
    List<Micinfo> micAlllist = new ArrayList<>();
    List<Micinfo> miclist = new ArrayList<>();
    private List<MsgBean> datas = new ArrayList<>();
    int giftType = 1;
    String giftId = "";

    /**
     * Builds and shows the gift dialog using up to three game gifts from the local database. It
     * returns without showing anything if there are none, and any exception also leaves the dialog
     * unshown.
     */
    private void showDrinkDialog(String winid, int rewardType, int beishu) {

        try {
            List<GameGift> gameGifts = DbHelper.getInstance().getDaoSession().getGameGiftDao().loadAll();
            if (ObjectUtils.isEmpty(gameGifts)) {
                return;
            }
            // The gift choice is reset to the first gift on each opening, because giftType is a
            // field that outlives the previous dialog.
            giftType = 1;
            mDrinkDialog = new Dialog(this, R.style.Custom_Progress);
            mDrinkDialog.setContentView(R.layout.drink_dialog);
            final FrameLayout frm_gift3 = mDrinkDialog.findViewById(R.id.frm_gift3);
            final FrameLayout frm_gift2 = mDrinkDialog.findViewById(R.id.frm_gift2);
            final FrameLayout frm_gift1 = mDrinkDialog.findViewById(R.id.frm_gift1);
            final LinearLayout layout3 = mDrinkDialog.findViewById(R.id.lin2);
            final LinearLayout layout4 = mDrinkDialog.findViewById(R.id.lin3);
            // Closing always moves on to the punishment dialog with the same winner, reward type
            // and multiplier.
            mDrinkDialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrinkDialog.dismiss();
                    showPunishmentDialog(winid, rewardType, beishu);
                }
            });
            // lin2 is shown when there are two or more gifts, and lin3 only when there are three
            // or more. With a single gift, only the first slot stays visible.
            if (gameGifts.size() >= 3) {
                layout3.setVisibility(View.VISIBLE);
                layout4.setVisibility(View.VISIBLE);
            } else if (gameGifts.size() == 2) {
                layout3.setVisibility(View.VISIBLE);
                layout4.setVisibility(View.GONE);
            } else {
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
            }
            // Minimum count is group_values times beishu, with a beishu of zero or less counted as
            // 1. For example, "5" with beishu 3 gives 15, and with beishu 0 gives 5. A non-numeric
            // value throws here, and the catch below means the dialog never appears.
            minGiftNum1 =Integer.valueOf(gameGifts.get(0).getGroup_values())*(beishu > 0 ? beishu : 1);

            gift1Num = minGiftNum1;
            if (gameGifts.size() > 1) {
                minGiftNum2 = Integer.valueOf(gameGifts.get(1).getGroup_values())*(beishu > 0 ? beishu : 1);
                gift2Num =minGiftNum2;
            }
            if (gameGifts.size() > 2) {
                minGiftNum3 = Integer.valueOf(gameGifts.get(2).getGroup_values())*(beishu > 0 ? beishu : 1);
                gift3Num = minGiftNum3;
            }

            frm_gift3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frm_gift3.setBackgroundResource(R.drawable.drink_bg);
                    frm_gift2.setBackgroundResource(0);
                    frm_gift1.setBackgroundResource(0);
                    giftType = 3;
                }
            });
            frm_gift2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frm_gift2.setBackgroundResource(R.drawable.drink_bg);
                    frm_gift3.setBackgroundResource(0);
                    frm_gift1.setBackgroundResource(0);
                    giftType = 2;
                }
            });
            frm_gift1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frm_gift1.setBackgroundResource(R.drawable.drink_bg);
                    frm_gift3.setBackgroundResource(0);
                    frm_gift2.setBackgroundResource(0);
                    giftType = 1;
                }
            });
            RecyclerView recyclerView = mDrinkDialog.findViewById(R.id.anchor_rv_avatar);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            final List<Micinfo> datas = new ArrayList<>();
            // Only occupied seats (state "1") other than the current user are offered. The seat
            // whose user id equals winid is preselected and becomes the default recipient. The
            // select flags are written onto the shared micAlllist objects, so they persist after
            // the dialog closes.
            for (int i1 = 0; i1 < micAlllist.size(); i1++) {
                if (micAlllist.get(i1).getState().equals("1") && !micAlllist.get(i1).getUserid().equals(myUserId)) {
                    if (winid.equals(micAlllist.get(i1).getUserid())) {
                        micAlllist.get(i1).setSelect(true);
                        selectMicInfo = micAlllist.get(i1);
                    } else {
                        micAlllist.get(i1).setSelect(false);
                    }
                    datas.add(micAlllist.get(i1));
                }
            }
            // The "all" entry is added at the front only when at least one other user is seated.
            // The click handler recognises it by the user id "all".
            if (datas.size() > 0) {
                Micinfo micinfo1 = new Micinfo();
                micinfo1.setUsernmae("全麦");
                micinfo1.setWeizi("-1");
                micinfo1.setUserid("all");
                micinfo1.setSelect(false);
                datas.add(0, micinfo1);
            }
            final MiclineUserAdapter adapter = new MiclineUserAdapter(datas, this);
            recyclerView.setAdapter(adapter);
            // Tapping the "all" entry selects every entry. Tapping the winner clears all others
            // and selects only the winner. Tapping anyone else shows a toast and changes nothing.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (datas.get(i).getUserid().equals("all")) {
                        for (Micinfo micinfo1 : datas
                        ) {
                            micinfo1.setSelect(true);
                        }
                    } else {
                        if (datas.get(i).getUserid().equals(winid) || datas.get(i).getUserid().equals("all")) {
                            for (Micinfo micinfo1 : datas
                            ) {
                                micinfo1.setSelect(false);
                            }
                        } else {
                            ToastUtils.showShort("只能送给赢家或者全麦");
                            return;
                        }
                    }
                    datas.get(i).setSelect(true);
                    selectMicInfo = datas.get(i);
                    baseQuickAdapter.setNewData(datas);
                }
            });
            Button button = mDrinkDialog.findViewById(R.id.btn_send);
            // Sending needs a selected recipient and at least one non-zero count. giftType chooses
            // which gift key and count go out. It only ever holds 1 to 3, and it matches the frame
            // last tapped, or 1 by default.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMicInfo == null) {
                        return;
                    }
                    if (gift1Num == 0 && gift2Num == 0 && gift3Num == 0) {
                        return;
                    }
                    if (giftType == 1) {
                        giftId = gameGifts.get(0).getGroup_key();
                        ChatRoomSocketApi.sendGiftList(giftId, gift1Num + "");
                    }
                    if (giftType == 2) {
                        giftId = gameGifts.get(1).getGroup_key();
                        ChatRoomSocketApi.sendGiftList(giftId, gift2Num + "");
                    }
                    if (giftType == 3) {
                        giftId = gameGifts.get(2).getGroup_key();
                        ChatRoomSocketApi.sendGiftList(giftId, gift3Num + "");
                    }
                }
            });
            final TextView tv_coin1 = mDrinkDialog.findViewById(R.id.tv_coin1);
            final TextView tv_coin2 = mDrinkDialog.findViewById(R.id.tv_coin2);
            final TextView tv_coin3 = mDrinkDialog.findViewById(R.id.tv_coin3);
            final TextView tv_desc1 = mDrinkDialog.findViewById(R.id.tv_desc1);
            TextView tv_add1 = mDrinkDialog.findViewById(R.id.tv_add1);
            final TextView tv_desc2 = mDrinkDialog.findViewById(R.id.tv_desc2);
            final TextView tv_add2 = mDrinkDialog.findViewById(R.id.tv_add2);
            final TextView tv_desc3 = mDrinkDialog.findViewById(R.id.tv_desc3);
            final TextView tv_add3 = mDrinkDialog.findViewById(R.id.tv_add3);
            final EditText edit_count1 = mDrinkDialog.findViewById(R.id.edit_count1);
            final EditText edit_count2 = mDrinkDialog.findViewById(R.id.edit_count2);
            final EditText edit_count3 = mDrinkDialog.findViewById(R.id.edit_count3);

            final TextView tv_gift_name3 = mDrinkDialog.findViewById(R.id.tv_gift_name3);
            final TextView tv_gift_name2 = mDrinkDialog.findViewById(R.id.tv_gift_name2);
            final TextView tv_gift_name1 = mDrinkDialog.findViewById(R.id.tv_gift_name1);
            final ImageView img_gift3 = mDrinkDialog.findViewById(R.id.img_gift3);
            final ImageView img_gift2 = mDrinkDialog.findViewById(R.id.img_gift2);
            final ImageView img_gift1 = mDrinkDialog.findViewById(R.id.img_gift1);
            // The first price shown is group_values_one per unit times the starting count.
            tv_coin1.setText(String.valueOf(Integer.parseInt(gameGifts.get(0).getGroup_values_one()) * gift1Num));
            edit_count1.setText(String.valueOf(gift1Num));
            List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            Gift.GiftValueBean giftValueBean = getGiftValueByid(gameGifts.get(0).getGroup_key(), gifts);
            if (giftValueBean != null) {
                tv_gift_name1.setText(giftValueBean.getGift_name());
                ImageLoader.displayImg(this, giftValueBean.getGfit_pic(), img_gift1);
            }
            if (gameGifts.size() > 1) {
                tv_coin2.setText(String.valueOf(Integer.parseInt(gameGifts.get(1).getGroup_values_one()) * gift2Num));
                edit_count2.setText(gift2Num + "");
                Gift.GiftValueBean giftValueBean1 = getGiftValueByid(gameGifts.get(1).getGroup_key(), gifts);
                if (giftValueBean1 != null) {
                    tv_gift_name2.setText(giftValueBean1.getGift_name());
                    ImageLoader.displayImg(this, giftValueBean1.getGfit_pic(), img_gift2);
                }
            }
            if (gameGifts.size() > 2) {
                tv_coin3.setText(String.valueOf(Integer.parseInt(gameGifts.get(2).getGroup_values_one()) * gift3Num));
                edit_count3.setText(String.valueOf(gift3Num));
                Gift.GiftValueBean giftValueBean1 = getGiftValueByid(gameGifts.get(2).getGroup_key(), gifts);
                if (giftValueBean1 != null) {
                    tv_gift_name3.setText(giftValueBean1.getGift_name());
                    ImageLoader.displayImg(this, giftValueBean1.getGfit_pic(), img_gift3);
                }
            }
            tv_desc1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrementing stops at the minimum, so the count never drops below the
                    // starting value. Incrementing has no upper bound.
                    if (gift1Num > minGiftNum1) {
                        gift1Num--;
                    }
                    // After a step, the price shown is group_order times the count. For example,
                    // group_order 10 and count 3 shows 30.
                    tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                    edit_count1.setText(gift1Num + "");
                }
            });
            tv_add1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gift1Num++;
                    tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                    edit_count1.setText(gift1Num + "");
                }
            });
            tv_desc2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gift2Num > minGiftNum2) {
                        gift2Num--;
                    }
                    tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                    edit_count2.setText(gift2Num + "");
                }
            });
            tv_add2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gift2Num++;
                    tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                    edit_count2.setText(gift2Num + "");
                }
            });
            tv_desc3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gift3Num > minGiftNum3) {
                        gift3Num--;
                    }
                    tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                    edit_count3.setText(gift3Num + "");
                }
            });
            tv_add3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gift3Num++;
                    tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                    edit_count3.setText(gift3Num + "");
                }
            });
            // The dialog sits at the bottom at full display width. Touching outside it and
            // pressing back are both disabled, so the close button is the only way to dismiss it.
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Window window = mDrinkDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = defaultDisplay.getWidth();
            window.setAttributes(lp);
            mDrinkDialog.setCanceledOnTouchOutside(false);
            mDrinkDialog.setCancelable(false);
            mDrinkDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Searches every gift's nested value list and returns the first entry whose gift_id equals id.
     * Returns null for a null or empty list, or when nothing matches.
     */
    private Gift.GiftValueBean getGiftValueByid(String id, List<Gift> gifts) {
        if (ObjectUtils.isNotEmpty(gifts)) {
            for (Gift gift : gifts
            ) {
                for (Gift.GiftValueBean giftValueBean : gift.getGift_value()
                ) {
                    if (id.equals(giftValueBean.getGift_id())) {
                        return giftValueBean;
                    }
                }
            }
        }
        return null;
    }
    /**
     * 游戏本人同意
     */
    private boolean isGameAgree;

    Dialog createReddialog;

    int gift1Num = 1;
    int gift2Num = 1;
    int gift3Num = 1;
    int minGiftNum1 = 1;
    int minGiftNum2 = 1;
    int minGiftNum3 = 1;

    @BindView(R.id.lin_game_view)
    LinearLayout lin_game_view;

    private String peopleCount;



    /**
     * The invite message is "game_type-userid-money-level". Fewer than four parts is ignored, and
     * any extra parts are unused.
     */
    @Override
    public void receviceOtherInviteResponse(SocketEvent socketEvent) {
        super.receviceOtherInviteResponse(socketEvent);
        if (socketEvent != null && !TextUtils.isEmpty(socketEvent.getMsg())) {
            String cont = socketEvent.getMsg();
            String strs[] = cont.split("-");
            if (strs.length > 3) {
                String game_type = strs[0];
                String userid = strs[1];
                String moneyBean = strs[2];
                String level = strs[3];
                // When the event names the current user, the game is accepted without asking.
                // Anyone else gets a prompt.
                if (socketEvent.getUserName().equals(myUserId)) {
                    //自己同意并且加入游戏
                    ChatRoomSocketApi.responseGame(game_type, true);
                } else {
                    //弹出一个弹框 选择是否加入这个游戏
                    showRecGameTip(game_type, userid, moneyBean, level);
                }
            }
        }
    }

    /**
     * Code 200 only acts if the current user agreed to the game. A user not on a seat gets the
     * game view. A seated user has their seat marked with game state 1 and the seat list is
     * refreshed. Both cases then send the timer request. Codes not listed here are ignored.
     */
    @Override
    public void receviceGameAgreeResponse(SocketEvent socketEvent) {
        super.receviceGameAgreeResponse(socketEvent);
        hideSocketLoading();
        if (socketEvent != null) {
            switch (socketEvent.getStatusCode()) {
                case "200"://游戏开始
                    if (isGameAgree) {
                        if (isinAllMicPos(myUserId) == 0) {
                            lin_game_view.setVisibility(View.VISIBLE);
                        } else {
                            //设置状态
                            isinMic(myUserId).setGameState(1);
                            AppLog.e("列表刷新6");
                            micAdapter.setNewData(miclist);

                        }
                        ChatRoomSocketApi.sendTime();
                    }
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "203":
                    toast("不在麦位上");
                    break;
                case "202":
                    toast("游戏不存在");
                    break;
                case "204":
                    toast("已加入游戏，不能重复加入");
                    break;
            }
        }
    }

    /**
     * Keeps the last non-empty count. An empty message leaves the previous value in place.
     */
    @Override
    public void receviceMaxManagePeople(SocketEvent socketEvent) {
        super.receviceMaxManagePeople(socketEvent);
        if (!TextUtils.isEmpty(socketEvent.getMsg())) {
            peopleCount = socketEvent.getMsg();
        }
    }

    /**
     * The message is "name-ip-port-room-sender" and needs at least five parts. A name that itself
     * contains "-" shifts every later field.
     */
    @Override
    public void receviceZhiboPacket(SocketEvent socketEvent) {
        super.receviceZhiboPacket(socketEvent);
        if (socketEvent.getMsg() != null) {
            try {
                String s = socketEvent.getMsg();
                String strs[] = s.split("-");
                if (strs.length > 4) {
                    String nickName = strs[0];
                    // The nickname is the text before the first "[" with "<" and ">" removed,
                    // followed by the text after the first "]". For example, "<Ann>[x]y" becomes
                    // "Anny". With no "[", indexOf gives -1, substring throws, and the catch drops
                    // the message.
                    int start = nickName.indexOf("[");
                    nickName = nickName.substring(0, start);
                    nickName = nickName.replaceAll("<", "");
                    nickName = nickName.replaceAll(">", "");
                    String mmm = strs[0].substring(strs[0].indexOf("]") + 1);
                    nickName = nickName + mmm;
                    MsgBean msgBean = new MsgBean();
                    msgBean.setNewsType(19);
                    msgBean.setContent(nickName);
                    msgBean.setIp(strs[1]);
                    msgBean.setPort(strs[2]);
                    msgBean.setRoomId(strs[3]);
                    msgBean.setUserSendId(strs[4]);
                    // The message is only kept while the message adapter exists. Otherwise it is
                    // discarded, not queued.
                    if (adapter != null) {
                        datas.add(msgBean);
                        notifyMessageList();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * The message is "start-nick" and needs at least two parts. Only the second part is shown, as
     * message type 16.
     */
    @Override
    public void receviceChaiZhiboPacket(SocketEvent socketEvent) {
        if (!TextUtils.isEmpty(socketEvent.getMsg())) {
            String s = socketEvent.getMsg();
            String strs[] = s.split("-");
            if (strs.length > 1) {
                String startName = strs[0];
                String nickName = strs[1];
                MsgBean msgBean = new MsgBean();
                msgBean.setNewsType(16);
                msgBean.setContent(nickName);
                datas.add(msgBean);
                notifyMessageList();
            }
        }
    }

    /**
     * The status is "code-redpkgid". Only 200 reads the second part. On success the create dialog
     * is closed, the red packet is announced with the current time, and the room's packets are
     * queried again. Codes without a branch, such as 201 or 207, produce no feedback.
     */
    @Override
    public void receviceZhiboCreatePacket(SocketEvent socketEvent) {
        super.receviceZhiboCreatePacket(socketEvent);
        hideSocketLoading();
        String resultStatus = socketEvent.getStatusCode();
        String strs[] = resultStatus.split("-");
        String code = strs[0];
        if (code.equals("200")) {
            String redpkgid = strs[1];
            if (createReddialog != null) {
                createReddialog.dismiss();
            }
            ChatRoomSocketApi.sendRedPkgMgs(CommonUtils.convertStringN(System.currentTimeMillis()), "红包来了", redpkgid);
            ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());
        } else if (code.equals("202")) {
            // 202 opens the recharge dialog instead of showing a toast.
            showRechargeDialog();
        } else if (code.equals("203")) {
            ToastUtils.showShort("发送失败，接收者不正确");
        } else if (code.equals("204")) {
            ToastUtils.showShort("红包个数不正确");
        } else if (code.equals("205")) {
            ToastUtils.showShort("红包类型错误");
        } else if (code.equals("206")) {
            ToastUtils.showShort("文字说明过长");
        } else if (code.equals("208")) {
            ToastUtils.showShort("服务器错误");
        }
    }


}
