/*
 * Robolectric tests for two flows on the mine tab, each run against a fresh server and a freshly
 * launched, signed-in app. The first records a voice clip in EditVoiceActivity, writing the
 * recorder's current file itself, and enforces the ten-second minimum. It then returns the
 * uploaded url to EditPerInfoActivity as the activity result, and saving puts that url into the
 * server's pending edits. The second buys a pretty number in the shop, finds it offered on
 * SetUserIdActivity, and checks that saving it is refused for a non-VIP while the server keeps the
 * old id.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.elderix.project.module.mine.MyPersonalCenterActivity;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.mine.EditPerInfoActivity;
import com.elderix.tutuyue.mvpactivity.mine.EditVoiceActivity;
import com.elderix.tutuyue.mvpactivity.mine.SetUserIdActivity;
import com.elderix.tutuyue.mvpactivity.mine.ShoppingActivity;
import com.zlw.main.recorderlib.RecordManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The user records a voice clip of at least ten seconds, uploads it and saves it with its profile;
 * and picks a bought pretty number as its user id.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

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
        // The finally block stops the server even when shutting the driver down throws.
        try {
            driver.shutdown();
        } finally {
            server.stop();
        }
    }

    @Test
    public void recordsUploadsAndSavesAVoiceClip() throws Exception {
        String userid = AppDriver.register(server, "13800022101", "pw22101", "Val");
        AppDriver.saveLogin("13800022101", "pw22101");
        // Robolectric treats permissions as denied until they are granted, so this lets the app's
        // microphone permission check pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        driver.run(500);
        driver.openMineTab();
        // ll_top on the mine tab opens the personal center, and its tv_edit opens the profile
        // form.
        driver.current().findViewById(R.id.ll_top).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyPersonalCenterActivity.class)));
        driver.current().findViewById(R.id.tv_edit).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(EditPerInfoActivity.class)));
        Activity form = driver.current();
        form.findViewById(R.id.lin_voice).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(EditVoiceActivity.class)));
        Activity voice = driver.current();

        voice.findViewById(R.id.frm2).performClick();
        // The button label turns to "完成" once recording has started.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> "完成".contentEquals(text(voice, R.id.tv_pause))));
        // the microphone's output: the host's recorder writes no audio of its own
        Files.write(recordingFile().toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        // finishing before ten seconds is refused and the recording goes on
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> "00:02".contentEquals(text(voice, R.id.tv_time))));
        voice.findViewById(R.id.frm2).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("录制时间不能少于10秒")));
        // The label still reads "完成", which shows the early finish did not stop the recording.
        assertEquals("完成", text(voice, R.id.tv_pause).toString());

        // The timer reaching 00:10 is the first point at which finishing is accepted.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> "00:10".contentEquals(text(voice, R.id.tv_time))));
        voice.findViewById(R.id.frm2).performClick();
        driver.run(200);
        // After a valid stop, the label returns to "开始".
        assertEquals("开始", text(voice, R.id.tv_pause).toString());
        // The title-right button uploads the clip and finishes the screen with result code 9 and
        // the url as the "voice_url" extra.
        voice.findViewById(R.id.tv_title_right).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, voice::isFinishing));
        assertEquals(9, shadowOf(voice).getResultCode());
        String url = shadowOf(voice).getResultIntent().getStringExtra("voice_url");
        assertTrue(url, url.contains("/img/upload_"));

        // Returning lands on the same form instance that opened the voice screen, so the returned
        // result must update it.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current() == form));
        assertEquals("已上传", text(form, R.id.tv_voice_desc).toString());
        form.findViewById(R.id.tv_title_more).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("资料已修改，审核通过后更新")));
        // The saved url is held in pendingEdits under "user_Sig_sound" rather than applied at
        // once, which matches the "after review" toast.
        assertEquals(url, server.state.pendingEdits.get(userid).get("user_Sig_sound"));
    }

    @Test
    public void aBoughtPrettyNumberIsListedButOnlyVipMayUseIt() throws Exception {
        String userid = AppDriver.register(server, "13800022102", "pw22102", "Ida");
        // 300 gold, of which the purchase takes 200, leaving the 100 checked below.
        server.state.byId(userid).gold = 300;
        AppDriver.saveLogin("13800022102", "pw22102");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        driver.run(500);
        driver.openMineTab();
        Activity main = driver.current();
        main.findViewById(R.id.tv_recharge_center).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ShoppingActivity.class)));
        Activity shop = driver.current();
        // tv_3 switches the shop to the list that includes the 888888 number.
        shop.findViewById(R.id.tv_3).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("888888") != null));
        // row climbs from the number's text to its list row, so the click hits that row's own buy
        // button.
        row(driver.findText("888888")).findViewById(R.id.tv_buy).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("购买成功")));
        assertEquals(100, server.state.byId(userid).gold);
        // Closing the shop returns to the same MainActivity instance kept in main.
        shop.finish();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current() == main));

        main.findViewById(R.id.ll_top).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyPersonalCenterActivity.class)));
        driver.current().findViewById(R.id.tv_edit).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(EditPerInfoActivity.class)));
        driver.current().findViewById(R.id.ll_userid).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SetUserIdActivity.class)
                && driver.findText("888888") != null));
        // The user's current id is offered too, next to the bought number.
        assertTrue(driver.findText(userid) != null);
        row(driver.findText("888888")).performClick();
        driver.findText("保存").performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("vip才能更新靓号哦") != null));
        // The refusal leaves the server's userloginid equal to the registered id.
        assertEquals(userid, server.state.profileOf(server.state.byId(userid)).get("userloginid").getAsString());
    }

    /** The list row holding this view. */
    private static android.view.View row(android.view.View view) {
        // The view must sit inside a RecyclerView. The loop stops at the ancestor whose parent is
        // the list, which is the whole row.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (android.view.View) view.getParent();
        }
        return view;
    }

    /** The file the recorder stand-in records into, while it records. */
    private static File recordingFile() throws ReflectiveOperationException {
        // Reads the RecordManager singleton's private helper and then that helper's file. If
        // either field name does not exist, getDeclaredField throws NoSuchFieldException, passed
        // up as the declared ReflectiveOperationException.
        java.lang.reflect.Field helper = RecordManager.class.getDeclaredField("helper");
        helper.setAccessible(true);
        Object h = helper.get(RecordManager.getInstance());
        // The lookup uses the helper's runtime class, so the field must be declared on that exact
        // class, not on a superclass.
        java.lang.reflect.Field file = h.getClass().getDeclaredField("file");
        file.setAccessible(true);
        return (File) file.get(h);
    }

    private static CharSequence text(Activity activity, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText();
    }
}
