package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.module.common.person.PersonCenterActivity;
import com.elderix.project.module.live.LivePlayNewActivity;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.SystemNews;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The main socket session logs in again by itself after the server drops it, and pushes
 * that come after go into the DB through the message jobs; a room left minimised stays as a
 * small floating window, from which another room is entered, and a voice post plays in a floating player.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * Upper bound in milliseconds passed to every runUntil wait in this class; each wait's result
     * is asserted.
     */
    private static final long TIMEOUT_MS = 20000;

    /**
     * Started in setUp and stopped in tearDown, so each test works against its own server
     * instance.
     */
    private StandinServer server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        driver = new AppDriver();
        // a fresh process: no earlier log-out marks the socket as closed by the user
        SocketManger.getInstance().setUserExit(false);
    }

    /**
     * Undoes setUp in reverse order: the driver is shut down first, then the server is stopped.
     */
    @After
    public void tearDown() {
        driver.shutdown();
        server.stop();
    }

    @Test
    public void droppedSessionReconnectsAndLogsInAgain() throws Exception {
        // Ann's user id, returned by register, is what the main socket uses to report her as
        // online and to address the push below.
        String ann = AppDriver.register(server, "13800000311", "secret1", "Ann");
        AppDriver.saveLogin("13800000311", "secret1");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && server.mainSocket().isOnline(ann)));

        // Stopping the server drops the socket. The wait confirms the app has seen the drop before
        // the server returns, so the later online check can only pass on a new session.
        server.stop();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> !SocketManger.getInstance().isConnect()));
        server.start();
        // Right after the restart Ann is not online, so the next wait passes only once the app has
        // connected and logged in again on its own.
        assertFalse(server.mainSocket().isOnline(ann));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> server.mainSocket().isOnline(ann)));

        // The push goes over the new session and must be accepted. Its text ends up as one stored
        // notice, whose title and content are checked below.
        assertTrue(server.mainSocket().push(ann, "0-" + ann, "M7", "W1β技能审核已通过"));
        // Polls the local database until the pushed message has been stored as a notice row.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> notices().size() == 1));
        assertEquals("技能审核通知", notices().get(0).getTitle());
        assertEquals("技能审核已通过", notices().get(0).getContent());
        // The push is handled without leaving the main screen, which stays in front.
        assertTrue(driver.isAt(MainActivity.class));
    }

    @Test
    public void minimisedRoomShowsAsSmallWindow() throws Exception {
        String host = AppDriver.register(server, "13800000312", "secret1", "Hank");
        String guest = AppDriver.register(server, "13800000313", "secret1", "Gina");
        // Two rooms of the same host: room is entered first, and other is the one switched to
        // later.
        State.Room other = server.state.newRoom(host, "Olga的房间", "1");
        State.Room room = server.state.newRoom(host, "Hank的房间", "1");
        AppDriver.saveLogin("13800000313", "secret1");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        RoomGiftTest.enterRoom(driver, room, guest);

        // the user has let the app draw over other apps
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay permission granted, the exit image minimises the room. The wait needs both
        // the main screen in front and an overlay window showing the room's name.
        driver.current().findViewById(R.id.img_exit).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS,
                () -> driver.isAt(MainActivity.class) && overlay(room.name) != null));
        // still in the room, whose screen waits behind
        assertTrue(room.users.contains(guest));
        assertTrue(ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class));

        // another room's row, confirmed, leaves this room for that one
        ((MainActivity) driver.current()).onItemSelected(null, 0, 1);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> RoomGiftTest.roomRow(driver, other.name) != null));
        RoomGiftTest.roomRow(driver, other.name).performClick();
        // The confirm dialog's 确定 button accepts leaving the current room for the other one.
        driver.findDialogText("确定").performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LivePlayNewActivity.class)
                && other.users.contains(guest) && !room.users.contains(guest)));
        // Three more seconds run so that a late rejoin of the first room would show in the check
        // below.
        driver.run(3000);
        // and stays in that one only
        assertTrue(!room.users.contains(guest) && other.users.contains(guest));

        // Minimising again puts the second room into an overlay window.
        driver.current().findViewById(R.id.img_exit).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> overlay(other.name) != null));
        // The overlay's × text view closes it. Both the overlay view and the window helper's
        // showing state must be gone.
        find(overlay(other.name), "×").performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> overlay(other.name) == null && !WindowUtil.getInstance().isShowing()));
        // the close leaves the room, and a room opens again after it
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> !other.users.contains(guest)
                && !ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)));
        // Entering the first room again after the close shows that leaving through the overlay
        // does not stop a new room from opening.
        RoomGiftTest.enterRoom(driver, room, guest);
    }

    @Test
    public void voicePostPlaysInFloatingPlayer() throws Exception {
        String ann = AppDriver.register(server, "13800000314", "secret1", "Ann");
        AppDriver.register(server, "13800000315", "secret1", "Bob");
        // Uploads a clip as Ann. The data field of the reply is the clip reference passed as
        // dynamicUrl in the post below.
        String clip = PostsFeedTest.post("UpImg.aspx", "userid", ann).optString("data");
        // Releases a post by Ann with dynamicType 1, carrying the clip and the body text later
        // used to find its row.
        PostsFeedTest.post("ReleaseDynamic.aspx", "userid", ann, "skillType", "0", "dynamicType", "1",
                "dynamicUrl", clip, "initiatorPop", "0", "body", "听我唱歌");
        AppDriver.saveLogin("13800000315", "secret1");
        // Overlay permission is granted before the feed opens, because the player is checked as an
        // overlay window.
        ShadowSettings.setCanDrawOverlays(true);
        PostsFeedTest.openPostsTab(driver);

        // A one-element array lets the lambda hand the found row out, since a lambda can only
        // capture effectively final locals.
        View[] row = new View[1];
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> (row[0] = row("听我唱歌")) != null));
        // The row's voice area starts playback. The wait needs an overlay showing the poster's
        // name and the voice window helper reporting that it is showing.
        row[0].findViewById(R.id.lin_voice).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> overlay("Ann") != null && WindowVoiceUtil.getInstance().isShowing()));
        assertTrue(driver.isAt(MainActivity.class));

        // a tap on the speaker's picture opens her page
        View avatar = ((ViewGroup) overlay("Ann")).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        avatar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        avatar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS,
                () -> driver.isAt(PersonCenterActivity.class) && driver.findText("Ann") != null));
        // The person page was opened for Ann, whose id is carried in the use_id extra.
        assertEquals(ann, driver.current().getIntent().getStringExtra("use_id"));
    }

    /** A window drawn over other apps that shows this text, or null. */
    private static View overlay(String text) {
        // Robolectric's window manager shadow lists every view added to the window manager. Only
        // views whose layout type is TYPE_APPLICATION_OVERLAY are matched, so activity windows are
        // skipped.
        Object wm = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    && find(view, text) != null) {
                return view;
            }
        }
        return null;
    }

    /** The feed row (a list item of the current screen) that shows this text. */
    private View row(String text) {
        View view = find(driver.current().getWindow().getDecorView(), text);
        // Climbs from the matched text view one parent at a time until the parent is a
        // RecyclerView, so the list item itself is returned. The result is null if no text matched
        // or no RecyclerView lies above it.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given text exactly. contentEquals also compares styled CharSequence text; it returns null
     * when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Loads every notice row from the app's local database session.
     */
    private static List<SystemNews> notices() {
        return DbHelper.getInstance().getDaoSession().getSystemNewsDao().loadAll();
    }
}
