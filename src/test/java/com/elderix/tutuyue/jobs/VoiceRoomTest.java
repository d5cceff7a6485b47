/*
 * Robolectric tests that drive the app through AppDriver against a server started fresh in setUp
 * and stopped in tearDown. Each test creates accounts and rooms directly in server.state, saves a
 * login so the app starts signed in, launches, and then polls with runUntil until both the screen
 * and the server's room state match. A test-side LobbyClient can also act as another user on the
 * room socket. The helpers find the first room row and lay out a RecyclerView at a fixed size so
 * its rows exist. They then search the view tree, either for a substring (contains) or for an
 * exact text (shows).
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.project.module.live.LiveChildFragment;
import com.elderix.project.module.live.LivePlayNewActivity;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.live.LivePlayActivity;
import com.elderix.tutuyue.utils.AppContants;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live tab lists the rooms; entering one joins its room socket (L1, S8, M43), takes a
 * guest seat (A7) and chats (S5); a lucky-gift notice (Y13) leads to another room on the older
 * room screen, whose messages are answered (S2) too. The host invites a member to a seat (A22, A23 to the member),
 * who agrees and takes it; the others see the seat change.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest {

    /**
     * Upper bound in milliseconds for each runUntil wait in this class.
     */
    private static final long TIMEOUT_MS = 60000;

    private StandinServer server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // A new server per test; tearDown stops it after shutting the driver down.
        server = AppDriver.startServer();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.shutdown();
        server.stop();
    }

    @Test
    public void enterRoomFromListTakeSeatAndChat() throws Exception {
        // register returns the user id, which is what room.users and room.seats hold, so the
        // assertions compare against it.
        String host = AppDriver.register(server, "13800001401", "secret", "Hank");
        String guest = AppDriver.register(server, "13800001402", "secret", "Gina");
        // The room is owned by host, while the app is signed in as guest, so the app enters
        // someone else's room.
        State.Room room = server.state.newRoom(host, "Hank的房间", "1");
        // Stored before launch, so the app starts signed in as the guest and can reach
        // MainActivity without a login screen.
        AppDriver.saveLogin("13800001402", "secret");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        // the live tab (the tab bar's layout has no items yet: its listener is called as a tap would)
        ((MainActivity) driver.current()).onItemSelected(null, 0, 1);
        // roomRow returns null until the list's first row exists and shows the room name, so this
        // keeps polling until the list has loaded.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> roomRow() != null));
        roomRow().performClick();
        // Entry counts only when four things hold at once: the screen is reached, the server has
        // the guest in room.users, the host's name is shown, and all eight guest seat views are
        // laid out.
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LivePlayNewActivity.class)
                && room.users.contains(guest) && driver.findText("Hank") != null && seatList().getChildCount() == 8));

        // The seat view at list position 0 maps to room.seats[1] in the server's state, as the
        // next assertion checks.
        seatList().getChildAt(0).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> guest.equals(room.seats[1]) && shows(seatList(), "Gina")));

        driver.current().findViewById(R.id.lin_text).performClick();
        // lin_text has just shown the input dialog, so the latest dialog is that one.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_text)).setText("大家好-呀");
        input.findViewById(R.id.btn_send).performClick();
        // contains matches a substring, so the sent text is found even when its row shows it among
        // other words.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> contains(laidOut(R.id.messageListView), "大家好-呀")));

        // a lucky-gift notice (Y13) leads to another room, on the older room screen, where two
        // messages go out one after the other
        String olga = AppDriver.register(server, "13800001405", "secret", "Olga");
        State.Room other = server.state.newRoom(olga, "Olga的房间", "1");
        // The notice arrives on the main socket. After its display text it carries the room
        // socket's host and port, the target room's id and the room owner's id, all joined by
        // hyphens.
        server.mainSocket().push(guest, olga + "-0", "Y13", "<Olga>[x]中奖-" + AppDriver.HOST + "-"
                + StandinServer.ROOM_SOCKET_PORT + "-" + other.roomId + "-" + olga);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> contains(laidOut(R.id.messageListView), "前往查看")));
        RecyclerView messages = laidOut(R.id.messageListView);
        // The notice is the newest message, so it is the last child of the laid-out list.
        messages.getChildAt(messages.getChildCount() - 1).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LivePlayActivity.class)
                && other.users.contains(guest)));
        for (String text : new String[] {"第一句", "第二句"}) {
            driver.run(300);
            driver.current().findViewById(R.id.lin_text).performClick();
            // Each round opens a new dialog, and getLatestDialog picks this round's dialog, not
            // the previous one.
            Dialog box = ShadowDialog.getLatestDialog();
            ((EditText) box.findViewById(R.id.edit_text)).setText(text);
            box.findViewById(R.id.btn_send).performClick();
            // The text doubles as the assertion message, so a failure names which of the two
            // messages never appeared.
            assertTrue(text, driver.runUntil(TIMEOUT_MS, () -> contains(laidOut(R.id.messageListView), text)));
        }
        // the switch left the first room, its audio too; leaving this one, another room opens again
        assertTrue(!room.users.contains(guest) && other.users.contains(guest));
        // roomNames holding only the second room's id shows that the first room's entry was
        // dropped on the switch.
        assertEquals(Collections.singleton(other.roomId), AppContants.roomNames.keySet());
        driver.current().findViewById(R.id.img_exit).performClick();
        // Leaving asks for confirmation first, and the exit happens only after "确定" is clicked.
        driver.findDialogText("确定").performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)
                && !other.users.contains(guest) && !room.users.contains(guest)));
        // Lets the app run for two seconds after reaching the main screen, before the same session
        // enters the first room again.
        driver.run(2000);
        RoomGiftTest.enterRoom(driver, room, guest);
    }

    @Test
    public void hostInvitesMemberWhoTakesTheSeat() throws Exception {
        String host = AppDriver.register(server, "13800001403", "secret", "Hank");
        String guest = AppDriver.register(server, "13800001404", "secret", "Gina");
        State.Room room = server.state.newRoom(host, "Hank的房间", "1");
        // Acts as the host on the room socket, signed in with the host's credentials;
        // try-with-resources closes it at the end of the test.
        try (LobbyChatTest.LobbyClient hank = new LobbyChatTest.LobbyClient(StandinServer.ROOM_SOCKET_PORT, "13800001403", "secret")) {
            // S8 joins the host's own room, addressed as host-roomId, with a dash and the current
            // time in seconds, and the test waits for the 200 reply.
            hank.send(host + "-" + room.roomId, "S8", "-" + System.currentTimeMillis() / 1000);
            hank.waitFor("|S8|200");
            // Gina is not in the room yet
            hank.send(host + "-0", "A22", "3-" + guest);
            hank.waitFor("|A22|205");

            AppDriver.saveLogin("13800001404", "secret");
            driver.launch();
            assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
            RoomGiftTest.enterRoom(driver, room, guest);

            // The same request sent again after the guest has entered is now answered with 200.
            hank.send(host + "-0", "A22", "3-" + guest);
            hank.waitFor("|A22|200");
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("Hank,邀请您上麦,是否同意?") != null));
            driver.findDialogText("确定").performClick();
            // Seat 3 in the invitation lands on room.seats[2] in the server's state.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> guest.equals(room.seats[2]) && shows(seatList(), "Gina")));
            // The host's socket receives the A7 seat change, carrying seat 3, the guest's id and
            // 1.
            hank.waitFor("|A7|3-" + guest + "-1");
        }
    }

    /**
     * Looks through visible LiveChildFragments that have a view and checks only adapter position
     * 0. It returns null while that row is unbound or shows a different name, which is what keeps
     * the caller's runUntil polling.
     */
    private View roomRow() {
        for (Fragment f : driver.visibleFragments()) {
            if (f instanceof LiveChildFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView_content);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
                if (row != null && shows(row.itemView, "Hank的房间")) {
                    return row.itemView;
                }
            }
        }
        return null;
    }

    /** The guest seats, laid out as the screen would draw them. */
    private RecyclerView seatList() {
        return laidOut(R.id.recycle_mic);
    }

    /**
     * Measures and lays out the list at exactly 1080 by 1200. A RecyclerView creates its child
     * rows during layout, so without this step getChildCount and the text searches would find
     * nothing. It is called on each poll, so the rows reflect the adapter's latest data.
     */
    private RecyclerView laidOut(int id) {
        RecyclerView list = driver.current().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        return list;
    }

    /**
     * Depth-first search for any TextView whose text includes the given text. It returns at the
     * first match and returns false for an empty tree.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Like contains, but a TextView must equal the text exactly, so a seat showing "Gina" matches
     * while longer text that only includes the name does not.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
