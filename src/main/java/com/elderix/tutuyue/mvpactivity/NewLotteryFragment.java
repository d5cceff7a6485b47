/*
 * Runs a prize-draw screen. The user picks a draw count, and the action button sends a lottery
 * request over the chat-room socket. The answer arrives as an EventBus SocketEvent, which starts
 * the prize panel spinning and tells it where to stop. When the panel finishes it calls stop,
 * which schedules endDraw. endDraw reads the gift list last delivered by a BagChange event,
 * applies it to the local bag table and shows a result dialog. The isOperate flag is shared across
 * these steps to keep one draw at a time, and result must be set by a BagChange before endDraw
 * runs for the dialog to appear.
 */
package com.elderix.tutuyue.mvpactivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ThreadUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.ActiDataBean;
import com.elderix.tutuyue.bean.ActiMoneyData;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.LotteryResultAdapter;
import com.elderix.tutuyue.mvpactivity.mine.MyBagActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.LottrView.LuckyMonkeyPanelView;
import com.bralaren.gen.ActiDataBeanDao;
import com.bralaren.gen.BegResponseDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AnimListener so the panel can report the end of its spin through stop.
 */
public class NewLotteryFragment extends BaseFragment implements LuckyMonkeyPanelView.AnimListener {
    @BindView(R.id.lucky_panel)
    LuckyMonkeyPanelView luckyPanel;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.lin_1)
    LinearLayout linearLayout1;
    @BindView(R.id.lin_10)
    LinearLayout linearLayout10;
    @BindView(R.id.lin_100)
    LinearLayout linearLayout100;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time_1)
    TextView tvTime1;
    @BindView(R.id.tv_time_1_price)
    TextView tvTime1Price;
    @BindView(R.id.tv_time_10)
    TextView tvTime10;
    @BindView(R.id.tv_time_10_price)
    TextView tvTime10Price;
    @BindView(R.id.tv_time_100)
    TextView tvTime100;
    @BindView(R.id.tv_time_100_price)
    TextView tvTime100Price;


    /**
     * True from the moment a draw is requested until endDraw or an M66 answer. While it is true,
     * the action button sends nothing.
     */
    private boolean isOperate;
    /**
     * Draw count sent with each request. Only the three option tabs change it, to 1, 10 or 100,
     * and it starts at 1 to match the first tab selected in initWidget.
     */
    private int times = 1;
    /**
     * Gift list from the last BagChange of type 1, as id:count or several such pairs joined by
     * commas, e.g. 12:1,7:3, which endDraw parses. It stays empty until such an event arrives.
     */
    private String result = "";
    /**
     * Kept so onDestroy can stop the result dialog's frame animation.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * Shared by the delayed M32 stop tasks and by stop, so the delayed panel calls and endDraw all
     * run through this one handler.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.new_lottery_fragment;
    }

    @Override
    protected View getContentView() {
        return null;
    }


    @Override
    protected void initWidget(View view) {
        // Registered here and unregistered only in onDestroy, so socket and bag events keep
        // arriving even after onDestroyView has released the views.
        EventBus.getDefault().register(this);
        linearLayout1.setSelected(true);
        linearLayout10.setSelected(false);
        linearLayout100.setSelected(false);

        // Only the first stored price row is used. With no rows, the six labels keep whatever text
        // the layout gives them.
        List<ActiMoneyData> actiMoneyDataList = DbHelper.getInstance().getDaoSession().getActiMoneyDataDao().loadAll();
        if (actiMoneyDataList!=null&&actiMoneyDataList.size()>0) {
            ActiMoneyData data = actiMoneyDataList.get(0);
            tvTime1.setText(String.format("抽%s次",data.getOne_acti()));
            tvTime1Price.setText(String.format("%s金币",data.getOne_acti_money()));
            tvTime10.setText(String.format("抽%s次",data.getTwo_acti()));
            tvTime10Price.setText(String.format("%s金币",data.getTwo_acti_money()));
            tvTime100.setText(String.format("抽%s次",data.getThree_acti()));
            tvTime100Price.setText(String.format("%s金币",data.getThree_acti_money()));

        }
        // The gold balance comes from preferences, not from the socket. endDraw refreshes it the
        // same way after a draw.
        tvMoney.setText(SpUtils.getString("goldTotal", "0"));
    }

    @Override
    protected void lazyLoad() {
        // Prize cells go to the panel in ascending group order. The listener set next is what
        // later receives stop when a spin ends.
        List<ActiDataBean> dataBeanList = DbHelper.getInstance().getDaoSession().getActiDataBeanDao().queryBuilder().orderAsc(ActiDataBeanDao.Properties.Group_order).list();
        luckyPanel.setItemRes(dataBeanList);
        luckyPanel.setAnimListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery. The try around stopping the animation keeps a
        // failure there from breaking teardown.
        EventBus.getDefault().unregister(this);
        try {
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.btn_action, R.id.lin_1, R.id.lin_10, R.id.lin_100, R.id.iv_bag, R.id.iv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The three tabs act as one choice: each sets times and marks only itself selected.
            case R.id.lin_1:
                times = 1;
                linearLayout1.setSelected(true);
                linearLayout10.setSelected(false);
                linearLayout100.setSelected(false);
                break;


            case R.id.lin_10:
                times = 10;
                linearLayout1.setSelected(false);
                linearLayout10.setSelected(true);
                linearLayout100.setSelected(false);
                break;


            case R.id.lin_100:
                times = 100;
                linearLayout1.setSelected(false);
                linearLayout10.setSelected(false);
                linearLayout100.setSelected(true);
                break;


            case R.id.btn_action:
                // Taps are ignored while a draw is pending, so one press sends at most one
                // request.
                if (isOperate) {
                    return;
                }
                isOperate = true;
                // Sends the user id from preferences (empty string if absent) and the draw count.
                // The reply comes back as an M32 or M66 SocketEvent handled below.
                ChatRoomSocketApi.sendLottery(SpUtils.getString("user_ID", ""),
                        String.valueOf(times));
                break;


            case R.id.iv_bag:
                goActivity(MyBagActivity.class);
                break;


            case R.id.iv_rule:
                showRule();
                break;
        }
    }


    /**
     * Spins without a server answer: after 3 s it starts the panel, and stopanim then stops it 2 s
     * later on a random cell.
     */
    private void startanim() {
        new Handler().postDelayed(() -> {
            luckyPanel.startGame();
            stopanim();
        }, 3000);
    }

    private void stopanim() {
        new Handler().postDelayed(() -> {
            // nextInt(10) gives 0 to 9, so the stop lands on one of the first ten positions.
            // isOperate is cleared here, not in endDraw.
            int position = new Random().nextInt(10);
            luckyPanel.tryToStop(position);
            isOperate = false;
        }, 2000);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLotteryrrResultEvent(SocketEvent event) {
        // Only socket events with id 5 are handled here.
        if (event.getEventId() != 5) {
            return;
        }
        // M32 carries the draw result as prize positions joined by dashes.
        if (event.getCmId().equals("M32")) {
            AppLog.e("中奖结果" + event.getMsg());
            if (luckyPanel == null) {
                isOperate = false;
                return;
            }
            // A result that arrives while the panel still spins is dropped, leaving the current
            // spin to finish.
            if (luckyPanel.isGameRunning()) {
                return;
            }

            // Set again, whether or not the button set it, so the button stays blocked until this
            // spin ends.
            isOperate = true;
            luckyPanel.startGame();


            // Example: "5" gives one part, so tryToStop(5) runs after 1 s. "2-8-8" gives three
            // parts, so tryToStopArray runs after 150 ms. "1-2-3-4" gives four parts, so it runs
            // after 100 ms.
            String[] id = event.getMsg().split("-");
            if (id.length == 1) {
                handler.postDelayed(() -> {
                    if (luckyPanel != null) {
                        luckyPanel.tryToStop(Integer.parseInt(id[0]));
                    }
                }, 1000);
            } else if (id.length > 1) {
                handler.postDelayed(() -> {
                    if (luckyPanel != null) {
                        luckyPanel.tryToStopArray(id);
                    }
                }, id.length > 3 ? 100 : 150);
            }
        } else if (event.getCmId().equals("M66")) {
            // Any M66 answer ends the pending draw. Only status 501 opens the recharge prompt, and
            // other codes are dropped.
            isOperate = false;
            if (!TextUtils.isEmpty(event.getStatusCode())) {
                switch (event.getStatusCode()) {

                    // only this status code prompts a recharge
                    case "501":
                        if (event.getCmId().equals("M66")) {
                            showRechargeDialog();
                        }
                        break;
                }
            }
        } else if (event.getCmId().equals("Z3")) {
            // Z3 gold updates are only logged, and tvMoney is not changed here.
            AppLog.e("金币数" + event.getMsg());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVersionEvent(BagChange event) {
        Log.e("zs", "背包发生变化");
        // Only type 1 carries the draw's gift list. Each one overwrites the last, so endDraw uses
        // the latest list.
        if (event.getType() == 1) {
            result = event.getGiftList();
        }
    }


    private void showRechargeDialog() {
        // Confirming opens the recharge screen, and cancelling just closes the dialog.
        EasyAlertDialogHelper.createOkCancelDiolag(getContext(), "余额不足",
                "当前余额不足，是否前往充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        goActivity(RechargeActivity.class);
                    }
                }).show();
    }


    /**
     * Applies one gift count to the local bag table. It adds the event's count to an existing
     * row's price_number and deletes the row when the sum is 0 or less, e.g. 3 plus -3 removes it.
     * A count that is not numeric leaves the row unchanged.
     */
    private void changeBeg(BagChange event) {
        BegResponseDao dao = DbHelper.getInstance().getDaoSession().getBegResponseDao();
        BegResponse response = dao.queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(event.getGiftId())).unique();
        if (response != null) {
            try {
                int num = Integer.parseInt(TextUtils.isEmpty(response.getPrice_number()) ? "0" : response.getPrice_number()) + Integer.parseInt(event.getNum());
                if (num <= 0) {
                    dao.delete(response);
                } else {
                    response.setPrice_number(String.valueOf(num));
                    dao.update(response);
                }
            } catch (Exception e) {
            }
        } else {

            // With no row yet, the details are copied from the gift catalogue entry with the
            // matching id, and a new row is inserted with the event's count. If no entry matches,
            // nothing is stored.
            List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            BegResponse begResponse = new BegResponse();
            for (Gift gift : gifts) {
                List<Gift.GiftValueBean> list = gift.getGift_value();
                for (Gift.GiftValueBean bean : list) {
                    if ((bean.getId() + "").equals(event.getGiftId())) {
                        begResponse.setGift_id(bean.getId() + "");
                        begResponse.setPrice_number(event.getNum());
                        begResponse.setGfit_pic(bean.getGfit_pic());
                        begResponse.setGift_effects(bean.getGift_effects());
                        begResponse.setGift_iocn(bean.getGift_iocn());
                        begResponse.setGift_money(Integer.parseInt(bean.getGift_money()));
                        begResponse.setGift_name(bean.getGift_name());
                        dao.insert(begResponse);
                        // This break leaves only the inner list, and the outer loop goes on
                        // scanning the remaining gifts.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs after the panel stops. It turns result into one ActiDataBean per gift id carrying the
     * won count, applies each count to the bag, then shows the dialog.
     */
    public void endDraw() {
        try {
            isOperate = false;
            AppLog.e("endDraw"+result);
            List<ActiDataBean> actiDataBeans = new ArrayList<>();
            // A single pair such as 12:1 has no comma. While result is still empty, the split
            // gives one part, so reading [1] throws. The catch below logs it and no dialog
            // appears.
            if (!result.contains(",")) {
                String[] giftResult = result.split(":");
                String giftId = giftResult[0];
                String num = giftResult[1];
                // A gift id missing from the prize table makes unique return null, so setNumber
                // throws and the summary stops there.
                ActiDataBean actiDataBean = DbHelper.getInstance().getDaoSession().getActiDataBeanDao().queryBuilder().where(ActiDataBeanDao.Properties.Gift_id.eq(giftId)).unique();
                actiDataBean.setNumber(num);
                actiDataBeans.add(actiDataBean);
                changeBeg(new BagChange(1, giftId, num));
            } else {
                String[] giftResults = result.split(",");
                for (int i = 0; i < giftResults.length; i++) {
                    String[] giftResult = giftResults[i].split(":");
                    String giftId = giftResult[0];
                    String num = giftResult[1];
                    ActiDataBean actiDataBean = DbHelper.getInstance().getDaoSession().getActiDataBeanDao().queryBuilder().where(ActiDataBeanDao.Properties.Gift_id.eq(giftId)).unique();
                    actiDataBean.setNumber(num);
                    actiDataBeans.add(actiDataBean);
                    changeBeg(new BagChange(1, giftId, num));
                }
            }


            showLotteryResultDialog(getContext(), actiDataBeans);
            // The views may already be released when this delayed call runs, hence the null check.
            if (tvMoney != null) {
                tvMoney.setText(SpUtils.getString("goldTotal", "0"));
            }
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }
    }

    private void showLotteryResultDialog(Context context, List<ActiDataBean> data) {
        try {
            Dialog dialog = new Dialog(context, R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_lottery_result);


            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.CENTER);
            // The dialog is centred and stretched to the full display width.
            lp.width = display.getWidth(); // 设置宽度
            dialog.getWindow().setAttributes(lp);

            RecyclerView recyclerView = dialog.findViewById(R.id.recycle_view);
            LinearLayout llView = dialog.findViewById(R.id.ll_view);
            ImageView anim = dialog.findViewById(R.id.iv_anim);
            try {
                // The frame animation is the image's background. Stopping it first makes isRunning
                // false so start always runs, and any lookup or cast failure just skips the
                // animation.
                mAnimationDrawable = (AnimationDrawable) anim.getBackground();
                mAnimationDrawable.stop();
                if (!mAnimationDrawable.isRunning()) {
                    mAnimationDrawable.start();
                }
            } catch (Exception e) {
            }
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = null;
            // Columns follow the prize count. One item uses a list, 2 or 4 use two columns, 3, 5,
            // 6 or 9 use three, and 7, 8, 10, 11 or 12 use four. Any other count leaves the layout
            // manager null.
            if (data.size() == 1) {
                layoutManager = new LinearLayoutManager(context);
            } else if (data.size() == 2 || data.size() == 4) {
                layoutManager = new GridLayoutManager(context, 2);
            } else if (data.size() == 3 || data.size() == 9 || data.size() == 6 || data.size() == 5) {
                layoutManager = new GridLayoutManager(context, 3);
            } else if (data.size() == 7 || data.size() == 11 || data.size() == 8 || data.size() == 12 || data.size() == 10) {
                layoutManager = new GridLayoutManager(context, 4);
            }
            recyclerView.setLayoutManager(layoutManager);

            LotteryResultAdapter justGiveAdapter = new LotteryResultAdapter(data);
            recyclerView.setAdapter(justGiveAdapter);
            // A tap on the content area closes the dialog, as does a tap outside or back.
            llView.setOnClickListener(view -> dialog.dismiss());

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Called by the panel when its spin ends. It moves to the UI thread, and endDraw runs 1 s
     * later through the shared handler.
     */
    @Override
    public void stop() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(() -> endDraw(), 1000);
            }
        });

    }

    private void showRule() {
        // Shows the rule layout in a dialog that closes from its cancel text, a tap outside or
        // back.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Custom_Progress);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rule_invite, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();


    }
}
