package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.mine.OrderCommentActivity;
import com.elderix.tutuyue.mvpactivity.messages.OrderNewsActivity;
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
 * A customer orders a provider's skill (XiadanActivity opened with the extras the skill list
 * gives it), picks a time, places the order over HTTP, confirms it over X1, pays it over X5 from
 * the gold balance and lands on the order's detail. Once the provider has accepted it (X9) and its
 * service time has come, the customer confirms it done (X10), rates it (Comments.aspx) and the
 * rating shows on the skill, or asks a refund (X13) that the provider agrees to (X14); the order
 * notices (M19, M22) are listed in the order news.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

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
                () -> driver.isAt(OrderDetailActivity.class) && driver.findText("等待服务同意") != null));
        // paid, the order waits in 37 for the provider's agreement
        assertEquals(37, server.state.ordersOf(customer).get(0).get("order_state").getAsInt());
        assertEquals(150, server.state.byId(customer).gold);
        assertTrue(driver.findText("合计：100.0金币") != null);
    }

    @Test
    public void finishedOrderIsRatedAndShowsOnTheSkill() throws Exception {
        String customer = AppDriver.register(server, "13800001205", "secret12", "Eve");
        String provider = AppDriver.register(server, "13800001206", "secret12", "Fay");
        doneOrder(customer, "13800001205", provider, "13800001206");
        assertTrue(driver.current().findViewById(R.id.tv_order_status).isEnabled());
        driver.current().findViewById(R.id.tv_order_status).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(OrderCommentActivity.class)));
        Activity rating = driver.current();
        RecyclerView tags = rating.findViewById(R.id.rv_tag);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> tags.findViewHolderForAdapterPosition(0) != null));
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) rating.findViewById(R.id.edit_content)).setText("很耐心");
        rating.findViewById(R.id.tv_title_more).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("评论成功,等待审核！") && rating.isFinishing()));

        // the skill's page carries the rating
        JSONObject skill = new JSONObject(get("/Api/typeskill.aspx?skill_id=1&browuserid=" + provider));
        JSONObject rated = skill.getJSONObject("data").getJSONArray("user_comment").getJSONObject(0);
        assertEquals("很耐心", rated.getString("comment_body_cont"));
        assertEquals("Eve", rated.getString("comment_name_nick"));
    }

    @Test
    public void refundOfADoneOrderIsAgreedAndNoticed() throws Exception {
        String customer = AppDriver.register(server, "13800001207", "secret12", "Gus");
        String provider = AppDriver.register(server, "13800001208", "secret12", "Hal");
        String orderId = doneOrder(customer, "13800001207", provider, "13800001208");
        assertEquals(0, server.state.byId(customer).gold);

        driver.current().findViewById(R.id.tv_order_cancel).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("申请退款成功，等待接单人确认")));
        PrivateMessageTest.Peer hal = PrivateMessageTest.Peer.login("13800001208", "secret12");
        hal.send("α|" + provider + "-" + customer + "|X14|" + orderId + "-0|γ");
        assertTrue(hal.await("|X14|500|"));
        hal.close();
        assertEquals(100, server.state.byId(customer).gold);

        // the order notices (accepted, refunded) are listed in the messages tab's order news
        driver.current().startActivity(new Intent(driver.current(), OrderNewsActivity.class));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(OrderNewsActivity.class)
                && driver.findText("订单[" + orderId + "]退款成功") != null && driver.findText("退款成功") != null
                && driver.findText("您的订单[" + orderId + "]已被确认接单") != null));
    }

    /**
     * The customer orders the provider's skill through the app and pays; the provider accepts
     * (X9); the service time has come, so the customer confirms the order done (X10) on its
     * detail, which then offers rating and refund. Returns the order id.
     */
    private String doneOrder(String customer, String customerPhone, String provider, String providerPhone) throws Exception {
        addSkill(provider, "101", "100");
        server.state.byId(customer).gold = 100;
        AppDriver.saveLogin(customerPhone, "secret12");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        XiadanActivity place = openOrder(provider);
        place.findViewById(R.id.rl_time).performClick();
        driver.run(200);
        place.getWindow().getDecorView().findViewById(R.id.btn_ok).performClick();
        place.findViewById(R.id.btn_commit).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(OrderDetailActivity.class)));
        String orderId = server.state.ordersOf(customer).get(0).get("order_id").getAsString();

        PrivateMessageTest.Peer peer = PrivateMessageTest.Peer.login(providerPhone, "secret12");
        peer.send("α|" + provider + "-" + customer + "|X9|" + orderId + "-1|γ");
        assertTrue(peer.await("|X9|500|"));
        peer.close();
        Bundle extras = new Bundle();
        extras.putString("orderId", orderId);
        driver.current().startActivity(new Intent(driver.current(), OrderDetailActivity.class).putExtras(extras));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("确认完成") != null));
        driver.current().findViewById(R.id.tv_order_cancel).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("服务完成, 去评价") != null));
        driver.run(100);
        return orderId;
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

    private static String get(String path) throws Exception {
        Request request = new Request.Builder().url("http://" + AppDriver.HOST + ":" + StandinServer.HTTP_PORT + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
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
