package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.project.module.common.person.PersonCenterActivity;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.socket.BlackPersonCmd;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.mine.AboutUsActivity;
import com.elderix.tutuyue.mvpactivity.mine.BlackListActivity;
import com.elderix.tutuyue.mvpactivity.mine.LoginStateActivity;
import com.elderix.tutuyue.mvpactivity.mine.PrivacyAndPrivilegesActivity;
import com.elderix.tutuyue.mvpactivity.mine.SettingActivity;
import com.elderix.tutuyue.utils.SocketApi;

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
 * The blacklist lists a blocked user and unblocks it over G6; the online state is set over
 * G18; a privacy switch is kept by the server; the about page shows the version.
 */
@RunWith(RobolectricTestRunner.class)
public class BlacklistStatusTest {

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
    public void blacklistShowsBlockedUserAndUnblocks() throws Exception {
        // The block is sent straight through the socket API. The wait below polls the server over
        // HTTP until Ivy's blacklist holds exactly one entry.
        String me = loginAs("13900002711", "Ivy");
        String other = AppDriver.register(server, "13900002712", "pass27", "Max");
        // what PersonCenter's block sends
        SocketApi.blcakPerson(new BlackPersonCmd(me, other));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> blackList(me).length() == 1));

        openSettings();
        // The tv_hmd row of the settings screen opens the blacklist screen.
        driver.current().findViewById(R.id.tv_hmd).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(BlackListActivity.class) && driver.findText("Max") != null));
        RecyclerView list = driver.current().findViewById(R.id.recycle_view);
        // Only Max is blocked, so the list's first child is his row, and its remove button
        // unblocks him.
        list.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("Max") == null));
        // Once the row is gone from the screen, the server's list must be empty too, so the
        // removal reached the server.
        assertEquals(0, blackList(me).length());
    }

    @Test
    public void onlineStateIsSet() throws Exception {
        String me = loginAs("13900002713", "Ivy");
        // the states come from basekey at the start
        assertTrue(driver.runUntil(TIMEOUT_MS,
                () -> DbHelper.getInstance().getDaoSession().getLoginStateBeanDao().count() > 0));

        // The state screen is opened directly, with the current state 在线 in its login_state extra.
        Intent intent = new Intent(driver.current(), LoginStateActivity.class);
        intent.putExtra("login_state", "在线");
        driver.current().startActivity(intent);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LoginStateActivity.class) && driver.findText("忙碌") != null));
        RecyclerView list = driver.current().findViewById(R.id.recycle_view);
        // findContainingItemView climbs from the 忙碌 text to its list row, whose click selects that
        // state.
        list.findContainingItemView(driver.findText("忙碌")).performClick();
        // A short run lets the selection settle before the title's save text is checked and
        // clicked.
        driver.run(200);
        TextView save = driver.current().findViewById(R.id.tv_title_more);
        assertEquals("保存", save.getText().toString());
        save.performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("设置成功")));
        // The chosen state must be stored in the server profile under user_login_state.
        assertEquals("忙碌", server.state.profileOf(server.state.byId(me)).get("user_login_state").getAsString());

        // the person page shows the chosen state
        Intent page = new Intent(driver.current(), PersonCenterActivity.class);
        page.putExtra("use_id", me);
        driver.current().startActivity(page);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(PersonCenterActivity.class) && driver.findText("在线状态：忙碌") != null));
    }

    @Test
    public void privacySwitchIsKept() throws Exception {
        loginAs("13900002714", "Ivy");
        openSettings();
        driver.current().findViewById(R.id.tv_yinsi).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(PrivacyAndPrivilegesActivity.class)));
        // The first switch starts off for a new account. It is held pressed during the click, as a
        // finger would hold it.
        Switch charm = driver.current().findViewById(R.id.switch1);
        assertFalse(charm.isChecked());
        charm.setPressed(true);
        charm.performClick();
        charm.setPressed(false);
        // The one-second runs let pending work finish before the screen is closed and again before
        // it is reopened.
        driver.run(1000);
        driver.current().finish();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SettingActivity.class)));
        driver.run(1000);

        driver.current().findViewById(R.id.tv_yinsi).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(PrivacyAndPrivilegesActivity.class)));
        // The reopened screen loads the switch state again, so finding it on shows the change was
        // kept.
        assertTrue(((Switch) driver.current().findViewById(R.id.switch1)).isChecked());
    }

    @Test
    public void aboutShowsVersion() throws Exception {
        loginAs("13900002715", "Ivy");
        openSettings();
        driver.current().findViewById(R.id.tv_about).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(AboutUsActivity.class)));
        TextView version = driver.current().findViewById(R.id.tv_version);
        // Only the label prefix 版本号： is checked; the number after it is not fixed by the test.
        assertTrue(version.getText().toString().startsWith("版本号："));
    }

    /**
     * Registers with the shared password pass27 and saves that login so the launched app signs in.
     * Returns the new user id once the main screen is reached; on timeout, the message names the
     * screen reached.
     */
    private String loginAs(String phone, String nick) throws Exception {
        String userid = AppDriver.register(server, phone, "pass27", nick);
        AppDriver.saveLogin(phone, "pass27");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        return userid;
    }

    /**
     * Starts the settings screen from the current activity, then runs one more second so its views
     * are ready before a row is clicked.
     */
    private void openSettings() {
        // MineFragment's settings row
        driver.current().startActivity(new Intent(driver.current(), SettingActivity.class));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SettingActivity.class)));
        driver.run(1000);
    }

    /** The blacklist the server gives this user. */
    private static org.json.JSONArray blackList(String userid) {
        String url = "http://" + AppDriver.HOST + ":" + StandinServer.HTTP_PORT + "/Api/blanklist.aspx?userid=" + userid;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(response.body().string()).getJSONArray("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
