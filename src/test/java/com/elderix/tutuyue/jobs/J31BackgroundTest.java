package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.bean.SystemNews;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.utils.SocketManger;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J31: the main socket session logs in again by itself after the server drops it, and pushes
 * that come after go into the DB through the message jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class J31BackgroundTest {

    private static final long TIMEOUT_MS = 20000;

    private StandinServer server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        driver = new AppDriver();
        AppDriver.resetAppStatics();
        // a fresh process: no earlier log-out marks the socket as closed by the user
        SocketManger.getInstance().setUserExit(false);
    }

    @After
    public void tearDown() {
        driver.shutdown();
        server.stop();
    }

    @Test
    public void droppedSessionReconnectsAndLogsInAgain() throws Exception {
        String ann = AppDriver.register(server, "13800000311", "secret1", "Ann");
        AppDriver.saveLogin("13800000311", "secret1");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && server.mainSocket().isOnline(ann)));

        server.stop();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> !SocketManger.getInstance().isConnect()));
        server.start();
        assertFalse(server.mainSocket().isOnline(ann));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> server.mainSocket().isOnline(ann)));

        assertTrue(server.mainSocket().push(ann, "0-" + ann, "M7", "W1β技能审核已通过"));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> notices().size() == 1));
        assertEquals("技能审核通知", notices().get(0).getTitle());
        assertEquals("技能审核已通过", notices().get(0).getContent());
        assertTrue(driver.isAt(MainActivity.class));
    }

    private static List<SystemNews> notices() {
        return DbHelper.getInstance().getDaoSession().getSystemNewsDao().loadAll();
    }
}
