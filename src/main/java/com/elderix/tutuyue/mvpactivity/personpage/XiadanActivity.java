/*
 * Order-placing screen: initData fills the skill name, unit price, cover and starting total from
 * the launching Intent, the amountView buttons keep num and sum = num * userskill_price in step,
 * and a bottom dialog with three LoopView wheels builds the serviceTime text. On commit, xiadan()
 * posts a signed parameter map through Http.getHttpService().PlaceOrder, keeps the returned order
 * id in mOrderId and sends a socket notice. ServiceSkillActivity can replace the skill, price and
 * id through onActivityResult. EventBus delivers SocketEvent objects on the main thread to
 * onReceiveOrderEvent: code "300" on an "X1" reply sends the payment request, "302" on "X5" offers
 * recharge, and "500" on "X5" moves to OrderDetailActivity.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.mine.OrderDetailActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.mvpactivity.publish.ServiceSkillActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.AmountView;
import com.elderix.tutuyue.widget.TitleLayout;
import com.elderix.tutuyue.widget.loopview.LoopView;
import com.elderix.tutuyue.widget.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 下单页面
 */
@LayoutId(id = R.layout.xiadan_activity)
public class XiadanActivity extends BaseActivity {

    /**
     * The view fields below are assigned by XiadanActivity_ViewBinding, which throws if any id is
     * missing from the layout and sets them all back to null in unbind().
     */
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_remark)
    EditText tvRemark;//备注
    @BindView(R.id.tv_font_count)
    TextView tvFontCount;//已输入字数
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.btn_skills)
    ImageView btnSkills;
    @BindView(R.id.tv_liuyan)
    TextView tvLiuyan;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.tv_skill_name)
    TextView tv_skill_name;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Quantity shown in amountView. It starts at 1, the decrease button never takes it lower, and
     * it is sent as the "number" field.
     */
    int num = 1;
    private String userId = "";//陪玩老师ID

    private String skill_type = "";//技能类型

    private String serviceTime = "";//服务时间

    /**
     * Wheel positions from the time dialog. indexYear is the day offset (0, 1 or 2); indexHours
     * and indexMin are positions in the hour and minute lists built for that day, not clock
     * values.
     */
    private int indexYear = 0;

    private int indexHours = 0;

    private int indexMin = 0;
    /**
     * Total shown in tv_sum and sent as the payment amount. It is recomputed wherever num or
     * userskill_price changes, e.g. 3 * 20.0 = 60.0, shown as "60.0金币".
     */
    private double sum;
    private double userskill_price;
    /**
     * Skill id sent as "skillType". It is null until an Intent or ServiceSkillActivity supplies
     * it, and commit is refused while it is null or empty.
     */
    private String skillTypeBaseId;
    private String skillCover;//技能封面

    /**
     * Returns no presenter; the order request is made directly in xiadan().
     */
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * If the Intent is null, userId and skill_type stay "" and the price stays 0.0, so the labels
     * still render.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            skill_type = intent.getStringExtra("skill_type");
            skillTypeBaseId = intent.getStringExtra("skillTypeBaseId");
            // A missing extra makes parseDouble throw NullPointerException and a non-numeric one
            // NumberFormatException; both fall back to 0.0, so the total starts at 0.0.
            try {
                userskill_price = Double.parseDouble(intent.getStringExtra("skill_price"));
            } catch (Exception e) {
                userskill_price = 0.0;
            }
            skillCover = intent.getStringExtra("skill_cover");
        }
        tvName.setText(skill_type);
        tv_price.setText(userskill_price + "金币/30分钟");
        // With num at 1, sum starts at the unit price, e.g. "25" gives 25.0 in both tv_price and
        // tv_sum.
        sum = num * userskill_price;
        tv_sum.setText(sum + "金币");
        tv_skill_name.setText(skill_type);
        ImageLoader.displayImg(XiadanActivity.this, skillCover, ivCover, R.drawable.icon_default_cover, R.drawable.icon_default_cover);

    }

    /**
     * Wires the remark character counter and the quantity buttons; each quantity change also
     * updates sum.
     */
    @Override
    protected void initListener() {
        tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 50, e.g. 12 characters gives "12/50".
                int length = s.length();
                tvFontCount.setText(length + "/50");
            }
        });

        amountView.btnDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 1, so the quantity and the total never reach 0.
                if (num == 1) {
                    return;
                }
                num--;
                // The text inside amountView is rewritten by hand so that it shows num.
                amountView.etAmount.setText(num + "");
                sum = num * userskill_price;
                tv_sum.setText(sum + "金币");
            }
        });

        amountView.btnIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound here; e.g. going from 2 to 3 at a price of 20.0 gives a total of
                // 60.0.
                num++;
                amountView.etAmount.setText(num + "");
                sum = num * userskill_price;
                tv_sum.setText(sum + "金币");
            }
        });

    }


    @Override
    protected void initView() {
        // Sets up a white title bar whose back icon closes the screen.
        titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.white));
        titleLayout.setTitleBarDividerColor(R.color.dark_grayf8f8)
                .setTitle("订单详情")
                .setTitleTextColor(R.color.dark_gray333333)
                .setLeftTextAndClick(R.string.empty, R.drawable.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        // Reads the layout id from the runtime class's @LayoutId. If that class has no such
        // annotation, getAnnotation returns null and annotation.id() throws.
        LayoutId annotation = this.getClass().getAnnotation(LayoutId.class);
        int layoutId = annotation.id();
        return layoutId;
    }

    //选择服务时间
    private void showTimeDialog() {
        // Builds a non-cancelable bottom dialog, so only btn_cancel and btn_ok close it. The three
        // lists built below are shared with the listeners and the OK handler.
        DialogPlus pop_pay = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.time_dilaog))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .create();

        final View convertView = pop_pay.getHolderView();
        pop_pay.show();

        LoopView loopView1 = (LoopView) convertView.findViewById(R.id.loop_day);
        LoopView loopView2 = (LoopView) convertView.findViewById(R.id.loop_hour);
        LoopView loopView3 = (LoopView) convertView.findViewById(R.id.loop_min);

        // Holds exactly three day labels for offsets 0 to 2. Each joins a fixed word for the
        // offset with TimeUtil.getWeekOfDate of the date returned by TimeUtil.addOneday(date, i).
        final ArrayList<String> list1 = new ArrayList<>();
        Date date = new Date();

        for (int i = 0; i <= 2; i++) {
            String weekOfDate;
            String znDate;
            Date newDate = TimeUtil.addOneday(date, i);
            AppLog.e("fsdafdas   ===  " + newDate.getTime());
            if (i == 0) {
                znDate = "今天";
                weekOfDate = TimeUtil.getWeekOfDate(new Date(newDate.getTime()));
            } else if (i == 1) {
                znDate = "明天";
                weekOfDate = TimeUtil.getWeekOfDate(new Date(newDate.getTime()));
            } else {
                znDate = "后天";
                weekOfDate = TimeUtil.getWeekOfDate(new Date(newDate.getTime()));
            }
            list1.add(znDate + " " + weekOfDate);
        }

        loopView1.setItems(list1);
        loopView1.setInitPosition(0);
        loopView1.setNotLoop();
        // Resets the selection on every opening, so an earlier choice never carries over.
        indexYear = 0;
        indexHours = 0;
        indexMin = 0;

        final ArrayList<String> list2 = new ArrayList<>();
        // Today's hours start at CommonUtils.getHours(). At hour 14 the list is "14".."23", so
        // index 0 means hour 14. Values under 10 get a leading zero, e.g. "09".
        if (indexYear == 0) {
            for (int i = CommonUtils.getHours(); i < 24; i++) {
                if (i < 10) {
                    list2.add("0" + i);
                } else {
                    list2.add(i + "");
                }
            }
        } else {
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    list2.add("0" + i);
                } else {
                    list2.add(i + "");
                }
            }
        }


        loopView2.setItems(list2);
        loopView2.setNotLoop();
        final ArrayList<String> list3 = new ArrayList<>();
        if (indexYear == 0) {
            // For today the minute list starts at CommonUtils.getMinitus() while the current hour
            // is chosen. Other days list all 60 minutes.
            for (int i = CommonUtils.getMinitus(); i < 60; i++) {
                if (i < 10) {
                    list3.add("0" + i);
                } else {
                    list3.add(i + "");
                }
            }
        } else {
            for (int i = 0; i < 60; i++) {
                if (i < 10) {
                    list3.add("0" + i);
                } else {
                    list3.add(i + "");
                }
            }
        }


        loopView3.setItems(list3);
        loopView3.setNotLoop();

        // Changing the day clears and refills both lists in place and resets both indices to 0.
        // Without the reset, an index from a longer list could point past the end of today's
        // shorter one. Because the lists are cleared in place rather than replaced, btn_ok always
        // reads their current contents.
        loopView1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexYear = index;
                indexHours = 0;
                indexMin = 0;


                list2.clear();
                list3.clear();
                if (indexYear == 0) {
                    for (int i = CommonUtils.getHours(); i < 24; i++) {
                        if (i < 10) {
                            list2.add("0" + i);
                        } else {
                            list2.add(i + "");
                        }
                    }
                    for (int i = CommonUtils.getMinitus(); i < 60; i++) {
                        if (i < 10) {
                            list3.add("0" + i);
                        } else {
                            list3.add(i + "");
                        }
                    }
                } else {

                    for (int i = 0; i < 24; i++) {
                        if (i < 10) {
                            list2.add("0" + i);
                        } else {
                            list2.add(i + "");
                        }
                    }
                    for (int i = 0; i < 60; i++) {
                        if (i < 10) {
                            list3.add("0" + i);
                        } else {
                            list3.add(i + "");
                        }
                    }
                }
                loopView3.setItems(list3);
                loopView3.setNotLoop();
                loopView2.setItems(list2);
                loopView2.setNotLoop();
                loopView2.setInitPosition(0);
                loopView3.setInitPosition(0);

            }
        });


        // Only today's first hour (index 0, the current hour) limits minutes to those from
        // CommonUtils.getMinitus(). Later hours and other days get "00".."59"; e.g. at 14:37
        // today, index 1 (hour 15) offers every minute.
        loopView2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexHours = index;
                indexMin = 0;
                list3.clear();
                for (int i = (indexYear == 0 && index == 0) ? CommonUtils.getMinitus() : 0; i < 60; i++) {
                    list3.add(i < 10 ? "0" + i : i + "");
                }
                loopView3.setItems(list3);
                loopView3.setNotLoop();
                loopView3.setInitPosition(0);
            }
        });


        // Stores only the position; the minute text is looked up in list3 when OK is tapped.
        loopView3.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexMin = index;
            }
        });
        convertView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_pay.dismiss();
            }
        });
        // The date is the current time plus 0, 24 or 48 hours, formatted as yyyy-MM-dd.
        // 1000*60*60*48 = 172,800,000 ms, which still fits in an int. The hour and minute text
        // comes from the lists at the stored indices; e.g. indexYear 1 with "09" and "05" gives
        // tomorrow's date followed by " 09:05".
        convertView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = "";
                if (indexYear == 0) {
                    date = TimeUtil.getDateTimeString(System.currentTimeMillis(), "yyyy-MM-dd");
                } else if (indexYear == 1) {
                    date = TimeUtil.getDateTimeString(System.currentTimeMillis() + 1000 * 60 * 60 * 24, "yyyy-MM-dd");
                } else if (indexYear == 2) {
                    date = TimeUtil.getDateTimeString(System.currentTimeMillis() + 1000 * 60 * 60 * 48, "yyyy-MM-dd");
                }

                AppLog.e(" indexYear = " + indexYear + "  date = " + date);
                String hour = list2.get(indexHours);
                String min = list3.get(indexMin);
                serviceTime = date + " " + hour + ":" + min;
                tvServiceTime.setText(serviceTime);
                pop_pay.dismiss();
            }
        });


    }


    //下单
    private String mOrderId;

    /**
     * showLoading here is paired with hideLoading in onFinish. The sign value comes from
     * CommonUtils.signAfterMd5 over the map as it stands. It is put afterwards, so any new
     * parameter must be put before that call to be passed to it.
     */
    private void xiadan() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        // The customer id is read from SpUtils under "user_ID" and falls back to "" when it is
        // absent.
        map.put("customerUserID", SpUtils.getString("user_ID", ""));
        map.put("skillType", skillTypeBaseId);
        map.put("serviceTime", serviceTime);
        map.put("number", num + "");
        map.put("payType", "0");
        map.put("body", tvRemark.getText().toString());
        map.put("initiatorPop", "1");

        String s = CommonUtils.signAfterMd5(map);
        map.put("sign", s);

        Http.getHttpService()
                .PlaceOrder(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {

                    // The returned string is kept as mOrderId, which the later payment request,
                    // the recharge dialog and the order detail screen all use.
                    @Override
                    protected void onSuccess(String s) {
                        toast("下单成功！");
                        mOrderId = s;
                        try {
                            // A failure to send the socket notice is reported to the user, because
                            // the order has already been placed on the server by now.
                            if (!SocketManger.getInstance().isConnect()) {
                                toast("订单通知发送失败");
                            }
                            // sendOrderSucc is still attempted after the toast. Any exception it
                            // throws is caught, so the success path ends normally.
                            SocketApi.sendOrderSucc(
                                    SpUtils.getString("user_ID", ""),
                                    userId, s
                            );
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // Shows the server-supplied message.
                        toast(msg);
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                        // Runs at the end of the request, so the loading view set in xiadan() is
                        // removed.
                        hideLoading();
                    }
                });
    }


    /**
     * Skill requests use request code 1, which onActivityResult matches. Commit checks the skill
     * before the time, so when both are missing only the skill prompt appears.
     */
    @OnClick({R.id.rl_skill, R.id.rl_time, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_skill:
                startActivityForResult(new Intent(this, ServiceSkillActivity.class).putExtra("user_id", userId), 1);
                break;
            case R.id.rl_time:
                showTimeDialog();
                break;
            case R.id.btn_commit:
                if (TextUtils.isEmpty(skillTypeBaseId)) {
                    toast("请选择技能");
                    return;
                }
                if (TextUtils.isEmpty(serviceTime)) {
                    toast("请选择服务时间");
                    return;
                }

                xiadan();
                break;
            case R.id.btn_skills:
                Intent intent = new Intent(this, ServiceSkillActivity.class);
                intent.putExtra("user_id", userId);
                startActivityForResult(intent, 1);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 1 with result code 2. It then replaces the skill and price and
        // recomputes the total with the current num, e.g. num 2 and a price of "30" give 60.0.
        if (requestCode == 1 && resultCode == 2) {
            skill_type = data.getStringExtra("skillType");
            userskill_price = Double.parseDouble(data.getStringExtra("skill_price"));
            skillTypeBaseId = data.getStringExtra("skillTypeBaseId");
            tv_skill_name.setText(skill_type);
            tvName.setText(skill_type);
            tv_price.setText(userskill_price + "金币/30分钟");
            sum = num * userskill_price;
            tv_sum.setText(sum + "金币");

        }
    }


    /**
     * Drops events whose id is not 2 or that have no status code. The rest branch on the status
     * code and then on getCmId, and acting only on "X1" or "X5" replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOrderEvent(SocketEvent p) {
        // X1 下单的返回，X5 支付的返回
        if (p.getEventId() != 2 || TextUtils.isEmpty(p.getStatusCode())) {
            return;
        }
        switch (p.getStatusCode()) {
            case "300":
                if (p.getCmId().equals("X1")) {
                    toast("下单成功");
                    // The payment request is sent only after the "X1" reply. It carries mOrderId
                    // from the HTTP reply and the total as text, e.g. "60.0".
                    SocketApi.sendPayOrder(SpUtils.getString("user_ID", ""), userId, mOrderId, String.valueOf(sum));

                } else if (p.getCmId().equals("X5")) { //支付后的返回
                }
                break;
            case "301":
                toast("订单编号格式错误");

                break;
            case "302":
                if (p.getCmId().equals("X1")) {
                    toast("该用户不存在");
                } else if (p.getCmId().equals("X5")) {
                    showRechargeDialog();
                }

                break;
            case "303": //主播关闭接单
                if (p.getCmId().equals("X1")) {
                    toast("主播关闭接单");
                }
                break;
            case "500":
                if (p.getCmId().equals("X1")) {

                } else if (p.getCmId().equals("X5")) {
                    toast("支付成功");
                    // Passes the order id under "orderId" to OrderDetailActivity, then closes this
                    // screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mOrderId);
                    SystemClock.sleep(1000);
                    goActivity(OrderDetailActivity.class, bundle);
                    finish();
                }
                break;
            case "501":
                if (p.getCmId().equals("X1")) {

                } else if (p.getCmId().equals("X5")) {
                    toast("不允许修改订单状态");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancel opens OrderDetailActivity for mOrderId and finishes this screen. OK opens
     * RechargeActivity and leaves this screen in place.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消",
                true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", mOrderId);
                        goActivity(OrderDetailActivity.class, bundle);
                        finish();
                    }

                    @Override
                    public void doOkAction() {
                        goActivity(RechargeActivity.class);
                    }
                }).show();
    }

}
