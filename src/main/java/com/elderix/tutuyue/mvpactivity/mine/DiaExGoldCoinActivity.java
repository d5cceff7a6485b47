/*
 * Shows an exchange screen. It displays the stored "diamondTotal" balance, requests the exchange
 * rules text over the socket and shows that text when an ExchangeTxtEvent arrives. Pressing
 * tv_sure checks the entered amount and, if it passes, shows a loading indicator and sends
 * exchangeCoinsCmd with the stored user_ID and the amount. recExchangeCoinsResponce hides the
 * indicator and turns the status code into a toast. recDemonRsponse replaces the balance text with
 * the value it receives. The title's extra button opens ExchangeMoneyActivity, and the text
 * watcher on the amount field only logs.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.event.ExchangeTxtEvent;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.ActivityTitle;

import org.greenrobot.eventbus.Subscribe;

public class DiaExGoldCoinActivity extends BaseActivity {

    @BindView(R.id.edit_num)
    EditText mEtNum;
    @BindView(R.id.coin_title)
    ActivityTitle mTitle;
    @BindView(R.id.tv_diamond_count)
    TextView tvDiamondCount;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dia_exgold_coin;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTitle.setMoreListener(view -> {
            goActivity(ExchangeMoneyActivity.class);
        });

        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                AppLog.e("onTextChanged-----i = " + i + "  i1 = " + i1 + "  i2 = " + i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AppLog.e("afterTextChanged-------" + editable.toString());
            }
        });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Only sends the request; the rules text is filled in later by onEventManThread.
        SocketApi.getExchangeTxt();                    //获取兑换规则信息
        initDiamond();
    }

    private void initDiamond() {
        // Falls back to "0" when no balance has been stored yet.
        String num = SpUtils.getString("diamondTotal", "0");
        tvDiamondCount.setText("当前余额："+num);
    }

    @OnClick({R.id.tv_sure, R.id.tv_tips})
    public void onClickViewed(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Checks run in order: empty, not a whole number, zero, then below 500. For example
                // "499" is rejected and "500" is sent.
                if (TextUtils.isEmpty(getEditNum())) {
                    toast("兑换金币不能为空");
                    return;
                }else {
                    try {
                        // A value that is not a whole number, or one outside the long range,
                        // throws here and is rejected. A negative value such as "-5" parses, and
                        // then fails the below-500 check.
                        Long.parseLong(getEditNum());
                    } catch (NumberFormatException e) {
                        toast("格式错误");
                        return;
                    }
                    // Zero would also fail the below-500 check; this separate check only gives it
                    // its own message.
                    if ( Long.parseLong(getEditNum()) == 0){
                        toast("兑换金币不能为0");
                        return;
                    }

                    if (Long.parseLong(getEditNum()) < 500) {
                        toast("兑换金币不能少于500");
                        return;
                    }
                    // The loading indicator is hidden again only in recExchangeCoinsResponce,
                    // whatever status the reply carries.
                    showLoading();
                    SocketApi.exchangeCoinsCmd(SpUtils.getString("user_ID", ""), Long.parseLong(getEditNum()));
                }
                break;
            case R.id.tv_tips:
                break;
        }
    }

    private String getEditNum() {
        // Trimming means that input made only of spaces counts as empty.
        return mEtNum.getText().toString().trim();
    }

    @Override
    protected void recExchangeCoinsResponce(SocketEvent socketEvent) {
        super.recExchangeCoinsResponce(socketEvent);
        hideLoading();
        // A "300" reply shows nothing. Codes other than 301, 500, 501 and 503 also pass silently.
        if (!socketEvent.getStatusCode().equals("300")) {
            if(socketEvent.getStatusCode().equals("301")){
                toast("格式错误");
            } else if (socketEvent.getStatusCode().equals("500")) {
                toast("兑换成功");
            } else if (socketEvent.getStatusCode().equals("501")) {
                toast("余额不足");
            } else if (socketEvent.getStatusCode().equals("503")) {
                ToastUtils.showShort("兑换最低值不够");
            }
        }
    }


    @Override
    protected void recDemonRsponse(String msg) {
        super.recDemonRsponse(msg);
        // The received text is shown as it is, with no parsing.
        tvDiamondCount.setText("当前余额："+msg );
    }

    @Subscribe
    public void onEventManThread(ExchangeTxtEvent txtEvent) {
        try {
            tvContent.setText(txtEvent.getMsg());
        } catch (Exception ex) {
        }
    }


}
