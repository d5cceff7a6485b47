/*
 * Robolectric tests that drive the app through AppDriver against a server started for each test in
 * setUp and stopped in tearDown. Each test launches the app and waits with runUntil until a screen
 * appears, taps views, and then checks the screen reached, the server's account state or the app's
 * stored preferences. The first test taps QQ login and checks that the user stays on the login
 * screen with no user id saved. The second registers two accounts and signs in as one. It moves
 * that account to a new phone using the SMS code read from the server state, then enters a
 * rejected invite code followed by the other account's id.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.elderix.project.login.BindPhoneActivity;
import com.elderix.project.login.EditInviteActivity;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * QQ login without a QQ client goes no further; a logged-in user binds a new
 * phone and gives an inviter code.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyBindInviteTest {

    /**
     * Longest time, in milliseconds, that each runUntil wait is given before its assertion fails.
     */
    private static final long TIMEOUT_MS = 20000;

    private StandinServer server;
    private AppDriver driver;

    /**
     * Each test gets its own server and driver, with the server started before the driver is
     * built.
     */
    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // Teardown runs in the reverse order of setUp: the driver shuts down first, then the
        // server.
        driver.shutdown();
        server.stop();
    }

    @Test
    public void qqLoginWithoutClientShowsFailure() {
        driver.launch();
        // The message lists the screens reached, so a failed wait shows where the app got to
        // instead.
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LoginActivity2.class)));
        driver.run(500);
        driver.current().findViewById(R.id.iv_qq_login).performClick();
        // the UMeng stand-in answers that no QQ client is installed: no login request follows
        driver.run(2000);
        // All three checks must hold after the click: still on the login screen, MainActivity
        // never reached, and nothing saved under user_ID.
        assertTrue(driver.isAt(LoginActivity2.class));
        assertFalse(driver.reached().contains(MainActivity.class));
        assertEquals("", SpUtils.getString("user_ID", ""));
    }

    @Test
    public void bindsPhoneAndGivesInviterCode() throws Exception {
        // The id returned for the inviter is typed later as the invite code, so register is relied
        // on to return the account's user id.
        String inviter = AppDriver.register(server, "13900000041", "pass41", "Gus");
        String userid = AppDriver.register(server, "13900000042", "pass42", "Hal");
        // The saved credentials let the launch sign in by itself, so the wait targets MainActivity
        // rather than the login screen.
        AppDriver.saveLogin("13900000042", "pass42");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        // the bind-phone row of the mine tab
        driver.current().startActivity(new Intent(driver.current(), BindPhoneActivity.class));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(BindPhoneActivity.class)));
        driver.run(1100);
        Activity bind = driver.current();
        text(bind, R.id.edit_phone, "13900000043");
        bind.findViewById(R.id.tv_get_code).performClick();
        // The SMS code is issued asynchronously, so the test waits until the server records one
        // for the new phone and then types that same code.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> server.state.smsCode("13900000043") != null));
        text(bind, R.id.et_code, server.state.smsCode("13900000043"));
        text(bind, R.id.et_psd, "pass43");
        text(bind, R.id.et_sure_psd, "pass43");
        bind.findViewById(R.id.tv_register).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        // The new phone maps to the same user id, its stored password is the MD5 of the new
        // password, and the old phone finds no account, so the account was moved rather than
        // copied.
        assertEquals(userid, server.state.byPhone("13900000043").userid);
        assertEquals(CommonUtils.md5("pass43"), server.state.byPhone("13900000043").password);
        assertNull(server.state.byPhone("13900000042"));

        driver.current().startActivity(new Intent(driver.current(), EditInviteActivity.class));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(EditInviteActivity.class)));
        driver.run(1100);
        Activity invite = driver.current();
        // A code that matches neither registered account is expected to be refused.
        text(invite, R.id.edit_phone, "999999");
        invite.findViewById(R.id.tv_register).performClick();
        // refused: the screen stays
        driver.run(1500);
        assertTrue(driver.isAt(EditInviteActivity.class));
        // isNew stays 0 after the refusal and becomes 1 only after the inviter's id is accepted.
        assertEquals(0, SPUtils.getInstance().getInt("isNew", 0));
        text(invite, R.id.edit_phone, inviter);
        invite.findViewById(R.id.tv_register).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        assertEquals(1, SPUtils.getInstance().getInt("isNew", 0));
    }

    /**
     * Sets the text directly instead of typing it, and casts the found view, so the id must belong
     * to a TextView or a subclass of it.
     */
    private static void text(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
