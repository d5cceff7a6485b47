package com.elderix.tutuyue.mvpactivity.live;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.squarprogress.SquareProgressView;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared live-room handling of 劈 and 反劈 socket replies, the two countdown panels, and the clock
 * offset their countdowns depend on.
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pi_view)
    ConstraintLayout pi_view;//劈牌
    @BindView(R.id.fanpi_view)
    ConstraintLayout fanpi_view;//反劈

    @BindView(R.id.progress_bar)
    SquareProgressView quareProgress;

    /**
     * Server clock minus local clock, in ms. Zero means the local clock is used as is.
     */
    long serviceTime;
    GameDetail gameDetail;

    List<MsgBean> datas = new ArrayList<>();//聊天内容列表
    
    public String myUserId = "";
    
    private long piDialogSec = 0;//劈牌倒计时
    private double piDialogSecCur = 0;//劈牌倒计时当前进度


    private long fanpiDialogSec = 0;//反劈倒计时
    private double fanpiDialogSecCur = 0;//反劈倒计时当前进度

    @Override
    public void receviceFanPiResponce(SocketEvent socketEvent) {
        super.receviceFanPiResponce(socketEvent);
        // Each panel button shows the socket loading state before sending, so every reply hides it
        // first, whatever its code.
        hideSocketLoading();
        // The 劈 panel closes on any reply, including the error codes below, so a failed action
        // needs a fresh panel.
        if (pi_view != null) {
            pi_view.setVisibility(View.GONE);
        }
        if (socketEvent != null) {
            // Codes not listed, including 200, show no toast.
            switch (socketEvent.getStatusCode()) {
                case "200":
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("叫牌人不允许劈");
                    break;
                case "203":
                    toast("自己的麦位索引不对");
                    break;
                case "204":
                    toast("被劈人索引不对");
                    break;
                case "205":
                    toast("已有人占用劈");
                    break;
                case "206":
                    toast("反劈只允许当前叫牌人操作");
                    break;
                case "209":
                    toast("当前状不允许此操作");
                    break;
            }
        }
    }

    @Override
    public void receviceAgreePiResponce(SocketEvent socketEvent) {
        super.receviceAgreePiResponce(socketEvent);
        hideSocketLoading();
        if (pi_view != null) {
            pi_view.setVisibility(View.GONE);
        }
        if (socketEvent != null) {
            // This handler switches on the message text, while the 反劈 reply handler switches on
            // the status code.
            switch (socketEvent.getMsg()) {
                case "200":
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("不是被劈人，不能回复");
                    break;
                case "203":
                    toast("状态不对");
                    break;
            }
        }
    }

    @Override
    public void receviceAgreeFanPiResponce(SocketEvent socketEvent) {
        super.receviceAgreeFanPiResponce(socketEvent);
        hideSocketLoading();
        if (fanpi_view != null) {
            fanpi_view.setVisibility(View.GONE);
        }
        if (socketEvent != null) {
            switch (socketEvent.getMsg()) {
                case "200":
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("不是反劈人，不能回复");
                    break;
                case "203":
                    toast("状态不对");
                    break;
            }
        }
    }

    @Override
    public void receviceBeipi(SocketEvent socketEvent) {
        super.receviceBeipi(socketEvent);
        if (socketEvent != null) {
            if (socketEvent != null) {
                try {
                    // The display name is the text before the first comma of otherTip. If it is
                    // null, the exception is caught and the message is not added.
                    String userName = socketEvent.getNewsBean().getOtherTip().split(",")[0];
                    MsgBean recviceRoomMessageBean = new MsgBean();
                    recviceRoomMessageBean.setHeadUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadUrl()));
                    recviceRoomMessageBean.setUserName(userName);
                    recviceRoomMessageBean.setOtherTip(CommonUtils.isNull(socketEvent.getNewsBean().getOtherTip()));
                    recviceRoomMessageBean.setHeadFrameUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadFrameUrl()));
                    recviceRoomMessageBean.setHonourableUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHonourableUrl()));
                    recviceRoomMessageBean.setIsRedName(CommonUtils.isNull(socketEvent.getNewsBean().getIsRedName()));
                    recviceRoomMessageBean.setCurrentUserId(myUserId);
                    recviceRoomMessageBean.setIsRead(false);
                    recviceRoomMessageBean.setIsSelf(false);
                    recviceRoomMessageBean.setContent(socketEvent.getNewsBean().getContent());
                    // Both the 被劈 and 被反劈 handlers tag their chat messages with the same type 23.
                    recviceRoomMessageBean.setNewsType(23);
                    recviceRoomMessageBean.setSendTime(socketEvent.getNewsBean().getTime());
                    recviceRoomMessageBean.setUid(socketEvent.getNewsBean().getUid());
                    // The sender id is the part of the event's user name before the first "-".
                    recviceRoomMessageBean.setUserSendId(socketEvent.getUserName().split("-")[0]);
                    recviceRoomMessageBean.setCurrentUserId(myUserId);
                    recviceRoomMessageBean.setShaiziCount(socketEvent.getNewsBean().getShaiziCount());
                    // The message is appended only after every field is set, so a partly built
                    // message never reaches the list.
                    datas.add(recviceRoomMessageBean);
                    notifyMessageList();
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    public void receviceBeiFanpi(SocketEvent socketEvent) {
        super.receviceBeiFanpi(socketEvent);
        if (socketEvent != null) {
            if (socketEvent != null) {
                try {
                    String userName = socketEvent.getNewsBean().getOtherTip().split(",")[0];
                    MsgBean recviceRoomMessageBean = new MsgBean();
                    recviceRoomMessageBean.setHeadUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadUrl()));
                    recviceRoomMessageBean.setUserName(userName);
                    recviceRoomMessageBean.setOtherTip(CommonUtils.isNull(socketEvent.getNewsBean().getOtherTip()));
                    recviceRoomMessageBean.setHeadFrameUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadFrameUrl()));
                    recviceRoomMessageBean.setHonourableUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHonourableUrl()));
                    recviceRoomMessageBean.setIsRedName(CommonUtils.isNull(socketEvent.getNewsBean().getIsRedName()));
                    recviceRoomMessageBean.setCurrentUserId(myUserId);
                    recviceRoomMessageBean.setIsRead(false);
                    recviceRoomMessageBean.setIsSelf(false);
                    recviceRoomMessageBean.setContent(socketEvent.getNewsBean().getContent());
                    recviceRoomMessageBean.setNewsType(23);
                    recviceRoomMessageBean.setSendTime(socketEvent.getNewsBean().getTime());
                    recviceRoomMessageBean.setUid(socketEvent.getNewsBean().getUid());
                    recviceRoomMessageBean.setUserSendId(socketEvent.getUserName().split("-")[0]);
                    recviceRoomMessageBean.setCurrentUserId(myUserId);
                    recviceRoomMessageBean.setShaiziCount(socketEvent.getNewsBean().getShaiziCount());
                    datas.add(recviceRoomMessageBean);
                    notifyMessageList();
                } catch (Exception ex) {
                }
            }
        }
    }

    /*倒计时*/
    private void showPiDialog() {
        piDialogSecCur = 0;
        // Seconds left, measured on the server clock: deadline - (local now + offset). For
        // example, deadline 1,000,000, local now 980,000 and offset 5,000 give 15,000 ms, which is
        // 15 s. Division truncates toward zero, so up to 999 ms past the deadline still gives 0
        // and passes the check below.
        piDialogSec = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
        // If the deadline has passed, the method returns before binding listeners or showing the
        // panel, so the panel stays as it was.
        if (piDialogSec < 0) {
            Log.e("zs", "劈牌倒计时小于0");
            return;
        }
        Log.e("zs", "劈牌倒计时" + piDialogSec);

        ImageView img_kai = (ImageView) pi_view.findViewById(R.id.img_kai);
        ImageView img_notkai = (ImageView) pi_view.findViewById(R.id.img_notkai);
        ImageView img_pi = (ImageView) pi_view.findViewById(R.id.img_pi);
        quareProgress.setVisibility(View.VISIBLE);

        piDialogSecCur = 0;
        quareProgress.setProgress(99.0);

        img_kai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.agreePi(true);
            }
        });

        img_notkai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.agreePi(false);
            }
        });

        img_pi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.sendFanPi();
            }
        });

        // The panel is made visible only after all three listeners are bound, so no tap can reach
        // a stale handler.
        pi_view.setVisibility(View.VISIBLE);
    }

    private void showFaPiDialog() {
        fanpiDialogSecCur = 0;
        // Uses the same deadline field and offset as the 劈 countdown. See the example there.
        fanpiDialogSec = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
        if (fanpiDialogSec < 0) {
            Log.e("zs", "反劈牌倒计时小于0");
            return;
        }
        Log.e("zs", "反劈牌倒计时" + fanpiDialogSec);
        ImageView img_kai = (ImageView) fanpi_view.findViewById(R.id.img_kai);
        ImageView img_notkai = (ImageView) fanpi_view.findViewById(R.id.img_notkai);
        quareProgress.setVisibility(View.VISIBLE);

        fanpiDialogSecCur = 0;
        quareProgress.setProgress(99.0);

        img_kai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.agreeFanPi(true);
            }
        });

        img_notkai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.agreeFanPi(false);
            }
        });

        // The 反劈 panel has no 反劈 button, only accept and decline.
        fanpi_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void receviceServiceTime(SocketEvent sockeEvent) {
        super.receviceServiceTime(sockeEvent);
        try {
            // For example, server 1,000,500 and local 1,000,000 give an offset of 500. A null or
            // non-numeric message resets the offset to 0, so countdowns fall back to the local
            // clock.
            serviceTime = (Long.parseLong(sockeEvent.getMsg()) - System.currentTimeMillis());
        } catch (Exception ex) {
            serviceTime = 0;
        }
    }
}
