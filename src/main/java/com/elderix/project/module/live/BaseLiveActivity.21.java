package com.elderix.project.module.live;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.CloseRoomEnity;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.GameResult;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.adapter.GameResultRecyAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.TCChatMsgListAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowService;
import com.elderix.tutuyue.widget.CircleImageView;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * 显示游戏结算界面
     */
    private Dialog mResultDialog;
    /**
     * 小窗口退出
     */
    private int isXiaoChuangExit;
    /**
     * Compared with each player's userid to find whether this user lost.
     */
    private String myUserId;
    private RoomListResponse roomInfo;
    /**
     * Chooses between minimising and finishing when back is pressed.
     */
    private boolean isJoinSuccess = false;

    @Override
    public void receviceGameResult(SocketEvent event) {
        super.receviceGameResult(event);
        try {
            // Only messages longer than 6 characters are parsed as a result. Malformed JSON throws
            // inside the try and is dropped without showing anything.
            if (event != null && !TextUtils.isEmpty(event.getMsg()) && event.getMsg().length() > 6) {
                GameResult gameResult = new Gson().fromJson(event.getMsg(), GameResult.class);
                if (gameResult != null) {
                    showGameResultDialog(gameResult);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * 获取获胜的userId
     */
    private String getWinId(GameResult gameResult) {
        for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {
            // Returns the first winner found, or "" when nobody has the win result.
            if (bean.getJieguo().equals("胜利")) {
                return bean.getUserid();
            }
        }
        return "";
    }

    /**
     * 游戏结算界面
     *
     * @param gameResult
     */
    private void showGameResultDialog(GameResult gameResult) {
        try {
            // A result still on screen is dismissed first. Its own dismiss listener runs, so a
            // loser of the earlier game may still get that game's punishment dialog.
            if (mResultDialog != null && mResultDialog.isShowing()) {
                mResultDialog.dismiss();
                mResultDialog = null;
            }
            mResultDialog = new Dialog(this, R.style.Custom_Progress);
            mResultDialog.setContentView(R.layout.game_result_dialog);
            ImageView imgClose = mResultDialog.findViewById(R.id.img_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mResultDialog.dismiss();
                }
            });
            // Every way of closing the dialog ends here: the close icon, an outside touch or back.
            // The punishment dialog opens only when the current user is listed as a loser, and at
            // most once because of the break.
            mResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {
                        if (bean.getJieguo().equals("失败") && bean.getUserid().equals(myUserId)) {
                            showPunishmentDialog(getWinId(gameResult), gameResult.getReward_type(), gameResult.getChenng_beishu());
                            break;
                        }
                    }
                }
            });
            TextView tv_left = mResultDialog.findViewById(R.id.tv_left);
            TextView tv_right = mResultDialog.findViewById(R.id.tv_right);
            ImageView tv_shai = mResultDialog.findViewById(R.id.tv_shai);
            TextView tvCreateTime = mResultDialog.findViewById(R.id.tv_game_create_time);
            CircleImageView iv_jiaopai_pic = mResultDialog.findViewById(R.id.iv_jiaopai_pic);
            TextView tv_jiaopai_nick = mResultDialog.findViewById(R.id.tv_jiaopai_nick);
            ImageView iv_lianghao = mResultDialog.findViewById(R.id.iv_lianghao);
            TextView tv_userid = mResultDialog.findViewById(R.id.tv_userid);
            TextView tv_jiaopai_count = mResultDialog.findViewById(R.id.tv_jiaopai_count);
            ImageView tv_jiaopai_shai = mResultDialog.findViewById(R.id.tv_jiaopai_shai);
            TextView tv_zhai = mResultDialog.findViewById(R.id.tv_zhai);
            //给摇色子控制权用户相关信息赋值
            if (ObjectUtils.isNotEmpty(gameResult)) {
                List<GameResult.DaGameAllBean> dogGameAllArray = gameResult.getDa_game_all();
                for (GameResult.DaGameAllBean bean : dogGameAllArray) {
                    // Only the player whose userid equals userid_jiaopai fills the header views.
                    if (bean.getUserid().equals(gameResult.getUserid_jiaopai())) {
                        ImageLoader.displayImg(this, bean.getUser_pic(), iv_jiaopai_pic);
                        tv_jiaopai_nick.setText(bean.getUsername());
                        // An empty login id or "0" means there is no special id. The badge is
                        // hidden and the plain userid is shown instead.
                        if (ObjectUtils.isEmpty(bean.getUserloginid()) || ObjectUtils.equals("0", bean.getUserloginid())) {
                            iv_lianghao.setVisibility(View.GONE);
                            tv_userid.setText("ID：" + bean.getUserid());
                        } else {
                            iv_lianghao.setVisibility(View.VISIBLE);
                            tv_userid.setText("ID：" + bean.getUserloginid());
                        }
                        tv_jiaopai_count.setText(gameResult.getNumber_sum() + "个");
                        // The point count is passed as a string because the adapter's lookup takes
                        // a string.
                        tv_jiaopai_shai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));
                        //设置状态吧
                        if (gameResult.getGame_state_zhai() == 0) {
                            tv_zhai.setText("");
                        } else if (gameResult.getGame_state_zhai() == 1) {
                            tv_zhai.setText("斋");
                        } else if (gameResult.getGame_state_zhai() == 2) {
                            tv_zhai.setText("破斋");
                        }
                    }
                }
            }
            // create_time must be a decimal millisecond string. Anything else throws here, before
            // show(), so no dialog appears.
            tvCreateTime.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(gameResult.getCreate_time())));
            String s = gameResult.getNumber_all_exp();
            // Only the first "[" and the first "]" are used. For "abc[3]def" the left text is
            // "abc", the die shows 3 and the right text is "def". A non-numeric middle part
            // throws, so the dialog is not shown.
            if (s.contains("[") && s.contains("]")) {
                String qian = s.substring(0, s.indexOf("["));
                String hou = s.substring(s.indexOf("]") + 1);
                String zhong = s.substring(s.indexOf("[") + 1, s.indexOf("]"));
                tv_left.setText(qian);
                tv_right.setText(hou);
                tv_shai.setImageResource(getShaiziDrawable(Integer.valueOf(zhong)));
            } else {
                tv_left.setText(s);
                tv_shai.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
            }
            RecyclerView recy = mResultDialog.findViewById(R.id.recycle_view);
            recy.setHasFixedSize(true);
            recy.setLayoutManager(new LinearLayoutManager(this));
            GameResultRecyAdapter adapter = new GameResultRecyAdapter(gameResult.getDa_game_all(), gameResult);
            recy.setAdapter(adapter);
            // The window is stretched to the full display size.
            Display d = getWindowManager().getDefaultDisplay();
            Window window = mResultDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = d.getWidth();
            lp.height = d.getHeight();
            window.setAttributes(lp);
            mResultDialog.setCanceledOnTouchOutside(true); // 外部点击取消
            mResultDialog.setCancelable(true);
            mResultDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 重写onKeyDown，处理返回按钮事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the room is joined, back shrinks it to a floating window instead of finishing. The
        // key event is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isJoinSuccess) {
                showSmallWindow();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回时缩小为悬浮小窗口
     */
    private void showSmallWindow() {
        try {
            if (FloatWindowManager.checkPermission(this)) {
                windowDeal(false);
            } else {
                // If the overlay permission is declined, the room is left instead of minimised.
                FloatWindowManager.applyPermission(this, new FloatWindowManager.NotopemFloat() {
                    @Override
                    public void cancel() {
                        isXiaoChuangExit = 1;
                        ChatRoomSocketApi.leaveRoom();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure on the floating-window path falls back to the exit dialog.
            LogE(String.valueOf(e.getMessage()));
            showExitDialog();
        }
    }

    /**
     * 缩小窗口
     */
    private void windowDeal(boolean isGoMessage) {
        Intent server = new Intent(this, FloatWindowService.class);
        server.putExtra("room_info", roomInfo);
        // From Android O on, a service started this way must go through startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(server);
        } else {
            startService(server);
        }
        Intent main = new Intent();
        main.setClass(this, MainActivity.class);
        main.putExtra("isFromLive", true);
        main.putExtra("isGoMessage", isGoMessage);
        // Request code 18. onActivityResult only logs it.
        ActivityUtils.startActivityForResult(this, main, 18, R.anim.push_left_in, R.anim.push_right_out);
    }


    /**
     * 关闭直播间
     *
     * @param enity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCloseRoomTip(CloseRoomEnity enity) {
        //关闭房间
        isXiaoChuangExit = 1;
        // The flag is set before leaving, the same as when the overlay permission is declined.
        ChatRoomSocketApi.leaveRoom();
    }

    private TextView tvFee;
    private TextView tvRenqiFee;

    @Override
    public void recevicePayRedFee(SocketEvent event) {
        super.recevicePayRedFee(event);
        try {
            // Either view may still be null when the fee message arrives, so each one is checked.
            if (tvFee != null) {
                // The socket message is inserted as the bare percentage number.
                tvFee.setText("1.金币红包可以在好友私信、直播间赠送，用户领取随机分配金额，" + "系统抽取" + event.getMsg() + "%手续费。");
            }
            if (tvRenqiFee != null) {
                tvRenqiFee.setText("4." + "系统抽取" + event.getMsg() + "%佣金");
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.e("requestCode = " + requestCode);
    }


    /**
     * 根据点数获取骰子图片
     */
    public static int getShaiziDrawable(int shaizi) {
        // Only points 1 to 6 have a die image. Any other value gets the unknown image.
        int shaiResource = R.drawable.shai_unknow;
        switch (shaizi) {
            case 1:
                shaiResource = R.drawable.sezi1;
                break;
            case 2:
                shaiResource = R.drawable.sezi2;
                break;
            case 3:
                shaiResource = R.drawable.sezi3;
                break;
            case 4:
                shaiResource = R.drawable.sezi4;
                break;
            case 5:
                shaiResource = R.drawable.sezi5;
                break;
            case 6:
                shaiResource = R.drawable.sezi6;
                break;
        }
        return shaiResource;
    }


    /**
     * 更新音乐播放界面
     */
    private void updateMusicPlayUI() {

    }


    /**
     * Pairs an activity type with its image resource id.
     */
    static class HuodongEntity {
        private int type;
        private int imgId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public HuodongEntity(int type, int imgId) {
            this.type = type;
            this.imgId = imgId;
        }
    }


    /**
     * Every message refreshes the data, whatever its what value is.
     */
    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppLog.e("handleMessage: " + msg.what);
            notifyData();
        }
    }
}
