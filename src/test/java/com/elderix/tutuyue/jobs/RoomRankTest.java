/*
 * Registers a host and two members, opens a room owned by the host, and logs the app in as Gina.
 * Once she is inside the room, the test writes ranking records straight into the StandinServer
 * through reflection. It then opens the rankings from the member strip and polls the charm tab and
 * the contribution tab until they show the expected names and totals. Each test gets a new server
 * and driver: the server starts before the driver and stops after it.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elderix.project.module.live.CharmFragment;
import com.elderix.project.module.live.ContributionFragment;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.live.ContributionRankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * From a joined room, the member strip (more_member) opens the room's rankings; the charm
 * list (roomrankcharm) shows what the members received, highest first; the other tab
 * (roomranktreasure) what they gave; a day tab sums only the day's gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRankTest {

    /**
     * This is the upper bound for each runUntil poll on its own, not for the whole test.
     */
    private static final long TIMEOUT_MS = 60000;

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
    public void charmRankingFromTheRoomShowsReceiversHighestFirst() throws Exception {
        // register returns the new account's user id, and gifts later uses these ids as giver and
        // receiver.
        String host = AppDriver.register(server, "13800001801", "secret", "Hank");
        String gina = AppDriver.register(server, "13800001802", "secret", "Gina");
        String ivan = AppDriver.register(server, "13800001803", "secret", "Ivan");
        State.Room room = server.state.newRoom(host, "Hank的房间", "1");
        // The login is saved before launch, so the app starts signed in as Gina and should reach
        // MainActivity without going through the login screen.
        AppDriver.saveLogin("13800001802", "secret");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        // Entering the room must come first, because more_member is looked up on the room screen
        // that becomes current here.
        RoomGiftTest.enterRoom(driver, room, gina);
        // what room gifts leave behind: Ivan gave Gina 30 and Hank 50 today, and Gina 100 forty
        // days ago, which the day tabs leave out
        gifts(room.roomId, ivan, gina, 30, System.currentTimeMillis());
        gifts(room.roomId, ivan, host, 50, System.currentTimeMillis());
        // The backdated gift is 40 × 24 × 3600 × 1000 = 3,456,000,000 ms old. The 40L makes the
        // product a long, which matters because that value is larger than an int can hold.
        gifts(room.roomId, ivan, gina, 100, System.currentTimeMillis() - 40L * 24 * 3600 * 1000);

        // The charm tab must show Hank with 50 ahead of Gina with 30. If the forty-day-old 100
        // were counted, Gina would total 130 and take first place.
        driver.current().findViewById(R.id.more_member).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ContributionRankActivity.class)
                && shown(CharmFragment.class, R.id.tv_nick1, "Hank") && shown(CharmFragment.class, R.id.tv_caifu_count, "财富指数:50")
                && shown(CharmFragment.class, R.id.tv_nick2, "Gina") && shown(CharmFragment.class, R.id.tv_caifu_count2, "财富指数:30")));

        // the other tab: what the members gave (roomranktreasure)
        driver.current().findViewById(R.id.tv_gongxian).performClick();
        // Ivan gave 30 + 50 = 80 today. The older 100 is left out, so the expected total is 80
        // rather than 180.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> shown(ContributionFragment.class, R.id.tv_nick1, "Ivan")
                && shown(ContributionFragment.class, R.id.tv_caifu_count, "财富指数:80")));
    }

    /**
     * Scans the current activity's fragments and checks only the first instance of the given tab
     * class that has a view. It returns false if that view lacks the id, the match is not a
     * TextView, the view is not shown, or the text differs. contentEquals compares against
     * whatever CharSequence getText returns.
     */
    private boolean shown(Class<? extends Fragment> tab, int id, String text) {
        for (Fragment f : ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                View v = f.getView().findViewById(id);
                return v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText());
            }
        }
        return false;
    }

    /**
     * Reads StandinServer's private apis list and calls addRank(roomId, from, to, value, at) on
     * each entry whose simple class name is RoomApi. If no entry matches, nothing is recorded and
     * no error is raised. If the field or method cannot be found, the reflective exception reaches
     * the test.
     */
    private void gifts(String roomId, String from, String to, long value, long at) throws Exception {
        Field apis = StandinServer.class.getDeclaredField("apis");
        apis.setAccessible(true);
        for (Object api : (List<?>) apis.get(server)) {
            if (api.getClass().getSimpleName().equals("RoomApi")) {
                Method add = api.getClass().getDeclaredMethod("addRank", String.class, String.class, String.class, long.class, long.class);
                add.setAccessible(true);
                add.invoke(api, roomId, from, to, value, at);
            }
        }
    }
}
