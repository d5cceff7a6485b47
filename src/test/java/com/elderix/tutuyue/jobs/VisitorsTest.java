/*
 * One signed-in user opens another user's profile. The test polls the server's commbrow.aspx
 * endpoint, through PostsFeedTest.post, until the visited user's visitor list holds exactly that
 * visit. It then checks that entry's visitor id and name, returns to the main screen, and opens
 * the footprints list from the mine tab. There it expects the visited user's name and the
 * footprint labels.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.elderix.project.module.common.person.PersonCenterActivity;
import com.elderix.project.module.mine.BrowseActivity;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.utils.CommonUtils;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Opening another user's profile leaves a footprint (G3); the mine tab's footprints list
 * (BrowseActivity type 1) shows the visited user, and the visited user's visitors list holds the
 * visitor.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {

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
    public void visitShowsInFootprintsAndVisitors() throws Exception {
        String ann = AppDriver.register(server, "13800002801", "secret28", "Ann");
        String bob = AppDriver.register(server, "13800002802", "secret28", "Bob");
        AppDriver.saveLogin("13800002801", "secret28");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        CommonUtils.goPersonMain(driver.current(), bob);
        // The wait needs both the profile screen and the name "Bob", so it passes only once the
        // profile data has loaded.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(PersonCenterActivity.class) && driver.findText("Bob") != null));
        // The visit is recorded asynchronously, so the endpoint is polled until its data array
        // holds exactly one entry before that entry is read.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> PostsFeedTest.post("commbrow.aspx", "userid", bob).optJSONArray("data").length() == 1));
        JSONArray visitors = PostsFeedTest.post("commbrow.aspx", "userid", bob).getJSONArray("data");
        // userid_see carries the visitor's id and name_nike the visitor's name.
        assertEquals(ann, visitors.getJSONObject(0).getString("userid_see"));
        assertEquals("Ann", visitors.getJSONObject(0).getString("name_nike"));
        // Finishing the profile returns to MainActivity, where the bottom bar can be used.
        driver.current().finish();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        // mine tab, footprints
        ViewGroup tabs = driver.current().findViewById(R.id.bbl);
        // The last child of the bottom bar is taken as the mine tab.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        driver.run(300);
        driver.current().findViewById(R.id.rl_browse).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(BrowseActivity.class) && driver.findText("Bob") != null));
        // Besides the visited name, the list shows its row text and the screen title.
        assertNotNull(driver.findText("你访问了他的主页"));
        assertNotNull(driver.findText("浏览足迹"));
    }
}
