package com.elderix.project.module.live;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.Baoxiang;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.mvpactivity.adapter.MiclineUserAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveMessagAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private LiveMessagAdapter adapter;
    private int mBeishu;
    private Dialog mDrinkDialog;
    private String myUserId;
    private Micinfo selectMicInfo;
    List<Micinfo> micAlllist = new ArrayList<>();
    private List<MsgBean> datas = new ArrayList<>();
    /**
     * Gift row currently selected, 1 to 3. It is reset to 1 each time the box dialog opens.
     */
    int giftType = 1;
    String giftId = "";
    /**
     * Per-row counts, raised by plus up to 10 and lowered by minus down to the matching
     * minGiftNum.
     */
    int gift1Num = 1;
    int gift2Num = 1;
    int gift3Num = 1;
    int minGiftNum1 = 1;
    int minGiftNum2 = 1;
    int minGiftNum3 = 1;

    /**
     * Shows a bottom dialog for sending up to three box gifts, read from the local Baoxiang table,
     * to the winner or to every seated user. If the table is empty, nothing is shown. Any
     * exception thrown while building the dialog is caught and ignored, and the dialog is then not
     * shown.
     */
    private void showSendBaoxiangDialog(String winid, int rewardType, int beishu) {
        try {
            final List<Baoxiang> gameGifts = DbHelper.getInstance().getDaoSession().getBaoxiangDao().loadAll();
            if (ObjectUtils.isEmpty(gameGifts)) {
                return;
            }
            // Each count starts at the multiplier when it is positive, else 1, and the same value
            // becomes that row's floor. With beishu 3, every row opens at 3, minus stops at 3 and
            // plus stops at 10.
            giftType = 1;
            gift1Num = beishu > 0 ? beishu : 1;
            gift2Num = beishu > 0 ? beishu : 1;
            gift3Num = beishu > 0 ? beishu : 1;
            minGiftNum1 = beishu > 0 ? beishu : 1;
            minGiftNum2 = beishu > 0 ? beishu : 1;
            minGiftNum3 = beishu > 0 ? beishu : 1;
            mDrinkDialog = new Dialog(this, R.style.Custom_Progress);
            mDrinkDialog.setContentView(R.layout.baoxiang_dialog);
            FrameLayout frm_gift3 = (FrameLayout) mDrinkDialog.findViewById(R.id.frm_gift3);
            FrameLayout frm_gift2 = (FrameLayout) mDrinkDialog.findViewById(R.id.frm_gift2);
            FrameLayout frm_gift1 = (FrameLayout) mDrinkDialog.findViewById(R.id.frm_gift1);
            LinearLayout lin2 = (LinearLayout) mDrinkDialog.findViewById(R.id.lin2);
            LinearLayout lin3 = (LinearLayout) mDrinkDialog.findViewById(R.id.lin3);
            ImageView img_close = (ImageView) mDrinkDialog.findViewById(R.id.img_close);
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing goes back to the punishment choice with the same arguments. Back and
                    // outside taps are disabled, so this is the only way out without sending.
                    mDrinkDialog.dismiss();
                    showPunishmentDialog(winid, rewardType, beishu);
                }
            });

            // Rows 2 and 3 are shown only when that many gifts are stored. Later steps index
            // gameGifts the same way, up to size.
            if (gameGifts.size() >= 3) {
                lin2.setVisibility(View.VISIBLE);
                lin3.setVisibility(View.VISIBLE);
            } else if (gameGifts.size() == 2) {
                lin2.setVisibility(View.VISIBLE);
                lin3.setVisibility(View.GONE);
            } else {
                lin2.setVisibility(View.GONE);
                lin3.setVisibility(View.GONE);
            }
            // A tap highlights only this frame and sets giftType to 3, which the send button uses
            // to pick the gift.
            frm_gift3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frm_gift3.setBackgroundResource(R.drawable.drink_bg);
                    frm_gift2.setBackgroundResource(0);
                    frm_gift1.setBackgroundResource(0);
                    giftType = 3;
                }
            });

            frm_gift2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frm_gift2.setBackgroundResource(R.drawable.drink_bg);
                    frm_gift3.setBackgroundResource(0);
                    frm_gift1.setBackgroundResource(0);
                    giftType = 2;
                }
            });

            frm_gift1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frm_gift1.setBackgroundResource(R.drawable.drink_bg);
                    frm_gift3.setBackgroundResource(0);
                    frm_gift2.setBackgroundResource(0);
                    giftType = 1;
                }
            });

            RecyclerView recyclerView = (RecyclerView) mDrinkDialog.findViewById(R.id.anchor_rv_avatar);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);

            // Occupied mic seats other than the current user
            List<Micinfo> datas = new ArrayList<>();
            // Only occupied seats (state "1") that are not the current user are listed. The
            // winner's seat is preselected and becomes selectMicInfo.
            for (int i = 0; i < micAlllist.size(); i++) {
                if (micAlllist.get(i).getState().equals("1") && !micAlllist.get(i).getUserid().equals(myUserId)) {
                    if (winid.equals(micAlllist.get(i).getUserid())) {
                        micAlllist.get(i).setSelect(true);
                        selectMicInfo = micAlllist.get(i);
                    } else {
                        micAlllist.get(i).setSelect(false);
                    }
                    datas.add(micAlllist.get(i));
                }
            }

            // The all-mic row is put first only when at least one other user is seated. Its userid
            // "all" is the value the send handler checks for.
            if (datas.size() > 0) {
                Micinfo micinfo = new Micinfo();
                micinfo.setUsernmae("全麦");
                micinfo.setWeizi("-1");
                micinfo.setUserid("all");
                micinfo.setSelect(false);
                datas.add(0, micinfo);
            }

            MiclineUserAdapter adapter = new MiclineUserAdapter(datas, this);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Tapping the all-mic row marks every row selected. Tapping the winner clears
                    // all marks before selecting it. Any other row is refused with a toast, and
                    // the selection does not change.
                    if (datas.get(position).getUserid().equals("all")) {
                        for (Micinfo micinfo : datas) {
                            micinfo.setSelect(true);
                        }
                    } else {
                        if (datas.get(position).getUserid().equals(winid) || datas.get(position).getUserid().equals("all")) {
                            for (Micinfo micinfo : datas) {
                                micinfo.setSelect(false);
                            }
                        } else {
                            ToastUtils.showShort("只能送给赢家或者全麦");
                            return;
                        }
                    }
                    datas.get(position).setSelect(true);
                    selectMicInfo = datas.get(position);
                    adapter.setNewData(datas);
                }
            });

            Button btn_send = (Button) mDrinkDialog.findViewById(R.id.btn_send);
            btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending needs a selected receiver and at least one non-zero count.
                    if (selectMicInfo == null) {
                        return;
                    }
                    if (gift1Num == 0 && gift2Num == 0 && gift3Num == 0) {
                        return;
                    }

                    // Receiver ids joined with "-"
                    String winSendlist = "";
                    // The all-mic choice rebuilds the receivers from micAlllist, not from the
                    // adapter rows. It takes every seat with state "1" except the current user and
                    // joins the ids with "-". The trailing dash is then cut, so "12-34-" becomes
                    // "12-34".
                    if (selectMicInfo.getUserid().equals("all")) {
                        for (Micinfo micinfo : micAlllist) {
                            if (micinfo.getState().equals("1") && !myUserId.equals(micinfo.getUserid())) {
                                winSendlist += micinfo.getUserid();
                                winSendlist += "-";
                            }
                        }
                        if (!TextUtils.isEmpty(winSendlist)) {
                            winSendlist = winSendlist.substring(0, winSendlist.length() - 1);
                        }
                    } else {
                        if ("".equals(myUserId)) {
                            ToastUtils.showShort("不能送给自己");
                            return;
                        }
                        winSendlist += selectMicInfo.getUserid();
                    }
                    // Nothing is sent when no other seat is occupied.
                    if (TextUtils.isEmpty(winSendlist.toString())) {
                        return;
                    }

                    // giftType 1, 2 or 3 picks gameGifts index 0, 1 or 2 and that row's count,
                    // both sent as strings. The dialog stays open after sending.
                    if (giftType == 1) {
                        giftId = gameGifts.get(0).getId() + "";
                        ChatRoomSocketApi.sendBaoxiangList(giftId, gift1Num + "", winSendlist.toString());
                    }
                    if (giftType == 2) {
                        giftId = gameGifts.get(1).getId() + "";
                        ChatRoomSocketApi.sendBaoxiangList(giftId, gift2Num + "", winSendlist.toString());
                    }
                    if (giftType == 3) {
                        giftId = gameGifts.get(2).getId() + "";
                        ChatRoomSocketApi.sendBaoxiangList(giftId, gift3Num + "", winSendlist.toString());
                    }
                }
            });

            final TextView tv_coin1 = (TextView) mDrinkDialog.findViewById(R.id.tv_coin1);
            final TextView tv_coin2 = (TextView) mDrinkDialog.findViewById(R.id.tv_coin2);
            final TextView tv_coin3 = (TextView) mDrinkDialog.findViewById(R.id.tv_coin3);
            TextView tv_desc1 = (TextView) mDrinkDialog.findViewById(R.id.tv_desc1);
            TextView tv_add1 = (TextView) mDrinkDialog.findViewById(R.id.tv_add1);
            TextView tv_desc2 = (TextView) mDrinkDialog.findViewById(R.id.tv_desc2);
            TextView tv_add2 = (TextView) mDrinkDialog.findViewById(R.id.tv_add2);
            TextView tv_desc3 = (TextView) mDrinkDialog.findViewById(R.id.tv_desc3);
            TextView tv_add3 = (TextView) mDrinkDialog.findViewById(R.id.tv_add3);

            final EditText edit_count1 = (EditText) mDrinkDialog.findViewById(R.id.edit_count1);
            final EditText edit_count2 = (EditText) mDrinkDialog.findViewById(R.id.edit_count2);
            final EditText edit_count3 = (EditText) mDrinkDialog.findViewById(R.id.edit_count3);

            TextView tv_gift_name3 = (TextView) mDrinkDialog.findViewById(R.id.tv_gift_name3);
            TextView tv_gift_name2 = (TextView) mDrinkDialog.findViewById(R.id.tv_gift_name2);
            TextView tv_gift_name1 = (TextView) mDrinkDialog.findViewById(R.id.tv_gift_name1);

            ImageView img_gift3 = (ImageView) mDrinkDialog.findViewById(R.id.img_gift3);
            ImageView img_gift2 = (ImageView) mDrinkDialog.findViewById(R.id.img_gift2);
            ImageView img_gift1 = (ImageView) mDrinkDialog.findViewById(R.id.img_gift1);

            // The shown price is group_order times the count. For example, group_order 20 with
            // count 3 shows 60.
            tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
            edit_count1.setText(String.valueOf(gift1Num));

            // Rows 2 and 3 are filled only when that gift exists, matching the visibility set
            // above.
            if (gameGifts.size() > 1) {
                tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                edit_count2.setText(String.valueOf(gift2Num));
            }

            if (gameGifts.size() > 2) {
                tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                edit_count3.setText(String.valueOf(gift3Num));
            }


            tv_gift_name1.setText(gameGifts.get(0).getGroup_name());
            ImageLoader.displayImg(this, gameGifts.get(0).getGroup_values_one(), img_gift1);

            if (gameGifts.size() > 1) {
                tv_gift_name2.setText(gameGifts.get(1).getGroup_name());
                ImageLoader.displayImg(this, gameGifts.get(1).getGroup_values_one(), img_gift2);
            }

            if (gameGifts.size() > 2) {
                tv_gift_name3.setText(gameGifts.get(2).getGroup_name());
                ImageLoader.displayImg(this, gameGifts.get(2).getGroup_values_one(), img_gift3);
            }


            // Minus never goes below the row's starting floor, but the labels are redrawn on every
            // tap.
            tv_desc1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gift1Num > minGiftNum1) {
                        gift1Num -= 1;
                    }

                    tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                    edit_count1.setText(String.valueOf(gift1Num));
                }
            });

            tv_add1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plus stops at 10, and the labels change only when the count changes.
                    if (gift1Num < 10) {
                        gift1Num += 1;
                        tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                        edit_count1.setText(String.valueOf(gift1Num));
                    }
                }
            });

            tv_desc2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gift2Num > minGiftNum2) {
                        gift2Num -= 1;
                    }
                    tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                    edit_count2.setText(String.valueOf(gift2Num));
                }
            });

            tv_add2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gift2Num < 10) {
                        gift2Num += 1;
                        tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                        edit_count2.setText(String.valueOf(gift2Num));
                    }
                }
            });

            tv_desc3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gift3Num > minGiftNum3) {
                        gift3Num -= 1;
                    }
                    tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));

                    edit_count3.setText(String.valueOf(gift3Num));
                }
            });

            tv_add3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gift3Num < 10) {
                        gift3Num += 1;
                        tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                        edit_count3.setText(String.valueOf(gift3Num));
                    }
                }
            });


            // The dialog spans the full display width and sits at the bottom. It cannot be
            // cancelled by back or by an outside touch.
            Display d = getWindowManager().getDefaultDisplay();
            Window dialogWindow = mDrinkDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = d.getWidth();
            dialogWindow.setAttributes(lp);
            mDrinkDialog.setCanceledOnTouchOutside(false);
            mDrinkDialog.setCancelable(false);
            mDrinkDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Offers the loser two ways out. The first button shows the drink image when rewardType is 1,
     * else the box image. It leads to the drink dialog or the box-gift dialog. The second button
     * shows the socket loading state and calls damaoxian.
     */
    private void showPunishmentDialog(final String winId, final int rewardType, final int beishu) {
        final Dialog dialog = new Dialog(this, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_punishment);
        Button btn_drink = (Button) dialog.findViewById(R.id.btn_drink);
        Button btn_maoxian = (Button) dialog.findViewById(R.id.btn_maoxian);
        if (rewardType == 1) {
            btn_drink.setBackground(getResources().getDrawable(R.drawable.drink));
        } else {
            btn_drink.setBackground(getResources().getDrawable(R.drawable.img_sengbao));
        }
        btn_drink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The multiplier is kept in mBeishu before the chosen dialog opens with it.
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
            public void onClick(View v) {
                dialog.dismiss();
                showSocketLoading();
                ChatRoomSocketApi.damaoxian();
            }
        });

        getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        // Back and outside taps are disabled, so one of the two buttons must be chosen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

}
