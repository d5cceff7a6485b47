package com.elderix.project.module.live;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.Song;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.eventbus.Songpos;
import com.elderix.tutuyue.bean.socket.GameResult;
import com.elderix.tutuyue.mvpactivity.adapter.GameInviteAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.GameResultRecyAdapter;
import com.elderix.tutuyue.mvpactivity.adapter.MicAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.TCChatMsgListAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base for live room screens. It handles the jiaopai socket replies, background music
 * mixed through AVChatManager, and the game invite and game history dialogs. Item click handling
 * is left to subclasses.
 */
public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_pause_or_play)
    ImageView iv_pause_or_play;
    private MicAdapter micAdapter;

    private String myUserId;
    /**
     * Static, so the playlist is shared by every instance of this screen.
     */
    public static List<Song> musicData = new ArrayList<>();
    private float musicVolume = 1.0f;

    private GameDetail gameDetail;

    List<Micinfo> micAlllist = new ArrayList<>();
    List<Micinfo> miclist = new ArrayList<>();
    private List<MsgBean> datas = new ArrayList<>();


    @Override
    public void receviceJiaoPaiResponce(SocketEvent socketEvent) {
        super.receviceJiaoPaiResponce(socketEvent);
        hideSocketLoading();
        if (socketEvent != null) {
            switch (socketEvent.getStatusCode()) {
                case "200":
                    rel_jiaopai_view.setVisibility(View.GONE);
                    lin_addtime.setVisibility(View.GONE);
                    // Only the caller's own mic entry loses its add-time mark, and only if they
                    // are on a mic.
                    Micinfo micalltemp = isinMic(myUserId);
                    if (micalltemp != null) {
                        micalltemp.setAddTime(false);
                        AppLog.e("列表刷新12");
                        micAdapter.setNewData(miclist);
                    }
                    break;
                case "204":
                    toast("没有轮到你叫牌");
                    break;
                case "203":
                    toast("小于上家，规则不对");
                    break;
                case "206":
                    toast("飞（破斋）个数不够");
                    break;
                case "207":
                    toast("当前无斋，不能飞");
                    break;
                case "205":
                    toast("没有开启斋的规则");
                    break;
                case "208":
                    toast("当前叫的为1，必须为斋");
                    break;
                case "209":
                    toast("当前状态不能叫牌");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "210":
                    toast("超出叫牌个数了");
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
                    // Ten extra seconds per successful delay. Starting from the initial -1, this
                    // gives 9.
                    secLeftJiaodian += 10;
                    rel_jiaopai_view.setVisibility(View.VISIBLE);
                    // When isinAllMicPos gives 0, the countdown shows in lin_addtime. Otherwise
                    // the caller's mic entry is marked and the mic list redrawn.
                    if (isinAllMicPos(myUserId) == 0) {
                        lin_addtime.setVisibility(View.VISIBLE);
                        tv_time_left_sec.setText("" + secLeftJiaodian);
                    } else {
                        Micinfo micalltemp = isinMic(myUserId);
                        if (micalltemp != null) {
                            micalltemp.setAddTime(true);
                            AppLog.e("列表刷新13");
                            micAdapter.setNewData(miclist);
                        }
                    }
                    break;
                case "203":
                    toast("不是叫牌状态");
                    break;
                case "205":
                    toast("余额不足");
                    break;
                case "208":
                    toast("超出次数");
                    break;
                case "202":
                    toast("格式错误");
                    break;
                case "204":
                    toast("没有轮到你叫牌");
                    break;
            }
        }

    }

    /**
     * Bottom sheet listing mic users whose state is "1". Users already in the current game are
     * left out.
     */
    private void showGameInviteDialog() {
        final Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_invite);
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        List<Micinfo> micinfos = new ArrayList<Micinfo>();
        for (Micinfo micinfo : micAlllist
        ) {
            if (micinfo.getState().equals("1")) {
                if (gameDetail != null) {
                    if (isIntheGame(micinfo.getUserid(), gameDetail.getDa_game_all())) {
                        continue;
                    }
                    // The same Micinfo objects as in micAlllist are added, so this reset also
                    // clears their invite flag there.
                    micinfo.setInvite(false);
                    micinfos.add(micinfo);
                } else {
                    micinfo.setInvite(false);
                    micinfos.add(micinfo);
                }
            }
        }
        GameInviteAdapter gameInviteAdapter = new GameInviteAdapter(micinfos);
        rv.setAdapter(gameInviteAdapter);
        gameInviteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_invite:
                        // Each user can be invited only once while the dialog is open. The flag is
                        // set right after sending and the list redrawn to show it.
                        if (ObjectUtils.isNotEmpty(micinfos) && !micinfos.get(position).isInvite()) {
                            if (gameDetail != null) {
                                // The current game's numbers take priority. The numberZhai and
                                // numberPi fields are used only when there is no gameDetail.
                                ChatRoomSocketApi.inviteGame(micinfos.get(position).getUserid(), "1", gameDetail.getNumber_zhai(), gameDetail.getNumber_pi());
                            } else {
                                ChatRoomSocketApi.inviteGame(micinfos.get(position).getUserid(), "1", numberZhai, numberPi);
                            }
                            micinfos.get(position).setInvite(true);
                            gameInviteAdapter.setNewData(micinfos);
                        }
                        break;
                }
            }
        });

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = defaultDisplay.getWidth();
        // Full width and half the display height. On a 1920-pixel-tall display the dialog is 960
        // pixels high.
        layoutParams.height = defaultDisplay.getHeight() / 2;
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        dialog.show();
    }

    @BindView(R.id.rel_music)
    RelativeLayout rel_music;
    @BindView(R.id.lin_addtime)
    LinearLayout lin_addtime;

    /**
     * Runs on the main thread because it touches views and the play button state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSongEvent(Songpos songpos) {
        if (rel_music.getVisibility() == View.VISIBLE) {
            // One less than the chosen position, because playNextMusic adds one before playing.
            // Pos 4 becomes 3 here and 4 again there. Pos 0 gives -1, which wraps to 0.
            currentpos = songpos.getPos() - 1;
            playNextMusic();
        } else {
            // Only on the path that opens the music panel, local playback and sent volume are both
            // set to half before anything starts.
            AVChatManager.getInstance().setAudioMixingPlaybackVolume(0.5f);
            AVChatManager.getInstance().setAudioMixingSendVolume(0.5f);
            if (musicData != null) {
                try {
                    // The panel is shown before the start is attempted, so it stays visible even
                    // if the start throws.
                    rel_music.setVisibility(View.VISIBLE);
                    // Used as is, not minus one, because playOrPauseMusic does not advance the
                    // index.
                    currentpos = songpos.getPos();
                    resetForNextPlay();
                    playOrPauseMusic();
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Stops whatever is mixing so the next start does not overlap it.
     */
    private void resetForNextPlay() {
        AVChatManager.getInstance().stopAudioMixing();
    }


    private int currentpos;

    protected void playNextMusic() {
        try {
            if (musicData == null || musicData.size() == 0) {
                return;
            }
            resetForNextPlay();
            // Wraps around the list. With 3 songs, currentpos 2 becomes 0. The empty check above
            // keeps the modulo from dividing by zero.
            currentpos = (currentpos + 1) % musicData.size();
            boolean result = AVChatManager.getInstance().startAudioMixing(musicData.get(currentpos).path, true, false, 0, musicVolume);
            if (!result) {
                ToastUtils.showShort("播放下一首失败");
                return;
            }
            // Stores the playing path so the next playOrPauseMusic call resumes instead of
            // starting anew.
            iv_pause_or_play.setTag(musicData.get(currentpos).path);
            // Selected means playing. playOrPauseMusic reads this flag to choose between pause and
            // play.
            iv_pause_or_play.setSelected(true);
            updateMusicPlayUI();
        } catch (Exception e) {
        }
    }


    protected void playOrPauseMusic() {
        // The wanted state is the opposite of the current selected flag.
        boolean play = !iv_pause_or_play.isSelected();
        // a set tag means a track was already started, so resume it instead of starting anew
        if (!play) {
            AVChatManager.getInstance().pauseAudioMixing();
        } else if (TextUtils.isEmpty((String) iv_pause_or_play.getTag())) {
            boolean result = AVChatManager.getInstance().startAudioMixing(musicData.get(currentpos).path, false, false, 0, musicVolume);
            if (!result) {
                ToastUtils.showShort("播放失败");
                return;
            }
            iv_pause_or_play.setTag(musicData.get(currentpos).path);
        } else {
            AVChatManager.getInstance().resumeAudioMixing();

        }
        // Reached only if nothing above returned early. A failed start leaves both the selected
        // flag and the tag unchanged.
        iv_pause_or_play.setSelected(play);
        updateMusicPlayUI();
    }


    private String numberZhai = "";
    private String numberPi = "";

    /**
     * Full-screen pager over past games, always opening at index 0. The adapter reads
     * datas.get(0), so a null or empty list throws. The catch then logs it and no dialog is shown.
     */
    private void showGameHistory(List<GameResult> datas) {
        try {
            curHisPos = 0;
            final Dialog dialog = new Dialog(this, R.style.Custom_Progress);
            dialog.setContentView(R.layout.game_history_dialog);
            ImageView imgClose = dialog.findViewById(R.id.img_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button last_game = dialog.findViewById(R.id.last_game);
            Button next_game = dialog.findViewById(R.id.next_game);
            final TextView tv_game_create_time = dialog.findViewById(R.id.tv_game_create_time);
            RecyclerView recycle_view = dialog.findViewById(R.id.recycle_view);
            CircleImageView iv_jiaopai_pic=dialog.findViewById(R.id.iv_jiaopai_pic);
            TextView tv_jiaopai_nick=dialog.findViewById(R.id.tv_jiaopai_nick);
            ImageView iv_lianghao=dialog.findViewById(R.id.iv_lianghao);
            TextView tv_userid=dialog.findViewById(R.id.tv_userid);
            TextView tv_jiaopai_count=dialog.findViewById(R.id.tv_jiaopai_count);
            ImageView tv_jiaopai_shai=dialog.findViewById(R.id.tv_jiaopai_shai);
            TextView tv_zhai=dialog.findViewById(R.id.tv_zhai);
            recycle_view.setHasFixedSize(true);
            //设置布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            recycle_view.setLayoutManager(layoutManager);
            //设置adapter
            final GameResultRecyAdapter gameResultRecyAdapter = new GameResultRecyAdapter(datas.get(0).getDa_game_all(), datas.get(0));

            recycle_view.setAdapter(gameResultRecyAdapter);
            last_game.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 is the first game, so going back stops there.
                    if(curHisPos==0){
                        toast("没有了哦");
                    }else{
                        curHisPos--;
                        if (!ObjectUtils.isEmpty(datas)) {
                            // create_time must be a decimal count of milliseconds for parseLong.
                            tv_game_create_time.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(datas.get(curHisPos).getCreate_time())));
                                GameResult gameResult;
                                gameResult = datas.get(curHisPos);
                                if (ObjectUtils.isNotEmpty(gameResult)) {
                                    for (GameResult.DaGameAllBean daGameAllBean : gameResult.getDa_game_all()
                                    ) {
                                        // The header shows the entry whose userid equals
                                        // getUserid_jiaopai. If no entry matches, the header keeps
                                        // the previous game's values.
                                        if (daGameAllBean.getUserid().equals(gameResult.getUserid_jiaopai())) {
                                            ImageLoader.displayImg(BaseLiveActivity.this,daGameAllBean.getUser_pic(),iv_jiaopai_pic);
                                            tv_jiaopai_nick.setText(daGameAllBean.getUsername());
                                            // userloginid is shown, along with iv_lianghao, only
                                            // when it is non-empty and not "0". Otherwise the
                                            // plain userid is shown.
                                            if(!ObjectUtils.isEmpty(daGameAllBean.getUserloginid())&& !ObjectUtils.equals("0", daGameAllBean.getUserloginid())){
                                                iv_lianghao.setVisibility(View.VISIBLE);
                                                tv_userid.setText("ID："+daGameAllBean.getUserloginid());
                                            }else{
                                                iv_lianghao.setVisibility(View.GONE);
                                                tv_userid.setText("ID："+daGameAllBean.getUserid());
                                            }
                                            tv_jiaopai_count.setText(gameResult.getNumber_sum()+"个");
                                            tv_jiaopai_shai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));
                                            // 0 clears the label, and 1 and 2 set their own
                                            // labels. Any other value leaves the previous text.
                                            if (gameResult.getGame_state_zhai()==0){
                                                tv_zhai.setText("");
                                            }else if(gameResult.getGame_state_zhai()==1){
                                                tv_zhai.setText("斋");
                                            }else if(gameResult.getGame_state_zhai()==2){
                                                tv_zhai.setText("破斋");
                                            }
                                        }
                                    }
                            }
                        }
                        // The list is refreshed even if the header was not, so rows always follow
                        // curHisPos.
                        gameResultRecyAdapter.setNewData(datas.get(curHisPos).getDa_game_all());
                    }




                }
            });
            next_game.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last valid index is size - 1. With 3 games, next stops at index 2.
                    if(curHisPos+1>=datas.size()){
                        toast("没有了哦");
                    }else{
                        curHisPos++;
                        if (!ObjectUtils.isEmpty(datas)) {
                            tv_game_create_time.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(datas.get(curHisPos).getCreate_time())));
                                GameResult gameResult;
                                gameResult = datas.get(curHisPos);
                                if (ObjectUtils.isNotEmpty(gameResult)) {
                                    for (GameResult.DaGameAllBean daGameAllBean : gameResult.getDa_game_all()
                                    ) {
                                        if (daGameAllBean.getUserid().equals(gameResult.getUserid_jiaopai())) {
                                            ImageLoader.displayImg(BaseLiveActivity.this,daGameAllBean.getUser_pic(),iv_jiaopai_pic);
                                            tv_jiaopai_nick.setText(daGameAllBean.getUsername());
                                            if(!ObjectUtils.isEmpty(daGameAllBean.getUserloginid())&& !ObjectUtils.equals("0", daGameAllBean.getUserloginid())){
                                                iv_lianghao.setVisibility(View.VISIBLE);
                                                tv_userid.setText("ID："+daGameAllBean.getUserloginid());
                                            }else{
                                                iv_lianghao.setVisibility(View.GONE);
                                                tv_userid.setText("ID："+daGameAllBean.getUserid());
                                            }
                                            tv_jiaopai_count.setText(gameResult.getNumber_sum()+"个");
                                            tv_jiaopai_shai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));
                                            if (gameResult.getGame_state_zhai()==0){
                                                tv_zhai.setText("");
                                            }else if(gameResult.getGame_state_zhai()==1){
                                                tv_zhai.setText("斋");
                                            }else if(gameResult.getGame_state_zhai()==2){
                                                tv_zhai.setText("破斋");
                                            }
                                        }
                                    }
                            }
                        }
                        gameResultRecyAdapter.setNewData(datas.get(curHisPos).getDa_game_all());
                    }




                }
            });

            // Fills the header for the first game, matching the work the two buttons do on each
            // page turn.
            if (!ObjectUtils.isEmpty(datas) && datas.size()>0) {
                tv_game_create_time.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(datas.get(curHisPos).getCreate_time())));
                GameResult gameResult;
                gameResult = datas.get(curHisPos);
                if (ObjectUtils.isNotEmpty(gameResult)) {
                    for (GameResult.DaGameAllBean daGameAllBean : gameResult.getDa_game_all()
                    ) {
                        if (daGameAllBean.getUserid().equals(gameResult.getUserid_jiaopai())) {
                            ImageLoader.displayImg(this,daGameAllBean.getUser_pic(),iv_jiaopai_pic);
                            tv_jiaopai_nick.setText(daGameAllBean.getUsername());
                            if(!ObjectUtils.isEmpty(daGameAllBean.getUserloginid())&& !ObjectUtils.equals("0", daGameAllBean.getUserloginid())){
                                iv_lianghao.setVisibility(View.VISIBLE);
                                tv_userid.setText("ID："+daGameAllBean.getUserloginid());
                            }else{
                                iv_lianghao.setVisibility(View.GONE);
                                tv_userid.setText("ID："+daGameAllBean.getUserid());
                            }
                            tv_jiaopai_count.setText(gameResult.getNumber_sum()+"个");
                            tv_jiaopai_shai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));
                            if (gameResult.getGame_state_zhai()==0){
                                tv_zhai.setText("");
                            }else if(gameResult.getGame_state_zhai()==1){
                                tv_zhai.setText("斋");
                            }else if(gameResult.getGame_state_zhai()==2){
                                tv_zhai.setText("破斋");
                            }
                        }
                    }
                }
            }
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = defaultDisplay.getWidth();
            // Unlike the invite dialog, this one covers the whole display and is centred.
            layoutParams.height = defaultDisplay.getHeight();
            window.setAttributes(layoutParams);
            dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }

    }

    long secLeftJiaodian = -1;
    @BindView(R.id.rel_jiaopai_view)
    ConstraintLayout rel_jiaopai_view;
    private int curHisPos = 0;
    @BindView(R.id.tv_time_left_sec)
    TextView tv_time_left_sec;

}
