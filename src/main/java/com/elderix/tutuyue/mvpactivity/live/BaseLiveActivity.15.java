package com.elderix.tutuyue.mvpactivity.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.GameResult;
import com.elderix.tutuyue.mvpactivity.adapter.GameResultRecyAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.TCChatMsgListAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.CircleImageView;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared base for live room screens. It turns socket game events into chat entries, a result
 * dialog, a punishment dialog and a history browser.
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;
    private Dialog mResultDialog;
    /**
     * Chat messages appended by the socket handlers. notifyMessageList is called after each
     * append.
     */
    List<MsgBean> datas = new ArrayList<>();
    public String myUserId = "";

    private int curHisPos = 0;

    private boolean isKaipai;

    /**
     * The loading indicator and kaipai_view are cleared before the null check, so they are cleared
     * even for a null event. "200" and any unlisted status code show no toast.
     */
    @Override
    public void receviceKaipaiResponce(SocketEvent event) {
        super.receviceKaipaiResponce(event);
        hideSocketLoading();
        if (kaipai_view != null) {
            kaipai_view.setVisibility(View.GONE);
        }

        if (event != null) {

            switch (event.getStatusCode()) {

                case "200":
                    break;
                case "201"://格式错误
                    toast("格式错误");
                    break;
                case "202"://当前为叫牌人
                    toast("当前为叫牌人，不能开牌");
                    break;
                case "203"://被开参数错误
                    toast("被开参数错误");
                    break;
                case "204"://已有开牌人
                    toast("已有开牌人");
                    break;
                case "209":
                    toast("不是开牌状态");
                    break;

            }
        }
    }

    /**
     * Adds a type 23 message to the chat list. The display name is the part of otherTip before its
     * first comma, so "abc,xyz" gives "abc". The sender id is the part of the event user name
     * before its first "-", so "123-x" gives "123".
     */
    @Override
    public void receviceSomeoneKaipai(SocketEvent event) {
        super.receviceSomeoneKaipai(event);
        if (event != null) {
            try {
                String s = event.getNewsBean().getOtherTip().split(",")[0];
                MsgBean bean = new MsgBean();
                bean.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
                bean.setUserName(s);
                bean.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
                bean.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
                bean.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
                bean.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
                bean.setCurrentUserId(myUserId);
                bean.setIsRead(false);
                bean.setIsSelf(false);
                bean.setContent(event.getNewsBean().getContent());
                bean.setNewsType(23);
                bean.setSendTime(event.getNewsBean().getTime());
                bean.setUid(event.getNewsBean().getUid());
                bean.setUserSendId(event.getUserName().split("-")[0]);
                bean.setCurrentUserId(myUserId);
                bean.setShaiziCount(event.getNewsBean().getShaiziCount());
                // The bean is added only after every field is set. If any getter throws first (for
                // example when there is no news bean), the whole message is dropped silently.
                datas.add(bean);
                notifyMessageList();
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void receviceGameResult(SocketEvent event) {
        super.receviceGameResult(event);
        if (event != null) {

            try {
                // Messages of six characters or fewer are ignored without parsing. Any JSON
                // failure is swallowed, so no dialog appears.
                if (!TextUtils.isEmpty(event.getMsg()) && event.getMsg().length() > 6) {
                    Gson gson = new Gson();
                    GameResult gameResult = gson.fromJson(event.getMsg(), GameResult.class);
                    if (gameResult != null) {

                        showGameResultDialog(gameResult);

                    }
                }
            } catch (Exception e) {

            }

        }

    }

    /**
     * Returns the userid of the first row whose result equals "胜利", or an empty string when no row
     * does.
     */
    private String getWinId(GameResult gameResult) {
        for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {
            if (bean.getJieguo().equals("胜利")) {
                return bean.getUserid();
            }
        }
        return "";
    }

    //游戏结果
    private void showGameResultDialog(GameResult gameResult) {
        try {

            // Dismissing the old dialog fires its dismiss listener, so a loser can get the
            // punishment dialog for the previous result before the new result is shown.
            if (mResultDialog != null && mResultDialog.isShowing()) {
                mResultDialog.dismiss();
                mResultDialog = null;
            }


            mResultDialog = new Dialog(this, R.style.Custom_Progress);

            mResultDialog.setContentView(R.layout.game_result_dialog);

            ImageView imgClose = mResultDialog.findViewById(R.id.img_close);


            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mResultDialog.dismiss();
                }
            });

            // Any dismissal (close button, outside touch or back) runs this check. If the current
            // user is among the losers, the punishment dialog opens with the winner's id, the
            // reward type and the multiplier. The return makes sure it opens only once, even if
            // the user appears in more than one losing row.
            mResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {
                        if (bean.getJieguo().equals("失败") && bean.getUserid().equals(myUserId)) {
                            showPunishmentDialog(getWinId(gameResult), gameResult.getReward_type(), gameResult.getChenng_beishu());

                            return;
                        }
                    }
                }
            });
            TextView tvLeft = mResultDialog.findViewById(R.id.tv_left);
            TextView tvRight = mResultDialog.findViewById(R.id.tv_right);
            ImageView imgShai = mResultDialog.findViewById(R.id.tv_shai);
            TextView tvGameCreateTime = mResultDialog.findViewById(R.id.tv_game_create_time);
            CircleImageView ivPic = mResultDialog.findViewById(R.id.iv_jiaopai_pic);
            TextView tvNick = mResultDialog.findViewById(R.id.tv_jiaopai_nick);
            ImageView ivLianghao = mResultDialog.findViewById(R.id.iv_lianghao);
            TextView tvId_JP = mResultDialog.findViewById(R.id.tv_userid);
            TextView tvCount = mResultDialog.findViewById(R.id.tv_jiaopai_count);
            ImageView ivShai = mResultDialog.findViewById(R.id.tv_jiaopai_shai);
            TextView tvZhai = mResultDialog.findViewById(R.id.tv_zhai);

            // The header is filled from the participant whose userid equals the jiaopai user id.
            // If none matches, those views keep their layout defaults.
            if (ObjectUtils.isNotEmpty(gameResult)) {

                for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {

                    if (bean.getUserid().equals(gameResult.getUserid_jiaopai())) {

                        ImageLoader.displayImg(this, bean.getUser_pic(), ivPic);

                        tvNick.setText(bean.getUsername());


                        // An empty or "0" login id means the plain userid is shown and the
                        // lianghao icon is hidden. Any other login id is shown with the icon.
                        if (ObjectUtils.isEmpty(bean.getUserloginid()) || ObjectUtils.equals("0", bean.getUserloginid())) {
                            ivLianghao.setVisibility(View.GONE);
                            tvId_JP.setText("ID：" + bean.getUserid());
                        } else {
                            ivLianghao.setVisibility(View.VISIBLE);
                            tvId_JP.setText("ID：" + bean.getUserloginid());
                        }


                        tvCount.setText(gameResult.getNumber_sum() + "个");

                        ivShai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));

                        // Only 0, 1 and 2 are handled. Any other value leaves the text as it
                        // already was.
                        if (gameResult.getGame_state_zhai() == 0) {
                            tvZhai.setText("");
                        } else if (gameResult.getGame_state_zhai() == 1) {
                            tvZhai.setText("斋");
                        } else if (gameResult.getGame_state_zhai() == 2) {
                            tvZhai.setText("破斋");
                        }


                    }

                }


            }


            // create_time must be a decimal string of epoch milliseconds. A parse failure reaches
            // the catch below, and the dialog is never shown because show() is the last step.
            tvGameCreateTime.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(gameResult.getCreate_time())));


            // The text is split around its first bracket pair. For "abc[5]def", the left view gets
            // "abc", the die image is the one for 5, and the right view gets "def". Non-numeric
            // text inside the brackets throws, and so does a "]" placed before the "[". Either way
            // the whole dialog is dropped silently.
            String number_all_exp = gameResult.getNumber_all_exp();
            if (number_all_exp.contains("[") && number_all_exp.contains("]")) {
                String firstStr = number_all_exp.substring(0, number_all_exp.indexOf("["));
                String endStr = number_all_exp.substring(number_all_exp.indexOf("]") + 1);
                String shaiz = number_all_exp.substring(number_all_exp.indexOf("[") + 1, number_all_exp.indexOf("]"));
                tvLeft.setText(firstStr);
                tvRight.setText(endStr);
                imgShai.setImageResource(getShaiziDrawable(Integer.valueOf(shaiz)));
            } else {
                tvLeft.setText(number_all_exp);
                imgShai.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
            }

            RecyclerView recyclerView = mResultDialog.findViewById(R.id.recycle_view);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter receives both the participant list and the whole result.
            GameResultRecyAdapter gameResultRecyAdapter = new GameResultRecyAdapter(gameResult.getDa_game_all(), gameResult);
            recyclerView.setAdapter(gameResultRecyAdapter);


            // Both result dialogs are stretched to the full display width and height.
            Display d = getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
            Window dialogWindow = mResultDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
            lp.width = d.getWidth(); //宽度为屏幕宽度
            lp.height = d.getHeight();
            dialogWindow.setAttributes(lp);
            // Because the dialog can be cancelled, back and outside touches also run the
            // punishment check in the dismiss listener.
            mResultDialog.setCanceledOnTouchOutside(true);
            mResultDialog.setCancelable(true);


            mResultDialog.show();

        } catch (Exception e) {

        }

    }


    //游戏记录
    private void showGameHistory(List<GameResult> datas) {

        try {

            // The index is shared by both navigation buttons. They keep it within 0 to size minus
            // 1.
            curHisPos = 0;

            Dialog dialog = new Dialog(this, R.style.Custom_Progress);

            dialog.setContentView(R.layout.game_history_dialog);
            ImageView imgClose = dialog.findViewById(R.id.img_close);

            Button btnLast = dialog.findViewById(R.id.last_game);
            Button btnNext = dialog.findViewById(R.id.next_game);

            TextView tvGameCreateTime = dialog.findViewById(R.id.tv_game_create_time);
            RecyclerView recyclerView = dialog.findViewById(R.id.recycle_view);

            CircleImageView ivPic = dialog.findViewById(R.id.iv_jiaopai_pic);
            TextView tvNick = dialog.findViewById(R.id.tv_jiaopai_nick);
            ImageView ivLianghao = dialog.findViewById(R.id.iv_lianghao);
            TextView tvId_JP = dialog.findViewById(R.id.tv_userid);
            TextView tvCount = dialog.findViewById(R.id.tv_jiaopai_count);
            ImageView ivShai = dialog.findViewById(R.id.tv_jiaopai_shai);
            TextView tvZhai = dialog.findViewById(R.id.tv_zhai);

            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            // This reads element 0 before the emptiness check further down. An empty list
            // therefore throws, the error is logged, and no dialog opens.
            GameResultRecyAdapter gameResultRecyAdapter = new GameResultRecyAdapter(datas.get(0).getDa_game_all(), datas.get(0));
            recyclerView.setAdapter(gameResultRecyAdapter);

            btnLast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pressing back at the first game only shows a toast, and the index stays at
                    // 0.
                    if (curHisPos == 0) {
                        toast("没有了哦");
                    } else {
                        curHisPos--;

                        if (ObjectUtils.isNotEmpty(datas)) {
                            tvGameCreateTime.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(datas.get(curHisPos).getCreate_time())));

                            GameResult gameResult = datas.get(curHisPos);

                            if (ObjectUtils.isNotEmpty(gameResult)) {

                                // If no participant matches the jiaopai user id, the header views
                                // keep the previous game's values, while the list below still
                                // switches.
                                for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {

                                    if (bean.getUserid().equals(gameResult.getUserid_jiaopai())) {

                                        ImageLoader.displayImg(BaseLiveActivity.this, bean.getUser_pic(), ivPic);

                                        tvNick.setText(bean.getUsername());


                                        if (ObjectUtils.isEmpty(bean.getUserloginid()) || ObjectUtils.equals("0", bean.getUserloginid())) {
                                            ivLianghao.setVisibility(View.GONE);
                                            tvId_JP.setText("ID：" + bean.getUserid());
                                        } else {
                                            ivLianghao.setVisibility(View.VISIBLE);
                                            tvId_JP.setText("ID：" + bean.getUserloginid());
                                        }

                                        tvCount.setText(gameResult.getNumber_sum() + "个");

                                        ivShai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));

                                        if (gameResult.getGame_state_zhai() == 0) {
                                            tvZhai.setText("");
                                        } else if (gameResult.getGame_state_zhai() == 1) {
                                            tvZhai.setText("斋");
                                        } else if (gameResult.getGame_state_zhai() == 2) {
                                            tvZhai.setText("破斋");
                                        }


                                    }

                                }

                            }

                        }


                        // Only the participant list is replaced here. The result object that was
                        // passed at construction stays the first game's.
                        gameResultRecyAdapter.setNewData(datas.get(curHisPos).getDa_game_all());
                    }
                }
            });

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Pressing forward at the last game only shows a toast, so the index never
                    // reaches size.
                    if ((curHisPos + 1) >= datas.size()) {
                        toast("没有了哦");
                    } else {
                        curHisPos++;
                        if (ObjectUtils.isNotEmpty(datas)) {
                            tvGameCreateTime.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(datas.get(curHisPos).getCreate_time())));

                            GameResult gameResult = datas.get(curHisPos);

                            if (ObjectUtils.isNotEmpty(gameResult)) {

                                for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {

                                    if (bean.getUserid().equals(gameResult.getUserid_jiaopai())) {

                                        ImageLoader.displayImg(BaseLiveActivity.this, bean.getUser_pic(), ivPic);

                                        tvNick.setText(bean.getUsername());


                                        if (ObjectUtils.isEmpty(bean.getUserloginid()) || ObjectUtils.equals("0", bean.getUserloginid())) {
                                            ivLianghao.setVisibility(View.GONE);
                                            tvId_JP.setText("ID：" + bean.getUserid());
                                        } else {
                                            ivLianghao.setVisibility(View.VISIBLE);
                                            tvId_JP.setText("ID：" + bean.getUserloginid());
                                        }

                                        tvCount.setText(gameResult.getNumber_sum() + "个");

                                        ivShai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));

                                        if (gameResult.getGame_state_zhai() == 0) {
                                            tvZhai.setText("");
                                        } else if (gameResult.getGame_state_zhai() == 1) {
                                            tvZhai.setText("斋");
                                        } else if (gameResult.getGame_state_zhai() == 2) {
                                            tvZhai.setText("破斋");
                                        }


                                    }

                                }


                            }

                        }


                        gameResultRecyAdapter.setNewData(datas.get(curHisPos).getDa_game_all());
                    }
                }
            });


            if (ObjectUtils.isNotEmpty(datas) && datas.size() > 0) {
                tvGameCreateTime.setText("游戏创建时间：" + TimeUtils.millis2String(Long.parseLong(datas.get(curHisPos).getCreate_time())));
                GameResult gameResult = datas.get(curHisPos);
                if (ObjectUtils.isNotEmpty(gameResult)) {
                    for (GameResult.DaGameAllBean bean : gameResult.getDa_game_all()) {
                        if (bean.getUserid().equals(gameResult.getUserid_jiaopai())) {
                            ImageLoader.displayImg(this, bean.getUser_pic(), ivPic);
                            tvNick.setText(bean.getUsername());
                            if (ObjectUtils.isEmpty(bean.getUserloginid()) || ObjectUtils.equals("0", bean.getUserloginid())) {
                                ivLianghao.setVisibility(View.GONE);
                                tvId_JP.setText("ID：" + bean.getUserid());
                            } else {
                                ivLianghao.setVisibility(View.VISIBLE);
                                tvId_JP.setText("ID：" + bean.getUserloginid());
                            }
                            tvCount.setText(gameResult.getNumber_sum() + "个");
                            ivShai.setImageResource(TCChatMsgListAdapter.getShaiziDrawable(String.valueOf(gameResult.getNumber_shu())));
                            if (gameResult.getGame_state_zhai() == 0) {
                                tvZhai.setText("");
                            } else if (gameResult.getGame_state_zhai() == 1) {
                                tvZhai.setText("斋");
                            } else if (gameResult.getGame_state_zhai() == 2) {
                                tvZhai.setText("破斋");
                            }
                        }
                    }
                }
            }

            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            Display d = getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
            Window dialogWindow = dialog.getWindow();

            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
            lp.width = d.getWidth(); //宽度为屏幕宽度
            lp.height = d.getHeight();
            dialogWindow.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            dialog.show();
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }


    }

    /**
     * Holds the multiplier from the most recent drink or baoxiang choice.
     */
    private int mBeishu;
    private Dialog dialog;

    //惩罚dialog
    private void showPunishmentDialog(String winId, int rewardType, int beishu) {
        Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_punishment);
        Button btn_drink = dialog.findViewById(R.id.btn_drink);
        Button btn_maoxian = dialog.findViewById(R.id.btn_maoxian);

        // Reward type 1 selects the drink image and the drink dialog. Every other value selects
        // the img_sengbao image and the baoxiang dialog.
        if (rewardType == 1) {
            btn_drink.setBackground(getResources().getDrawable(R.drawable.drink));
        } else {
            btn_drink.setBackground(getResources().getDrawable(R.drawable.img_sengbao));
        }


        btn_drink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The multiplier is stored in the field only when this button is clicked. Choosing
                // the other button leaves the field unchanged.
                mBeishu = beishu;
                if (rewardType == 1) {
                    showDrinkDialog(winId, rewardType, mBeishu);
                } else {
                    showSendBaoxiangDialog(winId, rewardType, mBeishu);
                }
            }
        });

        btn_maoxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The loading indicator is shown before the socket request, so it stays visible
                // until a response handler hides it.
                showSocketLoading();
                ChatRoomSocketApi.damaoxian();
            }
        });


        getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.CENTER);
        // The attributes are applied again without changes, so this dialog keeps the size set by
        // its style and layout. It is not stretched to the screen like the other two.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();
    }

}
