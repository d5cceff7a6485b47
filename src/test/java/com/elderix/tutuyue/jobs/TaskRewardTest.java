/*
 * Signs in and opens the task centre from the mine tab. While that screen is open, a socket push
 * must add its reward to the local bag exactly once. The test then turns on Billing.paid and goes
 * from the wallet to the recharge screen to pay for the first pack. It waits for the success toast
 * and the gift box dialog, and checks both the box's single tile and the server balance. tearDown
 * resets the static Billing.paid, so the paid state does not carry over into later tests.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.live.adapter.TaskScAdapter;
import com.elderix.tutuyue.mvpactivity.mine.MyWalletActivity;
import com.elderix.tutuyue.mvpactivity.mine.RechargeActivity;
import com.elderix.tutuyue.mvpactivity.mine.TaskCenterActivity;
import com.payment.Billing;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The task centre opens from the mine tab; a first recharge of 6 yuan brings its gift box.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRewardTest {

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
        // The static flag is cleared first, ahead of the shutdown calls.
        Billing.paid = false;
        driver.shutdown();
        server.stop();
    }

    @Test
    public void taskCentreOpensAndFirstRechargeShowsItsGiftBox() throws Exception {
        String userid = AppDriver.register(server, "13800025001", "pw25001", "Tas");
        AppDriver.saveLogin("13800025001", "pw25001");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        driver.run(500);
        driver.openMineTab();
        driver.current().findViewById(R.id.ll_task).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(TaskCenterActivity.class)));
        // Waits a second and then confirms the task centre has not been replaced by another
        // screen.
        driver.run(1000);
        assertTrue(driver.isAt(TaskCenterActivity.class));
        // a task reward reaches every open screen and goes into the bag once
        int before = bagCount("1");
        // push must report true. Its last field, 1:3, is followed by a rise of 3 in gift 1's bag
        // count.
        assertTrue(server.mainSocket().push(userid, "0-" + userid, "M29", "1:3"));
        // The count is read from the app's local database, so the test waits for it to change
        // instead of assuming the push is already applied.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> bagCount("1") > before));
        driver.run(500);
        // After another half second the count must be exactly the old value plus 3. A second
        // application of the same reward would make it plus 6.
        assertEquals(before + 3, bagCount("1"));
        driver.current().finish();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        // The flag is set before the pay click.
        Billing.paid = true;
        driver.current().findViewById(R.id.tv_wallet_center).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyWalletActivity.class)));
        driver.current().findViewById(R.id.tv_recharge).performClick();
        // The wait requires at least one pack row to be laid out, so the view holder at position 0
        // below is not null.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(RechargeActivity.class)
                && ((RecyclerView) driver.current().findViewById(R.id.rv_recharge)).getChildCount() > 0));
        RecyclerView packs = driver.current().findViewById(R.id.rv_recharge);
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();
        driver.run(100);
        // The short run before this lets the pack selection take effect before paying.
        driver.current().findViewById(R.id.tv_pay).performClick();
        // Both the success toast and the gift box must appear before the box is inspected.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("充值成功") && giftBox() != null));
        RecyclerView tiles = giftBox().findViewById(R.id.recycle_view);
        // The box's adapter lists exactly one reward.
        assertEquals(1, tiles.getAdapter().getItemCount());
        // The tile count is polled until the single row is laid out, so getChildAt(0) has a view
        // to read.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> tiles.getChildCount() == 1));
        assertEquals("100", ((TextView) tiles.getChildAt(0).findViewById(R.id.tv_task_reward_desc)).getText().toString());
        State.Account me = server.state.byId(userid);
        // After the recharge and its box, the server account holds 160 gold.
        assertEquals(160, me.gold);
    }

    /**
     * Loads every bag row from the app's local database and returns the parsed price_number of the
     * first row whose gift_id matches. It returns 0 when there is no such row, and throws if the
     * stored value is not a number.
     */
    private static int bagCount(String giftId) {
        for (BegResponse row : DbHelper.getInstance().getDaoSession().getBegResponseDao().loadAll()) {
            if (giftId.equals(row.getGift_id())) {
                return Integer.parseInt(row.getPrice_number());
            }
        }
        return 0;
    }

    /** The first-recharge gift box: a shown dialog listing its rewards. */
    private static Dialog giftBox() {
        // Among dialogs shown so far, it returns the first one still showing whose recycle_view
        // uses a TaskScAdapter. A closed dialog or one with another list does not count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            RecyclerView tiles = d.isShowing() ? d.findViewById(R.id.recycle_view) : null;
            if (tiles != null && tiles.getAdapter() instanceof TaskScAdapter) {
                return d;
            }
        }
        return null;
    }
}
