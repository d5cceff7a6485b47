/*
 * Each test starts a StandinServer and an AppDriver, then drives the app under Robolectric against
 * that server and checks both the screens reached and the server and stored-preference state. The
 * first test types the phone and password into the login screen, checks that the stored user id
 * and the server's online flag follow, then logs out from the settings screen through its
 * confirmation dialog. The second test starts already logged in from saved credentials, logs the
 * same account in again on a raw main-socket connection, and expects the app to drop back to the
 * login screen. tearDown shuts the driver down before stopping the server.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.mvpactivity.mine.SettingActivity;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log in on the login screen, log out from the settings, and be sent back to the login
 * screen when the same account logs in elsewhere (L1|206).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLogoutTest {

    /**
     * Upper bound for every runUntil wait in this class, 20 seconds.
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
    public void logsInOnLoginScreenAndLogsOutFromSettings() throws Exception {
        String userid = AppDriver.register(server, "13900000031", "pass31", "Dan");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LoginActivity2.class)));
        driver.run(1100);
        Activity login = driver.current();
        ((TextView) login.findViewById(R.id.edit_phone)).setText("13900000031");
        ((TextView) login.findViewById(R.id.et_psd)).setText("pass31");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        // After login the stored "user_ID" preference must hold the id the server issued at
        // registration; "" is the default when the key is absent.
        assertEquals(userid, SpUtils.getString("user_ID", ""));
        // The server side must also count the user as connected on its main socket, not just the
        // app showing MainActivity.
        assertTrue(server.mainSocket().isOnline(userid));

        // MineFragment's settings row opens the settings screen
        driver.current().startActivity(new Intent(driver.current(), SettingActivity.class));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SettingActivity.class)));
        driver.run(500);
        driver.current().findViewById(R.id.btn_exit_app).performClick();
        // findDialogText returns null until a dialog with this exact text is showing, so this
        // waits for the logout confirmation.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("确定退出当前账号？") != null));
        // The confirm button is found by its label in the same dialog.
        driver.findDialogText("确定").performClick();
        // Both must hold at once: the login screen is current and the server no longer sees the
        // user online.
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS,
                () -> driver.isAt(LoginActivity2.class) && !server.mainSocket().isOnline(userid)));
        // Logout leaves the stored phone and id empty or absent; both read as "" through the
        // default.
        assertEquals("", SpUtils.getString("user_phone", ""));
        assertEquals("", SpUtils.getString("user_ID", ""));
    }

    @Test
    public void loginElsewhereSendsBackToLogin() throws Exception {
        String userid = AppDriver.register(server, "13900000032", "pass32", "Eve");
        // Saved credentials let launch log in without the login screen, which is why the next wait
        // is for MainActivity.
        AppDriver.saveLogin("13900000032", "pass32");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        // The number of screens reached so far; later checks look only at what comes after this
        // index.
        int logins = driver.reached().size();

        // A second client on the main socket, at the host given by the "elderix.host" system
        // property.
        try (Socket other = new Socket(System.getProperty("elderix.host"), StandinServer.MAIN_SOCKET_PORT)) {
            OutputStream out = other.getOutputStream();
            // The frame is α|phone-md5(password)|L1|client label|γ, logging the same account in a
            // second time.
            out.write(("α|13900000032-" + CommonUtils.md5("pass32") + "|L1|other-1.0.0|γ").getBytes(StandardCharsets.UTF_8));
            out.flush();
            InputStream in = other.getInputStream();
            byte[] buf = new byte[256];
            // The reply is whatever a single read returns, at most 256 bytes.
            String reply = new String(buf, 0, in.read(buf), StandardCharsets.UTF_8);
            // An L1 answer of 200 followed by the same user id means the second login was accepted
            // for this account.
            assertTrue(reply, reply.contains("|L1|200-" + userid + "-"));

            // Waits for the login screen to be reached anew, that is, with more entries than were
            // counted before the second login.
            assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS,
                    () -> driver.isAt(LoginActivity2.class) && driver.reached().size() > logins));
            // Being sent back this way clears the stored password.
            assertEquals("", SpUtils.getString("user_psd", ""));
            // Only the screens reached after the second login are checked: MainActivity must not
            // appear among them, so the app did not log itself back in.
            assertFalse(driver.reached().subList(logins, driver.reached().size()).contains(MainActivity.class));
        }
    }
}
