/*
 * Two tests give an account gold coins directly on the server and then drive the shop. Each one
 * first tries the dearer item, which costs more than the balance, and expects a recharge prompt
 * with the gold left unchanged. It then buys the cheaper item, checks that the server balance
 * drops by its price, and opens the dress-up page to wear it. Both test parts and the server
 * record must then report the item as in use. The fragment helper finds a page's fragment so its
 * views can be searched within that page.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.mine.CarFragment;
import com.elderix.tutuyue.mvpactivity.mine.MyCarFragment;
import com.elderix.tutuyue.mvpactivity.mine.MyDressActivity;
import com.elderix.tutuyue.mvpactivity.mine.ShoppingActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user buys a head frame or a car in the shop with gold coins, then wears it from its
 * dress-up page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopDressBagTest {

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
        try {
            driver.shutdown();
        } finally {
            server.stop();
        }
    }

    @Test
    public void buysAFrameWithGoldAndWearsIt() throws Exception {
        String userid = AppDriver.register(server, "13800024101", "pw24101", "Fay");
        State.Account me = server.state.byId(userid);
        // The balance is set on the server's account object before launch, so the app sees it on
        // login. Because me is that same object, later asserts read the live balance.
        me.gold = 150;
        AppDriver.saveLogin("13800024101", "pw24101");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        // One extra second lets the main screen finish loading before the mine tab is opened.
        driver.run(1000);
        driver.openMineTab();
        driver.current().findViewById(R.id.tv_recharge_center).performClick();
        // Waiting for both item names ensures the list has at least two rows before children 0 and
        // 1 are used.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ShoppingActivity.class)
                && driver.findText("星光") != null && driver.findText("花环") != null));
        Activity shop = driver.current();
        // getChildAt indexes the rows currently laid out, not adapter positions. It works here
        // only because both frames are on screen.
        RecyclerView frames = shop.findViewById(R.id.recycle_view);

        // the dearer frame is refused for want of gold and the user is offered a recharge
        frames.getChildAt(1).performClick();
        // Gives the selection time to update the price label before it is read.
        driver.run(200);
        // The second frame costs 300, twice the 150 balance, so buying it must fail.
        assertEquals("300/30天", ((TextView) shop.findViewById(R.id.tv_price)).getText().toString());
        shop.findViewById(R.id.tv_buy).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("当前余额不足，是否前往充值?") != null));
        // The refused purchase leaves the balance at exactly 150.
        assertEquals(150, me.gold);
        // Closes the recharge prompt so it does not cover the shop before the next selection.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        frames.getChildAt(0).performClick();
        driver.run(200);
        shop.findViewById(R.id.tv_buy).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("购买成功")));
        // The balance goes from 150 to 50, so the first frame cost 100.
        assertEquals(50, me.gold);

        // The dress-up page counts as ready once its rl view is visible.
        shop.findViewById(R.id.tv_more).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyDressActivity.class)
                && driver.current().findViewById(R.id.rl).getVisibility() == View.VISIBLE));
        Activity dress = driver.current();
        TextView check = dress.findViewById(R.id.tv_check);
        // The label shows the not-worn state, and the click below must switch it to the worn
        // state.
        assertEquals("装扮", check.getText().toString());
        check.performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> "取消装扮".contentEquals(check.getText())));
        // The server profile records the worn frame's image path, which must end with frame_1.png.
        assertTrue(server.state.profileOf(me).get("user_employ_frame").getAsString().endsWith("frame_1.png"));
    }

    @Test
    public void buysACarWithGoldAndRidesIt() throws Exception {
        String userid = AppDriver.register(server, "13800024102", "pw24102", "Gus");
        State.Account me = server.state.byId(userid);
        // Unlike the frame test, 300 is enough for the first car but not for the second.
        me.gold = 300;
        AppDriver.saveLogin("13800024102", "pw24102");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        driver.run(1000);
        driver.openMineTab();
        driver.current().findViewById(R.id.tv_recharge_center).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ShoppingActivity.class) && driver.findText("星光") != null));
        Activity shop = driver.current();
        // tv_2 switches the shop to its car page, which is ready once a car name appears.
        shop.findViewById(R.id.tv_2).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("跑车") != null));
        // tv_price and tv_buy are looked up inside the car page's view because the frame page uses
        // the same ids, and searching from the activity could match those instead.
        View page = fragment(CarFragment.class).getView();
        RecyclerView cars = page.findViewById(R.id.recycle_view);

        // the dearer car is refused for want of gold and the user is offered a recharge
        cars.getChildAt(1).performClick();
        driver.run(200);
        // The second car costs 500, more than the 300 balance.
        assertEquals("500/7天", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
        page.findViewById(R.id.tv_buy).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("当前余额不足，是否前往充值") != null));
        // The refused purchase leaves the balance at exactly 300.
        assertEquals(300, me.gold);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        cars.getChildAt(0).performClick();
        driver.run(200);
        page.findViewById(R.id.tv_buy).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("购买成功！")));
        // The balance goes from 300 to 200, so the first car cost 100.
        assertEquals(200, me.gold);

        // the dress-up page's car tab lists it and wears it (L11, L20, L9)
        driver.run(100);
        // shop still refers to the shop activity captured earlier, whose tv_more opens the
        // dress-up page.
        shop.findViewById(R.id.tv_more).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyDressActivity.class)));
        ((TabLayout) driver.current().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Polls until the car tab's fragment exists, has a view, and shows its rl view, so the
        // reads below find a filled page.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> fragment(MyCarFragment.class) != null && fragment(MyCarFragment.class).getView() != null
                && fragment(MyCarFragment.class).getView().findViewById(R.id.rl).getVisibility() == View.VISIBLE));
        View mine = fragment(MyCarFragment.class).getView();
        assertEquals("单车", ((TextView) mine.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("有效期：7天", ((TextView) mine.findViewById(R.id.tv_price)).getText().toString());
        TextView check = mine.findViewById(R.id.tv_check);
        assertEquals("装扮", check.getText().toString());
        check.performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> "取消装扮".contentEquals(check.getText())));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_zhuangban).getVisibility());
        // me.cars is the server's record of owned cars. After wearing, the first entry must have
        // base id 1 and worn set to true.
        JsonObject car = me.cars.get(0).getAsJsonObject();
        assertEquals("1", car.get("have_base_id").getAsString());
        assertTrue(car.get("worn").getAsBoolean());
    }

    /** The current screen's fragment of this type, or null. */
    private androidx.fragment.app.Fragment fragment(Class<?> type) {
        // Only fragments registered with the current activity's own manager are searched;
        // fragments nested inside them are not. The cast fails if the current activity is not a
        // FragmentActivity.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) driver.current())
                .getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }
}
