package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elderix.project.module.call.ReceiveCallActivity;
import com.elderix.project.module.common.person.PersonCenterActivity;
import com.elderix.project.module.message.CallRecordActivity;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.CallFeeBean;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.messages.AVChatActivity;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.TimeUtil;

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
 * J7: voice actors and paid voice calls, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class J07VoiceCallTest {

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
    public void offeredCallIsPlacedAndChargedByTheMinute() throws Exception {
        String actor = AppDriver.register(server, "13800007001", "pw7001", "Bea");
        approve(actor, "30");
        String user = AppDriver.register(server, "13800007002", "pw7002", "Ann");
        server.state.byId(user).gold = 600;
        AppDriver.saveLogin("13800007002", "pw7002");

        driver.launch();
        // the home page lists the approved voice actor
        assertTrue("reached " + driver.reached(),
                driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && driver.findText("Bea") != null));

        // her page offers the paid call at her price
        Intent page = new Intent(driver.current(), PersonCenterActivity.class);
        page.putExtra("use_id", actor);
        driver.current().startActivity(page);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(PersonCenterActivity.class) && driver.findText("30金币/分钟") != null));
        driver.current().finish();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        // the server offers the user a call with her (M62)
        assertEquals(200, get("sound_call/pushuserid.aspx?userid=" + user + "&pageid=1&sign=").getInt("code"));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ReceiveCallActivity.class) && driver.findText("Bea") != null));

        // accepting asks the server (M79) and calls her
        driver.current().findViewById(R.id.iv_accept).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(AVChatActivity.class)
                && driver.findText(driver.current().getString(R.string.avchat_in_call)) != null));
        assertTrue(driver.findText("Bea") != null);

        // hanging up reports the fee (M76): one started minute at her price
        driver.current().findViewById(R.id.iv_avchat_hang_up).performClick();
        State.Account me = server.state.byId(user);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> me.gold == 570));
        assertEquals(30, server.state.byId(actor).diamond);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        // a fee record of a call that never began is refused and charges nothing
        CallFeeBean unknown = new CallFeeBean();
        unknown.setSessionID("999999");
        unknown.setUserid_see(user);
        unknown.setSee_userid(actor);
        unknown.setCall_time_start(TimeUtil.getDateTimeString(System.currentTimeMillis() - 90000, "yyyy-MM-dd HH:mm:ss"));
        unknown.setCall_time_stop(TimeUtil.getDateTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        SocketApi.callFee(unknown);

        // the call's record is dated by its start
        driver.current().startActivity(new Intent(driver.current(), CallRecordActivity.class));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(CallRecordActivity.class) && driver.findText("刚刚") != null));
        assertEquals(570, me.gold);
    }

    private void approve(String userid, String price) {
        State.Account a = server.state.byId(userid);
        a.profile.addProperty("sound_audi", "2");
        a.profile.addProperty("price_sound_call", price);
    }

    private static JSONObject get(String path) throws Exception {
        Request request = new Request.Builder().url("http://" + AppDriver.HOST + ":" + StandinServer.HTTP_PORT + "/Api/" + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
