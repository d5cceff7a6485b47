package com.elderix.tutuyue.mvpactivity.live;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.AllPacketBean;
import com.elderix.tutuyue.bean.LIveRedPac;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RedSendPacDetail;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.drop.DropFake;
import com.elderix.tutuyue.widget.giftanim.NumberTextView;
import com.elderix.tutuyue.widget.squarprogress.SquareProgressView;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {
    List<Micinfo> miclist = new ArrayList<Micinfo>();
    MicAdapter micAdapter;
    public String myUserId = "";
    Dialog createReddialog;
    private RedSendPacDetail redSendPacDetail;
    private String currentRequestRedPacID;
    private Dialog openPacketDialog;

    RoomListResponse roomInfo;

    ImageView img_open;

    TextView tv_Redtime;
    int timerPacketSec;
    LIveRedPac currentCoinlIveRedPac;
    LIveRedPac currentRenqilIveRedPac;
    @BindView(R.id.tv_coin_packet_count)
    DropFake tv_coin_packet_count;
    @BindView(R.id.tv_coin_packet_name)
    TextView tv_coin_packet_name;

    /**
     * On success it closes the create dialog, announces the new packet to the room, and asks for
     * the room's packet list again so the banners refresh. Codes 201 and 207 have no branch and do
     * nothing.
     */
    @Override
    public void receviceZhiboCreatePacket(SocketEvent event) {
        super.receviceZhiboCreatePacket(event);
        hideSocketLoading();
        String packetId = "";
        // The status arrives as "code-packetId", so "200-42" gives code "200" and packet id "42".
        // Index 1 is read only on the 200 branch.
        String code = event.getStatusCode().split("-")[0];
        if (code.equals("200")) {
            packetId = event.getStatusCode().split("-")[1];
            if (createReddialog != null)
                createReddialog.dismiss();
            ChatRoomSocketApi.sendRedPkgMgs(CommonUtils.convertStringN(System.currentTimeMillis()), "红包来了", packetId);
            ChatRoomSocketApi.qryRedPkg(roomInfo.getService_id());
        } else if (code.equals("202")) {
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

    @BindView(R.id.timer_packet_count)
    DropFake timer_packet_count;
    @BindView(R.id.lin_timer_packet)
    Group lin_timer_packet;
    @BindView(R.id.tv_timer_packet)
    TextView tv_timer_packet;
    @BindView(R.id.lin_packet)
    FrameLayout lin_packet;

    /**
     * Rebuilds both red-packet banners from the server's list. Any exception is swallowed, so the
     * views keep their previous state.
     */
    @Override
    public void receviceQryPacResult(SocketEvent event) {
        super.receviceQryPacResult(event);
        try {
            if (!TextUtils.isEmpty(event.getMsg())) {
                // A message of six characters or fewer is treated as an empty packet list, and
                // both banners are hidden.
                if (event.getMsg().length() > 6) {
                    List<LIveRedPac> liveRedPl = GsonUtils.fromJson(event.getMsg(), new TypeToken<List<LIveRedPac>>() {
                    }.getType());
                    if (ObjectUtils.isNotEmpty(liveRedPl)) {
                        int countAvger = 0;
                        int countRandom = 0;
                        boolean isHadShowAvger = false;
                        boolean isHadShowRand = false;
                        for (int i = 0; i < liveRedPl.size(); i++) {
                            LIveRedPac temp = liveRedPl.get(i);
                            // Type "1" packets feed the timer banner and every other type feeds
                            // the coin banner. Only the first packet of each kind is kept as
                            // current and shown; the rest only add to the counts.
                            if (temp.getTypeid().equals("1")) {
                                countRandom++;
                                if (!isHadShowRand) {
                                    isHadShowRand = true;
                                    currentRenqilIveRedPac = temp;
                                    // 第一个显示
                                    lin_timer_packet.setVisibility(View.VISIBLE);
                                    // The packet's createtime is read as epoch milliseconds and
                                    // the countdown runs to five minutes after it. Created 60,000
                                    // ms ago gives (300,000 − 60,000) / 1000 = 240 s; older than
                                    // five minutes gives zero or less and shows "00:00".
                                    int sec = (int) ((Long.valueOf(temp.getCreatetime()) + 5 * 60 * 1000 - System.currentTimeMillis()) / 1000);
                                    if (sec > 0) {
                                        timerPacketSec = sec;
                                        tv_timer_packet.setText(CommonUtils.secondsToTime(sec));
                                    } else {
                                        tv_timer_packet.setText("00:00");
                                    }
                                }
                            } else {
                                countAvger++;
                                if (!isHadShowAvger) {
                                    currentCoinlIveRedPac = temp;
                                    isHadShowAvger = true;
                                    lin_packet.setVisibility(View.VISIBLE);
                                    tv_coin_packet_name.setText(temp.getSendusername() + "的红包");
                                }
                            }
                        }
                        timer_packet_count.setText(countRandom + "");
                        tv_coin_packet_count.setText(countAvger + "");
                        // This runs after the loop and overrides the VISIBLE set inside it, so the
                        // counts alone decide the final visibility.
                        if (countRandom <= 0) {
                            lin_timer_packet.setVisibility(View.GONE);
                        } else {
                            lin_timer_packet.setVisibility(View.VISIBLE);
                        }
                        if (countAvger <= 0) {
                            lin_packet.setVisibility(View.GONE);
                        } else {
                            lin_packet.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    lin_packet.setVisibility(View.GONE);
                    lin_timer_packet.setVisibility(View.GONE);
                }
            } else {
                lin_packet.setVisibility(View.GONE);
                lin_timer_packet.setVisibility(View.GONE);
            }
        } catch (Exception w) {
        }
    }

    // ///////////////////////////////////////////游戏////////////////////////////////////////////////////
    private boolean isGameAgree;
    private Dialog recGameTipDialog;
    private TextView tv_sec;
    @BindView(R.id.lin_game_view)
    LinearLayout lin_game_view;
    @BindView(R.id.progress_bar)
    SquareProgressView quareProgress;
    @BindView(R.id.someprogress_bar)
    SquareProgressView someprogress_bar;
    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;
    @BindView(R.id.pi_view)
    ConstraintLayout pi_view;
    @BindView(R.id.fanpi_view)
    ConstraintLayout fanpi_view;
    @BindView(R.id.rel_jiaopai_view)
    ConstraintLayout rel_jiaopai_view;
    @BindView(R.id.recycle_mic)
    RecyclerView recycleMic;

    /**
     * Each call adds 0.2 to every elapsed counter, even for timers that are idle. Whoever sets a
     * total must also zero its elapsed counter, or the timer can expire on the very next call.
     * Progress is remaining × 100 / total. With total 10 and elapsed 2.4 that gives 76. The total
     * > 0 guard also keeps the division off zero.
     */
    private void dealGameTimerTask() {
        someoneDialogSecCur = someoneDialogSecCur + 0.2;
        piDialogSecCur = piDialogSecCur + 0.2;
        fanpiDialogSecCur = fanpiDialogSecCur + 0.2;
        jiaodianTimesecCur = jiaodianTimesecCur + 0.2;
        kaiapiDialogSecCur = kaiapiDialogSecCur + 0.2;
        if (someoneDialogSec > 0) {
            if (someoneDialogSecCur >= someoneDialogSec) {
                someoneDialogSecCur = 0;
                someoneDialogSec = 0;
                if (quareProgress != null) {
                    quareProgress.setVisibility(View.GONE);
                }
            } else {
                if (someprogress_bar != null) {
                    someprogress_bar.setProgress((someoneDialogSec - someoneDialogSecCur) * 100 / someoneDialogSec);
                }
            }
        }
        if (jiaodianTimesec > 0) {
            if (jiaodianTimesecCur >= jiaodianTimesec) {
                jiaodianTimesecCur = 0;
                jiaodianTimesec = 0;
                if (quareProgress != null) {
                    quareProgress.setVisibility(View.GONE);
                }
            } else {
                if (quareProgress != null) {
                    quareProgress.setProgress((jiaodianTimesec - jiaodianTimesecCur) * 100 / jiaodianTimesec);
                }
            }
        }

        if (kaiapiDialogSec > 0) {
            if (kaiapiDialogSecCur >= kaiapiDialogSec) {
                kaiapiDialogSec = 0;
                kaiapiDialogSecCur = 0;
                if (kaipai_view != null) {
                    quareProgress.setVisibility(View.GONE);
                }
            } else {
                if (quareProgress != null) {
                    quareProgress.setProgress((kaiapiDialogSec - kaiapiDialogSecCur) * 100 / kaiapiDialogSec);
                }
            }
        }
        if (piDialogSec > 0) {
            if (piDialogSecCur >= piDialogSec) {
                piDialogSecCur = 0;
                piDialogSec = 0;
                if (pi_view != null) {
                    quareProgress.setVisibility(View.GONE);
                }
            } else {
                if (quareProgress != null) {
                    quareProgress.setProgress((piDialogSec - piDialogSecCur) * 100 / piDialogSec);
                }
            }
        }
        if (fanpiDialogSec > 0) {
            if (fanpiDialogSecCur >= fanpiDialogSec) {
                fanpiDialogSecCur = 0;
                fanpiDialogSec = 0;
                if (fanpi_view != null) {
                    quareProgress.setVisibility(View.GONE);
                }
            } else {
                if (quareProgress != null) {
                    quareProgress.setProgress((fanpiDialogSec - fanpiDialogSecCur) * 100 / fanpiDialogSec);
                }
            }
        }
    }



    /**
     * -1 means no dice countdown is running.
     */
    private long timeShaiziTimeSec = -1;
    @BindView(R.id.tv_shai_time)
    NumberTextView tv_shai_time;
    @BindView(R.id.tv_time_left_sec)
    TextView tv_time_left_sec;

    @BindView(R.id.lin_addtime)
    LinearLayout lin_addtime;
    private long meiliRefreshCount = 0;
    boolean isPacketTimeout = false;
    
    /**
     * Seconds left to answer a game invite.
     */
    private int agreeSec = 10;

    /**
     * Each call counts every seconds-based timer down by one.
     */
    private void dealPacketTimerTask() {
        if (!isPlayGaobai)
            startScrool();
        if (meiliRefreshCount == 120) {
            ChatRoomSocketApi.getMeili();
            meiliRefreshCount = 0;
        }
        timerPacketSec = timerPacketSec - 1;
        agreeSec = agreeSec - 1;
        timeShaiziTimeSec = timeShaiziTimeSec - 1;
        secLeftJiaodian = secLeftJiaodian - 1;
        // Values start at -1 and stay negative when idle. The view is hidden only on the call
        // where the value lands exactly on 0, so the hide happens once.
        if (timeShaiziTimeSec <= 0) {
            if (timeShaiziTimeSec == 0) {
                if (tv_shai_time != null) {
                    tv_shai_time.setVisibility(View.GONE);
                }
            }
        } else {
            if (tv_shai_time != null) {
                tv_shai_time.updateNumber("" + timeShaiziTimeSec);
            }
        }

        // Reaching exactly 0 hides the add-time controls and clears the local user's add-time flag
        // in the mic list, once.
        if (secLeftJiaodian <= 0) {
            if (secLeftJiaodian == 0) {
                if (rel_jiaopai_view != null) {
                    rel_jiaopai_view.setVisibility(View.GONE);
                }
                if (lin_addtime != null) {
                    lin_addtime.setVisibility(View.GONE);
                }
                Micinfo info = isinMic(myUserId);
                if (info != null && micAdapter != null) {
                    info.setAddTime(false);
                    micAdapter.setNewData(miclist);
                }
            }

        } else {
            if (tv_time_left_sec != null) {
                tv_time_left_sec.setText("" + secLeftJiaodian);
            }
            // A position of 0 means the local user is not in a mic-list row (see
            // receviceGameAgreeResponse), so only positive positions are updated. Position n maps
            // to adapter row n - 1.
            int pos = isinAllMicPos(myUserId);
            if (pos > 0 && recycleMic != null) {
                View view = recycleMic.getLayoutManager().findViewByPosition(pos - 1);
                TextView textView = view.findViewById(R.id.tv_time_left_sec);
                if (textView != null) {
                    textView.setText("" + secLeftJiaodian);
                }
            }
        }
        if (tv_timer_packet != null) {
            // When the timer-packet countdown runs out, both labels show "00:00" and the open
            // button is revealed.
            if (timerPacketSec > 0) {
                if (tv_Redtime != null) {
                    tv_Redtime.setText(CommonUtils.secondsToTime(timerPacketSec));
                }
                tv_timer_packet.setText(CommonUtils.secondsToTime(timerPacketSec));
            } else {
                if (tv_Redtime != null) {
                    tv_Redtime.setText("00:00");
                }
                if (img_open != null) {
                    img_open.setVisibility(View.VISIBLE);
                }
                tv_timer_packet.setText("00:00");
            }
        }


        // The invite countdown starts at 10 in showRecGameTip. At 0 the dialog closes without
        // sending any answer, and negative values do nothing.
        if (agreeSec >= 0) {
            if (tv_sec != null) {
                tv_sec.setText(agreeSec + "s");
            }
            if (agreeSec == 0) {
                if (recGameTipDialog != null && recGameTipDialog.isShowing()) {
                    recGameTipDialog.dismiss();
                }
            }
        }
    }

    /**
     * Both 200 and 202 go on to fetch the send detail for currentRequestRedPacID, which must
     * already be set. isPacketTimeout records which case it was.
     */
    @Override
    public void receviceZhiboChaiResult(SocketEvent event) {
        super.receviceZhiboChaiResult(event);
        String status = event.getStatusCode();
        if ("200".equals(status)) {
            isPacketTimeout = false;
            ChatRoomSocketApi.getRedPkgSendDetail(currentRequestRedPacID);
        } else if ("201".equals(status)) {
            toast("格式错误");
        } else if ("202".equals(status)) {
            toast("红包已过期");
            isPacketTimeout = true;
            ChatRoomSocketApi.getRedPkgSendDetail(currentRequestRedPacID);
        } else if ("203".equals(status)) {
            toast("时间未到");
        } else if ("204".equals(status)) {
            toast("不能自己抢自己的红包");
        } else if ("205".equals(status)) {
            toast("已领取过红包了");
        }
    }

    /**
     * This is the second step of the open chain. Storing redSendPacDetail is what lets
     * receviceRedPacDetail go on to show the result.
     */
    @Override
    public void receviceZhiboRedSendPkgDetail(SocketEvent event) {
        super.receviceZhiboRedSendPkgDetail(event);
        String msg = event.getMsg();
        if (msg.length() > 6) {
            Gson gson = new Gson();
            redSendPacDetail = gson.fromJson(msg, RedSendPacDetail.class);
            if (redSendPacDetail != null) {
                ChatRoomSocketApi.getRedPkgDetail(currentRequestRedPacID);
            }
        }
    }

    /**
     * This is the last step. It needs redSendPacDetail from the previous step, and it closes the
     * open dialog before showing the per-recipient list.
     */
    @Override
    public void receviceRedPacDetail(SocketEvent event) {
        super.receviceRedPacDetail(event);
        if (!TextUtils.isEmpty(event.getMsg())) {
            if (null != redSendPacDetail) {
                if (event.getMsg().length() > 6) {
                    if (openPacketDialog != null && openPacketDialog.isShowing()) {
                        openPacketDialog.dismiss();
                    }
                    List<AllPacketBean> packetDetail = GsonUtils.fromJson(event.getMsg(), new TypeToken<List<AllPacketBean>>() {
                    }.getType());
                    if (ObjectUtils.isNotEmpty(packetDetail)) {
                        showPacketDetail(packetDetail);
                    }
                }
            }
        }
    }

    private long jiaodianTimesec = 0;
    /**
     * -1 means no add-time countdown is running.
     */
    long secLeftJiaodian = -1;
    private double jiaodianTimesecCur = 0;

    /**
     * Success needs no handling here; only failures are reported.
     */
    @Override
    public void receviceCreateGameResponse(SocketEvent event) {
        super.receviceCreateGameResponse(event);
        hideSocketLoading();
        if (event != null) {
            String statusCode = event.getStatusCode();
            switch (statusCode) {
                case "200":

                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("无权限开启游戏");
                    break;
                case "203":
                    toast("游戏不存在");
                    break;
                case "204":
                    toast("麦位上少于2人，无法开启游戏");
                    break;
                case "205":
                    toast("游戏已开启，请勿重复开启");
                    break;
            }
        }
    }

    /**
     * The success branch only does anything if the local user tapped accept in the invite dialog.
     */
    @Override
    public void receviceGameAgreeResponse(SocketEvent event) {
        super.receviceGameAgreeResponse(event);
        hideSocketLoading();
        if (event != null) {
            String statusCode = event.getStatusCode();
            switch (statusCode) {
                case "200":
                    if (isGameAgree) {
                        // Position 0 shows the standalone game view. Any other position marks the
                        // user's mic entry as joined (state 1) and refreshes the list.
                        if (isinAllMicPos(myUserId) == 0) {
                            lin_game_view.setVisibility(View.VISIBLE);
                        } else {
                            isinMic(myUserId).setGameState(1);
                            AppLog.e("列表刷新6");
                            micAdapter.setNewData(miclist);
                        }
                        // 并且发送时间
                        ChatRoomSocketApi.sendTime();
                    }
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("游戏不存在");
                    break;
                case "203":
                    toast("不在麦位上");
                    break;
                case "204":
                    toast("已加入游戏，不能重复加入");
                    break;
            }
        }
    }

    /**
     * The message is "gameType-isZhai-isPi-nickname" and needs at least four parts; any further
     * parts are ignored. An invite sent by the local user is accepted straight away without a
     * prompt.
     */
    @Override
    public void receviceOtherInviteResponse(SocketEvent event) {
        super.receviceOtherInviteResponse(event);
        if (event != null && !TextUtils.isEmpty(event.getMsg())) {
            String msg = event.getMsg();
            String[] array = msg.split("-");
            if (array.length > 3) {
                String gameType = array[0];
                String isZhai = array[1];
                String isPi = array[2];
                String nickname = array[3];
                String sendUserName = event.getUserName();
                // 发起者不显示提示
                if (sendUserName.equals(myUserId)) {
                    ChatRoomSocketApi.responseGame(gameType, true);
                } else {
                    showRecGameTip(gameType, isZhai, isPi, nickname);
                }
            }
        }
    }

    /**
     * Resets the countdown to 10 before showing, so dealPacketTimerTask counts this invite from
     * the start. isGameAgree is set before the request goes out, so the response handler knows
     * which answer was sent.
     */
    private void showRecGameTip(String gameType, String isZhai, String isPi, String nickname) {
        recGameTipDialog = new Dialog(this, R.style.Custom_Progress);
        recGameTipDialog.setContentView(R.layout.dialog_rec_game_invite);
        agreeSec = 10;
        TextView tv_desc = recGameTipDialog.findViewById(R.id.tv_desc);
        tv_sec = recGameTipDialog.findViewById(R.id.tv_sec);
        Button btn_ok = recGameTipDialog.findViewById(R.id.btn_ok);
        Button btn_refuse = recGameTipDialog.findViewById(R.id.btn_refuse);
        CheckBox cb_zhai = recGameTipDialog.findViewById(R.id.cb_zhai);
        CheckBox cb_pi = recGameTipDialog.findViewById(R.id.cb_pi);
        // The flags are on only when the invite part is exactly "1".
        cb_pi.setChecked(isPi.equals("1"));
        cb_zhai.setChecked(isZhai.equals("1"));
        tv_desc.setText(nickname + "开启了大话骰游戏是否加入？");
        btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recGameTipDialog.dismiss();
                showSocketLoading();
                isGameAgree = false;
                ChatRoomSocketApi.responseGame(gameType, false);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recGameTipDialog.dismiss();
                showSocketLoading();
                isGameAgree = true;
                ChatRoomSocketApi.responseGame(gameType, true);
            }
        });

        getWindowManager().getDefaultDisplay();
        Window window = recGameTipDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 17 is Gravity.CENTER, so the dialog is centred.
        window.setGravity(17);
        window.setAttributes(layoutParams);
        recGameTipDialog.setCanceledOnTouchOutside(true);
        recGameTipDialog.setCancelable(true);
        recGameTipDialog.show();
    }

    private long someoneDialogSec = 0;
    private double someoneDialogSecCur = 0;
    private long kaiapiDialogSec = 0;
    private double kaiapiDialogSecCur;
    private long piDialogSec = 0;
    private double piDialogSecCur = 0;
    private long fanpiDialogSec = 0;
    private double fanpiDialogSecCur = 0;
    private boolean isPlayGaobai = false;


    /**
     * A state change only triggers a fresh detail request; the result arrives in
     * receviceGameDetail.
     */
    @Override
    public void receviceGameState(SocketEvent event) {
        super.receviceGameState(event);
        ChatRoomSocketApi.getGameDetail();
    }

    @Override
    public void receviceGameDetail(SocketEvent event) {
        super.receviceGameDetail(event);
        dealGameDetail(event);
    }


}
