/*
 * Shows gold and diamond totals stored in SpUtils and opens one of ten wallet screens from its
 * entries. initData asks the socket API for both balances. Each reply, arriving through
 * recCoinRsponse or recDemonRsponse, redraws both totals from storage, as do onResume and a
 * CoinChange event. The screen keeps no numbers of its own, so the stored strings are the only
 * source of what it shows.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.TextView;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.eventbus.CoinChange;
import com.elderix.tutuyue.bean.socket.GetCoinCmd;
import com.elderix.tutuyue.bean.socket.GetDemonCmd;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.ActivityTitle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gold and diamond balances, with the entries for recharge, exchange, withdraw, income and the
 * record screens.
 */
public class MyWalletActivity extends BaseActivity {

    private TextView tvGold;
    private TextView tvDiamond;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet_b;
    }

    @Override
    protected void initView() {
        ActivityTitle title = findViewById(R.id.wallet_title);
        title.setTitle("我的钱包");
        tvGold = findViewById(R.id.tv_gold);
        tvDiamond = findViewById(R.id.tv_diamond);
    }

    @Override
    protected void initListener() {
        // One listener serves all entries, and onEntryClick tells them apart by view id.
        View.OnClickListener listener = this::onEntryClick;
        int[] ids = {R.id.tv_recharge, R.id.tv_exchange_gold, R.id.tv_exchange_money, R.id.tv_withdraw,
                R.id.tv_income, R.id.tv_recharge_record, R.id.tv_expenses_record, R.id.tv_income_record,
                R.id.tv_withdraw_record, R.id.tv_redpkg_record};
        // Each id must exist in the layout, or findViewById returns null and setOnClickListener
        // throws; a new entry also needs a branch in onEntryClick, or its click does nothing.
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    protected void initData() {
        String userId = SpUtils.getString("user_ID", "");
        // The user id comes from storage with an empty default, so with no stored id both requests
        // still go out with an empty id.
        SocketApi.getCoinCmd(new GetCoinCmd(userId, "0"));
        SocketApi.getDemonCmd(new GetDemonCmd(userId, "0"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on every resume picks up totals that changed while another screen was on top.
        showBalance();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    private void showBalance() {
        // Both totals show "0" when nothing has been stored yet.
        tvGold.setText(SpUtils.getString("goldTotal", "0"));
        tvDiamond.setText(SpUtils.getString("diamondTotal", "0"));
    }

    private void onEntryClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_recharge) {
            goActivity(RechargeActivity.class);
        } else if (id == R.id.tv_exchange_gold) {
            goActivity(DiaExGoldCoinActivity.class);
        } else if (id == R.id.tv_exchange_money) {
            goActivity(ExchangeMoneyActivity.class);
        } else if (id == R.id.tv_withdraw) {
            goActivity(WithdrawActivity.class);
        } else if (id == R.id.tv_income) {
            goActivity(MyIncomeActivity.class);
        } else if (id == R.id.tv_recharge_record) {
            goActivity(RechargeRecordActivity.class);
        } else if (id == R.id.tv_expenses_record) {
            goActivity(ExpensesRecordActivity.class);
        } else if (id == R.id.tv_income_record) {
            goActivity(IncomeRecordActivity.class);
        } else if (id == R.id.tv_withdraw_record) {
            goActivity(WithdrawRecordActivity.class);
        } else if (id == R.id.tv_redpkg_record) {
            goActivity(RedPkgRecordActivity.class);
        }
    }

    @Override
    protected void recCoinRsponse(String msg) {
        // The base handler runs before the redraw, so the totals are read only after it returns.
        super.recCoinRsponse(msg);
        showBalance();
    }

    @Override
    protected void recDemonRsponse(String msg) {
        super.recDemonRsponse(msg);
        showBalance();
    }

    /**
     * MAIN delivery keeps the TextView updates on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinChange(CoinChange change) {
        showBalance();
    }
}
