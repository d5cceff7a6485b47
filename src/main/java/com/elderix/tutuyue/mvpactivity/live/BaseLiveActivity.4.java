package com.elderix.tutuyue.mvpactivity.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.module.live.UpdateRoomConfigActivity;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.LIveRedPac;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.eventbus.Songpos;
import com.elderix.tutuyue.mvpactivity.adapter.GameInviteAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.widget.BottomCommentDialog;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.elderix.tutuyue.widget.emoij.EmoticonPickerView;
import com.elderix.tutuyue.widget.emoij.IEmoticonSelectedListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base for the live room screen. It builds the bottom-sheet dialogs, the game-invite list
 * and the red-packet dialog, and drives background music through AVChatManager audio mixing. It is
 * also the click listener for the share dialog's radio buttons.
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {

    public String myUserId = "";
    RoomListResponse roomInfo;
    SetRoomMangerFragment setRoomMangerFragment;

    @BindView(R.id.iv_pause_or_play)
    ImageView iv_pause_or_play;

    @BindView(R.id.rel_music)
    RelativeLayout rel_music;


    GameDetail gameDetail;
    LIveRedPac currentRenqilIveRedPac, currentCoinlIveRedPac;
    ImageView img_open;
    TextView tv_Redtime;
    private String currentRequestRedPacID;
    int timerPacketSec;

    private String peopleCount;

    List<Micinfo> micAlllist = new ArrayList<>();
    protected int micType = 0;
    private int openChat = 1;
    private float musicVolume = 1;
    private Dialog openPacketDialog;

    private int currentpos;

    private TextView tvOpenChat;
    private Dialog dialog;
    /**
     * 游戏邀麦
     */
    private void showGameInviteDialog() {

        final Dialog pickDialog = new Dialog(this, R.style.Custom_Progress);
        pickDialog.setContentView(R.layout.dialog_invite);
        RecyclerView rv = pickDialog.findViewById(R.id.rv);

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new RecycleViewDivider(
                BaseLiveActivity.this, LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));

        final List<Micinfo> micinfos = new ArrayList<>();
        for (Micinfo micinfo : micAlllist) {
            // Only mics whose state is "1" are listed. getState() must not be null here.
            if (micinfo.getState().equals("1")) {
                if (gameDetail != null) {
                    // Users already taking part in the current game are left out of the invite
                    // list.
                    if (isIntheGame(micinfo.getUserid(), gameDetail.getDa_game_all())) {
                        continue;
                    } else {
                        // Clears the invite flag each time the dialog opens. These are the same
                        // Micinfo objects held in micAlllist, so the flag is reset there too.
                        micinfo.setInvite(false);
                        micinfos.add(micinfo);
                    }
                } else {
                    micinfo.setInvite(false);
                    micinfos.add(micinfo);
                }
            }
        }


        GameInviteAdapter adapter = new GameInviteAdapter(micinfos);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_invite:
                        if (ObjectUtils.isNotEmpty(micinfos)) {
                            // Each user can be invited only once per dialog. The flag set below
                            // turns further taps into no-ops.
                            if (!micinfos.get(position).isInvite()) {
                                //邀请Ta
                                if (gameDetail != null) {
                                    ChatRoomSocketApi.inviteGame(micinfos.get(position).getUserid(),
                                            "1", gameDetail.getNumber_zhai(), gameDetail.getNumber_pi());
                                } else {
                                    // With no game detail, the options from the last game created
                                    // in this activity are used. Both values are "" until a game
                                    // has been created here.
                                    ChatRoomSocketApi.inviteGame(micinfos.get(position).getUserid(),
                                            "1", numberZhai, numberPi);
                                }
                                micinfos.get(position).setInvite(true);
                                adapter.setNewData(micinfos);
                            }
                        }
                        break;
                }
            }
        });
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = pickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);

        lp.width = d.getWidth(); // 宽度
        // The sheet spans the full screen width and half the screen height.
        lp.height = d.getHeight() / 2; // 高度
        dialogWindow.setAttributes(lp);
        pickDialog.setCanceledOnTouchOutside(true);
        pickDialog.setCancelable(true);
        pickDialog.show();
    }

    /*
    表情
     */
    private void showEmoticDialog() {
        final Dialog pickDialog = new Dialog(this, R.style.Custom_Progress);
        pickDialog.setContentView(R.layout.dialog_emotion);
        EmoticonPickerView emoticonPickerView = pickDialog.findViewById(R.id.emoticon_picker_view);
        emoticonPickerView.show(new IEmoticonSelectedListener() {
            @Override
            public void onStickerSelected(TalkFaceBean.GiftValueBean bean) {
                sendPicMessage(bean.getGroup_values());
                pickDialog.dismiss();
            }
        });

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = pickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);

        lp.width = d.getWidth(); // 宽度
        dialogWindow.setAttributes(lp);
        pickDialog.setCanceledOnTouchOutside(true);
        pickDialog.setCancelable(true);

        pickDialog.show();
    }

    /**
     * 邀请分享
     */
    private void showShareDialog() {
        // Kept in a field so onClick can dismiss it after a share target is chosen.
        dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_share_invite);
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth(); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        RadioButton rb1 = dialog.findViewById(R.id.rb1);
        RadioButton rb2 = dialog.findViewById(R.id.rb2);
        RadioButton rb3 = dialog.findViewById(R.id.rb3);
        RadioButton rb4 = dialog.findViewById(R.id.rb4);

        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        rb3.setOnClickListener(this);
        rb4.setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb1:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rb2:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rb3:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.rb4:
                share(SHARE_MEDIA.QZONE);
                break;
        }
        // Every click routed to this listener dismisses the share dialog, including ids not
        // matched above.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSongEvent(Songpos msg) {
        // Both mixing volumes are set on every song event, even when no music list is loaded.
        AVChatManager.getInstance().setAudioMixingPlaybackVolume(0.5F);
        AVChatManager.getInstance().setAudioMixingSendVolume(0.5F);

        // musicData is a static list on the other BaseLiveActivity class. While it is null, the
        // music bar stays hidden and nothing plays. Any exception in the block below is swallowed,
        // leaving the UI as it was.
        if (com.elderix.project.module.live.BaseLiveActivity.musicData != null) {
            try {
                rel_music.setVisibility(View.VISIBLE);
                currentpos = msg.getPos();
                // Stops the current mix before handing over to playOrPauseMusic with the newly
                // selected position.
                resetForNextPlay();
                playOrPauseMusic();
            } catch (Exception ignored) {

            }
        }
    }

    private void resetForNextPlay() {
        AVChatManager.getInstance().stopAudioMixing();
    }

    /**
     * 切换下一首
     */
    protected void playNextMusic() {
        try {
            // A null or empty list returns early. This also keeps the modulo below from dividing
            // by zero.
            if (com.elderix.project.module.live.BaseLiveActivity.musicData == null
                    || com.elderix.project.module.live.BaseLiveActivity.musicData.size() == 0) {
                return;
            }
            resetForNextPlay();
            // Wraps to the first track after the last one. With 3 tracks, currentpos 2 becomes (2
            // + 1) % 3 = 0.
            currentpos = (currentpos + 1) % com.elderix.project.module.live.BaseLiveActivity.musicData.size();
            // If the start fails, the tag and selected state keep their old values. The button
            // then still reflects the previous track.
            if (!AVChatManager.getInstance().startAudioMixing(com.elderix.project.module.live.BaseLiveActivity.musicData.get(currentpos).path, true, false, 0, musicVolume)) {
                ToastUtils.showShort("播放下一首失败");
                return;
            }
            // Storing the new path makes the next playOrPauseMusic call pause and resume this
            // track rather than start one from the list.
            iv_pause_or_play.setTag(com.elderix.project.module.live.BaseLiveActivity.musicData.get(currentpos).path);
            iv_pause_or_play.setSelected(true);
            updateMusicPlayUI();
        } catch (Exception ignored) {
        }
    }

    /**
     * 播放或暂停当前音乐
     */
    protected void playOrPauseMusic() {
        // The button's selected state means "playing" and its tag holds the path of the track last
        // started. If selected, this pauses. If not selected and the tag is empty, it starts
        // musicData[currentpos]. Otherwise it resumes the paused track. Afterwards the selected
        // state flips.
        boolean pause = iv_pause_or_play.isSelected();
        String playingPath = (String) iv_pause_or_play.getTag();
        if (pause) {
            AVChatManager.getInstance().pauseAudioMixing();
        } else {
            if (TextUtils.isEmpty(playingPath)) {
                // If the start fails, this returns before the tag and selected state are touched,
                // so the button stays in its stopped state.
                if (!AVChatManager.getInstance().startAudioMixing(com.elderix.project.module.live.BaseLiveActivity.musicData.get(currentpos).path, false, false, 0, musicVolume)) {
                    ToastUtils.showShort("播放失败");
                    return;
                }
                iv_pause_or_play.setTag(com.elderix.project.module.live.BaseLiveActivity.musicData.get(currentpos).path);
            } else {
                AVChatManager.getInstance().resumeAudioMixing(); // 恢复
            }
        }
        iv_pause_or_play.setSelected(!pause);
        updateMusicPlayUI();
    }

    /**
     * 静音
     */
    protected void muteSelfAudio() {
        // Toggles the microphone: a muted mic is unmuted and vice versa.
        boolean mute = !AVChatManager.getInstance().isMicrophoneMute();
        AVChatManager.getInstance().setMicrophoneMute(mute);
    }

    /**
     * 换背景、设置房间管理员
     */
    private void showMenuDialog() {
        final Dialog pickDialog2 = new Dialog(this, R.style.Custom_Progress2);
        pickDialog2.setContentView(R.layout.dialog_menu);

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = pickDialog2.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth(); // 宽度
        pickDialog2.getWindow().setAttributes(lp);


        pickDialog2.findViewById(R.id.lin_paidui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑房间
                Bundle bundle = new Bundle();
                bundle.putSerializable("roomInfo", roomInfo);
                bundle.putBoolean("is_live", true);

                ActivityUtils.startActivity(bundle, UpdateRoomConfigActivity.class);
                pickDialog2.dismiss();
            }
        });

        pickDialog2.findViewById(R.id.ll_talk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current public-chat state: 1 sends 0, anything else
                // sends 1. openChat itself is not changed here.
                ChatRoomSocketApi.setOpenChat("A38", openChat == 1 ? 0 : 1);
                pickDialog2.dismiss();
            }
        });


        pickDialog2.findViewById(R.id.lin_shaizi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发起游戏
                showGameShaiziDialog();
                pickDialog2.dismiss();
            }
        });

        pickDialog2.findViewById(R.id.ll_paimai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite queue mode: 0 sends 1, anything else sends 0. micType is
                // not changed here.
                ChatRoomSocketApi.setMicType(micType == 0 ? 1 : 0);
                pickDialog2.dismiss();
            }
        });
        pickDialog2.findViewById(R.id.icon_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MusicListFragment().show(getSupportFragmentManager(), "");
                pickDialog2.dismiss();
            }
        });
        pickDialog2.findViewById(R.id.icon_change_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(LiveBgActivity.class);
                pickDialog2.dismiss();
            }
        });

        pickDialog2.findViewById(R.id.icon_set_manger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRoomMangerFragment = new SetRoomMangerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomInfo.getRoom_sdk_id());
                bundle.putString("people", peopleCount);
                setRoomMangerFragment.setArguments(bundle);
                setRoomMangerFragment.show(getSupportFragmentManager(), "");
                pickDialog2.dismiss();
            }
        });
        TextView tv_paimai_typ = pickDialog2.findViewById(R.id.tv_paimai_type);
        tvOpenChat = pickDialog2.findViewById(R.id.tv_open_chat);
        LinearLayout icon_set_manger = pickDialog2.findViewById(R.id.icon_set_manger);
        LinearLayout lin_shaizi = pickDialog2.findViewById(R.id.lin_shaizi);

        // Only the room compere sees the manager entry. INVISIBLE keeps its space in the layout.
        if (!roomInfo.getRoom_compere().equals(myUserId)) {
            icon_set_manger.setVisibility(View.INVISIBLE);
        } else {
            icon_set_manger.setVisibility(View.VISIBLE);
        }

        // The dice game entry appears only when getRoom_number_pop() equals "9".
        if (roomInfo.getRoom_number_pop().equals("9")) {
            lin_shaizi.setVisibility(View.VISIBLE);
        } else {
            lin_shaizi.setVisibility(View.INVISIBLE);
        }

        if (openChat == 1) {
            tvOpenChat.setText("关闭公屏聊天");
        } else {
            tvOpenChat.setText("开启公屏聊天");
        }

        if (micType == 1) {
            tv_paimai_typ.setText("关闭排麦");
        } else {
            tv_paimai_typ.setText("开启排麦");
        }
        pickDialog2.setCanceledOnTouchOutside(true);
        pickDialog2.setCancelable(true);
        pickDialog2.show();
    }


    /**
     * These hold "1" or "0" for the options of the last game created, and are reused for invites
     * when gameDetail is null.
     */
    private String numberZhai = "";
    private String numberPi = "";

    //骰子签玩法
    private void showGameShaiziDialog() {
        final Dialog pickDialog = new Dialog(this, R.style.Custom_Progress);
        pickDialog.setContentView(R.layout.dialog_set_rule);
        TextView tv_skip = pickDialog.findViewById(R.id.tv_skip);
        Button btn_ok = pickDialog.findViewById(R.id.btn_ok);
        CheckBox cb_zhai = pickDialog.findViewById(R.id.cb_zhai);
        CheckBox cb_pi = pickDialog.findViewById(R.id.cb_pi);

        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDialog.dismiss();
                showSocketLoading();
                // Skipping creates the game with both options off and records "0" for both.
                ChatRoomSocketApi.createGame("1", false, false);
                numberPi = "0";
                numberZhai = "0";
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDialog.dismiss();
                showSocketLoading();
                ChatRoomSocketApi.createGame("1", cb_zhai.isChecked(), cb_pi.isChecked());
                // The recorded values match the checkbox states sent in the request just above.
                numberPi = cb_pi.isChecked() ? "1" : "0";
                numberZhai = cb_zhai.isChecked() ? "1" : "0";
            }
        });

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = pickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        pickDialog.setCanceledOnTouchOutside(true);
        pickDialog.setCancelable(true);
        pickDialog.show();
    }


    /**
     * 评论的弹框
     */
    protected void showMsgDialog(String type) {
        BottomCommentDialog bottomCommentDialog = new BottomCommentDialog(this, true, true, true, "来聊聊天..", type, new BottomCommentDialog.SendListener() {
            @Override
            public void send(String content) {
                sendMessage(content);
            }

            @Override
            public void sendPic(TalkFaceBean.GiftValueBean content) {
                // Picking a sticker in this dialog opens the red-packet dialog instead of sending
                // the sticker.
                showRedPacketDialog();
            }

        });
        bottomCommentDialog.show();

        bottomCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * istimer selects the timed packet (currentRenqilIveRedPac), otherwise the coin packet
     * (currentCoinlIveRedPac).
     */
    private void showOpenPacketDialog(final boolean istimer) {
        openPacketDialog = new Dialog(this, R.style.Custom_Progress);
        openPacketDialog.setContentView(R.layout.open_packet_view);
        ImageView img_close = openPacketDialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPacketDialog.dismiss();
            }
        });

        RelativeLayout frm_kai = openPacketDialog.findViewById(R.id.frm_kai);

        frm_kai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开红包
                if (istimer) {
                    // The chosen packet must be non-null at this point. Its id is recorded as the
                    // one being requested before the request goes out.
                    currentRequestRedPacID = currentRenqilIveRedPac.getRed_id();
                    ChatRoomSocketApi.getRedPkg(currentRenqilIveRedPac.getRed_id());
                } else {
                    currentRequestRedPacID = currentCoinlIveRedPac.getRed_id();
                    ChatRoomSocketApi.getRedPkg(currentCoinlIveRedPac.getRed_id());
                }
            }
        });

        img_open = openPacketDialog.findViewById(R.id.img_open);
        tv_Redtime = openPacketDialog.findViewById(R.id.tv_time);
        // Timed packets show the countdown text instead of the open button.
        img_open.setVisibility(istimer ? View.GONE : View.VISIBLE);
        tv_Redtime.setVisibility(istimer ? View.VISIBLE : View.GONE);

        // Once no countdown seconds remain, the open button is shown whatever the packet type.
        if (timerPacketSec <= 0) {
            img_open.setVisibility(View.VISIBLE);
            tv_Redtime.setVisibility(View.GONE);
        }

        CircleImageView img_head = openPacketDialog.findViewById(R.id.img_head);
        TextView tv_name = openPacketDialog.findViewById(R.id.tv_name);
        TextView tv_desc = openPacketDialog.findViewById(R.id.tv_desc);


        if (istimer) {
            if (currentRenqilIveRedPac != null) {
                ImageLoader.displayImg(this, currentRenqilIveRedPac.getSenduser_pic(),
                        img_head);
                tv_name.setText(currentRenqilIveRedPac.getSendusername());
                tv_desc.setText(currentRenqilIveRedPac.getRed_bag_exp());
            }
        } else {
            if (currentCoinlIveRedPac != null) {
                ImageLoader.displayImg(this, currentCoinlIveRedPac.getSenduser_pic(),
                        img_head);
                tv_name.setText(currentCoinlIveRedPac.getSendusername());
                tv_desc.setText(currentCoinlIveRedPac.getRed_bag_exp());
            }
        }

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = openPacketDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sized from ScreenUtil rather than the Display fetched above: the full screen less 40dp
        // in width and less 150dp in height.
        lp.width = ScreenUtil.screenWidth - ScreenUtil.dip2px(40.0F); // 宽度

        lp.height = ScreenUtil.screenHeight - ScreenUtil.dip2px(150.0F);
        dialogWindow.setAttributes(lp);
        openPacketDialog.setCanceledOnTouchOutside(true);
        openPacketDialog.setCancelable(true);
        openPacketDialog.show();
    }
}
