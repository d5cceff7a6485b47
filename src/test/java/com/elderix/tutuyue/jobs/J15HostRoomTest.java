package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.elderix.project.module.live.LiveFragment;
import com.elderix.project.module.live.LivePlayNewActivity;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.live.CreateRoomActivity;
import com.elderix.tutuyue.mvpactivity.live.LiveEndActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J15: the live tab's create button asks leave to host (A36), the form creates the room (S0) and
 * opens it as its host; the host leaving ends the room and shows its summary (roomcloseend).
 * Through the seat menus the host locks an empty seat (A24, A26 to the members), takes a user off
 * a seat (A21), mutes (A13) and puts the user out of the room (A15).
 */
@RunWith(RobolectricTestRunner.class)
public class J15HostRoomTest {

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
    public void createHostAndEndRoom() throws Exception {
        String host = AppDriver.register(server, "13800001501", "secret", "Hank");
        AppDriver.saveLogin("13800001501", "secret");
        // the cover of an earlier room, which the form offers again
        SPUtils.getInstance().put("room_pic", "http://" + AppDriver.HOST + "/cover.png");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        ((MainActivity) driver.current()).onItemSelected(null, 0, 1);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> liveTab() != null));
        liveTab().getView().findViewById(R.id.tv_live_create).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(CreateRoomActivity.class)));

        ((EditText) driver.current().findViewById(R.id.edit_room_name)).setText("Hank的派对");
        driver.current().findViewById(R.id.tv_single).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> theme(0) != null));
        theme(0).performClick();
        driver.current().findViewById(R.id.btn_begin).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LivePlayNewActivity.class)
                && room(host) != null && host.equals(room(host).seats[0]) && driver.findText("Hank") != null));
        State.Room room = room(host);
        assertEquals("Hank的派对", room.name);
        assertEquals("1", room.typeId);

        // back: without the overlay permission the room is left instead of shrunk
        driver.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("取消") != null));
        driver.findDialogText("取消").performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LiveEndActivity.class)
                && driver.findText("Hank") != null && driver.findText("1") != null));
        assertTrue(room.users.isEmpty());
    }

    @Test
    public void hostLocksSeatTakesUserOffMutesAndPutsOut() throws Exception {
        String host = AppDriver.register(server, "13800001502", "secret", "Hank");
        String guest = AppDriver.register(server, "13800001503", "secret", "Gina");
        State.Room room = server.state.newRoom(host, "Hank的房间", "1");
        try (J19LobbyChatTest.LobbyClient gina = new J19LobbyChatTest.LobbyClient(StandinServer.ROOM_SOCKET_PORT, "13800001503", "secret")) {
            gina.send(guest + "-" + room.roomId, "S8", "-" + System.currentTimeMillis() / 1000);
            gina.waitFor("|S8|200");
            gina.send(guest + "-0", "A7", "2-" + guest);
            gina.waitFor("|A7|200");

            AppDriver.saveLogin("13800001502", "secret");
            driver.launch();
            assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
            J16RoomGiftTest.enterRoom(driver, room, host);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> host.equals(room.seats[0]) && seat(0) != null
                    && J14VoiceRoomTest.shows(seat(0), "Gina")));

            // the empty seat 3: the host's seat menu locks it, and Gina is refused it
            seat(1).performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("锁定麦位") != null));
            driver.findDialogText("锁定麦位").performClick();
            gina.waitFor("|A26|3-0");
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("操作成功")));
            gina.send(guest + "-0", "A7", "3-" + guest);
            gina.waitFor("|A7|209");

            // Gina's seat: her card, the manager menu, off the seat
            hostMenu("将TA踢下麦位");
            gina.waitFor("|A21|W1β");
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> room.seats[1] == null && !J14VoiceRoomTest.shows(seat(0), "Gina")));

            // back on the seat, muted: her chat is refused; then put out of the room
            gina.send(guest + "-0", "A7", "2-" + guest);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> J14VoiceRoomTest.shows(seat(0), "Gina")));
            hostMenu("禁言");
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("禁言成功")));
            gina.send(guest + "-0", "S5", "W7β" + System.currentTimeMillis() / 1000 + "-W8β1-W1β你好");
            gina.waitFor("|S9|311");
            hostMenu("踢出房间");
            gina.waitFor("|A15|W1β");
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> !room.users.contains(guest) && room.seats[1] == null
                    && driver.showedToast("踢人成功") && !J14VoiceRoomTest.shows(seat(0), "Gina")));
        }
    }

    /** The host taps the user on the first guest seat, the card's manager button, then the menu entry. */
    private void hostMenu(String entry) {
        driver.run(500);
        seat(0).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("设为管理") != null));
        driver.findText("设为管理").performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText(entry) != null));
        driver.findDialogText(entry).performClick();
    }

    /** A guest seat of the room screen, laid out as the screen would draw it. */
    private View seat(int position) {
        RecyclerView list = driver.current().findViewById(R.id.recycle_mic);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    private Fragment liveTab() {
        for (Fragment f : driver.visibleFragments()) {
            if (f instanceof LiveFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private View theme(int position) {
        RecyclerView list = driver.current().findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    private State.Room room(String owner) {
        return server.state.roomOf(owner);
    }
}
