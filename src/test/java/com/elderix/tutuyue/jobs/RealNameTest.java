/*
 * Walks a logged-in user through the real-name form, then checks what the server kept. The
 * pickPhoto helper fills each card photo by answering the page's gallery chooser the way the
 * picker would. The personal helper reads the server's profile flag, so each check sees what the
 * server stored. The test submits a bad ID number first, then a good one, with the photos and name
 * set once for both tries.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.mine.ShimingrenzhengActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Base64;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Real name: the user picks both ID card photos (each uploaded as multipart to UpImg.aspx),
 * writes name and ID number and submits (RealNameAuth.aspx); the page closes and the profile
 * counts the real name. A wrong ID number is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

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
    public void submitsRealNameWithUploadedPhotos() throws Exception {
        String userid = AppDriver.register(server, "13800001311", "secret13", "Fay");
        // A saved login makes launch reach MainActivity without the login screen.
        AppDriver.saveLogin("13800001311", "secret13");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        // The page is opened directly by intent from the main screen.
        driver.current().startActivity(new Intent(driver.current(), ShimingrenzhengActivity.class));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ShimingrenzhengActivity.class)));
        Activity page = driver.current();

        // Both photos are picked before either submit, so the ID number is the only thing that
        // differs between the two tries.
        pickPhoto(page, R.id.iv_zm, "front.png");
        pickPhoto(page, R.id.iv_fm, "back.png");
        ((EditText) page.findViewById(R.id.edit_name)).setText("张三");

        // a wrong ID number is refused: the page stays, nothing is kept
        ((EditText) page.findViewById(R.id.edit_sfz)).setText("12345");
        // This is a fixed one-second run, since a refusal leaves nothing to poll for; afterwards
        // the page must still be open and the flag still false.
        page.findViewById(R.id.tv_submit).performClick();
        driver.run(1000);
        assertTrue(driver.isAt(ShimingrenzhengActivity.class));
        // "shiming_skill" inside the profile's "data" object is the server's record of a submitted
        // real name.
        assertEquals(Boolean.FALSE, personal(userid).getJSONObject("data").getBoolean("shiming_skill"));

        ((EditText) page.findViewById(R.id.edit_sfz)).setText("11010519491231002X");
        page.findViewById(R.id.tv_submit).performClick();
        // An 18-character number with a trailing X is accepted where "12345" was refused. The page
        // is destroyed and the app is back on MainActivity.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> page.isDestroyed() && driver.isAt(MainActivity.class)));
        assertTrue(driver.showedToast("提交成功，请耐心等待审核！"));
        // The same flag that stayed false after the refusal is now true.
        assertTrue(personal(userid).getJSONObject("data").getBoolean("shiming_skill"));
    }

    /** Taps a card photo, chooses the gallery and hands the page the picked file, as the picker would. */
    private void pickPhoto(Activity page, int view, String name) throws Exception {
        // Tapping a card photo opens a chooser dialog, found as the latest dialog.
        page.findViewById(view).performClick();
        driver.run(200);
        PostsFeedTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择").performClick();
        driver.run(200);
        // Each file is named by the caller, so the front and back photos are separate files in the
        // page's cache.
        File picture = new File(page.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        // onActivityResult is protected on Activity, so reflection with setAccessible lets the
        // test deliver the picker's answer: request code 188, RESULT_OK, and a Uri to the file.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(page, 188, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Returns only once the latest dialog has closed, so the second pick or the submit starts
        // after this photo is handled.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    /**
     * Returns the whole response object; callers take its "data" part.
     */
    private static JSONObject personal(String userid) throws Exception {
        Request request = new Request.Builder().url("http://" + AppDriver.HOST + ":" + StandinServer.HTTP_PORT
                + "/Api/personal.aspx?userid=" + userid + "&sign=").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
