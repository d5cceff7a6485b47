package com.elderix.tutuyue.mvpactivity.live;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.Baoxiang;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.GameDetail;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.mvpactivity.adapter.BaoxiangResultAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;
import com.bralaren.gen.BaoxiangDao;
import com.bralaren.gen.BegResponseDao;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for live-room screens that reacts to socket replies about end-of-game gifts and treasure
 * boxes, and to bag changes from lottery draws.
 */
public abstract class BaseLiveActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;
    /**
     * Only seats whose state is "1" receive an all-seat gift, and never the current user's own
     * seat.
     */
    List<Micinfo> micAlllist = new ArrayList<>();
    List<MsgBean> datas = new ArrayList<>();
    GameDetail gameDetail;
    public String myUserId = "";
    MyHandler handler = new MyHandler();
    /**
     * Collects every all-seat recipient, but only its first entry is passed to sendAllmicGift
     * here.
     */
    private List<Micinfo> allSendGift=new ArrayList<>();
    /**
     * Multiplier for the sent count; zero or negative counts as 1. With gift2Num 5 and mBeishu 3
     * the count is 15; with mBeishu 0 it is 5.
     */
    private int mBeishu;
    private Dialog mDrinkDialog;
    private boolean isOperate = false;



    /**
     * The list and every entry's userid must be non-null, or this throws.
     */
    private boolean isIntheGame(List<GameDetail.DaGameall> daGameall) {
        for (GameDetail.DaGameall item : daGameall) {
            if (item.getUserid().equals(myUserId)) {
                return true;
            }
        }
        return false;
    }

    private boolean isIntheGame(String id, List<GameDetail.DaGameall> daGameall) {
        for (GameDetail.DaGameall item : daGameall) {
            if (item.getUserid().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when there is no game detail or player list yet.
     */
    public boolean isIntheGame(String id) {
        if (gameDetail != null && gameDetail.getDa_game_all() != null) {
            for (GameDetail.DaGameall item : gameDetail.getDa_game_all()) {
                if (item.getUserid().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first entry matching myUserId, or null if none.
     */
    private GameDetail.DaGameall isIntheGameObject(List<GameDetail.DaGameall> daGameall) {
        for (GameDetail.DaGameall item : daGameall) {
            if (item.getUserid().equals(myUserId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 发送礼物
     */
    int giftType = 1;
    /**
     * giftType picks which of the three counts below is used; a value other than 1, 2 or 3 sends
     * nothing.
     */
    String giftId = "";
    int gift1Num = 1;
    int gift2Num = 1;
    int gift3Num = 1;
    /**
     * Must be set before a "200" gift reply arrives; a userid of "all" means every occupied seat.
     */
    private Micinfo selectMicInfo;


    /**
     * 结束游戏送礼返回
     */
    @Override
    public void receviceEndGameGift(SocketEvent socketEvent) {
        super.receviceEndGameGift(socketEvent);
        // Codes not listed here are ignored without feedback.
        switch (socketEvent.getMsg()) {
            case "200":
                // The dialog is closed before the gift goes out, so it cannot be used to send
                // twice.
                if (mDrinkDialog != null && mDrinkDialog.isShowing()) {
                    mDrinkDialog.dismiss();
                }

                if (selectMicInfo.getUserid().equals("all")) {//全麦赠送
                    for (int i = 0; i < micAlllist.size(); i++) {
                        if (micAlllist.get(i).getState().equals("1")) {
                            if (!micAlllist.get(i).getUserid().equals(myUserId)) {
                                if (giftType == 1) {
                                    Gift.GiftValueBean data = new Gift.GiftValueBean();
                                    data.setGift_id(giftId);
                                    micAlllist.get(i).setGiftStr(data);
                                    micAlllist.get(i).setGiftNum("" + (gift1Num * (mBeishu > 0 ? mBeishu : 1)));
                                    micAlllist.get(i).setBagshow(false);
                                    allSendGift.add(micAlllist.get(i));
                                }
                                if (giftType == 2) {
                                    Gift.GiftValueBean data = new Gift.GiftValueBean();
                                    data.setGift_id(giftId);
                                    micAlllist.get(i).setGiftStr(data);
                                    micAlllist.get(i).setGiftNum("" + (gift2Num * (mBeishu > 0 ? mBeishu : 1)));
                                    micAlllist.get(i).setBagshow(false);
                                    allSendGift.add(micAlllist.get(i));
                                }
                                if (giftType == 3) {
                                    Gift.GiftValueBean data = new Gift.GiftValueBean();
                                    data.setGift_id(giftId);
                                    micAlllist.get(i).setGiftStr(data);
                                    micAlllist.get(i).setGiftNum("" + (gift3Num * (mBeishu > 0 ? mBeishu : 1)));
                                    micAlllist.get(i).setBagshow(false);
                                    allSendGift.add(micAlllist.get(i));
                                }
                            }
                        }
                    }
                    if(allSendGift.size()>0){
                        sendAllmicGift(allSendGift.get(0).getGiftStr(),allSendGift.get(0).getGiftNum(),allSendGift.get(0).getUserid(),allSendGift.get(0).getUsernmae(),false);
                    }
                } else {
                    // One timestamp is shared by whichever send runs below.
                    String time = CommonUtils.convertStringN(System.currentTimeMillis());
                    if (giftType == 1) {
                        RoomGiftSendData data = new RoomGiftSendData(myUserId, selectMicInfo.getUserid(), time, giftId, gift1Num * (mBeishu > 0 ? mBeishu : 1), 1);
                        SocketApi.sendRoomGiftCmd(data);
                    }
                    if (giftType == 2) {
                        RoomGiftSendData data = new RoomGiftSendData(myUserId, selectMicInfo.getUserid(), time, giftId, gift2Num * (mBeishu > 0 ? mBeishu : 1), 1);
                        SocketApi.sendRoomGiftCmd(data);
                    }
                    if (giftType == 3) {
                        RoomGiftSendData data = new RoomGiftSendData(myUserId, selectMicInfo.getUserid(), time, giftId, gift3Num * (mBeishu > 0 ? mBeishu : 1), 1);
                        SocketApi.sendRoomGiftCmd(data);
                    }
                }
                break;
            case "201":
                ToastUtils.showShort("格式出错");
                break;
            case "202":
                ToastUtils.showShort("参数错误");
                break;
            case "203":
                showRechargeDialog();
                break;
            case "204":
                ToastUtils.showShort("游戏未结束");
                break;
            case "205":
                ToastUtils.showShort("礼物不存在");
                break;
            case "206":
                ToastUtils.showShort("重复发送");
                break;
        }
    }

    /**
     * 接受打开宝箱返回
     */
    @Override
    public void receviceEndBaoxiang(SocketEvent socketEvent) {
        super.receviceEndBaoxiang(socketEvent);
        // Only "200" closes the dialog; error codes leave it open so the user can retry.
        switch (socketEvent.getMsg()) {
            case "200":
                if (mDrinkDialog != null && mDrinkDialog.isShowing()) {
                    mDrinkDialog.dismiss();
                }
                break;
            case "201":
                ToastUtils.showShort("格式出错");
                break;
            case "202":
                ToastUtils.showShort("参数错误");
                break;
            case "203":
                showRechargeDialog();
                break;
            case "204":
                ToastUtils.showShort("游戏未结束");
                break;
            case "205":
                ToastUtils.showShort("宝箱不存在");
                break;
            case "206":
                ToastUtils.showShort("已发送过礼物了");
                break;
        }
    }

    /**
     * 宝箱历史记录
     */
    @Override
    public void receviceBaoxiangList(SocketEvent event) {
        super.receviceBaoxiangList(event);
        // A null event is ignored; otherwise the raw message is appended as a type 24 entry and
        // the list refreshed.
        if (event != null) {
            String msg = event.getMsg();
            MsgBean bean = new MsgBean();
            bean.setNewsType(24);
            bean.setContent(msg);
            datas.add(bean);
            notifyMessageList();
        }
    }

    private Dialog mResultDialog;

    /**
     * 接收用户抽取结果
     */
    @Override
    public void receviceSendBaoxiang(SocketEvent socketEvent) {
        super.receviceSendBaoxiang(socketEvent);
        // Any failure while building the dialog is swallowed, and no dialog is shown.
        try {
            showBaoxiangResultDialog(BaseLiveActivity.this, socketEvent.getMsg());
        } catch (Exception e) {
        }
    }

    /**
     * Set by the result dialog so that receviceOpenBaoxiang can find the box, which means the open
     * reply must come after that dialog was built.
     */
    private String bxId = "";

    /**
     * 宝箱结果
     */
    private void showBaoxiangResultDialog(Context context, String result) {
        try {
            if (mResultDialog != null && mResultDialog.isShowing()) {
                mResultDialog.dismiss();
                mResultDialog = null;
            }
            Dialog dialog = new Dialog(context, R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_baoxiang_result);

            Display display = getWindowManager().getDefaultDisplay();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            // The dialog spans the full display width.
            lp.width = display.getWidth();
            dialog.getWindow().setAttributes(lp);

            ImageView ivGift = dialog.findViewById(R.id.iv_baoxiang);
            TextView tveName = dialog.findViewById(R.id.tv_baoxiang_name);
            // The result is "id-count", e.g. "12-3" gives bxId "12" and number "3". Without a "-"
            // this throws and no dialog appears.
            String s[] = result.split("-");
            bxId = s[0];
            String number = s[1];
            // If no stored box matches bxId, the image and name stay empty.
            List<Baoxiang> baoxianglists = daoSession.getBaoxiangDao().queryBuilder().build().list();
            for (Baoxiang baoxiang : baoxianglists) {
                if (String.valueOf(baoxiang.getId()).equals(bxId)) {
                    ImageLoader.displayImg(BaseLiveActivity.this, baoxiang.getGroup_values_one(), ivGift);
                    tveName.setText(baoxiang.getGroup_name() + " x" + number);
                }
            }

            // This tap is the only way out, since the dialog is neither cancelable nor closed by
            // outside taps; the whole result string is sent back unchanged.
            ivGift.setOnClickListener(v -> {
                dialog.dismiss();
                //取开活动宝箱
                ChatRoomSocketApi.openBaoxiang(result);
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
        }
    }

    private void upMicIFInGanme() {
        if (gameDetail != null) {
            if (ObjectUtils.isNotEmpty(gameDetail.getDa_game_all())) {
                isIntheGameObject(gameDetail.getDa_game_all());
            }
        }
    }

    /**
     * 开取宝箱返回
     */
    @Override
    public void receviceOpenBaoxiang(SocketEvent event) {
        super.receviceOpenBaoxiang(event);
        String msg = event.getMsg();
        switch (msg) {
            case "200":
                //开取宝箱成功
                Baoxiang baoxiang = DbHelper.getInstance().getDaoSession().getBaoxiangDao().queryBuilder().where(BaoxiangDao.Properties.Id.eq(bxId)).unique();
                if (ObjectUtils.isNotEmpty(baoxiang)) {
                    MsgBean data = new MsgBean();
                    data.setGiftEffect(baoxiang.getGroup_values_two());
                    if (svgaGiftAnimView != null) {
                        svgaGiftAnimView.showAnim(data);
                    }
                }
                break;
            case "201":
                AppLog.e("格式错误");
                break;
            case "202":
                AppLog.e("参数错误");
                break;
            case "203":
                AppLog.e("宝箱个数错误");
                break;
            case "204":
                AppLog.e("游戏状态不对");
                break;
            case "207":
                AppLog.e("没有收到宝箱，或宝箱数据错误");
                break;
        }
    }


    /**
     * 背包数量变化 监控获奖结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVersionEvent(BagChange bagChange) {
        // Only type 3 changes are treated as draw results.
        if (bagChange.getType() == 3) {
            String content = bagChange.getGiftList();

            Log.e("zs", "onReceiveVersionEvent背包发生变化");
            //推迟3秒显示
            handler.postDelayed(() -> endDraw(content), 3000);
        }
    }

    // 结束抽取
    public void endDraw(String drawResult) {
        try {
            isOperate = false;
            AppLog.e("endDraw" + drawResult);
            List<BegResponse> begResponses = new ArrayList<>();
            // Without a comma the whole string is one entry; a part with no ":" throws and is
            // logged below.
            if (!drawResult.contains(",")) {
                String s[] = drawResult.split(":");
                String key = s[0];
                String number = s[1];
                List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();

                BegResponse begResponse = new BegResponse();
                for (Gift gift : gifts) {
                    List<Gift.GiftValueBean> giftlist = gift.getGift_value();
                    for (Gift.GiftValueBean data : giftlist) {
                        if (("" + data.getId()).equals(key)) {
                            begResponse.setGift_id(data.getGift_id());
                            begResponse.setPrice_number(data.getPrice_number());
                            begResponse.setGfit_pic(data.getGfit_pic());
                            begResponse.setGift_effects(data.getGift_effects());
                            begResponse.setGift_iocn(data.getGift_iocn());
                            // A gift_money that is not an integer throws here, so no dialog
                            // appears and later entries are skipped.
                            begResponse.setGift_money(Integer.parseInt(data.getGift_money()));
                            begResponse.setGift_name(data.getGift_name());

                            begResponse.setNumber(number);
                            begResponses.add(begResponse);
                            // This break leaves only the inner list; later gift groups are still
                            // scanned.
                            break;
                        }
                    }
                }
                // The bag is updated even when no gift matched, so the dialog may list fewer items
                // than were drawn.
                changeBeg(new BagChange(3, key, number));

            } else {
                String drawArray[] = drawResult.split(",");
                for (int m = 0; m < drawArray.length; m++) {
                    String s[] = drawArray[m].split(":");
                    String key = s[0];
                    String number = s[1];
                    List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                    BegResponse begResponse = new BegResponse();
                    for (Gift gift : gifts) {
                        List<Gift.GiftValueBean> giftlist = gift.getGift_value();
                        for (Gift.GiftValueBean data : giftlist) {
                            if (("" + data.getId()).equals(key)) {
                                begResponse.setGift_id(data.getGift_id());
                                begResponse.setPrice_number(data.getPrice_number());
                                begResponse.setGfit_pic(data.getGfit_pic());
                                begResponse.setGift_effects(data.getGift_effects());
                                begResponse.setGift_iocn(data.getGift_iocn());
                                begResponse.setGift_money(Integer.parseInt(data.getGift_money()));
                                begResponse.setGift_name(data.getGift_name());

                                begResponse.setNumber(number);
                                begResponses.add(begResponse);
                                break;
                            }
                        }
                    }
                    changeBeg(new BagChange(3, key, number));
                }
            }
            // The dialog is shown only after every entry has been applied to the bag.
            showLotteryResultDialog(BaseLiveActivity.this, begResponses);
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }
    }

    /**
     * 背包变化
     */
    private void changeBeg(BagChange bagChange) {
        // unique() expects at most one row per gift id.
        BegResponse begResponse = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(bagChange.getGiftId())).unique();
        //已经有本地背包用户
        if (begResponse != null) {
            // A count that is not an integer is swallowed and leaves the row unchanged.
            try {
                //判断最后数量变化
                int x = (Integer.parseInt(TextUtils.isEmpty(begResponse.getPrice_number()) ? "0" : begResponse.getPrice_number())) + Integer.parseInt(bagChange.getNum());
                //如果最终变化小于0
                if (x <= 0) {
                    //删除此记录
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().delete(begResponse);
                } else {
                    begResponse.setPrice_number(String.valueOf(Integer.parseInt(bagChange.getNum()) + Integer.parseInt(TextUtils.isEmpty(begResponse.getPrice_number()) ? "0" : begResponse.getPrice_number())));
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().update(begResponse);
                }
            } catch (Exception e) {
            }
        } else {
            //没有本地背包用户，添加
            List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            // The new row takes the given count as-is, and nothing is inserted when no gift has
            // this id.
            BegResponse begResponse2 = new BegResponse();
            for (Gift gift : gifts) {
                List<Gift.GiftValueBean> giftlist = gift.getGift_value();
                for (Gift.GiftValueBean data : giftlist) {
                    if (("" + data.getId()).equals(bagChange.getGiftId())) {
                        begResponse2.setGift_id("" + data.getId());
                        begResponse2.setPrice_number(bagChange.getNum());
                        begResponse2.setGfit_pic(data.getGfit_pic());
                        begResponse2.setGift_effects(data.getGift_effects());
                        begResponse2.setGift_iocn(data.getGift_iocn());
                        begResponse2.setGift_money(Integer.parseInt(data.getGift_money()));
                        begResponse2.setGift_name(data.getGift_name());
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().insert(begResponse2);
                        break;
                    }
                }
            }
        }
    }


    /**
     * 显示 抽取结果
     */
    private void showLotteryResultDialog(Context context, List<BegResponse> begResponses) {
        try {
            Dialog dialog = new Dialog(context, R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_lottery_result);
            Display display = getWindowManager().getDefaultDisplay();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = display.getWidth();
            dialog.getWindow().setAttributes(lp);

            RecyclerView recyclerView = dialog.findViewById(R.id.recycle_view);
            LinearLayout ll_view = dialog.findViewById(R.id.ll_view);
            ImageView iv_anim = dialog.findViewById(R.id.iv_anim);
            try {
                // The background must be an AnimationDrawable, or the animation is skipped.
                // Stopping first makes it restart from the first frame.
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim.getBackground();
                animationDrawable.stop();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();

                }
            } catch (Exception e) {

            }
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = null;
            // Columns by item count: 1 uses a list; 2 or 4 use 2 columns; 3, 5, 6 or 9 use 3; 7,
            // 8, 10, 11 or 12 use 4. Any other count, including 0, leaves no layout manager, so
            // nothing is laid out.
            if (begResponses.size() == 1) {
                layoutManager = new LinearLayoutManager(context);
            } else if (begResponses.size() == 2 || begResponses.size() == 4) {
                layoutManager = new GridLayoutManager(context, 2);
            } else if (begResponses.size() == 3 || begResponses.size() == 9 || begResponses.size() == 6 || begResponses.size() == 5) {
                layoutManager = new GridLayoutManager(context, 3);
            } else if (begResponses.size() == 7 || begResponses.size() == 11 || begResponses.size() == 8 || begResponses.size() == 12 || begResponses.size() == 10) {
                layoutManager = new GridLayoutManager(context, 4);
            }
            recyclerView.setLayoutManager(layoutManager);
            BaoxiangResultAdapter baoxiangResultAdapter = new BaoxiangResultAdapter(begResponses);
            recyclerView.setAdapter(baoxiangResultAdapter);
            // Unlike the box dialog, this one also closes on back or an outside tap.
            ll_view.setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
        }
    }
}
