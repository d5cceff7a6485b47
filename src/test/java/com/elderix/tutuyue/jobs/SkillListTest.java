/*
 * Two tests seed skills and orders on the server and then check the screens that list them. The
 * first approves only one provider's skill, switches the home pager to its companions page, and
 * expects that provider but not the other. It then opens the skill detail from his row and follows
 * the order button, checking the ids passed to the order page. The second creates two orders over
 * HTTP exactly as the order page would post them, and checks that the customer's order list holds
 * only the order they are part of. It then opens that order's detail.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.main.SkillUserDetailActivity;
import com.elderix.tutuyue.mvpactivity.mine.MyOrderListActivity;
import com.elderix.tutuyue.mvpactivity.mine.OrderDetailActivity;
import com.elderix.tutuyue.mvpactivity.personpage.XiadanActivity;

import android.content.Intent;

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
 * The home screen's companions tab lists the providers of its first skill type
 * (typedata.aspx); tapping a row opens the skill's detail (typeskill.aspx), whose order button
 * opens the order page for that skill.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillListTest {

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
    public void companionsTabOpensSkillDetailAndOrder() throws Exception {
        // Ann is only the viewer; her own id is never needed.
        AppDriver.register(server, "13800001211", "secret12", "Ann");
        String provider = AppDriver.register(server, "13800001212", "secret12", "Bob");
        String other = AppDriver.register(server, "13800001213", "secret12", "Cy");
        // addSkill takes the user id, the skill type and the hourly price. Here Bob offers type
        // 101 at 120.
        OrderTest.addSkill(provider, "101", "120");
        // the back office approves it for the public list
        server.state.approveSkill(provider, "101");
        // another type's skill is not listed under the first tab
        OrderTest.addSkill(other, "102", "90");
        AppDriver.saveLogin("13800001211", "secret12");
        driver.launch();
        // A non-null home fragment from PostsFeedTest.home marks the main screen as ready.
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> PostsFeedTest.home(driver) != null));
        ViewPager pager = PostsFeedTest.home(driver).getView().findViewById(R.id.viewPager);
        // Page index 1 of the home pager is the companions list.
        pager.setCurrentItem(1);

        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("Bob") != null));
        // Cy's skill is of type 102 and was never approved, so his name must not appear.
        assertTrue(driver.findText("Cy") == null);
        // findText returns the inner text view, so the loop climbs to the row that is a direct
        // child of the RecyclerView and clicks that row instead.
        View row = driver.findText("Bob");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS,
                () -> driver.isAt(SkillUserDetailActivity.class) && driver.findText("120金币/小时") != null));
        TextView name = driver.current().findViewById(R.id.tv_name);
        assertEquals("Bob", name.getText().toString());
        driver.current().findViewById(R.id.btn_order).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(XiadanActivity.class)));
        // The order page receives the provider's id and skill type through intent extras.
        assertEquals(provider, driver.current().getIntent().getStringExtra("userId"));
        assertEquals("101", driver.current().getIntent().getStringExtra("skillTypeBaseId"));
    }

    @Test
    public void myOrdersListsBothSidesAndOpensDetail() throws Exception {
        String customer = AppDriver.register(server, "13800001214", "secret12", "Dee");
        String provider = AppDriver.register(server, "13800001215", "secret12", "Eli");
        String third = AppDriver.register(server, "13800001216", "secret12", "Flo");
        // Eli charges 100 per unit and Flo charges 60, both for type 101.
        OrderTest.addSkill(provider, "101", "100");
        OrderTest.addSkill(third, "101", "60");
        // Dee orders 2 units from Eli. The second order has Eli ordering from Flo, which does not
        // involve Dee.
        String mine = placeOrder(provider, customer, "2");
        placeOrder(third, provider, "1");
        AppDriver.saveLogin("13800001214", "secret12");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        // MineFragment's orders row
        driver.current().startActivity(new Intent(driver.current(), MyOrderListActivity.class));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyOrderListActivity.class)
                && driver.findText("订单号：" + mine) != null));
        RecyclerView list = driver.current().findViewById(R.id.recyclerView);
        // Exactly one row shows, because only the first order involves Dee.
        assertEquals(1, list.getAdapter().getItemCount());
        // The total of 200.0 is Eli's 100 times the 2 units ordered.
        assertTrue(driver.findText("合计：200.0金币") != null);
        // The new order must also show its status label.
        assertTrue(driver.findText("待支付") != null);

        View row = driver.findText("订单号：" + mine);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(OrderDetailActivity.class)));
        // The detail screen receives the clicked order's id through its extras.
        assertEquals(mine, driver.current().getIntent().getExtras().getString("orderId"));
    }

    /** The order as the order page posts it; returns its id. */
    private static String placeOrder(String provider, String customer, String number) throws Exception {
        // Builds the same form fields the order page sends, with the body and sign fields left
        // empty.
        FormBody form = new FormBody.Builder().add("userid", provider).add("customerUserID", customer)
                .add("skillType", "101").add("number", number).add("serviceTime", "2030-01-01 10:00")
                .add("initiatorPop", "0").add("body", "").add("sign", "").build();
        // The request goes to the StandinServer's HTTP port on AppDriver.HOST.
        Request request = new Request.Builder()
                .url("http://" + AppDriver.HOST + ":" + StandinServer.HTTP_PORT + "/Api/PlaceOrder.aspx").post(form).build();
        // The response is closed by try-with-resources. Its data field holds the new order's id,
        // and a JSONException is thrown if that field is missing.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getString("data");
        }
    }
}
