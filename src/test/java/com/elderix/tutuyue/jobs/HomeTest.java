package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.main.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab's voice actor list (SubFragment / SeiyuuFragment, soundcall.aspx) shows the
 * approved voice actors only, and the search screen finds a user by nick name (Search.aspx).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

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
    public void homeListsVoiceActorsAndSearchFindsUsers() throws Exception {
        AppDriver.register(server, "13800000601", "secret6", "Ann");
        String bob = AppDriver.register(server, "13800000602", "secret6", "Bobby");
        AppDriver.register(server, "13800000603", "secret6", "Carl");
        // Only Bobby gets this profile field. Ann is the one logged in, so Carl is the account
        // left to show that unmarked users are kept out.
        server.state.byId(bob).profile.addProperty("sound_audi", "2");
        AppDriver.saveLogin("13800000601", "secret6");
        driver.launch();

        // Once Bobby's row appears on the home screen found by PostsFeedTest.home, Carl must still
        // be absent.
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS,
                () -> PostsFeedTest.home(driver) != null && driver.findText("Bobby") != null));
        assertNull(driver.findText("Carl"));
        // Bobby's row is filled, with his online state
        assertNotNull(driver.findText("离线"));

        driver.current().findViewById(R.id.tv_search).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SearchActivity.class)));
        ((EditText) driver.current().findViewById(R.id.edit_content)).setText("Car");
        driver.current().findViewById(R.id.img_search).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("Carl") != null));
        assertEquals(View.VISIBLE, driver.current().findViewById(R.id.lin_user).getVisibility());
        assertNull(driver.findText("Bobby"));
        // The result shows the id as ID： followed by Carl's userid from the server state.
        assertNotNull(driver.findText("ID：" + server.state.byPhone("13800000603").userid));
    }
}
