package com.elderix.tutuyue.mvpactivity.live;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.ShaiziResult;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.widget.giftanim.NumberTextView;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base screen for a live room that also hosts a dice game. It keeps the game views and per-round
 * state, and turns each game update into panel visibility on the main screen and per-seat state on
 * the mic list.
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * My five dice values, rebuilt from each update in states 3-7. Set to null in states 0-2 and
     * 9.
     */
    ShaiziResult currrntShaiziResult;
    protected boolean isZhubo = false;
    protected boolean isRoomManger = false;
    @BindView(R.id.lin_game_view)
    LinearLayout lin_game_view;
    @BindView(R.id.img_shaibg)
    ImageView img_shaibg;
    @BindView(R.id.btn_game_begining)
    Button btn_game_begining;
    @BindView(R.id.btn_game_go)
    Button btn_game_go;
    @BindView(R.id.btn_exit_game)
    Button btn_exit_game;
    @BindView(R.id.img_game_yao)
    ImageView img_game_yao;
    @BindView(R.id.btn_game_begin)
    Button btn_game_begin;
    @BindView(R.id.jiaodian_view)
    ConstraintLayout jiaodian_view;
    @BindView(R.id.someone_jiaopai_view)
    ConstraintLayout someone_jiaopai_view;
    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;
    @BindView(R.id.fanpi_view)
    ConstraintLayout fanpi_view;
    @BindView(R.id.img_rule)
    Button imgGameRule;
    @BindView(R.id.rel_jiaopai_view)
    ConstraintLayout rel_jiaopai_view;
    @BindView(R.id.game_result)
    LinearLayout game_result;
    @BindView(R.id.img_game_size1)
    ImageView img_game_size1;
    @BindView(R.id.img_game_size2)
    ImageView img_game_size2;
    @BindView(R.id.img_game_size3)
    ImageView img_game_size3;
    @BindView(R.id.img_game_size4)
    ImageView img_game_size4;
    @BindView(R.id.img_game_size5)
    ImageView img_game_size5;
    @BindView(R.id.img_invite)
    Button img_invite;
    @BindView(R.id.pi_view)
    ConstraintLayout pi_view;
    @BindView(R.id.btn_look_shai)
    Button btn_look_shai;
    @BindView(R.id.img_game_begin)
    ImageView img_game_begin;
    @BindView(R.id.img_game_end)
    ImageView img_game_end;
    @BindView(R.id.img_kaipai_state)
    ImageView img_kaipai_state;
    @BindView(R.id.tv_shai_time)
    NumberTextView tv_shai_time;
    GameDetail gameDetail;
    MicAdapter micAdapter;
    @BindView(R.id.lin_game_buttons)
    LinearLayout lin_game_buttons;
    @BindView(R.id.btn_game_history)
    ImageButton ivHistoryBtn;
    @BindView(R.id.lin_addtime)
    LinearLayout lin_addtime;
    @BindView(R.id.tv_time_left_sec)
    TextView tv_time_left_sec;
    /**
     * Mic entries for seats 2 and up, indexed by weizi - 2.
     */
    List<Micinfo> miclist = new ArrayList<>();
    /**
     * Its first entry's result is cleared when a seat-0 player is in a waiting state.
     */
    List<Micinfo> micAlllist = new ArrayList<>();
    /**
     * Offset in milliseconds subtracted from every countdown. Remaining time is always
     * daojishi_time - System.currentTimeMillis() - serviceTime.
     */
    long serviceTime;
    private Disposable gameDisposable;
    private boolean isNeedFeeToyao;
    public String myUserId = "";
    /**
     * Re-read from img_shaibg's background on every use.
     */
    private AnimationDrawable yaoAnimationDrawable;
    /**
     * Seconds left to roll. Starts at -1, is set in state 3 and is zeroed in states 4 and 5.
     */
    private long timeShaiziTimeSec = -1;
    long secLeftJiaodian = -1;
    /**
     * Whether my dice faces are drawn directly rather than behind the look button. Reset to false
     * in states 0-2 and 9.
     */
    private boolean haveShowShaiziResult = false;

    /**
     * Applies one game update to the shared views and the mic list. Messages longer than 6
     * characters are parsed as a GameDetail JSON. The short message "201" hides every game panel
     * and clears the mic game states. Any other short message only refreshes the mic list. Both
     * short cases stop the game timer. Every exception is swallowed by the outer catch, so a bad
     * field leaves the screen partly updated and skips the later steps, including the final
     * setNewData.
     */
    private void dealGameDetail(SocketEvent socketEvent) {

        try {
            if (socketEvent != null && !TextUtils.isEmpty(socketEvent.getMsg())) {
                // Messages of 6 characters or fewer are status codes, not game JSON.
                if (socketEvent.getMsg().length() > 6) {

                    //启动定时器
                    if (gameDisposable == null) {
                        // The timer is started only when none exists. State 9 and short messages
                        // dispose it and null the field, so the next game update starts a fresh
                        // one.
                        initGameTimer();
                    }

                    // These buttons are updated before parsing, so they change even if parsing
                    // fails or yields null.
                    imgGameRule.setVisibility(View.VISIBLE);
                    if (isIntheGame(myUserId)) {
                        ivHistoryBtn.setVisibility(View.VISIBLE);
                    } else {
                        ivHistoryBtn.setVisibility(View.GONE);
                    }
                    //解析游戏详情
                    gameDetail = new Gson().fromJson(socketEvent.getMsg(), GameDetail.class);

                    // A null parse leaves the rule and history buttons already updated but changes
                    // nothing else.
                    if (gameDetail == null) {
                        return;
                    }
                    List<GameDetail.DaGameall> da_game_all = gameDetail.getDa_game_all();

                    //游戏状态
                    switch (gameDetail.getGame_runing()) {
                        // States 0-2 are handled alike. Only the host or a room manager sees the
                        // begin, invite and end controls. Any shown dice result is cleared for the
                        // next round.
                        case "0":
                        case "1":
                        case "2":
                            if (isZhubo || isRoomManger) {
                                img_game_begin.setVisibility(View.VISIBLE);
                                img_invite.setVisibility(View.VISIBLE);
                                img_game_end.setVisibility(View.VISIBLE);
                            } else {
                                img_game_begin.setVisibility(View.GONE);
                                img_invite.setVisibility(View.GONE);
                                img_game_end.setVisibility(View.GONE);
                            }
                            game_result.setVisibility(View.GONE);
                            currrntShaiziResult = null;
                            haveShowShaiziResult = false;
                            jiaodian_view.setVisibility(View.GONE);
                            break;
                        // State 9 ends the round. Every game panel is hidden, the result is
                        // cleared and the timer is stopped.
                        case "9":
                            img_kaipai_state.setVisibility(View.GONE);
                            if (isZhubo || isRoomManger) {
                                img_game_begin.setVisibility(View.VISIBLE);
                                img_invite.setVisibility(View.VISIBLE);
                                img_game_end.setVisibility(View.VISIBLE);
                            } else {
                                img_game_begin.setVisibility(View.GONE);
                                img_invite.setVisibility(View.GONE);
                                img_game_end.setVisibility(View.GONE);
                            }
                            //隐藏叫点界面
                            if (jiaodian_view != null) {
                                jiaodian_view.setVisibility(View.GONE);
                            }
                            //隐藏摇骰子按钮
                            lin_game_view.setVisibility(View.INVISIBLE);
                            //隐藏游戏结果
                            game_result.setVisibility(View.GONE);
                            currrntShaiziResult = null;
                            haveShowShaiziResult = false;
                            //隐藏别人叫牌界面
                            if (someone_jiaopai_view != null) {
                                someone_jiaopai_view.setVisibility(View.GONE);
                            }
                            //隐藏开牌界面
                            if (kaipai_view != null) {
                                kaipai_view.setVisibility(View.GONE);
                            }
                            //隐藏叫点界面
                            if (jiaodian_view != null) {
                                jiaodian_view.setVisibility(View.GONE);
                            }
                            //隐藏翻pi界面
                            if (fanpi_view != null) {
                                fanpi_view.setVisibility(View.GONE);
                            }
                            //隐藏pi界面
                            if (pi_view != null) {
                                pi_view.setVisibility(View.GONE);
                            }
                            //回合已经结束，停掉定时器
                            if (gameDisposable != null && !gameDisposable.isDisposed()) {
                                gameDisposable.dispose();
                                gameDisposable = null;
                            }
                            // Mic entries are reset here only when no player list came with the
                            // update. With a list, the mic section below resets them.
                            if (ObjectUtils.isEmpty(da_game_all)) {
                                if (micAdapter != null) {
                                    for (Micinfo micinfo : miclist) {
                                        micinfo.setGameState(0);
                                    }
                                    micAdapter.setNewData(miclist);
                                }

                            }
                            break;
                        // Rolling state. Controls for starting, inviting and ending the game are
                        // hidden for everyone.
                        case "3":
                            //隐藏开始游戏按钮
                            img_game_end.setVisibility(View.GONE);
                            img_game_begin.setVisibility(View.GONE);
                            img_invite.setVisibility(View.GONE);
                            if (ObjectUtils.isNotEmpty(da_game_all)) {
                                //如果我在游戏中则显示摇骰子按钮
                                if (isIntheGame(da_game_all)) {
                                    // Seconds left = (deadline - now - serviceTime) / 1000,
                                    // truncated. For example, deadline 1,000,060,500, now
                                    // 1,000,000,000 and serviceTime 0 give 60 seconds. A gap of
                                    // 999 ms gives 0, so the roll button is not shown. A
                                    // non-numeric daojishi_time makes Long.valueOf throw, which
                                    // aborts the whole update.
                                    long time = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
                                    //结束时间大于0秒才显示，摇骰子
                                    if (time > 0) {
                                        //显示摇骰子
                                        img_game_yao.setVisibility(View.VISIBLE);
                                        tv_shai_time.setVisibility(View.VISIBLE);
                                        timeShaiziTimeSec = time;
                                    }
                                }
                            }
                            break;
                        // Calling state. The open panel and roll controls are hidden, and the roll
                        // countdown is zeroed.
                        case "4":
                            if (kaipai_view != null) {
                                kaipai_view.setVisibility(View.GONE);
                            }
                            img_kaipai_state.setVisibility(View.GONE);
                            img_game_yao.setVisibility(View.GONE);
                            tv_shai_time.setVisibility(View.GONE);
                            timeShaiziTimeSec = 0;
                            if (gameDetail.getUserid_jiaopai().equals(myUserId)) {
                                // Opening the call panel only when it is not already visible keeps
                                // repeated state-4 updates from re-opening the call dialog and
                                // resetting the countdown.
                                if (rel_jiaopai_view.getVisibility() != View.VISIBLE) {
                                    long time = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
                                    //结束时间大于0秒才显示叫牌
                                    if (time > 0) {
                                        secLeftJiaodian = time;
                                        //位置0在主界面显示加时，其它位置在麦位上显示
                                        if (isinAllMicPos(myUserId) == 0) {
                                            lin_addtime.setVisibility(View.VISIBLE);
                                            tv_time_left_sec.setText("" + secLeftJiaodian);
                                        } else {
                                            Micinfo mic = isinMic(myUserId);
                                            if (mic != null) {
                                                mic.setAddTime(true);
                                            }
                                        }
                                        rel_jiaopai_view.setVisibility(View.VISIBLE);
                                        jiaodian_view.setVisibility(View.GONE);
                                        //显示叫牌对话框
                                        showJiaoPaiDialog();
                                    }
                                }

                                // This break leaves the switch without looking for another caller.
                                // The mic section below still runs.
                                break;
                            }
                            if (ObjectUtils.isNotEmpty(da_game_all)) {
                                for (GameDetail.DaGameall daGameall : da_game_all) {
                                    // Only the first entry matching the caller is used.
                                    if (daGameall.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                        //已有叫点数则显示叫点，否则说明别人正在叫牌
                                        if (!TextUtils.isEmpty(gameDetail.getNumber_shu()) && !gameDetail.getNumber_shu().equals("0")) {
                                            someone_jiaopai_view.setVisibility(View.GONE);
                                            //叫点界面显示
                                            showSomeOneJiaodianView(daGameall, false, false, false);
                                        } else {
                                            //隐藏叫点界面
                                            jiaodian_view.setVisibility(View.GONE);
                                            //显示稍等
                                            showSomeoneJiaopai(daGameall);
                                        }
                                        //只处理第一个叫牌的人
                                        break;
                                    }

                                }
                            }
                            break;
                        // Only non-callers get an open state. kai_pai_state 1 shows the not-opened
                        // image, and 0 shows the opening-in-progress image. On a mic entry these
                        // map to KaiPaiState 2 and 1, and any other value maps to 0.
                        case "5":
                            //隐藏稍等喊牌界面
                            someone_jiaopai_view.setVisibility(View.GONE);
                            //隐藏摇骰子按钮
                            img_game_yao.setVisibility(View.GONE);
                            tv_shai_time.setVisibility(View.GONE);
                            timeShaiziTimeSec = 0;
                            //隐藏叫牌界面
                            rel_jiaopai_view.setVisibility(View.GONE);
                            if (ObjectUtils.isNotEmpty(da_game_all)) {
                                //开牌状态
                                for (GameDetail.DaGameall gameall : da_game_all) {
                                    //非叫牌的人显示开牌状态
                                    if (!gameDetail.getUserid_jiaopai().equals(gameall.getUserid())) {
                                        if (isinAllMicPos(gameall.getUserid()) == 0) {
                                            if (gameall.getKai_pai_state() == 1) {
                                                img_kaipai_state.setImageResource(R.drawable.bukai);
                                                img_kaipai_state.setVisibility(View.VISIBLE);
                                            } else if (gameall.getKai_pai_state() == 0) {
                                                img_kaipai_state.setImageResource(R.drawable.kaipai_ing);
                                                img_kaipai_state.setVisibility(View.VISIBLE);
                                            } else {
                                                img_kaipai_state.setVisibility(View.GONE);
                                            }
                                        } else {
                                            Micinfo micinfo = isinMic(gameall.getUserid());
                                            if (micinfo != null) {
                                                if (gameall.getKai_pai_state() == 1) {
                                                    micinfo.setKaiPaiState(2);
                                                } else if (gameall.getKai_pai_state() == 0) {
                                                    micinfo.setKaiPaiState(1);
                                                } else {
                                                    micinfo.setKaiPaiState(0);
                                                }

                                            }
                                        }
                                    }
                                }

                                for (GameDetail.DaGameall daGameall : da_game_all) {
                                    //叫牌的人
                                    if (daGameall.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                        //显示叫牌人的叫点
                                        showSomeOneJiaodianView(daGameall, true, false, false);
                                    }
                                    //显示自己的开牌按钮
                                    if (daGameall.getUserid().equals(myUserId) && daGameall.getKai_pai_state() == 0 && !gameDetail.getUserid_jiaopai().equals(myUserId)) {
                                        if (kaipai_view != null) {
                                            kaipai_view.setVisibility(View.GONE);
                                        }
                                        showKaiPaiDialog();
                                    }
                                }
                            }

                            break;
                        case "6":
                            img_kaipai_state.setVisibility(View.GONE);
                            if (someone_jiaopai_view != null) {
                                someone_jiaopai_view.setVisibility(View.GONE);
                            }
                            if (rel_jiaopai_view != null) {
                                rel_jiaopai_view.setVisibility(View.GONE);
                            }
                            img_kaipai_state.setVisibility(View.GONE);

                            // Unlike states 4 and 5, this loop has no empty check. A null
                            // da_game_all throws here, and the catch skips the mic section.
                            for (GameDetail.DaGameall daGameall : da_game_all) {
                                //叫牌的人
                                if (daGameall.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                    //显示叫牌人的叫点
                                    showSomeOneJiaodianView(daGameall, false, true, false);
                                }
                                //叫牌确实是自己
                                if (daGameall.getUserid().equals(myUserId) && daGameall.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                    if (daGameall.getKai_pai_state() == 0) {
                                        showPiDialog();
                                    }
                                }
                            }
                            break;
                        case "7":
                            img_kaipai_state.setVisibility(View.GONE);
                            if (someone_jiaopai_view != null) {
                                someone_jiaopai_view.setVisibility(View.GONE);
                            }
                            img_kaipai_state.setVisibility(View.GONE);
                            for (GameDetail.DaGameall daGameall : da_game_all) {
                                //叫牌的人
                                if (daGameall.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                    //显示叫牌人的叫点
                                    showSomeOneJiaodianView(daGameall, false, false, true);
                                }
                                //开牌的是自己
                                if (daGameall.getUserid().equals(myUserId) && daGameall.getUserid().equals(gameDetail.getKaipai_userid())) {
                                    if (daGameall.getKai_pai_state() == 0) {
                                        showFaPiDialog();
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    //麦序逻辑
                    if (ObjectUtils.isNotEmpty(da_game_all)) {
                        //所有麦上数据状态重置
                        for (Micinfo micinfo : miclist) {
                            // In state 5 the switch above has just written each player's kai-pai
                            // state, so the reset is skipped to keep it. In state 3 the roll
                            // animation flags are likewise not reset here.
                            if (!gameDetail.getGame_runing().equals("5")) {
                                micinfo.setKaiPaiState(0);
                            }
                            if (!gameDetail.getGame_runing().equals("3")) {
                                micinfo.setShowYaoanim(false);
                            }
                            // Mic entries not named in da_game_all stay at game state 0 after this
                            // reset.
                            micinfo.setGameState(0);
                        }

                        // The main roll area starts hidden. It becomes visible again only if a
                        // seat-0 player's branch below shows it.
                        lin_game_view.setVisibility(View.INVISIBLE);

                        for (GameDetail.DaGameall daGameall : da_game_all) {

                            //摇骰子阶段
                            if (gameDetail.getGame_runing().equals("3")) {
                                if (daGameall.getUserid().equals(myUserId)) {
                                    if (isinAllMic(daGameall.getUserid()) == null) {
                                        //自己不在麦上就上麦
                                        ChatRoomSocketApi.upOrDownMic(daGameall.getWeizi());

                                    }
                                    //摇满3次隐藏摇骰子按钮
                                    if (daGameall.getNumber_yao() >= 3) {
                                        img_game_yao.setVisibility(View.GONE);
                                    }
                                }
                                // A player in seat 0 is drawn in the large lin_game_view on the
                                // main screen. Every other player is drawn on the mic list at
                                // index weizi - 2, so weizi 2 maps to index 0. Seats below 2 are
                                // skipped by the check. The upper end is not checked, so a weizi
                                // past the end of miclist throws, and the catch drops the rest of
                                // the update.
                                if (isinAllMicPos(daGameall.getUserid()) == 0) {
                                    if (daGameall.getUserid().equals(myUserId)) {
                                        //如果还没摇骰子
                                        if (daGameall.getOne() == 0) {
                                            lin_game_view.setVisibility(View.VISIBLE);
                                            lin_game_buttons.setVisibility(View.INVISIBLE);
                                            game_result.setVisibility(View.GONE);

                                        } else {
                                            // Once the result has been revealed, the five faces
                                            // are drawn directly. Until then only the look button
                                            // is offered.
                                            if (haveShowShaiziResult) {
                                                btn_look_shai.setVisibility(View.GONE);
                                                //显示结果
                                                game_result.setVisibility(View.VISIBLE);
                                                lin_game_buttons.setVisibility(View.INVISIBLE);
                                                lin_game_view.setVisibility(View.INVISIBLE);
                                                img_game_size1.setImageResource(getShaiziDrawable(daGameall.getOne()));
                                                img_game_size2.setImageResource(getShaiziDrawable(daGameall.getTwo()));
                                                img_game_size3.setImageResource(getShaiziDrawable(daGameall.getThree()));
                                                img_game_size4.setImageResource(getShaiziDrawable(daGameall.getFour()));
                                                img_game_size5.setImageResource(getShaiziDrawable(daGameall.getFive()));
                                            } else {
                                                lin_game_view.setVisibility(View.VISIBLE);
                                                lin_game_buttons.setVisibility(View.VISIBLE);
                                                game_result.setVisibility(View.GONE);
                                                btn_game_go.setVisibility(View.GONE);
                                                btn_exit_game.setVisibility(View.GONE);
                                                btn_game_begining.setVisibility(View.GONE);
                                                btn_game_begin.setVisibility(View.GONE);
                                                btn_look_shai.setVisibility(View.VISIBLE);
                                            }
                                            // My result is kept after every state-3 update so the
                                            // look button and mic entry can show it later.
                                            currrntShaiziResult = new ShaiziResult();
                                            currrntShaiziResult.setOne(daGameall.getOne());
                                            currrntShaiziResult.setTwo(daGameall.getTwo());
                                            currrntShaiziResult.setThree(daGameall.getThree());
                                            currrntShaiziResult.setFour(daGameall.getFour());
                                            currrntShaiziResult.setFive(daGameall.getFive());
                                        }
                                    } else {
                                        //别人在摇骰子
                                        lin_game_view.setVisibility(View.VISIBLE);
                                        lin_game_buttons.setVisibility(View.INVISIBLE);
                                        game_result.setVisibility(View.GONE);
                                    }
                                    if (!daGameall.getUserid().equals(myUserId)) {
                                        // The roll animation runs only while someone other than me
                                        // is in seat 0. A background that is not an
                                        // AnimationDrawable throws ClassCastException, which the
                                        // catch swallows.
                                        yaoAnimationDrawable = (AnimationDrawable) img_shaibg.getBackground();
                                        if (yaoAnimationDrawable != null && !yaoAnimationDrawable.isRunning()) {
                                            yaoAnimationDrawable.start();
                                            yaoAnimationDrawable.setVisible(true, false);

                                        }
                                    }
                                } else {
                                    // Mic game states used here are: 1 or 2 waiting (from state_se
                                    // 0 or 1), 3 rolling, 4 calling, and 5 for states 5-7.
                                    if (ObjectUtils.isNotEmpty(miclist) && daGameall.getWeizi() - 2 >= 0) {
                                        Micinfo micinfo = miclist.get(daGameall.getWeizi() - 2);
                                        micinfo.setGameState(3);
                                        if (daGameall.getUserid().equals(myUserId)) {
                                            // state_se 3 marks a player who has finished rolling.
                                            // Only then is the result rebuilt here. Otherwise the
                                            // mic entry gets whatever currrntShaiziResult already
                                            // holds, which may be null after states 0-2 or 9.
                                            if (daGameall.getState_se() == 3) {
                                                currrntShaiziResult = new ShaiziResult();
                                                currrntShaiziResult.setOne(daGameall.getOne());
                                                currrntShaiziResult.setTwo(daGameall.getTwo());
                                                currrntShaiziResult.setThree(daGameall.getThree());
                                                currrntShaiziResult.setFour(daGameall.getFour());
                                                currrntShaiziResult.setFive(daGameall.getFive());
                                            }

                                            micinfo.setShaiziResult(currrntShaiziResult);
                                            micinfo.setShowGameResult(haveShowShaiziResult);
                                        } else {
                                            micinfo.setShaiziResult(null);
                                            micinfo.setShowGameResult(false);

                                        }

                                        if (!daGameall.getUserid().equals(myUserId)) {
                                            micinfo.setShowYaoanim(true);
                                        }
                                    }
                                }

                            } else if (gameDetail.getGame_runing().equals("4")) {
                                if (daGameall.getUserid().equals(myUserId)) {
                                    if (isinAllMic(daGameall.getUserid()) == null) {
                                        //不在麦上就上麦
                                        ChatRoomSocketApi.upOrDownMic(daGameall.getWeizi());
                                    }
                                }
                                if (isinAllMicPos(daGameall.getUserid()) == 0) {
                                    lin_game_view.setVisibility(View.VISIBLE);
                                    lin_game_buttons.setVisibility(View.INVISIBLE);
                                    //摇完骰子
                                    if (daGameall.getState_se() == 3) {
                                        lin_game_buttons.setVisibility(View.VISIBLE);
                                        btn_game_go.setVisibility(View.GONE);
                                        btn_exit_game.setVisibility(View.GONE);
                                        btn_game_begining.setVisibility(View.GONE);
                                        btn_game_begin.setVisibility(View.GONE);

                                        if (daGameall.getUserid().equals(myUserId)) {
                                            currrntShaiziResult = new ShaiziResult();
                                            currrntShaiziResult.setOne(daGameall.getOne());
                                            currrntShaiziResult.setTwo(daGameall.getTwo());
                                            currrntShaiziResult.setThree(daGameall.getThree());
                                            currrntShaiziResult.setFour(daGameall.getFour());
                                            currrntShaiziResult.setFive(daGameall.getFive());

                                            if (haveShowShaiziResult) {
                                                btn_look_shai.setVisibility(View.GONE);
                                                //显示结果
                                                game_result.setVisibility(View.VISIBLE);
                                                lin_game_view.setVisibility(View.INVISIBLE);
                                                lin_game_buttons.setVisibility(View.INVISIBLE);
                                                img_game_size1.setImageResource(getShaiziDrawable(daGameall.getOne()));
                                                img_game_size2.setImageResource(getShaiziDrawable(daGameall.getTwo()));
                                                img_game_size3.setImageResource(getShaiziDrawable(daGameall.getThree()));
                                                img_game_size4.setImageResource(getShaiziDrawable(daGameall.getFour()));
                                                img_game_size5.setImageResource(getShaiziDrawable(daGameall.getFive()));
                                            } else {
                                                //显示查看骰子按钮
                                                btn_look_shai.setVisibility(View.VISIBLE);
                                                game_result.setVisibility(View.GONE);
                                                lin_game_buttons.setVisibility(View.VISIBLE);
                                                lin_game_view.setVisibility(View.VISIBLE);
                                                btn_game_go.setVisibility(View.GONE);
                                                btn_exit_game.setVisibility(View.GONE);
                                                btn_game_begining.setVisibility(View.GONE);
                                                btn_game_begin.setVisibility(View.GONE);
                                            }

                                        } else {
                                            game_result.setVisibility(View.GONE);
                                            lin_game_buttons.setVisibility(View.INVISIBLE);
                                            lin_game_view.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Stopping the animation and selecting frame 0 leaves the dice
                                    // on the first frame, so the next start begins from the
                                    // beginning.
                                    yaoAnimationDrawable = (AnimationDrawable) img_shaibg.getBackground();
                                    if (yaoAnimationDrawable != null && yaoAnimationDrawable.isRunning()) {
                                        yaoAnimationDrawable.stop();
                                        yaoAnimationDrawable.selectDrawable(0);
                                    }
                                } else {
                                    if (ObjectUtils.isNotEmpty(miclist) && daGameall.getWeizi() - 2 >= 0) {
                                        Micinfo micinfo = miclist.get(daGameall.getWeizi() - 2);
                                        micinfo.setShowYaoanim(false);
                                        micinfo.setGameState(4);
                                        if (daGameall.getState_se() == 3) {
                                            if (daGameall.getUserid().equals(myUserId)) {
                                                micinfo.setShowGameResult(haveShowShaiziResult);
                                                currrntShaiziResult = new ShaiziResult();
                                                currrntShaiziResult.setOne(daGameall.getOne());
                                                currrntShaiziResult.setTwo(daGameall.getTwo());
                                                currrntShaiziResult.setThree(daGameall.getThree());
                                                currrntShaiziResult.setFour(daGameall.getFour());
                                                currrntShaiziResult.setFive(daGameall.getFive());
                                                micinfo.setShaiziResult(currrntShaiziResult);
                                            } else {
                                                micinfo.setShowGameResult(false);
                                                micinfo.setShaiziResult(null);
                                            }
                                        }

                                    }

                                }

                            } else if (gameDetail.getGame_runing().equals("5") || gameDetail.getGame_runing().equals("6") || gameDetail.getGame_runing().equals("7")) {
                                if (daGameall.getUserid().equals(myUserId)) {
                                    if (isinAllMic(daGameall.getUserid()) == null) {
                                        //不在麦上就上麦
                                        ChatRoomSocketApi.upOrDownMic(daGameall.getWeizi());
                                    }
                                }

                                if (isinAllMicPos(daGameall.getUserid()) == 0) {
                                    lin_game_buttons.setVisibility(View.VISIBLE);
                                    btn_game_go.setVisibility(View.GONE);
                                    btn_exit_game.setVisibility(View.GONE);
                                    btn_game_begining.setVisibility(View.GONE);
                                    btn_game_begin.setVisibility(View.GONE);
                                    game_result.setVisibility(View.GONE);
                                    if (daGameall.getUserid().equals(myUserId)) {
                                        currrntShaiziResult = new ShaiziResult();
                                        currrntShaiziResult.setOne(daGameall.getOne());
                                        currrntShaiziResult.setTwo(daGameall.getTwo());
                                        currrntShaiziResult.setThree(daGameall.getThree());
                                        currrntShaiziResult.setFour(daGameall.getFour());
                                        currrntShaiziResult.setFive(daGameall.getFive());
                                        if (haveShowShaiziResult) {
                                            btn_look_shai.setVisibility(View.GONE);
                                            //显示结果
                                            game_result.setVisibility(View.VISIBLE);
                                            lin_game_buttons.setVisibility(View.INVISIBLE);
                                            lin_game_view.setVisibility(View.INVISIBLE);
                                            img_game_size1.setImageResource(getShaiziDrawable(daGameall.getOne()));
                                            img_game_size2.setImageResource(getShaiziDrawable(daGameall.getTwo()));
                                            img_game_size3.setImageResource(getShaiziDrawable(daGameall.getThree()));
                                            img_game_size4.setImageResource(getShaiziDrawable(daGameall.getFour()));
                                            img_game_size5.setImageResource(getShaiziDrawable(daGameall.getFive()));
                                        } else {
                                            //显示查看骰子按钮
                                            btn_look_shai.setVisibility(View.VISIBLE);
                                            game_result.setVisibility(View.GONE);
                                            lin_game_buttons.setVisibility(View.VISIBLE);
                                            lin_game_view.setVisibility(View.VISIBLE);
                                            btn_game_go.setVisibility(View.GONE);
                                            btn_exit_game.setVisibility(View.GONE);
                                            btn_game_begining.setVisibility(View.GONE);
                                            btn_game_begin.setVisibility(View.GONE);
                                        }

                                    } else {
                                        game_result.setVisibility(View.GONE);
                                        lin_game_buttons.setVisibility(View.INVISIBLE);
                                        lin_game_view.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // In states 5-7 my result is always attached to my mic entry.
                                    // Other players' entries get none.
                                    if (ObjectUtils.isNotEmpty(miclist) && daGameall.getWeizi() - 2 >= 0) {
                                        Micinfo micinfo = miclist.get(daGameall.getWeizi() - 2);
                                        micinfo.setShowYaoanim(false);
                                        micinfo.setGameState(5);
                                        if (daGameall.getUserid().equals(myUserId)) {
                                            currrntShaiziResult = new ShaiziResult();
                                            currrntShaiziResult.setOne(daGameall.getOne());
                                            currrntShaiziResult.setTwo(daGameall.getTwo());
                                            currrntShaiziResult.setThree(daGameall.getThree());
                                            currrntShaiziResult.setFour(daGameall.getFour());
                                            currrntShaiziResult.setFive(daGameall.getFive());
                                            micinfo.setShaiziResult(currrntShaiziResult);
                                            micinfo.setShowGameResult(haveShowShaiziResult);
                                        } else {
                                            micinfo.setShaiziResult(null);
                                            micinfo.setShowGameResult(false);

                                        }
                                    }
                                }

                            } else {
                                // Waiting, ended and unknown states clear the pay-to-roll flag and
                                // restore the default roll image.
                                isNeedFeeToyao = false;
                                btn_look_shai.setVisibility(View.GONE);
                                img_game_yao.setImageResource(R.drawable.yao);
                                if (isinAllMicPos(daGameall.getUserid()) == 0) {
                                    // Throws if micAlllist is empty. The catch then drops the rest
                                    // of this update.
                                    micAlllist.get(0).setShaiziResult(null);
                                    // state_se 0: the seat-0 player sees go and exit buttons, and
                                    // everyone else sees begin. state_se 1 shows the in-progress
                                    // button. On mic entries these become game state 1 and 2.
                                    if (daGameall.getState_se() == 0) {
                                        lin_game_view.setVisibility(View.VISIBLE);
                                        lin_game_buttons.setVisibility(View.VISIBLE);
                                        if (daGameall.getUserid().equals(myUserId)) {
                                            btn_game_go.setVisibility(View.VISIBLE);
                                            btn_exit_game.setVisibility(View.VISIBLE);
                                            btn_game_begining.setVisibility(View.GONE);
                                            btn_game_begin.setVisibility(View.GONE);
                                        } else {
                                            btn_game_go.setVisibility(View.GONE);
                                            btn_exit_game.setVisibility(View.GONE);
                                            btn_game_begining.setVisibility(View.GONE);
                                            btn_game_begin.setVisibility(View.VISIBLE);
                                        }
                                    } else if (daGameall.getState_se() == 1) {
                                        lin_game_view.setVisibility(View.VISIBLE);
                                        lin_game_buttons.setVisibility(View.VISIBLE);
                                        btn_game_go.setVisibility(View.GONE);
                                        btn_exit_game.setVisibility(View.GONE);
                                        btn_game_begining.setVisibility(View.VISIBLE);
                                        btn_game_begin.setVisibility(View.GONE);
                                    }


                                } else {

                                    if (ObjectUtils.isNotEmpty(miclist) && daGameall.getWeizi() - 2 >= 0) {
                                        Micinfo micinfo = miclist.get(daGameall.getWeizi() - 2);
                                        micinfo.setShaiziResult(null);
                                        if (daGameall.getState_se() == 0) {
                                            micinfo.setGameState(1);
                                        } else if (daGameall.getState_se() == 1) {
                                            micinfo.setGameState(2);

                                        }
                                    }
                                }
                            }
                        }
                        AppLog.e("列表刷新14");

                        micAdapter.setNewData(miclist);
                    }
                } else {
                    // "201" hides every game panel and the rule button and resets mic game states.
                    if (socketEvent.getMsg().equals("201")) {
                        img_invite.setVisibility(View.GONE);
                        img_game_begin.setVisibility(View.GONE);
                        img_game_end.setVisibility(View.GONE);
                        //隐藏叫点界面
                        jiaodian_view.setVisibility(View.GONE);
                        //隐藏别人叫牌界面
                        someone_jiaopai_view.setVisibility(View.GONE);
                        //隐藏叫牌界面
                        rel_jiaopai_view.setVisibility(View.GONE);
                        //隐藏开牌界面
                        kaipai_view.setVisibility(View.GONE);
                        //隐藏pi界面
                        pi_view.setVisibility(View.GONE);
                        //隐藏翻pi界面
                        fanpi_view.setVisibility(View.GONE);

                        if (micAdapter != null) {
                            for (Micinfo micinfo : miclist) {
                                micinfo.setGameState(0);
                            }
                            AppLog.e("列表刷新15");

                            micAdapter.setNewData(miclist);
                        }

                        imgGameRule.setVisibility(View.GONE);
                    } else {
                        // Any other short code only refreshes the mic list.
                        if (micAdapter != null) {
                            micAdapter.setNewData(miclist);
                        }
                    }

                    // Every short message stops the game timer.
                    if (gameDisposable != null && !gameDisposable.isDisposed()) {
                        gameDisposable.dispose();
                        gameDisposable = null;
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
