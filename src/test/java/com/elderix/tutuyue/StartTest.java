package com.elderix.tutuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.standin.Config;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.bean.RoomType;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.mvpactivity.main.NewHomeFragment;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts from its launcher against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static {
        // Only when no -Delderix.host is given; AppDriver reads this property into HOST when that
        // class loads.
        if (System.getProperty("elderix.host") == null) {
            System.setProperty("elderix.host", "127.0.0.1");
        }
    }

    /**
     * Real time per wait; with 20 ms driver steps that is at most 1000 steps.
     */
    private static final long TIMEOUT_MS = 20000;

    private StandinServer server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // startServer stops any server a failed earlier tear-down left running; a new driver
        // resets the app's statics, so each test starts as a fresh process would.
        server = AppDriver.startServer();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.shutdown();
        server.stop();
    }

    @Test
    public void withoutSavedLoginFetchesConfigAndShowsLogin() {
        driver.launch();
        // Waiting for the login screen alone could stop before the fetched room types are stored,
        // so the count must match too.
        boolean done = driver.runUntil(TIMEOUT_MS,
                () -> driver.isAt(LoginActivity2.class) && roomTypes().size() == Config.ROOM_TYPES.length);
        assertTrue("reached " + driver.reached() + ", room types " + roomTypes(), done);
        assertEquals(List.of(Config.ROOM_TYPES), roomTypes());
        // reached lists every screen shown, so this fails if the main screen came up even briefly.
        assertFalse(driver.reached().contains(MainActivity.class));
    }

    @Test
    public void savedLoginLogsInAndShowsMainTab0() throws Exception {
        // Registers with the nick Ann; the saved phone and password hash make SplashActivity log
        // in.
        String userid = AppDriver.register(server, "13800000001", "secret1", "Ann");
        AppDriver.saveLogin("13800000001", "secret1");

        driver.launch();
        boolean done = driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && showsHome());
        assertTrue("reached " + driver.reached(), done);
        assertFalse(driver.reached().contains(LoginActivity2.class));
        // The default empty string makes a missing user id fail the comparison.
        assertEquals(userid, SpUtils.getString("user_ID", ""));
        assertTrue(server.mainSocket().isOnline(userid));
        assertNotNull(DbHelper.getInstance().getDaoSession().getUserDataDao().loadAll().get(0));
        assertEquals("Ann", DbHelper.getInstance().getDaoSession().getUserDataDao().loadAll().get(0).getName_nike());
    }

    @Test
    public void refusedPasswordFallsBackToLoginWithServersAnswer() throws Exception {
        AppDriver.register(server, "13800000002", "secret2", "Bob");
        // The saved password hash differs from the registered one, so the server refuses it.
        AppDriver.saveLogin("13800000002", "not-the-password");

        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LoginActivity2.class)));
        assertFalse(driver.reached().contains(MainActivity.class));

        // the login screen keeps the saved account; logging in with it shows the server's refusal
        driver.run(500);
        driver.current().findViewById(R.id.tv_login).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("账号或密码错误，请重新输入") != null));
        assertFalse(driver.reached().contains(MainActivity.class));
    }

    private boolean showsHome() {
        for (Fragment f : driver.visibleFragments()) {
            if (f instanceof NewHomeFragment) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the group keys of all stored room types in load order, or an empty list when none
     * are stored.
     */
    private static List<String> roomTypes() {
        List<String> names = new ArrayList<>();
        for (RoomType type : DbHelper.getInstance().getDaoSession().getRoomTypeDao().loadAll()) {
            names.add(type.getGroup_key());
        }
        return names;
    }
}
