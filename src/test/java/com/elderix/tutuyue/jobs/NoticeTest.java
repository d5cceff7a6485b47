/*
 * Each test registers a user, logs the app in from saved credentials against a fresh
 * StandinServer, and checks screens against server or local database state. Notices pushed on the
 * main socket as M6 are stored in the app's SystemNews table (read through notices), counted on
 * the messages tab's badge and listed in SysNewsActivity, including one that arrives while the
 * list is open. Gifts sent by a second client on the main socket bring up the charm level popup.
 * With signedDays cleared the sign-in prompt appears, and signing pays the day's diamonds. Raising
 * Config.offeredVersion brings up the update dialog, and the official news lists
 * Config.ANNOUNCEMENTS and opens one. tearDown puts the static offered version back before
 * shutting down.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.standin.Config;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.SystemNews;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.messages.GNewsDetailActivity;
import com.elderix.tutuyue.mvpactivity.messages.GuanfangNewsActivity;
import com.elderix.tutuyue.mvpactivity.messages.SysNewsActivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A system notice pushed by the server is kept in the DB, counted on the messages tab and
 * listed in the system notices screen. The day's first login offers the sign-in (R0), which pays
 * the day's diamonds (R1); a newer version on the server is offered. Gifts that take the user over a
 * charm level bring the level-up popup (M3).
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * Upper bound for every runUntil wait in this class.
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
        // offeredVersion is static and outlives the test, so it is set back to "10000" after every
        // test; only newerVersionOnTheServerIsOffered raises it.
        Config.offeredVersion = "10000";
        driver.shutdown();
        server.stop();
    }

    @Test
    public void pushedNoticeIsCountedAndListed() throws Exception {
        String ann = AppDriver.register(server, "13800000211", "secret1", "Ann");
        AppDriver.saveLogin("13800000211", "secret1");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && server.mainSocket().isOnline(ann)));

        // Child 2 of the bbl bottom bar is the tab that holds rl_sys_news, which the next wait
        // looks for.
        ViewGroup bar = driver.current().findViewById(R.id.bbl);
        bar.getChildAt(2).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current().findViewById(R.id.rl_sys_news) != null));
        // push returns true only if it reached Ann's connection; the route is 0-ann, the code M6,
        // and the notice text follows the W1β prefix of the body.
        assertTrue(server.mainSocket().push(ann, "0-" + ann, "M6", "W1β提现资料已通过审核"));

        // The pushed notice must first land as exactly one row in the app's database.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> notices().size() == 1));
        // Looked up once and polled, because the badge updates in place.
        TextView count = driver.current().findViewById(R.id.tv_sys_news_count);
        // contentEquals compares the badge's CharSequence with "1" without converting it to a
        // String.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> count.getVisibility() == View.VISIBLE && "1".contentEquals(count.getText())));

        driver.current().findViewById(R.id.rl_sys_news).performClick();
        // The list shows a title that is not in the pushed body, next to the pushed text.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SysNewsActivity.class)
                && driver.findText("财务审核通知") != null && driver.findText("提现资料已通过审核") != null));
        // The stored row is tied to Ann's user id.
        assertEquals(ann, notices().get(0).getUserId());
        // a notice that arrives while the list is open shows in it
        assertTrue(server.mainSocket().push(ann, "0-" + ann, "M6", "W1β提现已到账"));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("提现已到账") != null));

        // another user's gifts take Ann over a charm level: the level-up popup (M3)
        String bob = AppDriver.register(server, "13800000215", "secret5", "Bob");
        // Bob needs a gold balance to pay for the gifts he sends.
        server.state.byId(bob).gold = 100;
        // Bob logs in on the main socket through LobbyChatTest's client; try-with-resources closes
        // it after the popup check.
        try (LobbyChatTest.LobbyClient other = new LobbyChatTest.LobbyClient(StandinServer.MAIN_SOCKET_PORT, "13800000215", "secret5")) {
            // Route bob-ann, code S1; the body joins W7β with the current time in seconds,
            // W8βgift1, W9β2 and W0β10 using dashes.
            other.send(bob + "-" + ann, "S1", "W7β" + System.currentTimeMillis() / 1000 + "-W8βgift1-W9β2-W0β10");
            // The popup appears in Ann's app, not in Bob's client.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("恭喜您魅力升到1级") != null));
        }
    }

    @Test
    public void dayFirstLoginOffersTheSignInWhichPaysTheDay() throws Exception {
        String ann = AppDriver.register(server, "13800000213", "secret3", "Ann");
        // With no signed days, the prompt reports a streak of 0.
        server.state.byId(ann).signedDays.clear();
        AppDriver.saveLogin("13800000213", "secret3");
        driver.launch();
        // btn_sign is looked up from the window's decor view, not the content view, so a view
        // outside the activity's layout is found too.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)
                && driver.current().getWindow().getDecorView().findViewById(R.id.btn_sign) != null));
        assertTrue(driver.findText("您已经连续签到0天") != null);

        driver.current().getWindow().getDecorView().findViewById(R.id.btn_sign).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("签到成功")));
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, and the server pays 10
        // per unit: on a Wednesday, 3 × 10 = 30 diamonds.
        int today = LocalDate.now().getDayOfWeek().getValue();
        assertEquals(today * 10, server.state.byId(ann).diamond);
    }

    @Test
    public void newerVersionOnTheServerIsOffered() throws Exception {
        AppDriver.register(server, "13800000214", "secret4", "Bob");
        // Set before launch, so the version check made after login sees the raised version.
        Config.offeredVersion = "10040";
        AppDriver.saveLogin("13800000214", "secret4");
        driver.launch();
        // The update offer is the latest AlertDialog and must be showing, not just created.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        // The title carries the offered version number.
        assertEquals("发现新版本 10040", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("修复了一些问题", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void officialNewsListsAndOpensAnAnnouncement() throws Exception {
        AppDriver.register(server, "13800000212", "secret2", "Bob");
        AppDriver.saveLogin("13800000212", "secret2");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        ViewGroup bar = driver.current().findViewById(R.id.bbl);
        bar.getChildAt(2).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current().findViewById(R.id.rl_guanfang_news) != null));
        driver.current().findViewById(R.id.rl_guanfang_news).performClick();
        // Each announcement row keeps its list title at index 0 and the text only its detail shows
        // at index 1; the second row is used.
        String[] second = Config.ANNOUNCEMENTS[1];
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(GuanfangNewsActivity.class) && driver.findText(second[0]) != null));

        RecyclerView list = driver.current().findViewById(R.id.recycle_view);
        // The first announcement is listed as well, not only the one opened.
        assertTrue(driver.findText(Config.ANNOUNCEMENTS[0][0]) != null);
        driver.run(300);
        // findContainingItemView walks up from the title text to its row in the list, and the row
        // is what gets clicked.
        list.findContainingItemView(driver.findText(second[0])).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(GNewsDetailActivity.class) && driver.findText(second[1]) != null));
        // The detail screen shows the title as well as the body.
        assertTrue(driver.findText(second[0]) != null);
    }

    /**
     * Every SystemNews row in the app's database, whichever user it belongs to.
     */
    private static List<SystemNews> notices() {
        return DbHelper.getInstance().getDaoSession().getSystemNewsDao().loadAll();
    }
}
