/*
 * Checks the invite flow from the inviter's side. One user is linked to another as referrer over a
 * direct HTTP post, and the inviter's app is then driven from the mine tab through the invite
 * screen to the share centre's count and earnings and on to the invite records list. Each test
 * gets its own server and driver from setUp, and tearDown stops both.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.mine.InviteFriendActivity;
import com.elderix.tutuyue.mvpactivity.mine.InviteRecordActivity;
import com.elderix.tutuyue.mvpactivity.mine.ShareCenterActivity;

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
 * The inviter sees whom it invited: the share centre's count and the invite records.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /**
     * Bound for each runUntil wait in this test.
     */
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
    public void shareCentreCountsInviteesAndRecordsListThem() throws Exception {
        String ann = AppDriver.register(server, "13800026001", "pw26001", "Ann");
        String bob = AppDriver.register(server, "13800026002", "pw26002", "Bob");
        // Bob fills in Ann's invite code, as its invite screen sends it
        FormBody form = new FormBody.Builder().add("userid", bob).add("referrer", ann).add("Sign", "").build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + AppDriver.HOST + ":" + StandinServer.HTTP_PORT + "/Api/InsertReferrer.aspx").post(form).build()).execute()) {
            // A code of 200 in the JSON reply means the link was stored before the app starts.
            assertEquals(200, new JSONObject(r.body().string()).getInt("code"));
        }

        AppDriver.saveLogin("13800026001", "pw26001");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        driver.run(500);
        // The half-second run lets the main screen settle before the mine tab is opened.
        driver.openMineTab();
        driver.current().findViewById(R.id.ll_yqjl).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(InviteFriendActivity.class)));
        driver.current().findViewById(R.id.iv_share).performClick();
        // Waits until the share centre shows "1", the single invitee linked above.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ShareCenterActivity.class)
                && "1".equals(text(R.id.tv_invite_number))));
        // No earnings come from this invite, so the money reads "0".
        assertEquals("0", text(R.id.tv_invite_money));

        driver.current().findViewById(R.id.ll_record).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(InviteRecordActivity.class)
                && driver.findText("Bob") != null));
        // The invitee's record shows "+0金币", matching the zero above.
        assertTrue(driver.findText("+0金币") != null);
    }

    private String text(int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) driver.current().findViewById(id)).getText().toString();
    }
}
