/*
 * Signs in as Ivy and opens the settings screen directly. The test turns the message switch on,
 * closes the screen and reopens it, then waits for the switch to read checked again. Finally it
 * deletes the account through the logout screen, checks that the server no longer finds it by id
 * or by phone, and confirms that logging in with the same credentials yields the refusal text.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.mvpactivity.mine.LogoutActivity;
import com.elderix.tutuyue.mvpactivity.mine.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screen turns a switch on over the socket, shows it again from the server, and
 * deletes the account.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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
    public void switchIsKeptAndAccountIsDeleted() throws Exception {
        // The returned id is needed afterwards to confirm that the account is gone from the
        // server.
        String userid = AppDriver.register(server, "13900002701", "pass27", "Ivy");
        AppDriver.saveLogin("13900002701", "pass27");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        openSettings();
        Switch message = driver.current().findViewById(R.id.switch_message);
        // A new account starts with the switch off, so the click below turns it on.
        assertFalse(message.isChecked());
        // The click is wrapped in setPressed(true) and setPressed(false), so any listener that
        // checks isPressed treats it as a touch.
        message.setPressed(true);
        message.performClick();
        message.setPressed(false);
        // Gives the change a second to go out before the screen is closed.
        driver.run(1000);
        driver.current().finish();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        openSettings();
        // The switch state is polled because the reopened screen may fill it in only after the
        // server answers.
        assertTrue(driver.runUntil(TIMEOUT_MS,
                () -> ((Switch) driver.current().findViewById(R.id.switch_message)).isChecked()));

        driver.current().findViewById(R.id.tv_zhuxiao).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LogoutActivity.class)));
        driver.current().findViewById(R.id.tv_logout).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LoginActivity2.class)));
        // The account must disappear from both lookups, by user id and by phone number.
        assertNull(server.state.byId(userid));
        assertNull(server.state.byPhone("13900002701"));

        // logging in again is refused as a deleted account (L1 225)
        driver.run(1100);
        ((TextView) driver.current().findViewById(R.id.edit_phone)).setText("13900002701");
        ((TextView) driver.current().findViewById(R.id.et_psd)).setText("pass27");
        // This login uses the deleted account's own phone and password, so success here would mean
        // the deletion did not hold.
        driver.current().findViewById(R.id.tv_login).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("您帐号已注销，无法恢复") != null));
    }

    /**
     * Starts SettingActivity from whatever activity is current and waits until it is in front. It
     * then runs one more second so the screen can load its state before the caller reads the
     * switch.
     */
    private void openSettings() {
        // MineFragment's settings row
        driver.current().startActivity(new Intent(driver.current(), SettingActivity.class));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SettingActivity.class)));
        driver.run(1000);
    }
}
