package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
 * J18: the room's ranking screen (opened from the room as more_member does) shows the charm
 * ranking of what the members received, highest first (roomrankcharm).
 */
@RunWith(RobolectricTestRunner.class)
public class J18RoomRankTest {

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
    public void charmRankingShowsReceiversHighestFirst() throws Exception {
        String host = AppDriver.register(server, "13800001801", "secret", "Hank");
        String gina = AppDriver.register(server, "13800001802", "secret", "Gina");
        String ivan = AppDriver.register(server, "13800001803", "secret", "Ivan");
        State.Room room = server.state.newRoom(host, "Hank的房间", "1");
        // what room gifts (J16) leave behind: Ivan gave Gina 30 and Hank 50
        gifts(room.roomId, ivan, gina, 30);
        gifts(room.roomId, ivan, host, 50);
        AppDriver.saveLogin("13800001802", "secret");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        Bundle bundle = new Bundle();
        bundle.putString("roomUserId", host);
        driver.current().startActivity(new Intent(driver.current(), ContributionRankActivity.class).putExtras(bundle));
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ContributionRankActivity.class)
                && shown(R.id.tv_nick1, "Hank") && shown(R.id.tv_nick2, "Gina")
                && shown(R.id.tv_caifu_count, "财富指数:50")));
    }

    private boolean shown(int id, String text) {
        View v = driver.current().findViewById(id);
        return v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText());
    }

    private void gifts(String roomId, String from, String to, long value) throws Exception {
        Field apis = StandinServer.class.getDeclaredField("apis");
        apis.setAccessible(true);
        for (Object api : (List<?>) apis.get(server)) {
            if (api.getClass().getSimpleName().equals("RoomApi")) {
                Method add = api.getClass().getDeclaredMethod("addRank", String.class, String.class, String.class, long.class);
                add.setAccessible(true);
                add.invoke(api, roomId, from, to, value);
            }
        }
    }
}
