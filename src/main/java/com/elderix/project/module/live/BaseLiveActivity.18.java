package com.elderix.project.module.live;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.ShaiSelectCount;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.ShaiCountAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.TCChatMsgListAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.squarprogress.SquareProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen for the live dice room's bidding flow: a count-and-face bid panel, an open-or-not
 * panel, a "pi" response panel and a panel showing the current bidder. Socket replies come back
 * through the overridden receive callbacks.
 */
public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.pi_view)
    ConstraintLayout pi_view;
    @BindView(R.id.jiaodian_view)
    ConstraintLayout jiaodian_view;
    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;

    @BindView(R.id.progress_bar)
    SquareProgressView quareProgress;
    private GameDetail gameDetail;

    private List<MsgBean> datas = new ArrayList<>();
    private boolean isKaipai;
    private long jiaodianTimesec = 0;
    private double jiaodianTimesecCur = 0;
    private long kaiapiDialogSec = 0;
    private double kaiapiDialogSecCur;
    private long piDialogSec = 0;
    private double piDialogSecCur = 0;
    private String myUserId;
    // offset between server clock and local clock, in milliseconds
    long serviceTime;
      private String currentShaiCount = "";



    private void showJiaoPaiDialog() {
        // Cleared so that a count picked in an earlier round cannot be sent. Each face tap is
        // refused until a count is chosen again.
        this.currentShaiCount = "";

        ImageView img1 = findViewById(R.id.img1);
        ImageView img2 = findViewById(R.id.img2);
        ImageView img3 = findViewById(R.id.img3);
        ImageView img4 = findViewById(R.id.img4);
        ImageView img5 = findViewById(R.id.img5);
        ImageView img6 = findViewById(R.id.img6);

        CheckBox cb_zhai = findViewById(R.id.cb_zhai);

        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentShaiCount)) {
                    toast("请选择多少个");
                    return;
                }
                jiaodian(cb_zhai, "1");

            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentShaiCount)) {
                    toast("请选择多少个");
                    return;
                }
                jiaodian(cb_zhai, "2");
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentShaiCount)) {
                    toast("请选择多少个");
                    return;
                }
                jiaodian(cb_zhai, "3");
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentShaiCount)) {
                    toast("请选择多少个");
                    return;
                }
                jiaodian(cb_zhai, "4");
            }
        });
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentShaiCount)) {
                    toast("请选择多少个");
                    return;
                }
                jiaodian(cb_zhai, "5");
            }
        });
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentShaiCount)) {
                    toast("请选择多少个");
                    return;
                }
                jiaodian(cb_zhai, "6");
            }
        });


        Group lin_top = findViewById(R.id.lin_top);
        Group frm_bottom = findViewById(R.id.frm_bottom);
        if (gameDetail != null) {

            // The zhai row appears only when number_zhai is "1". When zhai is already active
            // (state "1"), the checkbox offers to break it.
            if (gameDetail.getNumber_zhai().equals("1")) {

                if (gameDetail.getGame_state_zhai().equals("1")) {
                    cb_zhai.setText("破斋");
                } else {
                    cb_zhai.setText("斋");
                }


            } else {
                frm_bottom.setVisibility(View.GONE);
            }

        }


        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recycle_view);

        LinearLayoutManager manager = new LinearLayoutManager(BaseLiveActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(manager);


        List<ShaiSelectCount> shaiSelectCounts = new ArrayList<>();

        // Needs gameDetail and its player list to be non-null here.
        int personSize = gameDetail.getDa_game_all().size();


        int minDei = 0;
        if (!TextUtils.isEmpty(gameDetail.getNumber_sum())) {
            minDei = Integer.valueOf(gameDetail.getNumber_sum());
        }

        // The lowest selectable count is at least the number of players. For example, 4 players
        // with number_sum "6" give counts 6 to 20, and with number_sum "2" they give 4 to 20. A
        // number_sum above five per player leaves the list empty.
        if (minDei <= personSize) {
            minDei = personSize;
        }


        // selectable counts run from the current bid (at least one per player) up to five per player
        for (int i = minDei; i < personSize * 5 + 1; i++) {
            shaiSelectCounts.add(new ShaiSelectCount(i + "", false));
        }

        ShaiCountAdapter shaiCountAdapter = new ShaiCountAdapter(shaiSelectCounts, BaseLiveActivity.this);
        shaiCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The face row appears only after a count is picked.
                lin_top.setVisibility(View.VISIBLE);

                // Clears every flag before setting one, so exactly one count is marked.
                for (ShaiSelectCount shaiSelectCount : shaiSelectCounts) {
                    shaiSelectCount.setSelect(false);
                }

                shaiSelectCounts.get(position).setSelect(true);


                adapter.setNewData(shaiSelectCounts);

                currentShaiCount = shaiSelectCounts.get(position).getCount();


            }
        });


        recycleView.setAdapter(shaiCountAdapter);


    }


    private void showKaiPaiDialog() {
        kaiapiDialogSecCur = 0;
        // Remaining time is the deadline minus the current server time (local time plus
        // serviceTime). For example, a deadline of 100000, a local time of 40000 and an offset of
        // 10000 give 50000 ms, which is 50 s. getDaojishi_time must be a decimal millisecond
        // value, or Long.valueOf throws.
        long daoji = Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime;
        // Integer division truncates toward zero, so anything from -999 to 0 ms becomes 0 and
        // passes the negative check below.
        this.kaiapiDialogSec = (daoji / 1000);

        AppLog.e("开牌倒计时 = " + kaiapiDialogSec);
        // When the deadline has already passed, the panel is not shown and its buttons keep their
        // earlier listeners.
        if (kaiapiDialogSec < 0) {
            Log.e("zs", "开牌倒计时小于0");
            return;
        }
        Log.e("zs", "开牌倒计时" + kaiapiDialogSec);

        this.kaiapiDialogSecCur = 0;

        ImageView img_kai = (ImageView) kaipai_view.findViewById(R.id.img_kai);
        ImageView img_notkai = (ImageView) kaipai_view.findViewById(R.id.img_notkai);
        ImageView img_pi = (ImageView) kaipai_view.findViewById(R.id.img_pi);

        quareProgress.setVisibility(View.VISIBLE);
        quareProgress.setProgress(99);

        if (gameDetail.getNumber_pi().equals("1")) {
            img_pi.setVisibility(View.VISIBLE);
        } else {
            img_pi.setVisibility(View.GONE);
        }


        img_kai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.kaipai(true);
                // Remembers which choice was sent so the reply handler can tell an open from a
                // decline.
                isKaipai = true;
            }
        });
        img_notkai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.kaipai(false);
                isKaipai = false;
            }
        });
        img_pi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.sendPi();
            }
        });
        kaipai_view.setVisibility(View.VISIBLE);

    }

    @Override
    public void receviceKaipaiResponce(SocketEvent event) {
        super.receviceKaipaiResponce(event);
        hideSocketLoading();
        // The panel closes on every reply, including error codes. Codes not listed below close it
        // without a toast.
        if (kaipai_view != null) kaipai_view.setVisibility(View.GONE);
        if (event != null) {
            switch (event.getStatusCode()) {
                case "200":
                    if(isKaipai){

                    }
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("当前为叫牌人，不能开牌");
                    break;
                case "203":
                    toast("被开参数错误");
                    break;
                case "204":
                    toast("已有开牌人");
                    break;
                case "209":
                    toast("不是开牌状态");
                    break;
            }

        }
    }

    @Override
    public void receviceSomeoneKaipai(SocketEvent event) {
        super.receviceSomeoneKaipai(event);
        if (event != null) {
            try {
                // The sender's display name is the part of otherTip before the first comma. The
                // full otherTip is still stored below.
                String userName = event.getNewsBean().getOtherTip().split(",")[0];


                MsgBean msgBean = new MsgBean();
                msgBean.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
                msgBean.setUserName(userName);
                msgBean.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
                msgBean.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
                msgBean.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
                msgBean.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
                msgBean.setCurrentUserId(myUserId);
                msgBean.setIsRead(false);
                msgBean.setIsSelf(false);
                msgBean.setContent(event.getNewsBean().getContent());
                msgBean.setNewsType(23);
                msgBean.setSendTime(event.getNewsBean().getTime());
                msgBean.setUid(event.getNewsBean().getUid());
                // The sender id is the part of the event's user name before the first '-'.
                msgBean.setUserSendId(event.getUserName().split("-")[0]);
                msgBean.setCurrentUserId(myUserId);
                msgBean.setShaiziCount(event.getNewsBean().getShaiziCount());

                datas.add(msgBean);
                notifyMessageList();
            } catch (Exception e) {

            }
        }
    }

    private void showPiDialog() {
        this.piDialogSecCur = 0;
        // Same server-adjusted countdown as the open panel. A negative value leaves pi_view
        // hidden.
        long daoji = Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime;
        this.piDialogSec = (daoji / 1000);
        if (piDialogSec < 0) {
            Log.e("zs", "劈牌倒计时小于0");
            return;
        }
        Log.e("zs", "劈牌倒计时" + piDialogSec);

        // These views use the same ids as the open panel, looked up inside pi_view. Here kai and
        // notkai answer a pi, and pi sends a counter-pi.
        ImageView img_kai = (ImageView) pi_view.findViewById(R.id.img_kai);
        ImageView img_notkai = (ImageView) pi_view.findViewById(R.id.img_notkai);
        ImageView img_pi = (ImageView) pi_view.findViewById(R.id.img_pi);
        quareProgress.setVisibility(View.VISIBLE);

        this.piDialogSecCur = 0;
        quareProgress.setProgress(99);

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
        pi_view.setVisibility(View.VISIBLE);

    }


    private void jiaodian(CheckBox cb_zhai, String count) {

        if (gameDetail != null) {
            showSocketLoading();

            String zhaiSatus;

            // Maps the checkbox to the zhai value sent. It is always "0" when zhai is off for the
            // game. In state "1", checked sends "2" and unchecked sends "1". In any other state,
            // checked sends "1" and unchecked sends "0".
            if (gameDetail.getNumber_zhai().equals("0")) {
                zhaiSatus = "0";
            } else {
                if (gameDetail.getGame_state_zhai().equals("1")) {
                    zhaiSatus = cb_zhai.isChecked() ? "2" : "1";
                } else if (gameDetail.getGame_state_zhai().equals("2")) {
                    zhaiSatus = cb_zhai.isChecked() ? "1" : "0";
                } else {
                    zhaiSatus = cb_zhai.isChecked() ? "1" : "0";
                }
            }


            // The chosen count goes first and the tapped face (a value from "1" to "6") goes
            // second.
            ChatRoomSocketApi.jiaoDian(currentShaiCount, count, zhaiSatus);
        }

    }


    @Override
    public void receviceServiceTime(SocketEvent event) {
        super.receviceServiceTime(event);
        try {


            // Stores server minus local time. For example, a server time of 1,000,500 read at
            // local time 1,000,000 gives 500. If the message is not a number, the offset becomes 0
            // and countdowns fall back to the local clock.
            serviceTime = Long.parseLong(event.getMsg()) - System.currentTimeMillis();

        } catch (Exception e) {
            serviceTime = 0;
        }

    }

    private void showSomeOneJiaodianView(GameDetail.DaGameall dagame, boolean isInputText, boolean isPu, boolean isPiFan) {


        if (ObjectUtils.isNotEmpty(gameDetail)) {

            jiaodian_view.setVisibility(View.VISIBLE);

            CircleImageView img_head = jiaodian_view.findViewById(R.id.img_head);
            TextView tv_name = jiaodian_view.findViewById(R.id.tv_name);
            TextView tv_id = jiaodian_view.findViewById(R.id.tv_id);
            TextView tv_count = jiaodian_view.findViewById(R.id.tv_count);
            ImageView img_result = jiaodian_view.findViewById(R.id.img_result);
            TextView tv_desc = jiaodian_view.findViewById(R.id.tv_desc);


            TextView tv_zhai = jiaodian_view.findViewById(R.id.tv_zhai);
            TextView tv_pi_desc = jiaodian_view.findViewById(R.id.tv_pi_desc);


            TextView tv_beishu = jiaodian_view.findViewById(R.id.tv_beishu);




            long daoji = Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime;
            this.jiaodianTimesec = (daoji / 1000);
            jiaodianTimesecCur = 0;
            // An expired countdown only hides the progress bar. The bidder panel is still filled
            // in below.
            if (jiaodianTimesec < 0) {
                quareProgress.setVisibility(View.GONE);
                Log.e("zs", "叫点倒计时0");

            } else {
                quareProgress.setVisibility(View.VISIBLE);
                quareProgress.setProgress(99);

                jiaodianTimesecCur = 0;


                Log.e("zs", "叫点倒计时" + jiaodianTimesec);

            }


            // isInputText shows a finished bid (face image and count). Otherwise it shows that the
            // player is still bidding.
            if (isInputText) {

                img_result.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(gameDetail.getNumber_shu()));
                tv_name.setText(dagame.getUsername());
                ImageLoader.displayImg(this, dagame.getUser_pic(), img_head);

                // A login id that is present and not "0" is shown with the icon_lianghao icon.
                // Otherwise the numeric user id is shown with an "ID:" prefix.
                if (!TextUtils.isEmpty(dagame.getUserloginid()) && !"0".equals(dagame.getUserloginid())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_lianghao);
                    tv_id.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv_id.setCompoundDrawablePadding(3);
                    tv_id.setText(dagame.getUserloginid());
                } else {
                    tv_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_id.setText("ID:" + dagame.getUserid());
                }


                tv_count.setText(gameDetail.getNumber_sum() + "个");


                tv_desc.setVisibility(View.GONE);
            } else {

                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(dagame.getUsername() + "正在叫牌中...");

            }
            // Zhai states other than "0", "1" and "2" leave the label unchanged.
            if (gameDetail.getGame_state_zhai().equals("0")) {
                tv_zhai.setText("");
            } else if (gameDetail.getGame_state_zhai().equals("1")) {
                tv_zhai.setText("斋");
            } else if (gameDetail.getGame_state_zhai().equals("2")) {
                tv_zhai.setText("破斋");
            }



            // For a pi or a counter-pi, the name, id and avatar set above are replaced with those
            // of the player whose user id matches userid_jiaopai.
            if (isPu || isPiFan) {

                List<GameDetail.DaGameall> da_game_all = gameDetail.getDa_game_all();

                if (ObjectUtils.isNotEmpty(da_game_all)) {
                    for (GameDetail.DaGameall daGameall : da_game_all) {

                        if (daGameall.getUserid().equals(gameDetail.getUserid_jiaopai())) {

                            tv_name.setText(daGameall.getUsername());


                            if (!TextUtils.isEmpty(daGameall.getUserloginid()) && !"0".equals(daGameall.getUserloginid())) {
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_lianghao);
                                tv_id.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tv_id.setCompoundDrawablePadding(3);
                                tv_id.setText(daGameall.getUserloginid());
                            } else {
                                tv_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                tv_id.setText("ID:" + daGameall.getUserid());
                            }

                            ImageLoader.displayImg(this, daGameall.getUser_pic(), img_head);

                            // With no username_zhangyou, the loop stops here, so the multiplier
                            // and pi texts keep whatever visibility they had before.
                            if(TextUtils.isEmpty(gameDetail.getUsername_zhangyou())) break;

                            tv_beishu.setVisibility(View.VISIBLE);

                            if (isPu) {
                                tv_desc.setVisibility(View.GONE);
                                tv_pi_desc.setVisibility(View.VISIBLE);
                                tv_pi_desc.setText(gameDetail.getUsername_zhangyou() + "”劈”的" + daGameall.getUsername());

                            }
                            // This check runs after the isPu block. If both flags are set, the
                            // counter-pi text and visibility win.
                            if (isPiFan) {
                                tv_desc.setVisibility(View.VISIBLE);
                                tv_pi_desc.setVisibility(View.GONE);
                                tv_desc.setText(dagame.getUsername() + "”反劈”的" + gameDetail.getUsername_zhangyou());
                            }


                            tv_beishu.setText("X" + gameDetail.getChenng_beishu() + "倍");

                            break;
                        }
                    }
                }
            } else {
                tv_pi_desc.setVisibility(View.GONE);
                tv_beishu.setVisibility(View.GONE);
            }

        }

    }

}
