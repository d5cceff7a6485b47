package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.login.ForgetPsdActivity;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.utils.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user resets the password with an SMS code and logs in with the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * Wait budget in milliseconds for each runUntil poll.
     */
    private static final long TIMEOUT_MS = 20000;

    private StandinServer server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Fresh server and driver per test, taken down in tearDown.
        server = AppDriver.startServer();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.shutdown();
        server.stop();
    }

    @Test
    public void resetsPasswordAndLogsInWithIt() throws Exception {
        String phone = "13900000051";
        // The account exists with "old51", so the reset has something to change.
        AppDriver.register(server, phone, "old51", "Fay");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LoginActivity2.class)));
        driver.run(500);
        driver.current().findViewById(R.id.tv_forget_psd).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ForgetPsdActivity.class)));

        Activity forget = driver.current();
        text(forget, R.id.edit_phone, phone);
        forget.findViewById(R.id.tv_get_code).performClick();
        // The code is typed only once the server has recorded one for this phone.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> server.state.smsCode(phone) != null));
        text(forget, R.id.et_code, server.state.smsCode(phone));
        text(forget, R.id.et_psd, "new51");
        text(forget, R.id.et_sure_psd, "new51");
        // On this page tv_register is the submit button; success returns to LoginActivity2.
        forget.findViewById(R.id.tv_register).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LoginActivity2.class)));
        // The stored password is now the MD5 of "new51".
        assertEquals(CommonUtils.md5("new51"), server.state.byPhone(phone).password);

        // The same 1100 ms of looper time RegisterTest gives before each tap, run before the login
        // screen is filled in.
        driver.run(1100);
        Activity login = driver.current();
        text(login, R.id.edit_phone, phone);
        text(login, R.id.et_psd, "new51");
        // Reaching MainActivity shows the new password is accepted.
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
    }

    /**
     * The cast to TextView also covers EditText fields.
     */
    private static void text(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
