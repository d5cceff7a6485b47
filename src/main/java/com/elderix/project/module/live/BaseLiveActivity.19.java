package com.elderix.project.module.live;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.bixin.R;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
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
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.giftanim.SvgaGiftAnimView;
import com.elderix.tutuyue.widget.squarprogress.SquareProgressView;
import com.bralaren.gen.BaoxiangDao;
import com.bralaren.gen.BegResponseDao;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for live-room screens that handles the socket results for game gifts, boxes and lottery
 * draws. Subclasses supply the item click handling.
 */
public abstract class BaseLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.progress_bar)
    SquareProgressView quareProgress;
    private Micinfo selectMicInfo;
    /**
     * A millisecond offset subtracted, along with the current time, from the game deadline.
     */
    long serviceTime;
    SvgaGiftAnimView svgaGiftAnimView;

    /**
     * Picks which of gift1Num, gift2Num or gift3Num is sent. Only 1 to 3 have an effect.
     */
    int giftType = 1;
    String giftId = "";
    int gift1Num = 1;
    int gift2Num = 1;
    int gift3Num = 1;

    @BindView(R.id.fanpi_view)
    ConstraintLayout fanpi_view;
//叫牌
    @BindView(R.id.someone_jiaopai_view)
    ConstraintLayout someone_jiaopai_view;
    @BindView(R.id.someprogress_bar)
    SquareProgressView someprogress_bar;
    /**
     * 存放所有的麦位用户
     */
    List<Micinfo> micAlllist = new ArrayList<>();

    private List<MsgBean> datas = new ArrayList<>();
    private MyHandler handler = new MyHandler();
    private Dialog mDrinkDialog;

    private List<Micinfo> allSendGift = new ArrayList<>();
    private GameDetail gameDetail;
    private String myUserId;
    private boolean isOperate = false;
    private long fanpiDialogSec = 0;
    private double fanpiDialogSecCur = 0;
    private long someoneDialogSec = 0;
    private double someoneDialogSecCur = 0;

    private String bxId = "";
    /**
     * The send multiplier. A value of zero or below is treated as 1.
     */
    private int mBeishu;

    //显示其他人叫牌
    private void showSomeoneJiaopai(GameDetail.DaGameall daGameall) {
        // Seconds left on the shared deadline: (deadline ms − now − serviceTime) / 1000,
        // truncated. For example, a deadline of 1000060000, a now of 1000000000 and a serviceTime
        // of 0 give 60. A non-numeric deadline throws NumberFormatException. A negative result
        // returns before the view is shown.
        someoneDialogSec = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
        if (someoneDialogSec < 0) {
            Log.e("zs","其他人叫点倒计时0");
            return;
        }
        Log.e("zs","其他人叫点倒计时"+someoneDialogSec);
        someoneDialogSecCur = 0;
        // The bar restarts from 99 and the elapsed counter from 0 each time the view is shown.
        someprogress_bar.setVisibility(View.VISIBLE);
        someprogress_bar.setProgress(99);

        CircleImageView imgHead = (CircleImageView) someone_jiaopai_view.findViewById(R.id.img_head);
        TextView tvName = (TextView) someone_jiaopai_view.findViewById(R.id.tv_name);
        TextView tvId = (TextView) someone_jiaopai_view.findViewById(R.id.tv_id);
        TextView tvDesc = (TextView) someone_jiaopai_view.findViewById(R.id.tv_desc);

        ImageLoader.displayImg(this, daGameall.getUser_pic(), imgHead);
        tvName.setText(daGameall.getUsername());
        // An empty login id or "0" means no special id, so the numeric user id is shown without
        // the badge icon.
        if (TextUtils.isEmpty(daGameall.getUserloginid()) || "0".equals(daGameall.getUserloginid())) {
            tvId.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvId.setText("ID:" + daGameall.getUserid());
        } else {
            tvId.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_lianghao), null, null, null);
            tvId.setCompoundDrawablePadding(3);
            tvId.setText(daGameall.getUserloginid());
        }
        tvDesc.setText(daGameall.getUsername() + "正在叫牌中...");
        someone_jiaopai_view.setVisibility(View.VISIBLE);
    }

    private void showFaPiDialog() {
        fanpiDialogSecCur = 0;
        // Same countdown formula as the other player's bid view. A negative value leaves
        // fanpi_view hidden and installs no click handlers.
        fanpiDialogSec = (Long.valueOf(gameDetail.getDaojishi_time()) - System.currentTimeMillis() - serviceTime) / 1000;
        if (fanpiDialogSec < 0) {
            Log.e("zs","反吊牌倒计时小于0");
            return;
        }
        Log.e("zs","反吊牌倒计时"+fanpiDialogSec);

        ImageView imgKai = (ImageView) fanpi_view.findViewById(R.id.img_kai);
        ImageView imgNotKai = (ImageView) fanpi_view.findViewById(R.id.img_notkai);

        quareProgress.setVisibility(View.VISIBLE);
        fanpiDialogSecCur = 0;
        quareProgress.setProgress(99);

        imgKai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator stays up until the server's reply arrives over the socket.
                showSocketLoading();
                ChatRoomSocketApi.agreeFanPi(true);
            }
        });
        imgNotKai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocketLoading();
                ChatRoomSocketApi.agreeFanPi(false);
            }
        });
        fanpi_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void receviceSendBaoxiang(SocketEvent msg) {
        super.receviceSendBaoxiang(msg);
        // Any failure while building the result dialog is swallowed, so a bad message shows
        // nothing.
        try {
            showBaoxiangResultDialog(this, msg.getMsg());
        } catch (Exception e) {
        }
    }

    private Dialog mResultDialog;

    private void showBaoxiangResultDialog(Context mContext, String msg) {
        try {
            if (mResultDialog != null && mResultDialog.isShowing()) {
                mResultDialog.dismiss();
                mResultDialog = null;
            }
            Dialog resultDialog = new Dialog(mContext, R.style.Theme_dialog);
            resultDialog.setContentView(R.layout.dialog_baoxiang_result);
            Display display = getWindowManager().getDefaultDisplay();
            Window window = resultDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = display.getWidth(); //设置宽度
            resultDialog.getWindow().setAttributes(lp);
            ImageView mIvBaoxiang = resultDialog.findViewById(R.id.iv_baoxiang);
            TextView mTvBaoxiang = resultDialog.findViewById(R.id.tv_baoxiang_name);
            //100-11
            String[] split = msg.split("-");
            // Kept in a field because receviceOpenBaoxiang later looks up the effect by this id. A
            // newer result overwrites it, so only the last box's effect can play.
            bxId = split[0];
            String num = split[1];
            List<Baoxiang> list = daoSession.getBaoxiangDao().queryBuilder().build().list();
            for (Baoxiang b : list
            ) {
                // There is no break, so if several rows match, the last one sets the image and
                // name.
                if (String.valueOf(b.getId()).equals(bxId)) {
                    ImageLoader.displayImg(this, b.getGroup_values_one(), mIvBaoxiang);
                    mTvBaoxiang.setText(b.getGroup_name() + " x" + num);
                }
            }
            // The whole "id-count" message goes back unchanged to open the box. Since the dialog
            // cannot be cancelled, this click is the only way to close it.
            mIvBaoxiang.setOnClickListener(v -> {
                resultDialog.dismiss();
                ChatRoomSocketApi.openBaoxiang(msg);
            });
            resultDialog.setCanceledOnTouchOutside(false);
            resultDialog.setCancelable(false);
            resultDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void receviceEndGameGift(SocketEvent msg) {
        super.receviceEndGameGift(msg);
        // Codes not listed in the switch are ignored without a message.
        switch (msg.getMsg()) {
            case "200": //游戏礼物发送成功
                if (mDrinkDialog != null && mDrinkDialog.isShowing()) {
                    mDrinkDialog.dismiss();
                }
                // "all" sends to every occupied seat (state "1") except the current user. The same
                // Micinfo objects are updated in place and queued in allSendGift.
                if (selectMicInfo.getUserid().equals("all")) {//全麦
                    for (int i = 0; i < micAlllist.size(); i++) {
                        if (micAlllist.get(i).getState().equals("1")) {
                            if (!micAlllist.get(i).getUserid().equals(myUserId)) {
                                if (giftType == 1) {
                                    Gift.GiftValueBean giftValueBean = new Gift.GiftValueBean();
                                    giftValueBean.setGift_id(giftId);
                                    micAlllist.get(i).setGiftStr(giftValueBean);
                                    // A multiplier of zero or below counts as 1. For example,
                                    // gift1Num 3 with mBeishu 5 gives "15", and with mBeishu 0
                                    // gives "3".
                                    micAlllist.get(i).setGiftNum(gift1Num * (mBeishu > 0 ? mBeishu : 1) + "");
                                    micAlllist.get(i).setBagshow(false);
                                    allSendGift.add(micAlllist.get(i));
                                }
                                if (giftType == 2) {
                                    Gift.GiftValueBean giftValueBean = new Gift.GiftValueBean();
                                    giftValueBean.setGift_id(giftId);
                                    micAlllist.get(i).setGiftStr(giftValueBean);
                                    micAlllist.get(i).setGiftNum(gift2Num * (mBeishu > 0 ? mBeishu : 1) + "");
                                    micAlllist.get(i).setBagshow(false);
                                    allSendGift.add(micAlllist.get(i));
                                }
                                if (giftType == 3) {
                                    Gift.GiftValueBean giftValueBean = new Gift.GiftValueBean();
                                    giftValueBean.setGift_id(giftId);
                                    micAlllist.get(i).setGiftStr(giftValueBean);
                                    micAlllist.get(i).setGiftNum(gift3Num * (mBeishu > 0 ? mBeishu : 1) + "");
                                    micAlllist.get(i).setBagshow(false);
                                    allSendGift.add(micAlllist.get(i));
                                }
                            }
                        }
                    }
                    if (allSendGift.size() > 0) {
                        // Only the first queued seat is passed on here.
                        sendAllmicGift(allSendGift.get(0).getGiftStr(), allSendGift.get(0).getGiftNum(), allSendGift.get(0).getUserid(), allSendGift.get(0).getUsernmae(), false);
                    }
                } else {
                    // A time-based flag is made fresh for each send.
                    String gfitFlg = CommonUtils.convertStringN(System.currentTimeMillis());
                    // Only giftType 1, 2 or 3 sends anything. Any other value sends nothing.
                    if (giftType == 1) {
                        RoomGiftSendData roomGiftSendData = new RoomGiftSendData(myUserId, selectMicInfo.getUserid(), gfitFlg, giftId, gift1Num * (mBeishu > 0 ? mBeishu : 1), 1);
                        SocketApi.sendRoomGiftCmd(roomGiftSendData);
                    }
                    if (giftType == 2) {
                        RoomGiftSendData roomGiftSendData = new RoomGiftSendData(myUserId, selectMicInfo.getUserid(), gfitFlg, giftId, gift2Num * (mBeishu > 0 ? mBeishu : 1), 1);
                        SocketApi.sendRoomGiftCmd(roomGiftSendData);
                    }
                    if (giftType == 3) {
                        RoomGiftSendData roomGiftSendData = new RoomGiftSendData(myUserId, selectMicInfo.getUserid(), gfitFlg, giftId, gift3Num * (mBeishu > 0 ? mBeishu : 1), 1);
                        SocketApi.sendRoomGiftCmd(roomGiftSendData);
                    }
                }
                break;
            case "203": //余额不足
                showRechargeDialog();
                break;
            case "201":
                ToastUtils.showShort("格式出错");
                break;
            case "202":
                ToastUtils.showShort("参数错误");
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

    @Override
    public void receviceEndBaoxiang(SocketEvent msg) {
        super.receviceEndBaoxiang(msg);
        // The same codes as the gift result, except that 205 and 206 refer to boxes. Only 200
        // closes the drink dialog.
        switch (msg.getMsg()) {
            case "200": //发送成功
                if (mDrinkDialog != null && mDrinkDialog.isShowing()) {
                    mDrinkDialog.dismiss();
                }
                break;
            case "203": //余额不足
                showRechargeDialog();
                break;
            case "201":
                ToastUtils.showShort("格式出错");
                break;
            case "202":
                ToastUtils.showShort("参数错误");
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

    @Override
    public void receviceBaoxiangList(SocketEvent msg) {
        super.receviceBaoxiangList(msg);
        if (msg != null) {
            String msg2 = msg.getMsg();

            MsgBean msgBean = new MsgBean();
            // Type 24 marks the entry as a box-list message, with the raw socket text as its
            // content. A null event is ignored.
            msgBean.setNewsType(24);
            msgBean.setContent(msg2);
            datas.add(msgBean);
            notifyMessageList();
        }
    }

    @Override
    public void receviceOpenBaoxiang(SocketEvent msg) {
        super.receviceOpenBaoxiang(msg);
        switch (msg.getMsg()) {
            case "200":
                //播放宝箱特效
                Baoxiang gift = DbHelper.getInstance().getDaoSession().getBaoxiangDao().queryBuilder().where(BaoxiangDao.Properties.Id.eq(bxId)).unique();
                if (ObjectUtils.isNotEmpty(gift)) {
                    MsgBean m = new MsgBean();
                    // Plays group_values_two here, while the result dialog shows group_values_one
                    // as the image.
                    m.setGiftEffect(gift.getGroup_values_two());
                    if (svgaGiftAnimView != null){
                        svgaGiftAnimView.showAnim(m);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVersionEvent(BagChange bagChange) {
        if (bagChange.getType() == 3) {
            String giftList = bagChange.getGiftList();
            Log.e("zs", "onReceiveVersionEvent背包发生变化");
            // The result is handled 3000 ms after the event. The gift list is captured now, so
            // later events do not change it.
            handler.postDelayed(() -> {
                endDraw(giftList);
            }, 3000);
        }
    }

    /**
     * 展示抽奖获得的礼物并更新本地背包
     */
    public void endDraw(String giftList) {
        try {
            // Clears the operation flag before parsing, so it is reset even if parsing later
            // fails.
            isOperate = false;
            AppLog.e("endDraw" + giftList);
            List<BegResponse> beglist = new ArrayList<>();
            // The gift list is "id:num" or "id:num,id:num". For example, "12:3,15:1" gives two
            // entries. An entry without ':' throws, and the catch below skips the dialog.
            if (!giftList.contains(",")) {
                String[] split = giftList.split(":");
                String giftId = split[0];
                String giftNum = split[1];

                List<Gift> body = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                BegResponse begResponse = new BegResponse();
                for (Gift gift : body) {
                    List<Gift.GiftValueBean> gift_value = gift.getGift_value();
                    for (Gift.GiftValueBean bean : gift_value) {
                        // Matching uses the value bean's id, not its gift_id. An id with no match
                        // adds nothing to the dialog list, but the bag is still updated below.
                        if (("" + bean.getId()).equals(giftId)) {
                            begResponse.setGift_id(bean.getGift_id());
                            begResponse.setPrice_number(bean.getPrice_number());
                            begResponse.setGfit_pic(bean.getGfit_pic());
                            begResponse.setGift_effects(bean.getGift_effects());
                            begResponse.setGift_iocn(bean.getGift_iocn());
                            // A non-numeric gift_money throws and ends the whole draw. Entries
                            // already written to the bag stay written.
                            begResponse.setGift_money(Integer.parseInt(bean.getGift_money()));
                            begResponse.setGift_name(bean.getGift_name());
                            begResponse.setNumber(giftNum);
                            beglist.add(begResponse);
                            break;
                        }
                    }
                }
                //更新本地背包数据
                BagChange bagChange = new BagChange(3, giftId, giftNum);
                changeBeg(bagChange);
            } else {
                String[] split = giftList.split(",");
                for (int i = 0; i < split.length; i++) {
                    String[] split2 = split[i].split(":");
                    String giftId = split2[0];
                    String giftNum = split2[1];

                    List<Gift> body = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
                    BegResponse begResponse = new BegResponse();
                    for (Gift gift : body) {
                        List<Gift.GiftValueBean> gift_value = gift.getGift_value();
                        for (Gift.GiftValueBean bean : gift_value) {
                            if (("" + bean.getId()).equals(giftId)) {
                                begResponse.setGift_id(bean.getGift_id());
                                begResponse.setPrice_number(bean.getPrice_number());
                                begResponse.setGfit_pic(bean.getGfit_pic());
                                begResponse.setGift_effects(bean.getGift_effects());
                                begResponse.setGift_iocn(bean.getGift_iocn());
                                begResponse.setGift_money(Integer.parseInt(bean.getGift_money()));
                                begResponse.setGift_name(bean.getGift_name());
                                begResponse.setNumber(giftNum);
                                beglist.add(begResponse);
                                break;
                            }
                        }
                    }
                    //更新本地背包数据
                    BagChange bagChange = new BagChange(3, giftId, giftNum);
                    changeBeg(bagChange);
                }
            }

            // Shown only when every entry parsed. One bad entry hides the dialog for all of them.
            showLotteryResultDialog(this, beglist);
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }
    }

    /**
     * 更新数据库中背包中数据
     *
     * @param bagChange 背包变化
     */
    private void changeBeg(BagChange bagChange) {
        // The bag row is looked up by the raw id from the change. New rows below store
        // bean.getId() as gift_id so that this lookup finds them again.
        BegResponse beg = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(bagChange.getGiftId())).unique();
        if (beg != null) {
            try {
                // An empty stored count counts as 0. When the sum is 0 or less the row is deleted;
                // otherwise the sum is stored. For example, stored "2" with change "-3" deletes
                // the row, and "2" with "3" stores "5".
                if (Integer.parseInt(TextUtils.isEmpty(beg.getPrice_number()) ? "0" : beg.getPrice_number()) + Integer.parseInt(bagChange.getNum()) <= 0) {//背包数量≤0时，直接删除这条背包
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().delete(beg);
                } else {
                    beg.setPrice_number(String.valueOf(Integer.parseInt(bagChange.getNum()) + Integer.parseInt(TextUtils.isEmpty(beg.getPrice_number()) ? "0" : beg.getPrice_number())));
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().update(beg);
                }
            } catch (Exception e) {
            }
        } else {//如果没有就添加
            // A row is inserted only when the id is found among the value beans. An unknown id
            // leaves the bag unchanged.
            List<Gift> body = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            BegResponse begResponse = new BegResponse();
            for (Gift gift : body) {
                List<Gift.GiftValueBean> gift_value = gift.getGift_value();
                for (Gift.GiftValueBean bean : gift_value) {
                    if (("" + bean.getId()).equals(bagChange.getGiftId())) {
                        begResponse.setGift_id(bean.getId() + "");
                        begResponse.setPrice_number(bagChange.getNum());
                        begResponse.setGfit_pic(bean.getGfit_pic());
                        begResponse.setGift_effects(bean.getGift_effects());
                        begResponse.setGift_iocn(bean.getGift_iocn());
                        // A non-numeric gift_money throws out of this method before the insert.
                        begResponse.setGift_money(Integer.parseInt(bean.getGift_money()));
                        begResponse.setGift_name(bean.getGift_name());
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().insert(begResponse);
                        break;
                    }
                }
            }
        }
    }
}
