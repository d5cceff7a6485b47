/*
 * Tests the VIP and month-card purchase flows through the UI. The static Billing.paid flag decides
 * whether a payment succeeds: each test first pays with it false, expecting 支付未完成, then sets it
 * true and pays again. The first test opens the VIP centre from the mine tab and checks the rights
 * list and default tier. It then checks that the server's user_vip_lev moves from "0" to "1" only
 * after the paid attempt. The second test opens the month-card page from a home banner and calls
 * the page's JavaScript bridge by reflection, first to start a purchase and later to claim the
 * daily reward. It then checks the account's bag on the server.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.live.BuyYuekaActivity;
import com.elderix.tutuyue.mvpactivity.mine.MyVipActivity;
import com.elderix.tutuyue.mvpactivity.mine.OpenVIPActivity;
import com.elderix.tutuyue.mvpactivity.web.LotteryActivity;
import com.payment.Billing;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The VIP page from the mine tab, and opening a VIP tier (unpaid unless paid); the month
 * card and its daily reward.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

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
        // Billing.paid is static, so it is reset here to keep one test's successful payment from
        // leaking into the next test.
        Billing.paid = false;
        driver.shutdown();
        server.stop();
    }

    @Test
    public void showsTierRightsAndOpensVipOnlyWhenPaid() throws Exception {
        String userid = AppDriver.register(server, "13800024001", "pw24001", "Vic");
        AppDriver.saveLogin("13800024001", "pw24001");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        driver.run(500);
        driver.openMineTab();
        driver.current().findViewById(R.id.tv_vip_center).performClick();
        // The header text is part of the wait because it only matches once the page's data has
        // loaded, and the adapter is counted only after that.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyVipActivity.class)
                && "会员权益（2/6）".equals(text(R.id.tv_member_num))));
        RecyclerView rights = driver.current().findViewById(R.id.recycle_view);
        assertEquals(6, rights.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, driver.current().findViewById(R.id.tv_kaitong).getVisibility());

        driver.current().findViewById(R.id.tv_kaitong).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(OpenVIPActivity.class)));
        assertEquals("铂金VIP", text(R.id.tv_vip_name));
        driver.current().findViewById(R.id.tv_pay).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("支付未完成")));
        State.Account me = server.state.byId(userid);
        // After the unpaid attempt the server-side level is still "0".
        assertEquals("0", me.profile.get("user_vip_lev").getAsString());

        Billing.paid = true;
        driver.run(1100);
        driver.current().findViewById(R.id.tv_pay).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("开通成功")
                && driver.isAt(MyVipActivity.class)));
        // The same Account object read before paying now shows "1", so the check relies on the
        // server updating that object in place.
        assertEquals("1", me.profile.get("user_vip_lev").getAsString());
    }

    @Test
    public void monthCardFromTheLotteryPageIsBoughtOnlyWhenPaidAndGivesItsDailyReward() throws Exception {
        State.Account me = server.state.byId(AppDriver.register(server, "13800024002", "pw24002", "Mon"));
        AppDriver.saveLogin("13800024002", "pw24002");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        driver.run(500);
        // the home's second banner links the month card page, whose buy button hands the card's price to its bridge
        ViewPager banner = (ViewPager) ((ViewGroup) driver.current().findViewById(R.id.banner)).getChildAt(0);
        banner.getChildAt(1).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LotteryActivity.class)));
        WebView page = webView(driver.current().getWindow().getDecorView());
        // The loaded URL carries the signed-in user's id as its userid query parameter.
        assertEquals("http://apk.example:8001/Api/Yueka/index.html?userid=" + me.userid, shadowOf(page).getLastLoadedUrl());
        // The bridge is the object the page's activity registered under the name "appSdk", so the
        // test calls exactly what the page's script would call.
        Object bridge = shadowOf(page).getJavascriptInterface("appSdk");
        // The method is looked up by name on the bridge's runtime class, and setAccessible lets
        // the call through even if that class is not public.
        Method toPay = bridge.getClass().getMethod("Android_ToPay", String.class, String.class, String.class, String.class);
        toPay.setAccessible(true);
        // The two "30" arguments lead to the buy screen showing 实付：30元.
        toPay.invoke(bridge, me.userid, "30", "30", "月卡");
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(BuyYuekaActivity.class)));
        assertEquals("实付：30元", text(R.id.tv_real_money));

        driver.current().findViewById(R.id.tv_pay).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("支付未完成")));

        Billing.paid = true;
        driver.run(1100);
        driver.current().findViewById(R.id.tv_pay).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("购买成功")));

        // back on the month card page, it takes the silver card's reward through its bridge: once a day
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LotteryActivity.class)));
        // The reward call is made twice with "1": the first adds one bag item with price_number
        // "10", and the second only reports 已领取.
        Method take = bridge.getClass().getMethod("Android_Lingqu_yinka", String.class);
        take.setAccessible(true);
        take.invoke(bridge, "1");
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("领取成功，请前往背包查看！")));
        assertEquals(1, me.bag.size());
        assertEquals("10", me.bag.get(0).getAsJsonObject().get("price_number").getAsString());
        take.invoke(bridge, "1");
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("已领取")));
        // The bag's first item is unchanged after the repeated claim.
        assertEquals("10", me.bag.get(0).getAsJsonObject().get("price_number").getAsString());
    }

    /**
     * Depth-first search of the view tree that returns the first WebView in pre-order, or null if
     * none exists; views that are not ViewGroups skip the loop through its condition.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Looks up the current activity on every call, so the same helper keeps working after
     * navigation.
     */
    private String text(int id) {
        return ((TextView) driver.current().findViewById(id)).getText().toString();
    }
}
