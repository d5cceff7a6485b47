/*
 * Signs in as Sue and walks from the mine tab through the invite and share screens to the poster
 * page. There the test checks the pager's poster count, that the invite code equals the user id,
 * and which poster layout is visible. It then opens the share sheet from the toolbar and taps one
 * share option. The sheet must close and the user must still be on the poster page. tearDown stops
 * the server in a finally block, so the server stops even when driver shutdown throws.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.mine.InviteActivity;
import com.elderix.tutuyue.mvpactivity.mine.InviteFriendActivity;
import com.elderix.tutuyue.mvpactivity.mine.ShareCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The invite posters come from the config's share pictures; sharing one, with no QQ or
 * WeChat client here, closes the sheet and leaves the user on the posters.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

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
        try {
            driver.shutdown();
        } finally {
            server.stop();
        }
    }

    @Test
    public void postersCarryMyInviteCodeAndSharingEndsWithNoClient() throws Exception {
        String userid = AppDriver.register(server, "13800026101", "pw26101", "Sue");
        AppDriver.saveLogin("13800026101", "pw26101");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        // A short run lets the main screen settle before the mine tab is opened.
        driver.run(500);
        driver.openMineTab();
        driver.current().findViewById(R.id.ll_yqjl).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(InviteFriendActivity.class)));
        driver.current().findViewById(R.id.iv_share).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ShareCenterActivity.class)));
        driver.current().findViewById(R.id.tv_share).performClick();
        // The wait ends only when the poster page shows the user's id, which confirms the account
        // data has arrived.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(InviteActivity.class)
                && driver.findText("ID：" + userid) != null));

        Activity invite = driver.current();
        ViewPager pager = invite.findViewById(R.id.viewpager);
        // The pager must hold exactly three posters.
        assertEquals(3, pager.getAdapter().getCount());
        // The first poster's invite code is the user id itself.
        assertEquals(userid, ((TextView) invite.findViewById(R.id.tv_invite_code1)).getText().toString());
        // Only the first poster layout is visible; the second stays GONE.
        assertEquals(View.VISIBLE, invite.findViewById(R.id.ll_type1).getVisibility());
        assertEquals(View.GONE, invite.findViewById(R.id.ll_type2).getVisibility());

        invite.findViewById(R.id.tv_toolbar_right).performClick();
        driver.run(200);
        // getLatestDialog returns the dialog most recently created under Robolectric. The 200 ms
        // run before it lets the sheet actually appear.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.rb2).performClick();
        driver.run(500);
        // After the tap the sheet is no longer showing, and the next assertion checks that no new
        // screen has replaced the poster page.
        assertFalse(sheet.isShowing());
        assertTrue(driver.isAt(InviteActivity.class));
    }
}
