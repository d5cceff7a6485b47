/*
 * A user fills in the voice-actor form: text fields, picker answers fed back through Robolectric's
 * ShadowActivity, a cover image and a timbre chosen from a dialog. The test submits the form and
 * checks the profile fields the server stored. It then marks the account approved directly in the
 * server state and registers a funded caller. Over the main socket it writes two M76 frames, one
 * for the call's start and one for its end, and waits for the actor's diamonds to reach 30.
 * Finally it opens the voice settings screen, checks its figures, sets a new price and checks the
 * saved value.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.project.module.mine.BeVoiceActorActivity;
import com.elderix.project.module.mine.VoiceSettingActivity;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.utils.SocketApi;
import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A user applies to be a voice actor, and once approved runs its voice settings.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceActorTest {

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
    public void appliesThenSetsPriceOnceApproved() throws Exception {
        String userid = AppDriver.register(server, "13800008001", "pw8001", "Cat");
        AppDriver.saveLogin("13800008001", "pw8001");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        driver.run(1000);

        // Mine tab, then the voice-actor entry
        ViewGroup bar = driver.current().findViewById(R.id.bbl);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current().findViewById(R.id.ll_sy) != null
                && driver.current().findViewById(R.id.ll_sy).isShown()));
        driver.current().findViewById(R.id.ll_sy).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(BeVoiceActorActivity.class)));
        Activity form = driver.current();

        // the form, with what the pickers and editors hand back
        ((EditText) form.findViewById(R.id.edit_qq)).setText("123456");
        ((EditText) form.findViewById(R.id.edit_price)).setText("30");
        // The third argument is the result code handed back: 2, 4 and 9 for the area, signature
        // and voice pickers, and RESULT_OK for the cover image.
        answer(form, R.id.ll_area, 2, new Intent().putExtra("picked_city", "深圳"));
        answer(form, R.id.ll_sign, 4, new Intent().putExtra("signature", "晚安"));
        answer(form, R.id.ll_voice_sign, 9, new Intent().putExtra("voice_url", "http://download.example:8001/img/voice.mp3"));
        // A real three-byte file in the app's cache directory is given back to the form as the
        // picked cover, through its file URI.
        File photo = File.createTempFile("cover", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        answer(form, R.id.iv_cover, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        driver.run(100);
        form.findViewById(R.id.ll__timbre).performClick();
        driver.run(300);
        Dialog timbres = null;
        // Keeps the last showing dialog that contains a recyclerView, which is taken to be the
        // timbre picker.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.recyclerView) != null) {
                timbres = d;
            }
        }
        // The latest toast is added to the failure message to show why the dialog did not appear.
        assertNotNull("timbre dialog"
                + ", toast " + ShadowToast.getTextOfLatestToast(), timbres);
        RecyclerView list = timbres.findViewById(R.id.recyclerView);
        // A RecyclerView creates no item views until it is laid out, so it is measured to 1080
        // wide and at most 1920 high before getChildAt can find an item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The second item is picked; it shows as 御姐音 and is stored as sound_lable_id "2".
        list.getChildAt(1).performClick();
        timbres.findViewById(R.id.tv_sure).performClick();
        assertEquals("御姐音", ((TextView) form.findViewById(R.id.tv_timbre)).getText().toString());

        driver.run(100);
        form.findViewById(R.id.tv_submit).performClick();
        State.Account me = server.state.byId(userid);
        // Passes only after the server's sound_audi reads "0" and the app is back on MainActivity;
        // the latest toast is added to the message if the wait fails.
        boolean applied = driver.runUntil(TIMEOUT_MS,
                () -> "0".equals(me.profile.get("sound_audi").getAsString()) && driver.isAt(MainActivity.class));
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), applied);
        assertEquals("深圳", me.profile.get("city_like").getAsString());
        assertEquals("30", me.profile.get("price_sound_call").getAsString());
        assertEquals("2", me.profile.get("sound_lable_id").getAsString());
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("审核中") != null));

        // approved by the backend, and a user's one-minute call with her has begun and ended (M76); the
        // settings screen shows the card and its earnings, and saves a new price (M78)
        me.profile.addProperty("sound_audi", "2");
        // The caller gets 100 gold directly in the server state before the call frames are sent.
        String caller = AppDriver.register(server, "13800008002", "pw8002", "Dan");
        server.state.byId(caller).gold = 100;
        // The same time string serves as the start of both frames and as the stop of the second.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (Socket socket = new Socket(AppDriver.HOST, StandinServer.MAIN_SOCKET_PORT)) {
            // The first frame, with an empty call_time_stop, marks the call as begun, and the
            // second, stopped at the start time, marks it as ended.
            for (String stop : new String[]{"", now}) {
                socket.getOutputStream().write(("α|" + caller + "-" + userid + "|M76|{\"userid_see\":\"" + caller + "\",\"see_userid\":\""
                        + userid + "\",\"sessionid\":\"s1\",\"call_time_start\":\"" + now + "\",\"call_time_stop\":\"" + stop + "\"}|γ")
                        .getBytes(StandardCharsets.UTF_8));
            }
            // The wait stays inside the try so the socket is still open; 30 diamonds equals the 30
            // price for the one-minute call.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> me.diamond == 30));
        }
        SocketApi.refreshVoiceSet();
        ActivityUtils.startActivity(VoiceSettingActivity.class);
        // The count and its label share one text view, separated by a newline.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(VoiceSettingActivity.class)
                && driver.findText("晚安") != null && driver.findText("1次\n接听次数") != null));
        assertNotNull(driver.findText("30钻\n钻石收益"));
        driver.current().findViewById(R.id.tv_sound_price).performClick();
        driver.run(200);
        ((EditText) driver.current().findViewById(R.id.et_price)).setText("50");
        driver.current().findViewById(R.id.tv_sure).performClick();
        assertNotNull(driver.findText("50金币"));
        // findText returns the matching view, so the save label can be clicked directly.
        driver.findText("保存").performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        assertEquals("50", me.profile.get("price_sound_call").getAsString());
    }

    /** Taps a view that opens a picker, and hands the form the picker's answer. */
    private void answer(Activity activity, int viewId, int resultCode, Intent data) {
        // Pauses briefly before each click, in the same way before every picker.
        driver.run(100);
        activity.findViewById(viewId).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The click must have started an activity for result, or request is null and the next line
        // fails.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // Also takes the same start off the plain started-activity queue.
        shadow.getNextStartedActivity();
        // The result is delivered against the original request's intent, so the form's
        // onActivityResult sees its own request code.
        shadow.receiveResult(request.intent, resultCode, data);
    }
}
