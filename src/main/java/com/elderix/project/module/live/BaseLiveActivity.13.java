package com.elderix.project.module.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.AllPacketBean;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RedSendPacDetail;
import com.elderix.tutuyue.mvpactivity.adapter.PacketDetailAdapter;
import com.elderix.tutuyue.mvpactivity.mine.MyVipActivity;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import java.util.List;

/**
 * Base for live rooms: builds the red packet create, help and detail dialogs and reacts to the
 * socket replies for sending messages and claiming packets.
 */
public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    Dialog createReddialog;
    private String currentRequestRedPacID;
    private String myUserId;
    private Dialog openPacketDialog;
    private RedSendPacDetail redSendPacDetail;
    private RoomListResponse roomInfo;
    private boolean isOperate = false;
    boolean isPacketTimeout = false;


    private boolean isCoin = true;


    private void showRedPacketDialog() {
        // Each new dialog starts in coin mode; the help button and the send check both read this
        // flag.
        isCoin = true;
        createReddialog = new Dialog(this, R.style.Custom_Progress);
        createReddialog.setContentView(R.layout.send_red_packet);
        ImageView img_help = createReddialog.findViewById(R.id.img_help);
        ImageView img_back = createReddialog.findViewById(R.id.img_back);
        TextView send = createReddialog.findViewById(R.id.tv_send);
        TextView tv_coin = createReddialog.findViewById(R.id.tv_coin);

        // Balance comes from the stored "goldTotal" value, shown as 0 when nothing is stored.
        tv_coin.setText("金币余额: " + SpUtils.getString("goldTotal", "0"));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createReddialog.dismiss();
            }
        });
        img_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelpDialog(isCoin);
            }
        });
        View.OnClickListener onClickListener;
        TextView tv_renqi_tip= createReddialog.findViewById(R.id.tv_renqi_tip);
        TextView tv_coin_packet = createReddialog.findViewById(R.id.tv_coin_packet);
        TextView tv_renqi_packet = createReddialog.findViewById(R.id.tv_renqi_packet);
        EditText edit_coin_count = createReddialog.findViewById(R.id.edit_coin_count);
        EditText edit_packet_count = createReddialog.findViewById(R.id.edit_packet_count);
        EditText edit_packet_name = createReddialog.findViewById(R.id.edit_packet_name);
        tv_coin_packet.setOnClickListener(onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_coin_packet.setTextColor(getResources().getColor(R.color.color_333333));
                tv_renqi_packet.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                edit_coin_count.setHint("不低于100金币");
                edit_packet_count.setHint("不低于1个不大于100个");
                tv_renqi_tip.setVisibility(View.GONE);
                isCoin = true;
            }
        });
        tv_renqi_packet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_renqi_packet.setTextColor(getResources().getColor(R.color.color_333333));
                tv_coin_packet.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                edit_coin_count.setHint("不低于500金币");
                edit_packet_count.setHint("不低于5个不大于100个");
                tv_renqi_tip.setVisibility(View.VISIBLE);
                isCoin = false;

            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(edit_coin_count.getText())) {
                    int count = Integer.valueOf(edit_coin_count.getText().toString());
                    // Coin packets need at least 100 coins and 1 to 50 packets; renqi packets need
                    // at least 500 coins and 5 to 100 packets.
                    if (isCoin) {
                        if (count < 100) {
                            toast("金币数不得小于100");
                            return;
                        }
                    } else {
                        if (count < 500) {
                            toast("金币数不得小于500");
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(edit_packet_count.getText())) {
                        int packet_count = Integer.valueOf(edit_packet_count.getText().toString());
                        if (isCoin) {
                            if (packet_count < 1 || packet_count > 50) {
                                toast("红包数不得小于1或者大于50");
                                return;
                            }
                        } else {
                            if (packet_count < 5 || packet_count > 100) {
                                toast("红包数不得小于5或者大于100");
                                return;
                            }
                        }

                    } else {
                        toast("请填写后红包个数");
                        return;
                    }
                    // The description is checked last, after both counts pass.
                    if (!TextUtils.isEmpty(edit_packet_name.getText())) {
                        // Type code 2 means a coin packet and 1 a renqi packet; the three fields
                        // are sent as trimmed strings.
                        ChatRoomSocketApi.createRedPkg(isCoin ? 2 : 1, edit_packet_name.getText().toString().trim(), edit_packet_count.getText().toString().trim()
                                , edit_coin_count.getText().toString().trim());
                        // The loading indicator is shown only when a create request was actually
                        // sent.
                        showSocketLoading();
                    } else {
                        toast("请填写后红包描述");
                        return;
                    }
                } else {
                    toast("请填写金币数");
                }
            }
        });
        this.getWindowManager().getDefaultDisplay();
        Window window = createReddialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The create dialog covers the whole screen size held by ScreenUtil.
        lp.width = ScreenUtil.screenWidth; // 设置宽度
        lp.height = ScreenUtil.screenHeight; // 设置高度
        window.setAttributes(lp);
        createReddialog.setCanceledOnTouchOutside(true);
        createReddialog.setCancelable(true);
        createReddialog.show();

    }

    private void showPacketDetail(List<AllPacketBean> allPacketBeans) {
        Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.packet_detail_view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the detail view re-queries the room's packets, so roomInfo must be set
                // before this dialog is shown.
                ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());
            }
        });
        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ImageView img_head = dialog.findViewById(R.id.img_head);
        ImageLoader.displayImg(this,redSendPacDetail.getSenduser_pic(),img_head);

        TextView tv_name = dialog.findViewById(R.id.tv_name);
        tv_name.setText(redSendPacDetail.getSendusername());

        TextView tv_lin_count = dialog.findViewById(R.id.tv_lin_count);
        // Example: 3 claims of bag_number 10 with send_money 500 gives "己领取3/10个共500金币".
        tv_lin_count.setText("己领取" + allPacketBeans.size() + "/" + redSendPacDetail.getBag_number() + "个共"
                + redSendPacDetail.getSend_money() + "金币");

        TextView tv_desc = dialog.findViewById(R.id.tv_desc);
        // Safe to index because the only caller passes a list already checked with
        // ObjectUtils.isNotEmpty.
        tv_desc.setText(allPacketBeans.get(0).getRed_bag_expl());

        TextView tv_coin = dialog.findViewById(R.id.tv_coin);
        TextView tv_man = dialog.findViewById(R.id.tv_man);
        if (isPacketTimeout) {
            tv_man.setVisibility(View.VISIBLE);
            tv_coin.setVisibility(View.GONE);

        } else {
            tv_man.setVisibility(View.GONE);
            tv_coin.setVisibility(View.VISIBLE);

        }

        // tv_coin keeps its layout text when the current user is not among the claimers.
        for (AllPacketBean bean : allPacketBeans) {
            if (bean.getAccpetuserid().equals(myUserId)) {
                tv_coin.setText(bean.getOne_number() + "");
                break;
            }
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 10, R.color.white));

        PacketDetailAdapter mAdapter = new PacketDetailAdapter(allPacketBeans);
        recyclerView.setAdapter(mAdapter);

        this.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.screenWidth; // 设置宽度
        // The detail dialog is 150 dp shorter than the screen height.
        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150.0F); // 设置高度
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    private TextView tvFee;
    private TextView tvRenqiFee;

    private void showHelpDialog(boolean isCoinPacket) {
        Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        // Coin and renqi packets each use their own help layout.
        if (isCoinPacket)
            dialog.setContentView(R.layout.help_dialog);
        else {
            dialog.setContentView(R.layout.help_renqidialog);
        }
        ImageView img_close = dialog.findViewById(R.id.img_close);
        // Reassigned on each call, so these fields always point at the views of the latest help
        // dialog.
        tvFee = dialog.findViewById(R.id.tv_fee);
        tvRenqiFee = dialog.findViewById(R.id.tv_renqi_fee);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The fee request is sent every time the help dialog opens.
        SocketApi.getPayRedFee();
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
        window.setGravity(Gravity.CENTER);
        p.width = (int) (d.getWidth()); //宽度设置为屏幕宽度
        window.setAttributes(p); //设置生效
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 收到红包领取列表后显示红包详情
     *
     * @param event
     */
    @Override
    public void receviceRedPacDetail(SocketEvent event) {
        super.receviceRedPacDetail(event);
        String newEvent = event.getMsg();
        // A list that arrives before any sender details is dropped.
        if (!TextUtils.isEmpty(newEvent) && redSendPacDetail != null) {
            // Messages of six characters or fewer are ignored.
            if (newEvent.length() > 6) {

                // The open-packet dialog is closed first so the detail dialog does not stack on
                // top of it.
                if (openPacketDialog != null && openPacketDialog.isShowing()) {
                    openPacketDialog.dismiss();
                }
                List<AllPacketBean> allPacketBeans = GsonUtils.fromJson(newEvent, new TypeToken<List<AllPacketBean>>() {
                }.getType());
                if (ObjectUtils.isNotEmpty(allPacketBeans)) {
                    showPacketDetail(allPacketBeans);
                }
            }
        }
    }

    @Override
    public void receviceZhiboRedSendPkgDetail(SocketEvent event) {
        super.receviceZhiboRedSendPkgDetail(event);
        String newEvent = event.getMsg();
        if (newEvent.length() > 6) {
            redSendPacDetail = new Gson().fromJson(newEvent, RedSendPacDetail.class);
            if (redSendPacDetail != null) {
                // The packet list request is sent only after the sender details are parsed,
                // because receviceRedPacDetail ignores lists while redSendPacDetail is null and
                // showPacketDetail reads it for the header.
                ChatRoomSocketApi.getRedPkgDetail(currentRequestRedPacID);
            }
        }
    }

    /**
     *    发送消息返回
     * @param event
     */
    @Override
    public void recSendMsgResponce(SocketEvent event) {
        super.recSendMsgResponce(event);
        try {
            // isOperate is cleared only for 311 and unknown codes; 300 does nothing and the other
            // listed codes keep its current value.
            switch (event.getStatusCode()) {

                case "300":
                    break;
                case "301":
                    toast("用户已不存在");
                    break;
                case "302":
                    toast("失败时间戳不存在");
                    break;
                case "303":
                    toast("消息UID不存在");
                    break;
                case "304":
                    toast("对方已开启消息免打扰");
                    break;
                case "307":
                    // 307 opens the recharge dialog instead of showing a toast.
                    showRechargeDialog();
                    break;
                case "308":
                    toast("礼物ID错误");
                    break;
                case "309":
                    toast("礼物数量错误");
                    break;
                case "310":

                    // 310 uses the OK/Cancel VIP prompt, while 312 uses showOpenVipDialog with its
                    // own message.
                    showNoVip();
                    break;
                case "311":
                    isOperate = false;
                    toast("无此礼物信息");
                    break;
                case "312":
                    showOpenVipDialog("需要开通VIP哦");
                    break;
                default:
                    isOperate = false;
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void showNoVip() {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                Bundle data = new Bundle();
                // Tells MyVipActivity it was opened from a live room.
                data.putBoolean("is_live", true);
                ActivityUtils.startActivity(data, MyVipActivity.class);
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, "权限不足", "开通VIP才能发送此礼物哦",
                "确定", "取消", true, listener).show();
    }

    /**
     * 领取红包之后
     * @param event
     */
    @Override
    public void receviceZhiboChaiResult(SocketEvent event) {
        super.receviceZhiboChaiResult(event);
        String statusCode = event.getStatusCode();
        // Only 200 and 202 go on to fetch details; 201 and 203 to 205 just show a toast, and other
        // codes are ignored.
        if ("200".equals(statusCode)) {
            isPacketTimeout = false;
            //领取成功
            ChatRoomSocketApi.getRedPkgSendDetail(currentRequestRedPacID);
        } else if ("201".equals(statusCode)) {
            toast("格式错误");
        } else if ("202".equals(statusCode)) {
            toast("红包已过期");
            // Set before requesting details so the detail dialog shows tv_man instead of the
            // claimed amount; the 200 branch clears it again.
            isPacketTimeout=true;
            ChatRoomSocketApi.getRedPkgSendDetail(currentRequestRedPacID);

        } else if ("203".equals(statusCode)) {
            toast("时间未到");
        } else if ("204".equals(statusCode)) {
            toast("不能自己抢自己的红包");
        } else if ("205".equals(statusCode)) {
            toast("已领取过红包了");
        }
    }



}
