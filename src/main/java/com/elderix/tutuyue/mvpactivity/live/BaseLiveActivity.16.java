package com.elderix.tutuyue.mvpactivity.live;

import android.app.Dialog;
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
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.baseKey.GameGift;
import com.elderix.tutuyue.mvpactivity.adapter.MiclineUserAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveMessagAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {

    LiveMessagAdapter adapter;
    private Dialog mDrinkDialog;
    public String myUserId = "";
    private Micinfo selectMicInfo;


    int giftType = 1;//喝酒礼物对应的类型
    String giftId = "";

    /**
     * Lowest count allowed for each slot. Each call recomputes it from group_values times the
     * multiplier.
     */
    int minGiftNum1 = 1;
    int minGiftNum2 = 1;
    int minGiftNum3 = 1;

    /**
     * Current count per slot. It starts at the slot's minimum and is what send transmits.
     */
    int gift1Num = 1;
    int gift2Num = 1;
    int gift3Num = 1;

    List<Micinfo> micAlllist = new ArrayList<>();
    List<MsgBean> datas = new ArrayList<>();


    /**
     * Builds and shows the drink-gift dialog for the round won by winid. beishu multiplies each
     * gift's base count, and values of 0 or less count as 1. If anything fails while building, the
     * exception is swallowed and no dialog appears.
     */
    private void showDrinkDialog(final String winid, final int cailiaoid, final int beishu) {

        try {
            List<GameGift> gameGifts = DbHelper.getInstance().getDaoSession().getGameGiftDao().loadAll();

            if (ObjectUtils.isEmpty(gameGifts)) return;

            // Reset so every opening starts with slot 1 chosen, even if the last dialog ended on
            // slot 2 or 3.
            giftType = 1;

            mDrinkDialog = new Dialog(this, R.style.Custom_Progress);
            mDrinkDialog.setContentView(R.layout.drink_dialog);

            final FrameLayout frm_gift3 = mDrinkDialog.findViewById(R.id.frm_gift3);
            final FrameLayout frm_gift2 = mDrinkDialog.findViewById(R.id.frm_gift2);
            final FrameLayout frm_gift1 = mDrinkDialog.findViewById(R.id.frm_gift1);

            LinearLayout lin2 = mDrinkDialog.findViewById(R.id.lin2);
            LinearLayout lin3 = mDrinkDialog.findViewById(R.id.lin3);

            ImageView close = mDrinkDialog.findViewById(R.id.img_close);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismissing is followed straight away by the punishment dialog, using the
                    // same winner, material id and multiplier.
                    mDrinkDialog.dismiss();

                    showPunishmentDialog(winid , cailiaoid , beishu);


                }
            });


            // The rows for slots 2 and 3 are hidden when fewer game gifts exist than the slot
            // number.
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



            // The starting count for slot 1 is group_values times the multiplier. For example, "3"
            // with beishu 2 gives 6. That value is also the floor the minus button stops at. A
            // non-numeric group_values throws here, so the dialog is never shown.
            minGiftNum1 = Integer.valueOf(gameGifts.get(0).getGroup_values()) * (beishu <= 0 ? 1 : beishu);
            gift1Num = minGiftNum1;

            // Slots 2 and 3 are set only when that many game gifts exist. Otherwise their counts
            // and floors keep whatever an earlier call or the field initializer left.
            if (gameGifts.size() > 1) {
                minGiftNum2 = Integer.valueOf(gameGifts.get(1).getGroup_values()) * (beishu <= 0 ? 1 : beishu);
                gift2Num = minGiftNum2;
            }

            if (gameGifts.size() > 2) {
                minGiftNum3 = Integer.valueOf(gameGifts.get(2).getGroup_values()) * (beishu <= 0 ? 1 : beishu);
                gift3Num = minGiftNum3;
            }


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


            RecyclerView mRecyclerView = (RecyclerView) mDrinkDialog.findViewById(R.id.anchor_rv_avatar);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // This local list hides the datas field. Only occupied seats (state "1") other than
            // the current user are offered. The winner, if seated, starts selected and becomes
            // selectMicInfo.
            final List<Micinfo> datas = new ArrayList<>();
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

            // The "all" entry goes first, and only when at least one other seated user exists. Its
            // weizi "-1" and userid "all" mark it as not a real seat.
            if (datas.size() > 0) {
                Micinfo micinfo = new Micinfo();
                micinfo.setUsernmae("全麦");
                micinfo.setWeizi("-1");
                micinfo.setUserid("all");
                micinfo.setSelect(false);
                datas.add(0, micinfo);
            }

            final MiclineUserAdapter adapter = new MiclineUserAdapter(datas, this);
            mRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    boolean canchoose = true;//默认可以  只有 在选择了非赢家的时候才是false
                    // Choosing "all" marks every entry selected. Choosing the winner clears all
                    // marks first, so only the winner stays selected. Choosing anyone else shows a
                    // toast and changes nothing.
                    if (datas.get(position).getUserid().equals("all")) {
                        for (Micinfo micinfo : datas) {
                            micinfo.setSelect(true);
                        }
                    } else {
                        if (!datas.get(position).getUserid().equals(winid) && !datas.get(position).getUserid().equals("all")) {
                            ToastUtils.showShort("只能送给赢家或者全麦");
                            canchoose = false;
                        } else {
                            for (Micinfo micinfo : datas) {
                                micinfo.setSelect(false);
                            }
                        }
                    }


                    if (canchoose) {
                        datas.get(position).setSelect(true);
                        // The whole list is handed back so the adapter redraws every mark, not
                        // just the tapped row.
                        selectMicInfo = datas.get(position);
                        adapter.setNewData(datas);
                    }
                }
            });


            Button btn_send = (Button) mDrinkDialog.findViewById(R.id.btn_send);
            btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing is sent until some recipient is held. The send call itself carries
                    // only the gift key and count.
                    if (selectMicInfo == null) {
                        return;
                    }

                    // Only the chosen slot's count is sent. Counts of the other slots are ignored.
                    if (gift1Num == 0 && gift2Num == 0 && gift3Num == 0) return;

                    if (giftType == 1) {
                        giftId = gameGifts.get(0).getGroup_key();

                        ChatRoomSocketApi.sendGiftList(giftId, gift1Num + "");
                    }
                    if (giftType == 2) {
                        giftId = gameGifts.get(1).getGroup_key();
                        ChatRoomSocketApi.sendGiftList(giftId, gift2Num + "");
                    }
                    if (giftType == 3) {
                        giftId = gameGifts.get(2).getGroup_key();

                        ChatRoomSocketApi.sendGiftList(giftId, gift3Num + "");
                    }


                }
            });


            final TextView tv_coin1 = mDrinkDialog.findViewById(R.id.tv_coin1);
            final TextView tv_coin2 = mDrinkDialog.findViewById(R.id.tv_coin2);
            final TextView tv_coin3 = mDrinkDialog.findViewById(R.id.tv_coin3);

            final TextView tv_desc1 = mDrinkDialog.findViewById(R.id.tv_desc1);
            final TextView tv_add1 = mDrinkDialog.findViewById(R.id.tv_add1);
            final TextView tv_desc2 = mDrinkDialog.findViewById(R.id.tv_desc2);
            final TextView tv_add2 = mDrinkDialog.findViewById(R.id.tv_add2);
            final TextView tv_desc3 = mDrinkDialog.findViewById(R.id.tv_desc3);
            final TextView tv_add3 = mDrinkDialog.findViewById(R.id.tv_add3);
            final EditText edit_count1 = mDrinkDialog.findViewById(R.id.edit_count1);
            final EditText edit_count2 = mDrinkDialog.findViewById(R.id.edit_count2);
            final EditText edit_count3 = mDrinkDialog.findViewById(R.id.edit_count3);
            TextView tv_gift_name3 = mDrinkDialog.findViewById(R.id.tv_gift_name3);
            TextView tv_gift_name2 = mDrinkDialog.findViewById(R.id.tv_gift_name2);
            TextView tv_gift_name1 = mDrinkDialog.findViewById(R.id.tv_gift_name1);

            ImageView img_gift3 = (ImageView) mDrinkDialog.findViewById(R.id.img_gift3);
            ImageView img_gift2 = (ImageView) mDrinkDialog.findViewById(R.id.img_gift2);
            ImageView img_gift1 = (ImageView) mDrinkDialog.findViewById(R.id.img_gift1);


            // The initial coin text is the per-gift value times the count. For example, "10" with
            // a count of 6 shows 60.
            tv_coin1.setText(String.valueOf(Integer.parseInt(gameGifts.get(0).getGroup_values_one()) * gift1Num));
            edit_count1.setText(String.valueOf(gift1Num));


            // Names and pictures come from the separate Gift table, matched by group_key. A slot
            // with no match keeps the layout's default name and image.
            List<Gift> list = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();

            Gift.GiftValueBean giftValueBean = getGiftValueByid(gameGifts.get(0).getGroup_key(), list);
            if (giftValueBean != null) {
                tv_gift_name1.setText(giftValueBean.getGift_name());
                ImageLoader.displayImg(this, giftValueBean.getGfit_pic(), img_gift1);
            }


            if (gameGifts.size() > 1) {
                tv_coin2.setText(String.valueOf(Integer.parseInt(gameGifts.get(1).getGroup_values_one()) * gift2Num));
                edit_count2.setText(gift2Num + "");

                giftValueBean = getGiftValueByid(gameGifts.get(1).getGroup_key(), list);
                if (giftValueBean != null) {
                    tv_gift_name2.setText(giftValueBean.getGift_name());
                    ImageLoader.displayImg(this, giftValueBean.getGfit_pic(), img_gift2);
                }


            }

            if (gameGifts.size() > 2) {
                tv_coin3.setText(String.valueOf(Integer.parseInt(gameGifts.get(2).getGroup_values_one()) * gift3Num));
                edit_count3.setText(String.valueOf(gift3Num));
                giftValueBean = getGiftValueByid(gameGifts.get(2).getGroup_key(), list);
                if (giftValueBean != null) {
                    tv_gift_name3.setText(giftValueBean.getGift_name());
                    ImageLoader.displayImg(this, giftValueBean.getGfit_pic(), img_gift3);
                }

            }


            tv_desc1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Minus never goes below the starting count for the slot. Plus has no upper
                    // bound. Both rewrite the coin and count texts.
                    if (gift1Num > minGiftNum1) {
                        gift1Num--;
                    }
                    tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                    edit_count1.setText(gift1Num + "");
                }
            });
            tv_add1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gift1Num++;
                    tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                    edit_count1.setText(gift1Num + "");
                }
            });

            tv_desc2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gift2Num > minGiftNum2) {
                        gift2Num--;
                    }
                    tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                    edit_count2.setText(gift2Num + "");
                }
            });
            tv_add2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gift2Num++;
                    tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                    edit_count2.setText(gift2Num + "");
                }
            });
            tv_desc3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gift3Num > minGiftNum3) {
                        gift3Num--;
                    }
                    tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                    edit_count3.setText(gift3Num + "");
                }
            });
            tv_add3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gift3Num++;
                    tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                    edit_count3.setText(gift3Num + "");
                }
            });


            // Stretches the dialog to the full display width and anchors it at the bottom. Back
            // and outside taps are disabled, so the close icon is the only way this method
            // provides to dismiss it.
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();
            Window dialogWindow = mDrinkDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = d.getWidth();
            dialogWindow.setAttributes(p);

            mDrinkDialog.setCanceledOnTouchOutside(false);
            mDrinkDialog.setCancelable(false);
            mDrinkDialog.show();
        } catch (Exception e) {

        }

    }


    /**
     * Returns the first GiftValueBean, across all gifts, whose gift_id equals groupkey. Returns
     * null when the list is empty or nothing matches. groupkey must not be null.
     */
    private Gift.GiftValueBean getGiftValueByid(String groupkey, List<Gift> gifts) {
        if (ObjectUtils.isNotEmpty(gifts)) {
            for (Gift gift : gifts) {
                for (Gift.GiftValueBean giftValueBean : gift.getGift_value()) {
                    if (groupkey.equals(giftValueBean.getGift_id())) {
                        return giftValueBean;
                    }
                }
            }
        }
        return null;
    }


}
