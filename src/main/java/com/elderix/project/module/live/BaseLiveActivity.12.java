package com.elderix.project.module.live;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.LIveRedPac;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.mvpactivity.live.LiveBgActivity;
import com.elderix.tutuyue.mvpactivity.live.MusicListFragment;
import com.elderix.tutuyue.mvpactivity.live.SetRoomMangerFragment;
import com.elderix.tutuyue.mvpactivity.mine.ShareCenterActivity;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.widget.BottomCommentDialog;
import com.elderix.tutuyue.widget.CircleImageView;
import java.util.List;

/**
 * Base screen for a live room: the room menu, the dice-game rule picker, the red packet dialog and
 * sending public chat messages; subclasses fill in the room, user and packet state these dialogs
 * read.
 */
public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    protected boolean isRoomManger; //是否是房间管理

    private SetRoomMangerFragment setRoomMangerFragment;

    private Dialog openPacketDialog;
    private int timerPacketSec;
    private GameDetail gameDetail;
    private LIveRedPac currentCoinlIveRedPac;
    private LIveRedPac currentRenqilIveRedPac;
    private String peopleCount;
    private String myUserId;
    private RoomListResponse roomInfo;
    /**
     * 1 means public chat is open: the menu then offers "关闭公屏聊天", any other value offers "开启公屏聊天".
     */
    private int openChat = 1;
    ImageView img_open;

    /**
     * Set just before a chat message goes out so a second send is refused with a toast; cleared
     * here only when the socket send returns null.
     */
    private boolean isOperate = false;//是否正忙
    /**
     * Matches the field myUserId against each entry's user id by string equality; an empty list
     * gives false.
     */
    private boolean isIntheGame(List<GameDetail.DaGameall> list){
        for (GameDetail.DaGameall daGameall : list){
            if(daGameall.getUserid().equals(myUserId)){
                return true;
            }
        }
        return false;
    }

    /**
     * Same check, but the parameter myUserId hides the field, so the caller chooses whose id to
     * look for.
     */
    private boolean isIntheGame(String myUserId,List<GameDetail.DaGameall> list){
        for (GameDetail.DaGameall daGameall : list){
            if(daGameall.getUserid().equals(myUserId)){
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the current gameDetail; gives false when no game detail or player list is set.
     */
    public boolean isIntheGame(String myUserId){
        if(gameDetail != null && gameDetail.getDa_game_all() != null){
            for (GameDetail.DaGameall daGameall : gameDetail.getDa_game_all()){
                if(daGameall.getUserid().equals(myUserId)){
                    return true;
                }
            }
        }
        return false;
    }



    TextView tv_Redtime;
    /**
     * Bottom sheet menu, stretched to the full display width; it stays open after the red packet
     * and share items.
     */
    private void showMenuDialog(){
        final Dialog pickDialog = new Dialog(this, R.style.Custom_Progress2);
        pickDialog.setContentView(R.layout.dialog_menu);
        Display d = this.getWindowManager().getDefaultDisplay();
        Window dialogWindow = pickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth();
        pickDialog.getWindow().setAttributes(lp);
        pickDialog.findViewById(R.id.lin_paidui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a room manager or the room's compere may change room settings; everyone
                // else gets a toast and nothing happens.
                if(!isRoomManger && !myUserId.equals(roomInfo.getRoom_compere())){
                    ToastUtils.showShort("你不是主播或管理");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("roomInfo",roomInfo);
                bundle.putBoolean("is_live",true);
                ActivityUtils.startActivity(bundle,UpdateRoomConfigActivity.class);
                pickDialog.dismiss();
            }
        });

        pickDialog.findViewById(R.id.ll_talk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isRoomManger && !myUserId.equals(roomInfo.getRoom_compere())){
                    ToastUtils.showShort("你不是主播或管理");
                    return;
                }
                // Sends the opposite of the current openChat; openChat is not changed here, so the
                // label keeps the value it had when the menu opened.
                ChatRoomSocketApi.setOpenChat("A38", openChat == 1 ? 0 : 1);
                pickDialog.dismiss();
            }
        });
        pickDialog.findViewById(R.id.lin_shaizi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dice game may start only when getRoom_number_pop() is "9"; any other room
                // gets the single-host toast, even a manager.
                if(roomInfo.getRoom_number_pop().equals("9")){
                    if(!isRoomManger && !myUserId.equals(roomInfo.getRoom_compere())){
                        ToastUtils.showShort("你不是主播或管理");
                        return;
                    }
                    showGameShaiziDialog();
                    pickDialog.dismiss();
                }else {
                    ToastUtils.showShort("单人直播间无法开启此游戏");
                }

            }
        });

        // Red packet and share have no role check, so every user can reach them.
        pickDialog.findViewById(R.id.icon_red_packet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRedPacketDialog();
            }
        });

        pickDialog.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("roomUserId",roomInfo.getRoom_compere());
                ActivityUtils.startActivity(bundle, ShareCenterActivity.class);
            }
        });

        pickDialog.findViewById(R.id.icon_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isRoomManger && !myUserId.equals(roomInfo.getRoom_compere())){
                    ToastUtils.showShort("你不是主播或管理");
                    return;
                }
                MusicListFragment musicListFragment = new MusicListFragment();
                musicListFragment.show(getSupportFragmentManager(),"");
                pickDialog.dismiss();
            }
        });

        pickDialog.findViewById(R.id.icon_change_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isRoomManger && !myUserId.equals(roomInfo.getRoom_compere())){
                    ToastUtils.showShort("你不是主播或管理");
                    return;
                }
                goActivity(LiveBgActivity.class);
                pickDialog.dismiss();
            }
        });

        pickDialog.findViewById(R.id.icon_set_manger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isRoomManger && !myUserId.equals(roomInfo.getRoom_compere())){
                    ToastUtils.showShort("你不是主播或管理");
                    return;
                }
                setRoomMangerFragment = new SetRoomMangerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("roomId",roomInfo.getRoom_sdk_id());
                bundle.putString("people",peopleCount);
                setRoomMangerFragment.setArguments(bundle);
                setRoomMangerFragment.show(getSupportFragmentManager(),"");
                pickDialog.dismiss();
            }
        });

        TextView tv_paimai_type = pickDialog.findViewById(R.id.tv_paimai_type);
        tvOpenChat = pickDialog.findViewById(R.id.tv_open_chat);
        LinearLayout icon_set_manger = pickDialog.findViewById(R.id.icon_set_manger);
        LinearLayout lin_shaizi = pickDialog.findViewById(R.id.lin_shaizi);
        if(openChat == 1){
            tvOpenChat.setText("关闭公屏聊天");
        }else {
            tvOpenChat.setText("开启公屏聊天");
        }
        pickDialog.setCanceledOnTouchOutside(true);
        pickDialog.setCancelable(true);
        pickDialog.show();
    }

    private TextView tvOpenChat;


    /**
     * istimer picks the renqi packet (countdown) over the coin packet (open button at once).
     */
    private void showOpenPacketDialog(boolean istimer) {
        openPacketDialog = new Dialog(this, R.style.Custom_Progress);
        openPacketDialog.setContentView(R.layout.open_packet_view);

        ( openPacketDialog.findViewById(R.id.img_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPacketDialog.dismiss();
            }
        });
        ((RelativeLayout) openPacketDialog.findViewById(R.id.frm_kai)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentRequestRedPacID records which packet id the grab request was sent for.
                if(istimer){
                    currentRequestRedPacID = currentRenqilIveRedPac.getRed_id();
                    ChatRoomSocketApi.getRedPkg(currentRenqilIveRedPac.getRed_id());
                }else {
                    currentRequestRedPacID = currentCoinlIveRedPac.getRed_id();
                    ChatRoomSocketApi.getRedPkg(currentCoinlIveRedPac.getRed_id());
                }

            }
        });
        img_open = openPacketDialog.findViewById(R.id.img_open);
        tv_Redtime = openPacketDialog.findViewById(R.id.tv_time);
        img_open.setVisibility(istimer ? View.GONE: View.VISIBLE);
        tv_Redtime.setVisibility(istimer ? View.VISIBLE: View.GONE);
        // A timer that has already run out (0 or less) shows the open button in place of the
        // countdown, whatever istimer says.
        if(timerPacketSec <= 0){
            img_open.setVisibility(View.VISIBLE);
            tv_Redtime.setVisibility(View.GONE);
        }

        CircleImageView img_head = openPacketDialog.findViewById(R.id.img_head);
        TextView tv_name = openPacketDialog.findViewById(R.id.tv_name);
        TextView tv_desc = openPacketDialog.findViewById(R.id.tv_desc);
        // If the chosen packet is null, the sender head, name and text keep their layout defaults.
        if(istimer){
            if(currentRenqilIveRedPac != null){
                ImageLoader.displayImg(this,currentRenqilIveRedPac.getSenduser_pic(), img_head);
                tv_name.setText(currentRenqilIveRedPac.getSendusername());
                tv_desc.setText(currentRenqilIveRedPac.getRed_bag_exp());
            }
        }else {
            if(currentCoinlIveRedPac != null){
                ImageLoader.displayImg(this,currentCoinlIveRedPac.getSenduser_pic(), img_head);
                tv_name.setText(currentCoinlIveRedPac.getSendusername());
                tv_desc.setText(currentCoinlIveRedPac.getRed_bag_exp());
            }
        }


        Display d = this.getWindowManager().getDefaultDisplay();
        Window dialogWindow = openPacketDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dialog size is the screen size with 40 dp taken off the width and 150 dp off the height.
        lp.width = ScreenUtil.screenWidth - ScreenUtil.dip2px(40);
        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150);
        dialogWindow.setAttributes(lp);
        openPacketDialog.setCanceledOnTouchOutside(true);
        openPacketDialog.setCancelable(true);
        openPacketDialog.show();
    }

    /**
     * Rule flags of the last game created here, kept as "1" or "0".
     */
    private String numberZhai = "", numberPi = "";
    private void showGameShaiziDialog() {
        final Dialog ruleDialog = new Dialog(this, R.style.Custom_Progress);
        ruleDialog.setContentView(R.layout.dialog_set_rule);
        TextView tv_skip = ruleDialog.findViewById(R.id.tv_skip);
        Button btn_ok = ruleDialog.findViewById(R.id.btn_ok);
        final CheckBox cb_zhai = ruleDialog.findViewById(R.id.cb_zhai);
        final CheckBox cb_pi = ruleDialog.findViewById(R.id.cb_pi);
        //跳过：不选规则直接开局
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleDialog.dismiss();
                showSocketLoading();
                // Skipping creates the game with both rules off, so both flags are stored as "0".
                ChatRoomSocketApi.createGame("1", false, false);
                numberPi = "0";
                numberZhai = "0";
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleDialog.dismiss();
                showSocketLoading();
                // The flags stored below are read from the same checkboxes that are sent, so they
                // always match the request.
                ChatRoomSocketApi.createGame("1", cb_zhai.isChecked(), cb_pi.isChecked());
                numberPi = cb_pi.isChecked() ? "1" : "0";
                numberZhai = cb_zhai.isChecked() ? "1" : "0";
            }
        });
        this.getWindowManager().getDefaultDisplay();
        Window dialogWindow = ruleDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(dialogWindow.getAttributes());
        ruleDialog.setCanceledOnTouchOutside(true);
        ruleDialog.setCancelable(true);
        ruleDialog.show();
    }


    MsgBean currentMsgbean;
    private String currentRequestRedPacID;



    /**
     * content is passed through to BottomCommentDialog; a picture pick ignores the chosen face and
     * opens the red packet dialog.
     */
    protected void showMsgDialog(String content){
        BottomCommentDialog bottomCommentDialog = new BottomCommentDialog(this, false, true, true, "来聊聊天..", content, new BottomCommentDialog.SendListener() {
            @Override
            public void send(String msg) {

                sendMessage(msg);

            }

            @Override
            public void sendPic(TalkFaceBean.GiftValueBean giftValueBean) {
                showRedPacketDialog();
            }
        });
        bottomCommentDialog.show();
        bottomCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

    private void sendMessage(String s) {
        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return;
        }

        currentMsgbean = new MsgBean();
        ChatRoomMsgSendData chatRoomMsgSendData = new ChatRoomMsgSendData();
        chatRoomMsgSendData.setCmdType("W1");
        // Each replaceAll runs on the output of the previous one and takes a regex, which is why
        // the pipe is escaped; the substituted text is what is sent and also what is kept in
        // currentMsgbean.
        String msg = s.replaceAll("α", "δ").replaceAll("β", "ε").replaceAll("\\|", "ζ").replaceAll("-", "η").replaceAll("γ", "θ");
        chatRoomMsgSendData.setContent(msg);
        chatRoomMsgSendData.setType(0);
        chatRoomMsgSendData.setSendUserId(myUserId);
        chatRoomMsgSendData.setRecUserId("0");
        // The same uid goes into the outgoing packet and into currentMsgbean, tying the local copy
        // to the message sent.
        String uid = CommonUtils.convertStringN(System.currentTimeMillis());
        chatRoomMsgSendData.setUid(uid);

        currentMsgbean.setContent(msg);
        // Send time is in whole seconds: 12345678 ms becomes "12345".
        currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
        currentMsgbean.setNewsType(0);
        currentMsgbean.setUserSendId("0");
        currentMsgbean.setCurrentUserId(myUserId);
        currentMsgbean.setUid(uid);
        currentMsgbean.setGiftRecName("");
        // Loading is shown and the busy flag set before sending, so a null result must clear the
        // flag or every later send would be refused.
        showSocketLoading();
        isOperate = true;
        String putMsg = ChatRoomSocketManger.getInstance().send(chatRoomMsgSendData.toString());
        if (null == putMsg) {//发送失败
            isOperate = false;
        }

    }

}
