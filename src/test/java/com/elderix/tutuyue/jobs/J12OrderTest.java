package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.mine.OrderDetailActivity;
import com.elderix.tutuyue.mvpactivity.personpage.XiadanActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J12: a customer orders a provider's skill (XiadanActivity opened with the extras the skill list
 * gives it), picks a time, places the order over HTTP, confirms it over X1, pays it over X5 from
 * the gold balance and lands on the order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class J12OrderTest {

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
        driver.shutdown();
        server.stop();
    }

    @Test
    public void placeAndPayOrderShowsDetail() throws Exception {
        String customer = AppDriver.register(server, "13800001201", "secret12", "Ann");
        String provider = AppDriver.register(server, "13800001202", "secret12", "Bob");
        addSkill(provider, "101", "100");
        server.state.byId(customer).gold = 250;
        AppDriver.saveLogin("13800001201", "secret12");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        XiadanActivity order = openOrder(provider);
        order.findViewById(R.id.rl_time).performClick();
        driver.run(200);
        order.getWindow().getDecorView().findViewById(R.id.btn_ok).performClick();
        order.findViewById(R.id.btn_commit).performClick();

        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS,
                () -> driver.isAt(OrderDetailActivity.class) && driver.findText("等待主播接单") != null));
        assertEquals(150, server.state.byId(customer).gold);
        assertTrue(driver.findText("合计：100.0金币") != null);
    }

    @Test
    public void orderWithoutEnoughGoldStaysUnpaid() throws Exception {
        String customer = AppDriver.register(server, "13800001203", "secret12", "Cat");
        String provider = AppDriver.register(server, "13800001204", "secret12", "Dan");
        addSkill(provider, "101", "100");
        AppDriver.saveLogin("13800001203", "secret12");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        XiadanActivity order = openOrder(provider);
        // no time chosen: nothing is sent
        order.findViewById(R.id.btn_commit).performClick();
        driver.run(300);
        assertTrue(server.state.ordersOf(customer).isEmpty());

        order.findViewById(R.id.rl_time).performClick();
        driver.run(200);
        order.getWindow().getDecorView().findViewById(R.id.btn_ok).performClick();
        order.findViewById(R.id.btn_commit).performClick();
        // the payment is refused for the balance: the recharge prompt shows, the order stays to pay
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> android.app.Dialog.class.isInstance(
                org.robolectric.shadows.ShadowDialog.getLatestDialog())
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(1, server.state.ordersOf(customer).size());
        assertEquals(36, server.state.ordersOf(customer).get(0).get("order_state").getAsInt());
        assertEquals(0, server.state.byId(customer).gold);
        assertFalse(driver.isAt(OrderDetailActivity.class));
    }

    /** Opens the order page with the extras the provider's skill list puts in. */
    private XiadanActivity openOrder(String provider) {
        Intent intent = new Intent(driver.current(), XiadanActivity.class);
        intent.putExtra("userId", provider);
        intent.putExtra("skill_type", "聊天");
        intent.putExtra("skill_price", "100");
        intent.putExtra("skillTypeBaseId", "101");
        intent.putExtra("skill_cover", "");
        driver.current().startActivity(intent);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(XiadanActivity.class)));
        return (XiadanActivity) driver.current();
    }

    /** The provider's skill application, as the skill certification page posts it. */
    static void addSkill(String userid, String type, String price) throws Exception {
        FormBody form = new FormBody.Builder().add("userid", userid).add("skilltype", type).add("skilllevel", "39")
                .add("skillarec", "QQ").add("skillprice", price).add("skillpic", "").add("sign", "").build();
        Request request = new Request.Builder()
                .url("http://" + AppDriver.HOST + ":" + StandinServer.HTTP_PORT + "/Api/SkillAdd.aspx").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, new JSONObject(response.body().string()).getInt("code"));
        }
    }
}
