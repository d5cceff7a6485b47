package com.elderix.tutuyue.mvpactivity.live;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.ShaiSelectCount;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.ShaiCountAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.TCChatMsgListAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.squarprogress.SquareProgressView;
import java.util.ArrayList;
import java.util.List;

/**
 * Base activity for the dice-call game shown in the live room. It builds the calling, open-or-not
 * and countdown views from gameDetail and handles the server replies to calls and delays.
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {


    MicAdapter micAdapter;
    List<Micinfo> miclist = new ArrayList<>();


    public String myUserId = "";
    /**
     * -1 means no countdown is set.
     */
    long secLeftJiaodian = -1;//叫点倒计时
    /**
     * Empty means no count is picked yet.
     */
    private String currentShaiCount = "";//当前用户选择的叫点
    private boolean isKaipai;//是否已经开牌
    GameDetail gameDetail;//游戏对象


    /**
     * 叫点时候的ui
     */
    @BindView(R.id.jiaodian_view)
    ConstraintLayout jiaodian_view;//叫点UI
    @BindView(R.id.someone_jiaopai_view)
    ConstraintLayout someone_jiaopai_view;//别人叫点UI
    @BindView(R.id.tv_time_left_sec)
    TextView tv_time_left_sec;//叫点时间
    @BindView(R.id.rel_jiaopai_view)
    ConstraintLayout rel_jiaopai_view;//叫点弹出UI
    @BindView(R.id.lin_addtime)
    LinearLayout lin_addtime;//加时自己bar

    @BindView(R.id.someprogress_bar)
    SquareProgressView someprogress_bar;

    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;//开牌UI
    @BindView(R.id.progress_bar)
    SquareProgressView quareProgress;

    /**
     * All three countdowns subtract this same value, so changing it shifts them all by the same
     * amount.
     */
    long serviceTime;//倒计时需要减去的时间差


    private void showSomeOneJiaodianView(GameDetail.DaGameall daGameall, boolean setData, boolean isHua, boolean isFanHua) {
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


            //需要减去serviceTime 进行倒计时
            Long time = Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime;
            // daojishi_time is an absolute deadline in ms; subtracting local time and serviceTime
            // gives ms left. Example: deadline 1,000,015,000, now 1,000,000,000, serviceTime 2,000
            // → 13,000 ms → 13 s. Long.valueOf throws on an empty or non-numeric value.
            jiaodianTimesec = time / 1000;
            jiaodianTimesecCur = 0.0;
            // Integer division truncates toward zero, so up to 999 ms past the deadline still
            // gives 0 and shows the progress bar; only a full second late hides it.
            if (jiaodianTimesec < 0) {
                quareProgress.setVisibility(View.GONE);
                Log.e("zs", "叫點倒計時小於0");
            } else {
                quareProgress.setVisibility(View.VISIBLE);
                // Every countdown starts the bar at 99, not 100.
                quareProgress.setProgress(99);
                jiaodianTimesecCur = 0;
                Log.e("zs", "叫點倒計時" + jiaodianTimesec);
            }


            //开牌出结果
            if (setData) {
                img_result.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(gameDetail.getNumber_shu()));

                tv_name.setText(daGameall.getUsername());
                ImageLoader.displayImg(this, daGameall.getUser_pic(), img_head);
                // An empty or "0" login id means none: the plain user id is shown with an "ID:"
                // prefix and no icon; otherwise the login id is shown with icon_lianghao.
                if (!TextUtils.isEmpty(daGameall.getUserloginid()) && !"0".equals(daGameall.getUserloginid())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_lianghao);
                    tv_id.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv_id.setCompoundDrawablePadding(3);
                    tv_id.setText(daGameall.getUserloginid());
                } else {
                    tv_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_id.setText("ID:" + daGameall.getUserid());
                }
                tv_count.setText(gameDetail.getNumber_sum() + "个");
                tv_desc.setVisibility(View.GONE);
            } else {
                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(daGameall.getUsername() + "正在叫牌中...");
            }

            //当前局设置的斋破斋
            if (gameDetail.getGame_state_zhai().equals("0")) {
                // Values other than "0", "1" and "2" leave the text from the previous round in
                // place.
                tv_zhai.setText("");
            } else if (gameDetail.getGame_state_zhai().equals("1")) {
                tv_zhai.setText("斋");
            } else if (gameDetail.getGame_state_zhai().equals("2")) {
                tv_zhai.setText("破斋");
            }


            //如果是反劈，或者劈 需要额外展示
            if (isHua || isFanHua) {
                // Pi and fan-pi rows show the caller (userid_jiaopai), overwriting the name, id
                // and avatar set above. If no entry matches, the views keep their earlier content
                // and visibility.
                List<GameDetail.DaGameall> da_game_all = gameDetail.getDa_game_all();
                if (ObjectUtils.isNotEmpty(da_game_all)) {

                    for (GameDetail.DaGameall game : da_game_all) {
                        if (game.getUserid().equals(gameDetail.getUserid_jiaopai())) {

                            tv_name.setText(game.getUsername());
                            if (!TextUtils.isEmpty(game.getUserloginid()) && !"0".equals(game.getUserloginid())) {
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_lianghao);
                                tv_id.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tv_id.setCompoundDrawablePadding(3);
                                tv_id.setText(game.getUserloginid());
                            } else {
                                tv_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                tv_id.setText("ID:" + game.getUserid());
                            }
                            ImageLoader.displayImg(this, game.getUser_pic(), img_head);
                            //谁点的
                            if (!TextUtils.isEmpty(gameDetail.getUsername_zhangyou())) {
                                tv_beishu.setVisibility(View.VISIBLE);
                                //X3倍
                                if (isHua) {
                                    tv_desc.setVisibility(View.GONE);
                                    tv_pi_desc.setVisibility(View.VISIBLE);
                                    tv_pi_desc.setText(gameDetail.getUsername_zhangyou() + "”劈”的" + game.getUsername());
                                }
                                if (isFanHua) {
                                    tv_desc.setVisibility(View.VISIBLE);
                                    tv_pi_desc.setVisibility(View.GONE);
                                    tv_desc.setText(daGameall.getUsername() + "”反劈”的" + gameDetail.getUsername_zhangyou());

                                }
                                tv_beishu.setText("X" + gameDetail.getChenng_beishu() + "倍");
                            }
                            // Returning at the first match means later entries are ignored.
                            return;
                        }
                    }
                }
            } else {
                // Only the plain path hides the pi label and multiplier, so they stay hidden until
                // a pi or fan-pi round shows them.
                tv_pi_desc.setVisibility(View.GONE);
                tv_beishu.setVisibility(View.GONE);
            }

        }
    }


    private long someoneDialogSec = 0;
    private double someoneDialogSecCur = 0;//当前播放的时间

    /**
     * Returns before touching any view when the deadline has passed, so the panel keeps whatever
     * it showed before.
     */
    private void showSomeoneJiaopai(GameDetail.DaGameall daGameall) {
        //需要减去serviceTime 进行倒计时
        Long time = Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime;
        someoneDialogSec = time / 1000;
        if (someoneDialogSec < 0) {
            Log.e("zs", "其他人叫點到家時小於0");
            return;
        }
        Log.e("zs", "其他人叫點到家時" + someoneDialogSec);
        someoneDialogSecCur = 0;
        someprogress_bar.setVisibility(View.VISIBLE);
        someprogress_bar.setProgress(99);
        CircleImageView img_head = someone_jiaopai_view.findViewById(R.id.img_head);
        TextView tv_name = someone_jiaopai_view.findViewById(R.id.tv_name);
        TextView tv_id = someone_jiaopai_view.findViewById(R.id.tv_id);
        TextView tv_desc = someone_jiaopai_view.findViewById(R.id.tv_desc);

        ImageLoader.displayImg(this, daGameall.getUser_pic(), img_head);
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
        tv_desc.setText(daGameall.getUsername() + "正在叫牌中...");
        someone_jiaopai_view.setVisibility(View.VISIBLE);
    }


    /**
     * Maps the checkbox and the round's current zhai state to the state sent: no zhai in the room
     * → "0"; current "1": checked "2", else "1"; current "2": checked "1", else "0"; otherwise
     * checked "1", else "0". s is the face "1".."6", sent with the chosen count.
     */
    private void jiaodian(CheckBox cb_zhai, String s) {
        if (gameDetail != null) {
            // The loading shown here is hidden in receviceJiaoPaiResponce, whatever code comes
            // back.
            showSocketLoading();
            String game_state_zhai = "0";

            //有几个斋，如没有斋就是0
            if (gameDetail.getNumber_zhai().equals("0")) {
                //表示开房时候，没有斋破斋
                game_state_zhai = "0";
            } else if (gameDetail.getGame_state_zhai().equals("1")) {
                //斋=1，破斋=2，不斋=0
                if (cb_zhai.isChecked()) {
                    game_state_zhai = "2";
                } else {
                    game_state_zhai = "1";
                }
            } else if (gameDetail.getGame_state_zhai().equals("2")) {
                //破斋的时候
                if (cb_zhai.isChecked()) {
                    game_state_zhai = "1";
                } else {
                    game_state_zhai = "0";
                }
            } else {
                if (cb_zhai.isChecked()) {
                    game_state_zhai = "1";
                } else {
                    game_state_zhai = "0";
                }
            }
            ChatRoomSocketApi.jiaoDian(currentShaiCount, s, game_state_zhai);
        }
    }

    /**
     * 弹出叫点界面
     */
    private void showJiaoPaiDialog() {
        // Clearing the count means a value from an earlier round is never sent; the face buttons
        // refuse until a count is picked again.
        currentShaiCount = "";
        ImageView img1 = findViewById(R.id.img1);
        ImageView img2 = findViewById(R.id.img2);
        ImageView img3 = findViewById(R.id.img3);
        ImageView img4 = findViewById(R.id.img4);
        ImageView img5 = findViewById(R.id.img5);
        ImageView img6 = findViewById(R.id.img6);
        CheckBox cb_zhai = findViewById(R.id.cb_zhai);
        // Each call to this method replaces these listeners; they all read currentShaiCount when
        // clicked, not when set.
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
        Group frmBottom = findViewById(R.id.frm_bottom);

        if (gameDetail != null) {
            // With the round at "1" (zhai), checking the box means breaking it, which jiaodian
            // sends as "2"; the label follows that. For any number_zhai other than "1" the bottom
            // group is hidden, but jiaodian still reads the box.
            if (gameDetail.getNumber_zhai().equals("1")) {
                if (gameDetail.getGame_state_zhai().equals("1")) {
                    cb_zhai.setText("破斋");
                } else {
                    cb_zhai.setText("斋");
                }
            } else {
                frmBottom.setVisibility(View.GONE);
            }
        }

        //设置RecycleView
        RecyclerView recycleView = findViewById(R.id.recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(manager);
        List<ShaiSelectCount> shaiSelectCounts = new ArrayList<>();


        // Count options run from max(player count, number_sum) to player count × 5 inclusive.
        // Example: 4 players, number_sum "6" → 6..20, 15 items. If number_sum exceeds player count
        // × 5, the list is empty. A non-numeric number_sum throws.
        int daGameAllCount = gameDetail.getDa_game_all().size();
        int sumCount = 0;
        if (!TextUtils.isEmpty(gameDetail.getNumber_sum())) {
            sumCount = Integer.valueOf(gameDetail.getNumber_sum());
        }
        int startCount = daGameAllCount;
        if (sumCount > daGameAllCount) {
            startCount = sumCount;
        }
        //初始叫的个数
        for (int i = startCount; i < daGameAllCount * 5 + 1; i++) {
            shaiSelectCounts.add(new ShaiSelectCount("" + i, false));
        }
        ShaiCountAdapter adapter = new ShaiCountAdapter(shaiSelectCounts, this);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The top group stays hidden until a count is first picked.
                lin_top.setVisibility(View.VISIBLE);
                for (ShaiSelectCount sh : shaiSelectCounts) {
                    sh.setSelect(false);
                }
                shaiSelectCounts.get(position).setSelect(true);
                // Every item is cleared before one is set, so at most one count is selected;
                // passing the same list redraws the marks.
                adapter.setNewData(shaiSelectCounts);
                currentShaiCount = shaiSelectCounts.get(position).getCount();
            }
        });

        recycleView.setAdapter(adapter);


    }

    /**
     * A passed deadline returns before the buttons get listeners or the panel is shown.
     */
    private void showKaiPaiDialog() {
        kaiapiDialogSecCur = 0;

        //需要减去serviceTime 进行倒计时
        Long time = Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime;
        kaiapiDialogSec = time / 1000;
        AppLog.e("开牌倒计时 = " + kaiapiDialogSec);
        if (kaiapiDialogSec < 0) {
            Log.e("zs", "开牌倒计时小于0");
            return;
        }
        Log.e("zs", "开牌倒计时" + kaiapiDialogSec);
        kaiapiDialogSecCur = 0;


        ImageView img_kai = kaipai_view.findViewById(R.id.img_kai);
        ImageView img_notkai = kaipai_view.findViewById(R.id.img_notkai);
        ImageView img_pi = kaipai_view.findViewById(R.id.img_pi);

        quareProgress.setVisibility(View.VISIBLE);
        quareProgress.setProgress(99);
        // The pi button appears only when number_pi is "1".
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
                // The choice is recorded as soon as it is sent, before the server answers.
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
    public void receviceJiaoPaiResponce(SocketEvent socketEvent) {
        super.receviceJiaoPaiResponce(socketEvent);
        // Runs for every reply, including a null event and codes not listed, so the loading never
        // stays up after a reply.
        hideSocketLoading();
        if (socketEvent != null) {
            switch (socketEvent.getStatusCode()) {
                case "200":
                    //叫牌成功，关闭view
                    rel_jiaopai_view.setVisibility(View.GONE);
                    lin_addtime.setVisibility(View.GONE);
                    Micinfo micinfo = isinMic(myUserId);
                    if (micinfo != null) {
                        micinfo.setAddTime(false);
                        AppLog.e("列表刷新12");
                        micAdapter.setNewData(miclist);
                    }

                    break;
                case "204":
                    toast("没有轮到你叫牌");
                    break;
                case "208":
                    toast("当前叫的为1，必须为斋");
                    break;
                case "210":
                    toast("超出叫牌个数了");
                    break;
                case "209":
                    toast("当前状态不能叫牌");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "205":
                    toast("没有开启斋的规则");

                    break;
                case "206":
                    toast("飞（破斋）个数不够");

                    break;
                case "203": //传叫牌个数，小于上家。规则不对
                    toast("小于上家，规则不对");
                    break;

                case "207":
                    toast("当前无斋，不能飞");
                    break;
                case "211":
                    toast("叫的数量，最小数不能少于2");
                    break;

            }
        }
    }


    @Override
    public void receviceDelayJiaoPaiResponce(SocketEvent socketEvent) {
        super.receviceDelayJiaoPaiResponce(socketEvent);
        hideSocketLoading();
        if (socketEvent != null) {
            switch (socketEvent.getStatusCode()) {
                case "200":
                    toast("延时成功");
                    // Each successful delay adds 10 s. Example: 5 → 15; from the unset -1 it
                    // becomes 9.
                    secLeftJiaodian += 10;
                    rel_jiaopai_view.setVisibility(View.VISIBLE);

                    // When isinAllMicPos returns 0 the extra time is shown in lin_addtime;
                    // otherwise the user's mic entry is flagged and the list redrawn.
                    if (isinAllMicPos(myUserId) == 0) {
                        lin_addtime.setVisibility(View.VISIBLE);
                        tv_time_left_sec.setText(secLeftJiaodian + "");
                    } else {
                        Micinfo micinfo = isinMic(myUserId);
                        if (micinfo != null) {
                            micinfo.setAddTime(true);
                            AppLog.e("列表刷新13");
                            micAdapter.setNewData(miclist);
                        }
                    }

                    break;

                case "208":
                    toast("超出次数");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "203": //不是叫牌状态
                    toast("不是叫牌状态");
                    break;
                case "205": //余额不足
                    toast("余额不足");
                    break;
                case "204": //没有轮到你叫牌
                    toast("没有轮到你叫牌");
                    break;

            }
        }

    }

    /**
     * For each countdown, the long is whole seconds left when the view opened; the double is
     * elapsed time, reset to 0 on each open.
     */
    private double jiaodianTimesecCur;
    private long jiaodianTimesec = 0;

    private double kaiapiDialogSecCur;
    private long kaiapiDialogSec = 0;


    @Override
    public void receviceToKaipai(SocketEvent socketEvent) {
        super.receviceToKaipai(socketEvent);


    }
}
