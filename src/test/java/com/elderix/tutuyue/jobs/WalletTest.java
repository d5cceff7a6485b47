/*
 * Robolectric tests of the wallet reached from the mine tab, each against a fresh server.
 * openWalletOf sets gold and diamonds directly on the server account, launches the signed-in app,
 * and opens MyWalletActivity. It returns that same account object, so the tests read server-side
 * balance changes from it. The tests cover exchanging diamonds for gold, recharging, and
 * withdrawals, including the finance certification path. The screen's own refusals, the server's
 * refusals and the record lists are checked through toasts, dialogs and label text. Billing.paid
 * is a static switch that decides whether a payment goes through, and tearDown resets it.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.mine.CaiwuRZActivity;
import com.elderix.tutuyue.mvpactivity.mine.DiaExGoldCoinActivity;
import com.elderix.tutuyue.mvpactivity.mine.ExchangeMoneyActivity;
import com.elderix.tutuyue.mvpactivity.mine.ExpensesRecordActivity;
import com.elderix.tutuyue.mvpactivity.mine.MyWalletActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeRecordActivity;
import com.elderix.tutuyue.mvpactivity.mine.WithdrawActivity;
import com.elderix.tutuyue.mvpactivity.mine.WithdrawRecordActivity;
import com.payment.Billing;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet from the mine tab: balances, diamonds exchanged for gold, recharge, and a
 * withdrawal, which first asks for the finance certification (Financial.aspx).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static final long TIMEOUT_MS = 20000;

    private StandinServer server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // The recharge test turns this static flag on, so it is cleared here and each test starts
        // with payments failing.
        Billing.paid = false;
        driver.shutdown();
        server.stop();
    }

    /**
     * Registers with the password "pw" plus the phone number, which is exactly what openWalletOf
     * saves as the login.
     */
    private State.Account openWallet(String phone, long gold, long diamond) throws Exception {
        AppDriver.register(server, phone, "pw" + phone, "Wal");
        return openWalletOf(phone, gold, diamond);
    }

    /**
     * Balances are set before launch, so the first wallet screen already shows them.
     */
    private State.Account openWalletOf(String phone, long gold, long diamond) {
        State.Account me = server.state.byPhone(phone);
        me.gold = gold;
        me.diamond = diamond;
        AppDriver.saveLogin(phone, "pw" + phone);
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        driver.run(500);
        driver.openMineTab();
        driver.current().findViewById(R.id.tv_wallet_center).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyWalletActivity.class)));
        return me;
    }

    @Test
    public void showsBalancesAndExchangesDiamondsForGold() throws Exception {
        State.Account me = openWallet("13800023001", 50, 1000);
        assertEquals("50", text(R.id.tv_gold));
        assertEquals("1000", text(R.id.tv_diamond));

        driver.current().findViewById(R.id.tv_exchange_gold).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(DiaExGoldCoinActivity.class)
                && text(R.id.tv_content).contains("兑换")));
        assertEquals("当前余额：1000", text(R.id.tv_diamond_count));

        // below the minimum: refused by the screen, nothing sent
        ((EditText) driver.current().findViewById(R.id.edit_num)).setText("499");
        driver.current().findViewById(R.id.tv_sure).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("兑换金币不能少于500")));
        ((EditText) driver.current().findViewById(R.id.edit_num)).setText("1.5");
        driver.current().findViewById(R.id.tv_sure).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("格式错误")));

        ((EditText) driver.current().findViewById(R.id.edit_num)).setText("600");
        driver.current().findViewById(R.id.tv_sure).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("兑换成功")
                && "当前余额：400".equals(text(R.id.tv_diamond_count))));
        assertEquals(400, me.diamond);
        assertEquals(650, me.gold);

        // more than is left: the server's refusal shows, the balance stays
        ((EditText) driver.current().findViewById(R.id.edit_num)).setText("500");
        driver.current().findViewById(R.id.tv_sure).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("余额不足")));
        assertEquals(400, me.diamond);

        driver.current().findViewById(R.id.tv_title_more).performClick();
        // The exchange record lists the 600 exchanged.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ExchangeMoneyActivity.class) && driver.findText("600") != null));
        driver.current().finish();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(DiaExGoldCoinActivity.class)));
        driver.current().finish();
        // Back on the wallet, the labels show the new balances of 650 gold and 400 diamonds.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyWalletActivity.class)
                && "650".equals(text(R.id.tv_gold)) && "400".equals(text(R.id.tv_diamond))));
        // the exchanged diamonds are listed among the expenses
        driver.current().findViewById(R.id.tv_expenses_record).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ExpensesRecordActivity.class) && driver.findText("600") != null));
    }

    @Test
    public void rechargeStaysUnpaidUnlessThePaymentGoesThrough() throws Exception {
        State.Account me = openWallet("13800023002", 5, 0);
        driver.current().findViewById(R.id.tv_recharge).performClick();
        RecyclerView packs = waitForRows();
        // Exactly three recharge packs are listed.
        assertEquals(3, packs.getAdapter().getItemCount());

        // Selects the pack at position 1, then runs briefly so the selection is handled before
        // paying.
        packs.findViewHolderForAdapterPosition(1).itemView.performClick();
        driver.run(100);
        driver.current().findViewById(R.id.tv_pay).performClick();
        // With Billing.paid off, paying ends with "支付未完成" and gold stays at 5.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("支付未完成")));
        driver.run(500);
        assertEquals(5, me.gold);
        assertEquals("金币余额：5", text(R.id.tv_balance));

        Billing.paid = true;
        driver.run(1100);
        driver.current().findViewById(R.id.tv_pay).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("充值成功")
                && "金币余额：315".equals(text(R.id.tv_balance))));
        // 5 plus the second pack's 310 gives 315, and its record shows ￥30.
        assertEquals(315, me.gold);

        driver.current().findViewById(R.id.tv_title_more).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(RechargeRecordActivity.class)
                && driver.findText("￥30") != null));
    }

    @Test
    public void withdrawsDiamondsOnceCertifiedAndListsTheRequest() throws Exception {
        String phone = "13800023003";
        String userid = AppDriver.register(server, phone, "pw" + phone, "Wal");
        // the backend approved this user's real name and bank account
        server.state.byId(userid).profile.addProperty("audi_Authentication", 3);
        server.state.byId(userid).profile.addProperty("audi_bank", 3);
        State.Account me = openWalletOf(phone, 0, 2500);
        driver.current().findViewById(R.id.tv_withdraw).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(WithdrawActivity.class)));
        assertEquals("钻石余额：2500", text(R.id.tv_diamond_count));

        ((EditText) driver.current().findViewById(R.id.edit_num)).setText("2500");
        driver.current().findViewById(R.id.tv_sure).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("提现必须是1000的整数倍")));
        ((EditText) driver.current().findViewById(R.id.edit_num)).setText("abc");
        driver.current().findViewById(R.id.tv_sure).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("提现失败，请输入正确的数字")));

        ((EditText) driver.current().findViewById(R.id.edit_num)).setText("2000");
        driver.current().findViewById(R.id.tv_sure).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("提交成功，请耐心等待")
                && "钻石余额：500".equals(text(R.id.tv_diamond_count))));
        assertEquals(500, me.diamond);

        driver.current().findViewById(R.id.tv_title_more).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(WithdrawRecordActivity.class)
                && driver.findText("2000") != null && driver.findText("审核中") != null));
    }

    @Test
    public void withdrawSendsAnUncertifiedUserToFinanceCertification() throws Exception {
        String phone = "13800023004";
        String userid = AppDriver.register(server, phone, "pw" + phone, "Wal");
        // the backend approved this user's real name
        server.state.byId(userid).profile.addProperty("audi_Authentication", 3);
        // The stored real name is what the certification form later shows in tv_name.
        server.state.byId(userid).profile.addProperty("user_true_name", "张三");
        State.Account me = openWalletOf(phone, 0, 3000);
        driver.current().findViewById(R.id.tv_withdraw).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(WithdrawActivity.class)));
        ((EditText) driver.current().findViewById(R.id.edit_num)).setText("1000");
        driver.current().findViewById(R.id.tv_sure).performClick();
        // Without an audi_bank entry, withdrawing asks whether to go to finance certification.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("当前未财务认证，是否前往？") != null));
        driver.findDialogText("确定").performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(CaiwuRZActivity.class)));
        Activity form = driver.current();
        assertEquals("张三", text(R.id.tv_name));

        // Alipay fixes the address; without an account the screen refuses and sends nothing
        form.findViewById(R.id.radio_alipay).performClick();
        assertEquals("支付宝", text(R.id.edit_address));
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("账号不能为空！")));
        // The empty account is refused on the screen, so the server profile still has no
        // audi_bank.
        assertTrue(!me.profile.has("audi_bank"));

        driver.run(100);
        ((EditText) form.findViewById(R.id.edit_account)).setText("13912345678");
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("提交成功，请耐心等待审核")
                && form.isDestroyed() && driver.isAt(WithdrawActivity.class)));
        // A submitted certification is stored with audi_bank 1, together with the account and
        // address.
        assertEquals(1, me.profile.get("audi_bank").getAsInt());
        assertEquals("13912345678", me.profile.get("cardnumber").getAsString());
        assertEquals("支付宝", me.profile.get("backaddress").getAsString());

        // while the certification waits for review the withdrawal is held back
        driver.run(100);
        // With audi_bank at 1, withdrawing shows the under-review dialog; cancelling leaves all
        // 3000 diamonds.
        driver.current().findViewById(R.id.tv_sure).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("财务认证正在审核中，请稍后再来哟！") != null));
        driver.findDialogText("取消").performClick();
        assertEquals(3000, me.diamond);

        // the backend approves it; back on the main screen the app reloads the profile
        me.profile.addProperty("audi_bank", 3);
        driver.current().finish();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyWalletActivity.class)));
        driver.current().finish();
        // unique() expects a single user row in the app's local database; this waits until its
        // audi_bank reads 3.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && DbHelper.getInstance()
                .getDaoSession().getUserDataDao().queryBuilder().unique().getAudi_bank() == 3));
        driver.current().findViewById(R.id.tv_wallet_center).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyWalletActivity.class)));
        driver.current().findViewById(R.id.tv_withdraw).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(WithdrawActivity.class)));
        ((EditText) driver.current().findViewById(R.id.edit_num)).setText("1000");
        driver.current().findViewById(R.id.tv_sure).performClick();
        // Now approved, 1000 of the 3000 diamonds is withdrawn, leaving 2000.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("提交成功，请耐心等待")
                && "钻石余额：2000".equals(text(R.id.tv_diamond_count))));
        assertEquals(2000, me.diamond);
    }

    /**
     * Waits for RechargeActivity and at least one laid-out row in its pack list, then returns that
     * list.
     */
    private RecyclerView waitForRows() {
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(RechargeActivity.class)
                && ((RecyclerView) driver.current().findViewById(R.id.rv_recharge)).getChildCount() > 0));
        return driver.current().findViewById(R.id.rv_recharge);
    }

    /**
     * Reads from whichever activity is current and converts to String so it compares with equals.
     */
    private String text(int id) {
        return ((TextView) driver.current().findViewById(id)).getText().toString();
    }
}
