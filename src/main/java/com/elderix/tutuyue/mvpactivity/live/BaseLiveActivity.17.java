package com.elderix.tutuyue.mvpactivity.live;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.Baoxiang;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.MiclineUserAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveMessagAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import java.util.ArrayList;
import java.util.List;

/**
 * 房间相关接口
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.kaipai_view)
    ConstraintLayout kaipai_view;
    /**
     * Entries with state "1" are on mic. The dialog reads this list when it is built and again
     * when send is pressed.
     */
    List<Micinfo> micAlllist = new ArrayList<>();
    LiveMessagAdapter adapter;
    List<MsgBean> datas = new ArrayList<>();

    private Dialog mDrinkDialog;

    /**
     * Current recipient. It may be the "all" entry created in the dialog.
     */
    private Micinfo selectMicInfo;
    public String myUserId="";
    /**
     * 1 to 3, matching the gift row last tapped. It is reset to 1 each time the dialog opens,
     * while the row backgrounds only change on tap.
     */
    int giftType = 1;
    String giftId = "";

    int gift1Num = 1;
    int gift2Num = 1;
    int gift3Num = 1;

    /**
     * Lower bounds for the minus buttons, set from beishu when the dialog opens.
     */
    int minGiftNum1 = 1;
    int minGiftNum2 = 1;
    int minGiftNum3 = 1;

    /**
     * 送宝箱的Dialog，最多显示三个宝箱
     */
    private void showSendBaoxiangDialog(String winid,int rewardType,int beishu) {
      // Any exception while building the dialog is swallowed, and then no dialog is shown.
      try {
          List<Baoxiang> gameGifts = DbHelper.getInstance().getDaoSession().getBaoxiangDao().loadAll();

          // With no stored gift rows the dialog is not built and the earlier state is kept.
          if (ObjectUtils.isEmpty(gameGifts)) {
              return;
          }

          giftType = 1;
          // beishu sets both the starting count and the floor for each gift, e.g. beishu 3 gives
          // count 3 and minus stops at 3. A value of 0 or less falls back to 1.
          gift1Num = beishu > 0 ? beishu : 1;
          gift2Num = beishu > 0 ? beishu : 1;
          gift3Num = beishu > 0 ? beishu : 1;

          minGiftNum1 = beishu > 0 ? beishu : 1;
          minGiftNum2 = beishu > 0 ? beishu : 1;
          minGiftNum3 = beishu > 0 ? beishu : 1;

          mDrinkDialog = new Dialog(this, R.style.Custom_Progress);
          mDrinkDialog.setContentView(R.layout.baoxiang_dialog);

          FrameLayout frm_gift3 = mDrinkDialog.findViewById(R.id.frm_gift3);
          FrameLayout frm_gift2 = mDrinkDialog.findViewById(R.id.frm_gift2);
          FrameLayout frm_gift1 = mDrinkDialog.findViewById(R.id.frm_gift1);

          LinearLayout layout3 = mDrinkDialog.findViewById(R.id.lin2);
          LinearLayout layout4 = mDrinkDialog.findViewById(R.id.lin3);


          ImageView img_close = mDrinkDialog.findViewById(R.id.img_close);
          img_close.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // This is the only dismiss path shown, because the dialog cannot be cancelled by
                  // back or by an outside touch. Closing always goes on to the punishment dialog
                  // with the same arguments.
                  mDrinkDialog.dismiss();
                  showPunishmentDialog(winid,rewardType,beishu);
              }
          });



          // Three or more rows show both extra layouts, two rows show one, and one row shows
          // neither. Rows past the third are never used.
          if (gameGifts.size() >= 3) {
              layout3.setVisibility(View.VISIBLE);
              layout4.setVisibility(View.VISIBLE);
          } else if (gameGifts.size() == 2) {
              layout3.setVisibility(View.VISIBLE);
              layout4.setVisibility(View.GONE);
          } else {
              layout3.setVisibility(View.GONE);
              layout4.setVisibility(View.GONE);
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

          RecyclerView recyclerView = mDrinkDialog.findViewById(R.id.anchor_rv_avatar);
          LinearLayoutManager manager3 = new LinearLayoutManager(this);
          manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
          recyclerView.setLayoutManager(manager3);
          // This local list shadows the message list field datas. Inside this dialog datas means
          // the selectable mic users.
          List<Micinfo> datas = new ArrayList<>();
          for (int i = 0; i < micAlllist.size(); i++) {
              //跳过未上麦的和自己
              if (!micAlllist.get(i).getState().equals("1") || micAlllist.get(i).getUserid().equals(myUserId)) {
                  continue;
              } else {

                  // The winner is preselected. If winid is not among the on-mic users other than
                  // me, selectMicInfo keeps its earlier value, which is null until something sets
                  // it.
                  if (winid.equals(micAlllist.get(i).getUserid())) {
                      micAlllist.get(i).setSelect(true);
                      selectMicInfo = micAlllist.get(i);
                  } else {
                      micAlllist.get(i).setSelect(false);
                  }

                  datas.add(micAlllist.get(i));
              }
          }
          //麦上有人时在首位加入全麦选项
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
              public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                  // Picking "all" marks every entry. Picking anyone but the winner shows a toast
                  // and leaves the current selection unchanged.
                  if (datas.get(i).getUserid().equals("all")) {//选择全麦的情况
                      for (Micinfo micinfo : datas) {
                          micinfo.setSelect(true);
                      }
                  } else { //如果不是全麦的情况就判断是否选择赢家或者全麦
                      if (!datas.get(i).getUserid().equals(winid) && !datas.get(i).getUserid().equals("all")) {
                          ToastUtils.showShort("只能送给赢家或者全麦");
                          return;
                      } else {
                          for (Micinfo micinfo : datas) {
                              micinfo.setSelect(false);
                          }
                      }
                  }
                  // Picking the winner clears the other marks first, so only one entry stays
                  // selected. The same list is then handed back to refresh the rows.
                  datas.get(i).setSelect(true);
                  selectMicInfo = datas.get(i);
                  baseQuickAdapter.setNewData(datas);
              }
          });


          Button btn_send = mDrinkDialog.findViewById(R.id.btn_send);
          btn_send.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (selectMicInfo == null)
                      return;
                  if (gift1Num == 0 && gift2Num == 0 && gift3Num == 0)
                      return;

                  StringBuilder stringBuilder = new StringBuilder();

                  // For "all", recipients are rebuilt from micAlllist when send is pressed, using
                  // the same filter as the dialog list (on mic, not me). Ids are joined with "-",
                  // e.g. "12-34".
                  if (selectMicInfo.getUserid().equals("all")) {
                      for (Micinfo micinfo : micAlllist) {
                          if (micinfo.getState().equals("1") && !myUserId.equals(micinfo.getUserid())) {
                              stringBuilder.append(micinfo.getUserid()).append("-");
                          }
                      }
                      //去掉末尾的分隔符
                      if (!TextUtils.isEmpty(stringBuilder)) {
                          stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                      }
                  } else {

                      // A single recipient is only refused when myUserId is empty. The recipient
                      // id itself is not checked here.
                      if ("".equals(myUserId)) {
                          ToastUtils.showShort("不能送给自己");
                          return;
                      }
                      stringBuilder.append(selectMicInfo.getUserid());
                  }
                  // Nothing is sent when no recipient id was collected, for example "all" chosen
                  // with nobody else on mic.
                  if (TextUtils.isEmpty(stringBuilder.toString())) {
                      return;
                  }

                  // giftType 1, 2 or 3 picks gameGifts index 0, 1 or 2, and uses that gift's own
                  // count. Sending leaves the dialog open.
                  if (giftType == 1) {
                      giftId = gameGifts.get(0).getId() + "";
                      ChatRoomSocketApi.sendBaoxiangList(giftId, gift1Num + "", stringBuilder.toString());
                  }
                  if (giftType == 2) {
                      giftId = gameGifts.get(1).getId() + "";
                      ChatRoomSocketApi.sendBaoxiangList(giftId, gift2Num + "", stringBuilder.toString());
                  }
                  if (giftType == 3) {
                      giftId = gameGifts.get(2).getId() + "";
                      ChatRoomSocketApi.sendBaoxiangList(giftId, gift3Num + "", stringBuilder.toString());
                  }

              }
          });



          TextView tv_coin1 = mDrinkDialog.findViewById(R.id.tv_coin1);
          TextView tv_coin2 = mDrinkDialog.findViewById(R.id.tv_coin2);
          TextView tv_coin3 = mDrinkDialog.findViewById(R.id.tv_coin3);

          TextView desc1 = mDrinkDialog.findViewById(R.id.tv_desc1);
          TextView add1 = mDrinkDialog.findViewById(R.id.tv_add1);
          TextView desc2 = mDrinkDialog.findViewById(R.id.tv_desc2);
          TextView add2 = mDrinkDialog.findViewById(R.id.tv_add2);
          TextView desc3 = mDrinkDialog.findViewById(R.id.tv_desc3);
          TextView add3 = mDrinkDialog.findViewById(R.id.tv_add3);
          EditText edit_count1 = mDrinkDialog.findViewById(R.id.edit_count1);
          EditText edit_count2 =mDrinkDialog.findViewById(R.id.edit_count2);
          EditText edit_count3 = mDrinkDialog.findViewById(R.id.edit_count3);
          TextView tv_gift_name3 = mDrinkDialog.findViewById(R.id.tv_gift_name3);
          TextView tv_gift_name2 = mDrinkDialog.findViewById(R.id.tv_gift_name2);
          TextView tv_gift_name1 = mDrinkDialog.findViewById(R.id.tv_gift_name1);
          ImageView img_gift3 = mDrinkDialog.findViewById(R.id.img_gift3);
          ImageView img_gift2 = mDrinkDialog.findViewById(R.id.img_gift2);
          ImageView img_gift1 = mDrinkDialog.findViewById(R.id.img_gift1);

          // Shown cost is group_order times count, e.g. group_order 20 and count 3 shows 60.
          tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
          edit_count1.setText(String.valueOf(gift1Num));

          // The second and third gift views are only filled when that many rows exist.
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


          desc1.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Minus never goes below the floor set from beishu, but the text is refreshed on
                  // every click, even when the count is unchanged.
                  if (gift1Num > minGiftNum1) {
                      gift1Num--;
                  }

                  tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                  edit_count1.setText(String.valueOf(gift1Num));
              }
          });

          add1.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Plus is capped at 10. If beishu is above 10 the count stays at beishu and plus
                  // does nothing.
                  if (gift1Num < 10) {
                      gift1Num++;

                      tv_coin1.setText(String.valueOf(gameGifts.get(0).getGroup_order() * gift1Num));
                      edit_count1.setText(String.valueOf(gift1Num));
                  }
              }
          });


          desc2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  if (gift2Num > minGiftNum2) {
                      gift2Num--;

                  }

                  tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                  edit_count2.setText(String.valueOf(gift2Num));
              }
          });

          add2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (gift2Num < 10) {
                      gift2Num++;

                      tv_coin2.setText(String.valueOf(gameGifts.get(1).getGroup_order() * gift2Num));
                      edit_count2.setText(String.valueOf(gift2Num));
                  }
              }
          });

          desc3.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  if (gift3Num > minGiftNum3) {
                      gift3Num--;

                  }
                  tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                  edit_count3.setText(String.valueOf(gift3Num));
              }
          });

          add3.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (gift3Num < 10) {
                      gift3Num++;
                      tv_coin3.setText(String.valueOf(gameGifts.get(2).getGroup_order() * gift3Num));
                      edit_count3.setText(String.valueOf(gift3Num));
                  }
              }
          });

          final Display defaultDisplay = getWindowManager().getDefaultDisplay();
          final Window window = mDrinkDialog.getWindow();
          window.setGravity(Gravity.BOTTOM);
          final WindowManager.LayoutParams attributes = window.getAttributes();
          // Full display width, anchored to the bottom.
          attributes.width = defaultDisplay.getWidth();
          window.setAttributes(attributes);


          mDrinkDialog.setCanceledOnTouchOutside(false);
          mDrinkDialog.setCancelable(false);
          mDrinkDialog.show();
      }catch (Exception e){

      }


    }


    /**
     * 收到大冒险的响应
     *（201:格式错误，202:游戏还未结束，206:已发送）
     */
    @Override
    public void receviceDamaoxianResponce(SocketEvent event) {
        super.receviceDamaoxianResponce(event);
        // The loading indicator is cleared before any check, so it also goes away for a null event
        // or an unlisted status code.
        hideSocketLoading();
        if (event != null) {
            switch (event.getStatusCode()) {
                case "200":
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("游戏还未结束");
                    break;
                case "206":
                    ToastUtils.showShort("已发送");
                    break;
            }
        }
    }

    /**
     * 收到大冒险列表信息
     */
    @Override
    public void receviceDamaoxianList(SocketEvent event) {
        super.receviceDamaoxianList(event);
        if (event != null) {
            String msg = event.getMsg();
            MsgBean msgBean = new MsgBean();
            // The event text is appended to the shared message list as type 16, then the list is
            // refreshed.
            msgBean.setNewsType(16);
            msgBean.setContent(msg);
            datas.add(msgBean);
            notifyMessageList();
        }
    }

    /**
     * 收到失败的提示信息
     */
    @Override
    public void receviceFaileList(SocketEvent event) {
        super.receviceFaileList(event);
        if (event != null) {
            String msg = event.getMsg();
            MsgBean msgBean = new MsgBean();
            // Same as the list handler, but the row is typed 24.
            msgBean.setNewsType(24);
            msgBean.setContent(msg);
            datas.add(msgBean);
            notifyMessageList();
        }
    }

    /**
     * 收到劈的响应
     * (201:格式错误，202:叫牌人不允许劈,203:自己的麦位索引不对,204:被劈人索引不对，205已有人占用劈,206反劈只允许当前叫牌人操作,209当前状不允许此操作)
     */
    @Override
    public void recevicePiResponce(SocketEvent event) {
        super.recevicePiResponce(event);
        hideSocketLoading();
        // The view is hidden whatever the status code is, and only after a null check on the bound
        // view.
        if (kaipai_view != null) {
            kaipai_view.setVisibility(View.GONE);
        }
        if (event != null) {
            switch (event.getStatusCode()) {
                case "200":
                    break;
                case "201":
                    toast("格式错误");
                    break;
                case "202":
                    toast("叫牌人不允许劈");
                    break;
                case "203":
                    toast("自己的麦位索引不对");
                    break;
                case "204":
                    toast("被劈人索引不对");
                    break;
                case "205":
                    toast("已有人占用劈");
                    break;
                case "206":
                    toast("反劈只允许当前叫牌人操作");
                    break;
                case "209":
                    toast("当前状不允许此操作");
                    break;
            }
        }

    }
}
