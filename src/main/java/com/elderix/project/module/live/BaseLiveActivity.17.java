package com.elderix.project.module.live;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elderix.bixin.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.RoomListResponse;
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
 * Base for live-room screens that draw the dice game overlay and the mic seat list from socket
 * updates.
 */
public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    //房管
    protected boolean isRoomManger;
    //余额不足状态
    private boolean isNeedFeeToyao;
    //摇色子动画
    private AnimationDrawable yaoAnimationDrawable;
    //麦位列表适配器
    private MicAdapter micAdapter;
    //当前用户id
    private String myUserId;
    List<Micinfo> micAlllist = new ArrayList<>();
    List<Micinfo> miclist = new ArrayList<>();
    private RoomListResponse roomInfo;
    private GameDetail gameDetail;
    /**
     * Subtracted from every server deadline, together with the local clock, to get the seconds
     * remaining.
     */
    long serviceTime;
    private Disposable gameDisposable;
    /**
     * -1 until a shaking countdown is set. After that it holds whole seconds, and it is set to 0
     * in stages "4" and "5".
     */
    private long timeShaiziTimeSec = -1;
    long secLeftJiaodian = -1;
    private ShaiziResult currrntShaiziResult;
    private boolean haveShowShaiziResult = false;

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

    @BindView(R.id.img_shaibg)
    ImageView img_shaibg;

    @BindView(R.id.btn_game_go)
    Button btn_game_go;

    @BindView(R.id.btn_game_begin)
    Button btn_game_begin;

    @BindView(R.id.btn_exit_game)
    Button btn_exit_game;

    @BindView(R.id.btn_game_begining)
    Button btn_game_begining;

    @BindView(R.id.lin_game_buttons)
    LinearLayout lin_game_buttons;

    @BindView(R.id.img_game_begin)
    ImageView img_game_begin;

    @BindView(R.id.img_game_end)
    ImageView img_game_end;

    @BindView(R.id.img_game_yao)
    ImageView img_game_yao;

    @BindView(R.id.btn_game_history)
    ImageButton ivHistoryBtn;

    @BindView(R.id.lin_game_view)
    LinearLayout lin_game_view;

    @BindView(R.id.btn_look_shai)
    Button btn_look_shai;

    @BindView(R.id.lin_addtime)
    LinearLayout lin_addtime;

    @BindView(R.id.fanpi_view)
    ConstraintLayout fanpi_view;

    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;

    @BindView(R.id.img_invite)
    Button img_invite;

    @BindView(R.id.rel_jiaopai_view)
    ConstraintLayout rel_jiaopai_view;

    @BindView(R.id.jiaodian_view)
    ConstraintLayout jiaodian_view;

    @BindView(R.id.pi_view)
    ConstraintLayout pi_view;

    @BindView(R.id.game_result)
    LinearLayout game_result;

    @BindView(R.id.img_kaipai_state)
    ImageView img_kaipai_state;

    @BindView(R.id.someone_jiaopai_view)
    ConstraintLayout someone_jiaopai_view;

    @BindView(R.id.tv_shai_time)
    NumberTextView tv_shai_time;

    @BindView(R.id.tv_time_left_sec)
    TextView tv_time_left_sec;

    @BindView(R.id.img_rule)
    Button imgGameRule;

    /**
     * @param roomSocketEvent
     * @return void
     * @description 处理收到的游戏进度
     */
    private void dealGameDetail(final SocketEvent roomSocketEvent) {
        // Applies one game update from the socket to the overlay views and the mic list. Any
        // exception, including a JSON parse error or a ClassCastException from the animation cast,
        // ends processing at the empty catch. Views changed before that point keep their new
        // state.
        try {
            if (roomSocketEvent == null || TextUtils.isEmpty(roomSocketEvent.getMsg())) {
                return;
            }
            // Messages longer than six characters are parsed as GameDetail JSON. Shorter ones are
            // status codes such as "201" and take the else branch at the end.
            if (roomSocketEvent.getMsg().length() > 6) {
                // The game timer is created only while gameDisposable is null. Stage "9" and every
                // short status message dispose it and set it back to null, so the next detail
                // starts a fresh one.
                if (gameDisposable == null) {
                    initGameTimer();
                }
                imgGameRule.setVisibility(View.VISIBLE);
                if (isIntheGame(myUserId)) {
                    ivHistoryBtn.setVisibility(View.VISIBLE);
                } else {
                    ivHistoryBtn.setVisibility(View.GONE);
                }
                gameDetail = new Gson().fromJson(roomSocketEvent.getMsg(), GameDetail.class);
                if (gameDetail == null) {
                    return;
                }
                List<GameDetail.DaGameall> da_game_all = gameDetail.getDa_game_all();
                GameDetail.DaGameall gameall;
                // game_runing is compared as a string. Values not listed here change nothing in
                // the switch, but they still reach the per-player pass below and are handled by
                // its final waiting branch, as are "0" to "2" and "9".
                switch (gameDetail.getGame_runing()) {
                    case "0":
                    case "1":
                    case "2":
                        // Only the room host (room_compere) or a room manager sees the begin,
                        // invite and end controls.
                        if (roomInfo.getRoom_compere().equals(myUserId) || isRoomManger) {
                            img_game_begin.setVisibility(View.VISIBLE);
                            img_invite.setVisibility(View.VISIBLE);
                            img_game_end.setVisibility(View.VISIBLE);
                        } else {
                            img_game_begin.setVisibility(View.GONE);
                            img_invite.setVisibility(View.GONE);
                            img_game_end.setVisibility(View.GONE);
                        }
                        game_result.setVisibility(View.GONE);
                        // Drops the previous round's dice and the shown flag, so the next result
                        // starts hidden behind the look button.
                        currrntShaiziResult = null;
                        haveShowShaiziResult = false;
                        jiaodian_view.setVisibility(View.GONE);
                        break;
                    case "3":
                        img_game_end.setVisibility(View.GONE);
                        img_game_begin.setVisibility(View.GONE);
                        img_invite.setVisibility(View.GONE);
                        if (ObjectUtils.isNotEmpty(da_game_all) && isIntheGame(da_game_all)) {
                            // Seconds left in the shaking countdown: the server deadline minus
                            // local time minus serviceTime, truncated by integer division. With a
                            // deadline of 1,000,030,000 ms, a local time of 1,000,000,000 ms and
                            // serviceTime 5,000, this gives (30,000 - 5,000) / 1000 = 25. Anything
                            // under one full second gives 0, and 0 or less shows nothing.
                            long time = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
                            if (time > 0) {
                                img_game_yao.setVisibility(View.VISIBLE);
                                tv_shai_time.setVisibility(View.VISIBLE);
                                timeShaiziTimeSec = time;
                            }
                        }
                        break;
                    case "4":
                        if (kaipai_view != null) {
                            kaipai_view.setVisibility(View.GONE);
                        }
                        img_kaipai_state.setVisibility(View.GONE);
                        img_game_yao.setVisibility(View.GONE);
                        tv_shai_time.setVisibility(View.GONE);
                        // Zeroed, rather than left at the initial -1, once the shaking stage is
                        // over. Stage "5" does the same.
                        timeShaiziTimeSec = 0;
                        if (gameDetail.getUserid_jiaopai().equals(myUserId)) {
                            // Only acts while the calling panel is still hidden. Repeated updates
                            // in stage "4" therefore neither restart secLeftJiaodian nor open the
                            // calling dialog again.
                            if (rel_jiaopai_view.getVisibility() != View.VISIBLE) {
                                // Same deadline arithmetic as stage "3". A remaining time of 0 or
                                // less leaves the panel hidden.
                                long time = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
                                if (time > 0) {
                                    secLeftJiaodian = time;
                                    // isinAllMicPos returning 0 selects the player drawn in the
                                    // separate game panel (lin_game_view, lin_addtime). Any other
                                    // result is shown through the player's Micinfo entry and
                                    // refreshed by the adapter.
                                    if (isinAllMicPos(myUserId) == 0) {
                                        lin_addtime.setVisibility(View.VISIBLE);
                                        tv_time_left_sec.setText("" + secLeftJiaodian);
                                    } else {
                                        Micinfo micinfo = isinMic(myUserId);
                                        if (micinfo != null) {
                                            micinfo.setAddTime(true);
                                        }
                                    }
                                    rel_jiaopai_view.setVisibility(View.VISIBLE);
                                    jiaodian_view.setVisibility(View.GONE);
                                    showJiaoPaiDialog();
                                }
                            }
                        } else {
                            if (ObjectUtils.isNotEmpty(da_game_all)) {
                                for (GameDetail.DaGameall item : da_game_all) {
                                    if (item.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                        gameall = item;
                                        // A number_shu that is set and not "0" means the call has
                                        // been made, so the result view replaces the calling view.
                                        // An empty value or "0" shows the call as still in
                                        // progress.
                                        if (!TextUtils.isEmpty(gameDetail.getNumber_shu()) && !gameDetail.getNumber_shu().equals("0")) {
                                            someone_jiaopai_view.setVisibility(View.GONE);
                                            showSomeOneJiaodianView(gameall, false, false, false);
                                        } else {
                                            jiaodian_view.setVisibility(View.GONE);
                                            showSomeoneJiaopai(gameall);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case "5":
                        someone_jiaopai_view.setVisibility(View.GONE);
                        img_game_yao.setVisibility(View.GONE);
                        tv_shai_time.setVisibility(View.GONE);
                        timeShaiziTimeSec = 0;
                        rel_jiaopai_view.setVisibility(View.GONE);
                        if (ObjectUtils.isNotEmpty(da_game_all)) {
                            for (GameDetail.DaGameall item : da_game_all) {
                                // The first loop skips the calling player and maps each server
                                // kai_pai_state onto the mic entry: 1 becomes 2 (not opening), 0
                                // becomes 1 (opening in progress), and any other value becomes 0
                                // (nothing shown). The player at position 0 gets the same meaning
                                // through the bukai and kaipai_ing images instead.
                                if (!gameDetail.getUserid_jiaopai().equals(item.getUserid())) {
                                    if (isinAllMicPos(item.getUserid()) == 0) {
                                        if (item.getKai_pai_state() == 1) {
                                            img_kaipai_state.setImageResource(R.drawable.bukai);
                                            img_kaipai_state.setVisibility(View.VISIBLE);
                                        } else if (item.getKai_pai_state() == 0) {
                                            img_kaipai_state.setImageResource(R.drawable.kaipai_ing);
                                            img_kaipai_state.setVisibility(View.VISIBLE);
                                        } else {
                                            img_kaipai_state.setVisibility(View.GONE);
                                        }
                                    } else {
                                        Micinfo micinfo = isinMic(item.getUserid());
                                        if (micinfo != null) {
                                            if (item.getKai_pai_state() == 1) {
                                                micinfo.setKaiPaiState(2);
                                            } else if (item.getKai_pai_state() == 0) {
                                                micinfo.setKaiPaiState(1);
                                            } else {
                                                micinfo.setKaiPaiState(0);
                                            }
                                        }
                                    }
                                }
                            }
                            // The second loop has no break, so both checks run for every entry.
                            // The open dialog is offered only to this user, only when they are not
                            // the caller and only while their kai_pai_state is 0.
                            for (GameDetail.DaGameall item : da_game_all) {
                                if (item.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                    showSomeOneJiaodianView(item, true, false, false);
                                }
                                if (item.getUserid().equals(myUserId)) {
                                    if (item.getKai_pai_state() == 0 && !gameDetail.getUserid_jiaopai().equals(myUserId)) {
                                        if (kaipai_view != null) {
                                            kaipai_view.setVisibility(View.GONE);
                                        }
                                        showKaiPaiDialog();
                                    }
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
                        for (GameDetail.DaGameall item : da_game_all) {
                            if (item.getUserid().equals(gameDetail.getUserid_jiaopai())) {
                                showSomeOneJiaodianView(item, false, true, false);
                            }
                            // The pi dialog goes only to this user, only when they are the caller
                            // and only while their kai_pai_state is 0.
                            if (item.getUserid().equals(myUserId) && item.getUserid().equals(gameDetail.getUserid_jiaopai()) && item.getKai_pai_state() == 0) {
                                showPiDialog();
                            }
                        }
                        break;
                    case "7":
                        img_kaipai_state.setVisibility(View.GONE);
                        if (someone_jiaopai_view != null) {
                            someone_jiaopai_view.setVisibility(View.GONE);
                        }
                        img_kaipai_state.setVisibility(View.GONE);
                        for (GameDetail.DaGameall item : da_game_all) {
                            if (item.getUserid().equals(gameDetail.getUserid_jiaopai())) {/*交点动画*/
                                showSomeOneJiaodianView(item, false, false, true);
                            }
                            // Unlike stage "6", the dialog here is tied to kaipai_userid rather
                            // than the caller. The caller still gets the animated view above.
                            if (item.getUserid().equals(myUserId) && item.getUserid().equals(gameDetail.getKaipai_userid()) && item.getKai_pai_state() == 0) {
                                showFaPiDialog();
                            }
                        }
                        break;
                    case "9":
                        img_kaipai_state.setVisibility(View.GONE);
                        if (roomInfo.getRoom_compere().equals(myUserId) || isRoomManger) {/*房主显示开始按钮*/
                            img_game_begin.setVisibility(View.VISIBLE);
                            img_invite.setVisibility(View.VISIBLE);
                            img_game_end.setVisibility(View.VISIBLE);
                        } else {
                            img_game_begin.setVisibility(View.GONE);
                            img_invite.setVisibility(View.GONE);
                            img_game_end.setVisibility(View.GONE);
                        }
                        if (jiaodian_view != null) {
                            jiaodian_view.setVisibility(View.GONE);
                        }
                        lin_game_view.setVisibility(View.INVISIBLE);
                        game_result.setVisibility(View.GONE);
                        currrntShaiziResult = null;
                        haveShowShaiziResult = false;
                        if (someone_jiaopai_view != null) {
                            someone_jiaopai_view.setVisibility(View.GONE);
                        }
                        if (kaipai_view != null) {
                            kaipai_view.setVisibility(View.GONE);
                        }
                        if (jiaodian_view != null) {
                            jiaodian_view.setVisibility(View.GONE);
                        }

                        if (fanpi_view != null) {
                            fanpi_view.setVisibility(View.GONE);
                        }

                        if (pi_view != null) {
                            pi_view.setVisibility(View.GONE);
                        }

                        // Ends the timer for the finished round and clears the field, so the check
                        // at the top creates a new one on the next detail.
                        if (gameDisposable != null && !gameDisposable.isDisposed()) {
                            gameDisposable.dispose();
                            gameDisposable = null;
                        }
                        // With no players left, this is the only place mic state is cleared. When
                        // players remain, the per-player pass below resets and redraws them.
                        if (ObjectUtils.isEmpty(da_game_all) && micAdapter != null) {
                            for (Micinfo micinfo : miclist) {
                                micinfo.setGameState(0);
                                micinfo.setAddTime(false);
                            }
                            micAdapter.setNewData(miclist);
                        }
                        break;
                }
                // Per-player pass. Every mic entry is first reset to game state 0. Kai pai state
                // is also reset, except in stage "5", so the values the switch just set there
                // survive. Shake animation is also reset, except in stage "3". This reset has to
                // run after the switch and before the loop.
                if (ObjectUtils.isNotEmpty(da_game_all)) {
                    for (Micinfo micinfo : miclist) {
                        if (!gameDetail.getGame_runing().equals("5")) {
                            micinfo.setKaiPaiState(0);
                        }
                        if (!gameDetail.getGame_runing().equals("3")) {
                            micinfo.setShowYaoanim(false);
                        }
                        micinfo.setGameState(0);
                    }
                    // The panel starts hidden. It becomes visible only when a player holds
                    // position 0.
                    lin_game_view.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < da_game_all.size(); i++) {
                        gameall = da_game_all.get(i);
                        if (gameDetail.getGame_runing().equals("3")) {
                            if (gameall.getUserid().equals(myUserId)) {
                                if (isinAllMic(gameall.getUserid()) == null) {
                                    // This user is listed in the game but not on any mic, so
                                    // upOrDownMic is sent with their seat. The same step repeats
                                    // in stages "4" to "7".
                                    ChatRoomSocketApi.upOrDownMic(gameall.getWeizi());
                                }
                                // After three shakes the shake button is hidden for the rest of
                                // the stage.
                                if (gameall.getNumber_yao() >= 3) {
                                    //摇到三次自动隐藏
                                    img_game_yao.setVisibility(View.GONE);
                                }
                            }
                            if (isinAllMicPos(gameall.getUserid()) == 0) {
                                if (gameall.getUserid().equals(myUserId)) {
                                    // A first die of 0 means no dice have been rolled yet, so the
                                    // panel is shown without buttons or faces.
                                    if (gameall.getOne() == 0) {
                                        lin_game_view.setVisibility(View.VISIBLE);
                                        lin_game_buttons.setVisibility(View.INVISIBLE);
                                        game_result.setVisibility(View.GONE);
                                    } else {//显示色子
                                        // haveShowShaiziResult decides between drawing the five
                                        // faces directly and offering the look button first. It is
                                        // cleared only when a round resets.
                                        if (haveShowShaiziResult) {
                                            btn_look_shai.setVisibility(View.GONE);
                                            game_result.setVisibility(View.VISIBLE);
                                            lin_game_buttons.setVisibility(View.INVISIBLE);
                                            lin_game_view.setVisibility(View.INVISIBLE);
                                            img_game_size1.setImageResource(getShaiziDrawable(gameall.getOne()));
                                            img_game_size2.setImageResource(getShaiziDrawable(gameall.getTwo()));
                                            img_game_size3.setImageResource(getShaiziDrawable(gameall.getThree()));
                                            img_game_size4.setImageResource(getShaiziDrawable(gameall.getFour()));
                                            img_game_size5.setImageResource(getShaiziDrawable(gameall.getFive()));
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
                                        // The dice are kept whether or not they are shown, so the
                                        // look button can reveal them later.
                                        currrntShaiziResult = new ShaiziResult();
                                        currrntShaiziResult.setOne(gameall.getOne());
                                        currrntShaiziResult.setTwo(gameall.getTwo());
                                        currrntShaiziResult.setThree(gameall.getThree());
                                        currrntShaiziResult.setFour(gameall.getFour());
                                        currrntShaiziResult.setFive(gameall.getFive());
                                    }
                                } else {
                                    lin_game_view.setVisibility(View.VISIBLE);
                                    lin_game_buttons.setVisibility(View.INVISIBLE);
                                    game_result.setVisibility(View.GONE);
                                }
                                if (!gameall.getUserid().equals(myUserId)) {
                                    // The background must be an AnimationDrawable, or the cast
                                    // throws. The isRunning check stops repeated updates from
                                    // restarting the animation at its first frame.
                                    yaoAnimationDrawable = (AnimationDrawable) img_shaibg.getBackground();
                                    if (yaoAnimationDrawable != null) {
                                        if (!yaoAnimationDrawable.isRunning()) {
                                            yaoAnimationDrawable.start();
                                            yaoAnimationDrawable.setVisible(true, false);
                                        }
                                    }
                                }
                            } else {
                                if (ObjectUtils.isNotEmpty(miclist)) {
                                    // Converts a seat number (weizi) to a miclist index by
                                    // subtracting 2, so weizi 2 is index 0 and weizi 5 is index 3.
                                    // Seats below 2 never touch miclist.
                                    if (gameall.getWeizi() - 2 >= 0) {
                                        final Micinfo micinfo = miclist.get(gameall.getWeizi() - 2);
                                        micinfo.setGameState(3);
                                        if (gameall.getUserid().equals(myUserId)) {
                                            if (gameall.getState_se() == 3) {
                                                currrntShaiziResult = new ShaiziResult();
                                                currrntShaiziResult.setOne(gameall.getOne());
                                                currrntShaiziResult.setTwo(gameall.getTwo());
                                                currrntShaiziResult.setThree(gameall.getThree());
                                                currrntShaiziResult.setFour(gameall.getFour());
                                                currrntShaiziResult.setFive(gameall.getFive());
                                            }
                                            // In stage "3" the result is refreshed only when
                                            // state_se is 3. Otherwise the entry gets whatever
                                            // currrntShaiziResult already holds, which may be null
                                            // after a reset.
                                            micinfo.setShaiziResult(currrntShaiziResult);
                                            micinfo.setShowGameResult(haveShowShaiziResult);
                                        } else {
                                            micinfo.setShaiziResult(null);
                                            micinfo.setShowGameResult(false);
                                        }
                                        if (!gameall.getUserid().equals(myUserId)) {
                                            micinfo.setShowYaoanim(true);
                                        }
                                    }
                                }
                            }
                        } else if (gameDetail.getGame_runing().equals("4")) {
                            if (gameall.getUserid().equals(myUserId)) {
                                if (isinAllMic(gameall.getUserid()) == null) {
                                    ChatRoomSocketApi.upOrDownMic(gameall.getWeizi());
                                }
                            }
                            if (isinAllMicPos(gameall.getUserid()) == 0) {
                                lin_game_view.setVisibility(View.VISIBLE);
                                lin_game_buttons.setVisibility(View.INVISIBLE);
                                if (gameall.getState_se() == 3) {
                                    lin_game_buttons.setVisibility(View.VISIBLE);
                                    btn_game_go.setVisibility(View.GONE);
                                    btn_exit_game.setVisibility(View.GONE);
                                    btn_game_begining.setVisibility(View.GONE);
                                    btn_game_begin.setVisibility(View.GONE);
                                    if (gameall.getUserid().equals(myUserId)) {
                                        currrntShaiziResult = new ShaiziResult();
                                        currrntShaiziResult.setOne(gameall.getOne());
                                        currrntShaiziResult.setTwo(gameall.getTwo());
                                        currrntShaiziResult.setThree(gameall.getThree());
                                        currrntShaiziResult.setFour(gameall.getFour());
                                        currrntShaiziResult.setFive(gameall.getFive());
                                        if (haveShowShaiziResult) {
                                            btn_look_shai.setVisibility(View.GONE);
                                            game_result.setVisibility(View.VISIBLE);
                                            lin_game_view.setVisibility(View.INVISIBLE);
                                            lin_game_buttons.setVisibility(View.INVISIBLE);
                                            img_game_size1.setImageResource(getShaiziDrawable(gameall.getOne()));
                                            img_game_size2.setImageResource(getShaiziDrawable(gameall.getTwo()));
                                            img_game_size3.setImageResource(getShaiziDrawable(gameall.getThree()));
                                            img_game_size4.setImageResource(getShaiziDrawable(gameall.getFour()));
                                            img_game_size5.setImageResource(getShaiziDrawable(gameall.getFive()));
                                        } else {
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
                                // Runs for the position-0 player in stage "4". It stops the
                                // shaking animation and rewinds it to frame 0, so it starts
                                // cleanly next round.
                                yaoAnimationDrawable = (AnimationDrawable) img_shaibg.getBackground();
                                if (yaoAnimationDrawable != null) {
                                    if (yaoAnimationDrawable.isRunning()) {
                                        yaoAnimationDrawable.stop();
                                        yaoAnimationDrawable.selectDrawable(0);
                                    }
                                }
                            } else {
                                if (ObjectUtils.isNotEmpty(miclist)) {
                                    if (gameall.getWeizi() - 2 >= 0) {
                                        final Micinfo micinfo = miclist.get(gameall.getWeizi() - 2);
                                        micinfo.setShowYaoanim(false);
                                        micinfo.setGameState(4);
                                        // Only a state_se of 3 updates the result fields. Other
                                        // values keep the entry's previous result.
                                        if (gameall.getState_se() == 3) {
                                            if (gameall.getUserid().equals(myUserId)) {
                                                micinfo.setShowGameResult(haveShowShaiziResult);
                                                currrntShaiziResult = new ShaiziResult();
                                                currrntShaiziResult.setOne(gameall.getOne());
                                                currrntShaiziResult.setTwo(gameall.getTwo());
                                                currrntShaiziResult.setThree(gameall.getThree());
                                                currrntShaiziResult.setFour(gameall.getFour());
                                                currrntShaiziResult.setFive(gameall.getFive());
                                                micinfo.setShaiziResult(currrntShaiziResult);
                                            } else {
                                                micinfo.setShowGameResult(false);
                                                micinfo.setShaiziResult(null);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (gameDetail.getGame_runing().equals("5") || gameDetail.getGame_runing().equals("6") || gameDetail.getGame_runing().equals("7")) {
                            if (gameall.getUserid().equals(myUserId)) {
                                if (isinAllMic(gameall.getUserid()) == null) {
                                    ChatRoomSocketApi.upOrDownMic(gameall.getWeizi());
                                }
                            }
                            if (isinAllMicPos(gameall.getUserid()) == 0) {
                                lin_game_buttons.setVisibility(View.VISIBLE);
                                btn_game_go.setVisibility(View.GONE);
                                btn_exit_game.setVisibility(View.GONE);
                                btn_game_begining.setVisibility(View.GONE);
                                btn_game_begin.setVisibility(View.GONE);
                                game_result.setVisibility(View.GONE);
                                if (gameall.getUserid().equals(myUserId)) {
                                    currrntShaiziResult = new ShaiziResult();
                                    currrntShaiziResult.setOne(gameall.getOne());
                                    currrntShaiziResult.setTwo(gameall.getTwo());
                                    currrntShaiziResult.setThree(gameall.getThree());
                                    currrntShaiziResult.setFour(gameall.getFour());
                                    currrntShaiziResult.setFive(gameall.getFive());
                                    if (haveShowShaiziResult) {
                                        btn_look_shai.setVisibility(View.GONE);
                                        game_result.setVisibility(View.VISIBLE);
                                        lin_game_buttons.setVisibility(View.INVISIBLE);
                                        lin_game_view.setVisibility(View.INVISIBLE);
                                        img_game_size1.setImageResource(getShaiziDrawable(gameall.getOne()));
                                        img_game_size2.setImageResource(getShaiziDrawable(gameall.getTwo()));
                                        img_game_size3.setImageResource(getShaiziDrawable(gameall.getThree()));
                                        img_game_size4.setImageResource(getShaiziDrawable(gameall.getFour()));
                                        img_game_size5.setImageResource(getShaiziDrawable(gameall.getFive()));
                                    } else {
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
                                if (ObjectUtils.isNotEmpty(miclist)) {
                                    if (gameall.getWeizi() - 2 >= 0) {
                                        final Micinfo micinfo = miclist.get(gameall.getWeizi() - 2);
                                        micinfo.setShowYaoanim(false);
                                        micinfo.setGameState(5);
                                        if (gameall.getUserid().equals(myUserId)) {
                                            currrntShaiziResult = new ShaiziResult();
                                            currrntShaiziResult.setOne(gameall.getOne());
                                            currrntShaiziResult.setTwo(gameall.getTwo());
                                            currrntShaiziResult.setThree(gameall.getThree());
                                            currrntShaiziResult.setFour(gameall.getFour());
                                            currrntShaiziResult.setFive(gameall.getFive());
                                            micinfo.setShaiziResult(currrntShaiziResult);
                                            micinfo.setShowGameResult(haveShowShaiziResult);
                                        } else {
                                            micinfo.setShaiziResult(null);
                                            micinfo.setShowGameResult(false);
                                        }
                                    }
                                }
                            }
                        } else {//等待开始
                            // Waiting branch. It clears the low-balance flag, restores the normal
                            // shake image and hides the add-time row before any seat-specific
                            // changes.
                            isNeedFeeToyao = false;
                            btn_look_shai.setVisibility(View.GONE);
                            img_game_yao.setImageResource(R.drawable.yao);
                            lin_addtime.setVisibility(View.GONE);
                            if (isinAllMicPos(gameall.getUserid()) == 0) {
                                // Clears the result on the first entry of the full mic list, the
                                // one matched by position 0.
                                micAlllist.get(0).setShaiziResult(null);
                                // state_se 0 means waiting and 1 means playing. Any other value
                                // leaves the buttons as they were.
                                if (gameall.getState_se() == 0) {//等待开始
                                    lin_game_view.setVisibility(View.VISIBLE);
                                    lin_game_buttons.setVisibility(View.VISIBLE);
                                    if (gameall.getUserid().equals(myUserId)) {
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
                                } else if (gameall.getState_se() == 1) {//游戏中
                                    lin_game_view.setVisibility(View.VISIBLE);
                                    lin_game_buttons.setVisibility(View.VISIBLE);
                                    btn_game_go.setVisibility(View.GONE);
                                    btn_exit_game.setVisibility(View.GONE);
                                    btn_game_begining.setVisibility(View.VISIBLE);
                                    btn_game_begin.setVisibility(View.GONE);
                                }
                            } else {
                                if (ObjectUtils.isNotEmpty(miclist)) {
                                    if (gameall.getWeizi() - 2 >= 0) {
                                        final Micinfo micinfo = miclist.get(gameall.getWeizi() - 2);
                                        micinfo.setShaiziResult(null);
                                        micinfo.setAddTime(false);
                                        // Mic game states used in this method: 0 not in game, 1
                                        // waiting (state_se 0), 2 in game (state_se 1), 3 stage
                                        // "3", 4 stage "4", 5 stages "5" to "7". Other state_se
                                        // values leave the entry at 0 from the reset above.
                                        if (gameall.getState_se() == 0) {
                                            micinfo.setGameState(1);
                                        } else if (gameall.getState_se() == 1) {
                                            micinfo.setGameState(2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The adapter is refreshed once, after every player has been applied.
                    AppLog.e("列表刷新14");
                    micAdapter.setNewData(miclist);
                }
            } else {
                // "201" clears the whole game overlay, resets every mic entry to state 0 and hides
                // the rule button.
                if (roomSocketEvent.getMsg().equals("201")) {
                    if (img_invite != null) {
                        img_invite.setVisibility(View.GONE);
                    }
                    img_game_begin.setVisibility(View.GONE);
                    img_game_end.setVisibility(View.GONE);
                    jiaodian_view.setVisibility(View.GONE);
                    someone_jiaopai_view.setVisibility(View.GONE);
                    rel_jiaopai_view.setVisibility(View.GONE);
                    kaipai_view.setVisibility(View.GONE);
                    pi_view.setVisibility(View.GONE);
                    fanpi_view.setVisibility(View.GONE);
                    lin_game_view.setVisibility(View.INVISIBLE);
                    game_result.setVisibility(View.GONE);
                    if (micAdapter != null) {
                        for (int i = 0; i < miclist.size(); i++) {
                            Micinfo micinfo = miclist.get(i);
                            micinfo.setGameState(0);
                        }
                        AppLog.e("列表刷新15");
                        micAdapter.setNewData(miclist);
                    }
                    imgGameRule.setVisibility(View.GONE);
                } else {
                    // Any other short message only redraws the mic list with its current state.
                    if (micAdapter != null) {
                        micAdapter.setNewData(miclist);
                    }
                }
                // Every short status message ends the running game timer.
                if (gameDisposable != null && !gameDisposable.isDisposed()) {
                    gameDisposable.dispose();
                    gameDisposable = null;
                }
            }
        } catch (Exception e) {
        }
    }
}
