package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.login.CompleteMaterialActivity;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.mvpactivity.login.RegisterActivity;
import com.elderix.tutuyue.utils.CommonUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A new user registers with an SMS code, is logged in by the app and completes the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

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
    public void registersLogsInAndCompletesProfile() throws Exception {
        String phone = "13900000021";
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LoginActivity2.class)));
        // Half a second of looper time before the first tap, on top of the helper's own wait.
        driver.run(500);
        click(R.id.tv_jump);
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(RegisterActivity.class)));

        Activity register = driver.current();
        text(register, R.id.edit_phone, phone);
        click(R.id.tv_get_code);
        // The server records the code it sends per phone. Waiting until it exists means the
        // request arrived before the code is typed.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> server.state.smsCode(phone) != null));
        text(register, R.id.et_code, server.state.smsCode(phone));
        text(register, R.id.et_psd, "pass21");
        text(register, R.id.et_sure_psd, "pass21");
        click(R.id.tv_register);
        assertTrue("reached " + driver.reached(),
                driver.runUntil(TIMEOUT_MS, () -> driver.isAt(CompleteMaterialActivity.class)));
        // The user id is taken from the server's record, since the app created the account.
        String userid = server.state.byPhone(phone).userid;
        // The server keeps the MD5 of the typed password, not the plain text.
        assertEquals(CommonUtils.md5("pass21"), server.state.byPhone(phone).password);
        // Being online on the main socket shows the app logged in by itself after registering.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> server.mainSocket().isOnline(userid)));

        Activity complete = driver.current();
        // an avatar from the gallery, uploaded at once
        complete.findViewById(R.id.iv_head).performClick();
        // The head tap starts a pick-for-result. receiveResult answers that same intent with the
        // written file, as a gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(complete).getNextStartedActivityForResult();
        File head = new File(complete.getCacheDir(), "head.png");
        Files.write(head.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        shadowOf(complete).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
        // The avatar upload is waited out by polling until the latest dialog closes.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> !ShadowDialog.getLatestDialog().isShowing()));
        text(complete, R.id.et_nick, "Cat");
        ((RadioButton) complete.findViewById(R.id.rb_female)).setChecked(true);
        // The birth date is typed straight into the field as text.
        text(complete, R.id.tv_birth, "2000-1-2");
        click(R.id.tv_submit);
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        assertEquals("Cat", server.state.byId(userid).profile.get("name_nike").getAsString());
        // The female radio button is stored by the server as user_sex false.
        assertEquals(false, server.state.byId(userid).profile.get("user_sex").getAsBoolean());
        assertEquals("1", server.state.byId(userid).type());
        // The app's local UserData table holds the logged-in profile; its first row is checked
        // against the server.
        UserData saved = DbHelper.getInstance().getDaoSession().getUserDataDao().loadAll().get(0);
        assertEquals("Cat", saved.getName_nike());
        // A pic path containing "upload_" shows the avatar went through the server upload.
        assertTrue(saved.getUser_pic(), saved.getUser_pic().contains("upload_"));
    }

    /**
     * Runs the looper 1100 ms before tapping, and looks the id up on the current activity, which
     * may differ from one held earlier.
     */
    private void click(int id) {
        driver.run(1100);
        driver.current().findViewById(id).performClick();
    }

    /**
     * The cast to TextView also covers EditText fields.
     */
    private static void text(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
