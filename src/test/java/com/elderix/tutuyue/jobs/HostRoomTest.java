/*
 * Drives the app under Robolectric against a locally started server through four host scenarios:
 * creating and ending a room, moderating seats and users, changing room settings and playing a
 * device song, and setting the background and managers. Each test registers users on the server,
 * saves a login, launches the app through AppDriver and then polls with runUntil until a screen,
 * view or server-state condition holds, each wait bounded by TIMEOUT_MS. When a second user is
 * needed, a LobbyClient socket logs in on the room port, joins with S8, and then both sends frames
 * and awaits the replies, so it must stay open for the whole try block. Helpers lay lists out at a
 * fixed size so their rows exist, and find showing dialog fragments by class. setUp gives each
 * test a fresh server and driver, and tearDown stops both.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.elderix.project.module.live.LiveFragment;
import com.elderix.project.module.live.LivePlayNewActivity;
import com.elderix.project.module.live.UpdateRoomConfigActivity;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.live.AddMusicListFragment;
import com.elderix.tutuyue.mvpactivity.live.AddRoomMangerFragment;
import com.elderix.tutuyue.mvpactivity.live.CreateRoomActivity;
import com.elderix.tutuyue.mvpactivity.live.LiveBgActivity;
import com.elderix.tutuyue.mvpactivity.live.LiveEndActivity;
import com.elderix.tutuyue.mvpactivity.live.MusicListFragment;
import com.elderix.tutuyue.mvpactivity.live.SetRoomMangerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The live tab's create button asks leave to host (A36), the form creates the room (S0) and
 * opens it as its host; the host leaving ends the room and shows its summary (roomcloseend).
 * Through the seat menus the host locks an empty seat (A24, A26 to the members), takes a user off
 * a seat (A21), mutes (A13) and puts the user out of the room (A15). Through the room's menu the
 * host changes the room's settings (M64, a cover uploaded), plays a song of the device from the
 * room's music list, sets the background (A17), and makes a member a manager (S6, A3) and takes
 * the right back (A4).
 */
@RunWith(RobolectricTestRunner.class)
public class HostRoomTest {

    /**
     * Bound for every runUntil poll in this class. The room screens here get sixty seconds, where
     * the other tests in this package use twenty.
     */
    private static final long TIMEOUT_MS = 60000;

    private StandinServer server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps the users and rooms one test registers out of the next.
        server = AppDriver.startServer();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // The app is shut down before the server it talks to is stopped.
        driver.shutdown();
        server.stop();
    }

    @Test
    public void createHostAndEndRoom() throws Exception {
        // register returns the new user's id, which is later compared against the room's seats and
        // used to look the room up.
        String host = AppDriver.register(server, "13800001501", "secret", "Hank");
        // The saved login lets launch reach MainActivity on its own, which the wait below checks.
        AppDriver.saveLogin("13800001501", "secret");
        // the cover of an earlier room, which the form offers again
        SPUtils.getInstance().put("room_pic", "http://" + AppDriver.HOST + "/cover.png");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        ((MainActivity) driver.current()).onItemSelected(null, 0, 1);
        // Tab position 1 is selected directly on the activity; the wait holds until a LiveFragment
        // with a view is showing.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> liveTab() != null));
        liveTab().getView().findViewById(R.id.tv_live_create).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(CreateRoomActivity.class)));

        ((EditText) driver.current().findViewById(R.id.edit_room_name)).setText("Hank的派对");
        // This type button fills the theme list, so its first row is awaited before being tapped;
        // the room is later checked for typeId "1".
        driver.current().findViewById(R.id.tv_single).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> theme(0) != null));
        theme(0).performClick();
        driver.current().findViewById(R.id.btn_begin).performClick();
        // Four conditions: the room screen is open, the server has a room owned by the host, the
        // host sits on seat 0, and the host's name is drawn.
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LivePlayNewActivity.class)
                && room(host) != null && host.equals(room(host).seats[0]) && driver.findText("Hank") != null));
        // The room object is the server's own, so later reads such as users.isEmpty() see its
        // current state rather than a snapshot.
        State.Room room = room(host);
        assertEquals("Hank的派对", room.name);
        assertEquals("1", room.typeId);

        // back: without the overlay permission the room is left instead of shrunk
        driver.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key brings up a dialog, and its "取消" button is the one that leaves the room.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("取消") != null));
        driver.findDialogText("取消").performClick();
        // The summary screen must show both the host's name and "1".
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LiveEndActivity.class)
                && driver.findText("Hank") != null && driver.findText("1") != null));
        // Leaving as host has removed every user from the server's room.
        assertTrue(room.users.isEmpty());
    }

    @Test
    public void hostLocksSeatTakesUserOffMutesAndPutsOut() throws Exception {
        String host = AppDriver.register(server, "13800001502", "secret", "Hank");
        String guest = AppDriver.register(server, "13800001503", "secret", "Gina");
        // The room is made on the server, so the host enters an existing room instead of going
        // through the create form.
        State.Room room = server.state.newRoom(host, "Hank的房间", "1");
        // The four-argument LobbyClient only logs in (L1); joining this room is the S8 frame sent
        // next, routed as guest id, "-", room id.
        try (LobbyChatTest.LobbyClient gina = new LobbyChatTest.LobbyClient(StandinServer.ROOM_SOCKET_PORT, "13800001503", "secret")) {
            gina.send(guest + "-" + room.roomId, "S8", "-" + System.currentTimeMillis() / 1000);
            gina.waitFor("|S8|200");
            // A7 with "2-" plus the guest id asks for seat 2. That seat is seats[1] on the server
            // and adapter position 0 of the screen's guest seats, as the checks at 142 and 157
            // show.
            gina.send(guest + "-0", "A7", "2-" + guest);
            gina.waitFor("|A7|200");

            AppDriver.saveLogin("13800001502", "secret");
            driver.launch();
            assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
            RoomGiftTest.enterRoom(driver, room, host);
            // Waits until the host holds seats[0] and the first guest seat shows the guest.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> host.equals(room.seats[0]) && seat(0) != null
                    && VoiceRoomTest.shows(seat(0), "Gina")));

            // the empty seat 3: the host's seat menu locks it, and Gina is refused it
            seat(1).performClick();
            // seat(1) is the empty seat after the guest's, called seat 3 in the frames; its menu
            // offers the lock entry.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("锁定麦位") != null));
            driver.findDialogText("锁定麦位").performClick();
            // The lock reaches the other member as an A26 frame carrying "3-0".
            gina.waitFor("|A26|3-0");
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("操作成功")));
            gina.send(guest + "-0", "A7", "3-" + guest);
            // Once the seat is locked, the guest's request for seat 3 is answered 209, not 200.
            gina.waitFor("|A7|209");

            // Gina's seat: her card, the manager menu, off the seat
            hostMenu("将TA踢下麦位");
            // The guest receives A21 when she is taken off her seat.
            gina.waitFor("|A21|W1β");
            // Both the server's seat and the screen's first guest seat must have cleared.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> room.seats[1] == null && !VoiceRoomTest.shows(seat(0), "Gina")));

            // back on the seat, muted: her chat is refused; then put out of the room
            gina.send(guest + "-0", "A7", "2-" + guest);
            // The guest takes seat 2 again so that her card is reachable through seat(0).
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> VoiceRoomTest.shows(seat(0), "Gina")));
            hostMenu("禁言");
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("禁言成功")));
            // A chat frame (S5) from the muted guest comes back as S9 with 311, not as a delivered
            // message.
            gina.send(guest + "-0", "S5", "W7β" + System.currentTimeMillis() / 1000 + "-W8β1-W1β你好");
            gina.waitFor("|S9|311");
            hostMenu("踢出房间");
            // Being put out reaches the guest as an A15 frame.
            gina.waitFor("|A15|W1β");
            // The server has dropped her from users and from seats[1], the app has shown the
            // success toast, and her seat is empty on screen.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> !room.users.contains(guest) && room.seats[1] == null
                    && driver.showedToast("踢人成功") && !VoiceRoomTest.shows(seat(0), "Gina")));
        }
    }

    @Test
    public void hostChangesRoomSettingsAndPlaysASongOfTheDevice() throws Exception {
        String host = AppDriver.register(server, "13800001504", "secret", "Hank");
        State.Room room = server.state.newRoom(host, "Hank的房间", "1");
        // a song on the device, which the room's music list offers
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "seaside.mp3");
        song.createNewFile();
        // Registers a length of 180000 ms for this path with ShadowMediaPlayer, so the shadow
        // player can load it when the song is played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // query reads this static path, so it must be set before the provider can be queried.
        SongsProvider.path = song.getAbsolutePath();
        // Registers SongsProvider under MediaStore.AUTHORITY, so the app's media queries are
        // answered by it.
        Robolectric.buildContentProvider(SongsProvider.class).create(MediaStore.AUTHORITY);
        AppDriver.saveLogin("13800001504", "secret");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        RoomGiftTest.enterRoom(driver, room, host);
        // Kept so the test can later check that it is back on this same room screen.
        Activity live = driver.current();

        // the menu's room settings: a new name and notice, and a cover from the gallery (uploaded)
        menu(R.id.lin_paidui);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(UpdateRoomConfigActivity.class)));
        Activity settings = driver.current();
        ((EditText) settings.findViewById(R.id.edit_room_name)).setText("Hank的新家");
        ((EditText) settings.findViewById(R.id.edit_room_desc)).setText("欢迎来玩");
        settings.findViewById(R.id.iv_cover).performClick();
        // Gives the picture-source dialog time to appear before its gallery entry is looked up.
        driver.run(200);
        driver.findDialogText("从手机相册选择").performClick();
        // The gallery request the settings screen started for a result. The test answers it below
        // instead of opening a picker.
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        File cover = new File(settings.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // Writes the image bytes embedded below as base64 to cover.png, which becomes the
            // picked picture.
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        // Returns RESULT_OK with the file's URI as data, as a picker would, and this starts the
        // upload.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        // the upload's loading dialog closes when the cover is there
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> !ShadowDialog.getLatestDialog().isShowing()));
        settings.findViewById(R.id.btn_begin).performClick();
        // Saving must show the toast and return to the same room activity, not to a new one.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("修改成功") && driver.current() == live));
        assertEquals("Hank的新家", room.name);
        // The notice and cover are read back through the server's room lookup; an uploaded file's
        // URL contains "upload_".
        JSONObject key = roomKey(room.roomId);
        assertEquals("欢迎来玩", key.getString("room_notice"));
        assertTrue(key.getString("room_pic"), key.getString("room_pic").contains("upload_"));

        // the menu's music: the device's song joins the room's list, and playing it shows the player
        menu(R.id.icon_music);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> fragment(MusicListFragment.class) != null));
        // The add button opens AddMusicListFragment, which lists the songs from SongsProvider.
        fragment(MusicListFragment.class).getView().findViewById(R.id.tv_add).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> fragment(AddMusicListFragment.class) != null
                && row(fragment(AddMusicListFragment.class).getView().findViewById(R.id.recycle_view), 0) != null));
        View add = fragment(AddMusicListFragment.class).getView();
        row(add.findViewById(R.id.recycle_view), 0).performClick();
        // Row 0 is selected first, then tv_sure confirms; the wait below needs the add list closed
        // and a row in the room's music list.
        add.findViewById(R.id.tv_sure).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> fragment(AddMusicListFragment.class) == null
                && row(fragment(MusicListFragment.class).getView().findViewById(R.id.recycle_view), 0) != null));
        View listed = row(fragment(MusicListFragment.class).getView().findViewById(R.id.recycle_view), 0);
        // The title shown is the first column of the provider's single row.
        assertTrue(VoiceRoomTest.shows(listed, "海边的风"));
        listed.findViewById(R.id.iv_use).performClick();
        // After a song is played, the list closes, the player bar becomes visible, and its
        // play/pause button is in the selected state.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> fragment(MusicListFragment.class) == null
                && live.findViewById(R.id.rel_music).getVisibility() == View.VISIBLE
                && live.findViewById(R.id.iv_pause_or_play).isSelected()));
    }

    @Test
    public void hostSetsBackgroundAndAddsAndRemovesAManager() throws Exception {
        String host = AppDriver.register(server, "13800001505", "secret", "Hank");
        String guest = AppDriver.register(server, "13800001506", "secret", "Gina");
        State.Room room = server.state.newRoom(host, "Hank的房间", "1");
        try (LobbyChatTest.LobbyClient gina = new LobbyChatTest.LobbyClient(StandinServer.ROOM_SOCKET_PORT, "13800001506", "secret")) {
            // The guest only joins the room; she takes no seat in this test.
            gina.send(guest + "-" + room.roomId, "S8", "-" + System.currentTimeMillis() / 1000);
            gina.waitFor("|S8|200");
            AppDriver.saveLogin("13800001505", "secret");
            driver.launch();
            assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
            RoomGiftTest.enterRoom(driver, room, host);
            Activity live = driver.current();

            // the menu's background: the second picture goes to everyone in the room
            menu(R.id.icon_change_bg);
            // Row 1 of the background list, the second picture, must be laid out before it can be
            // tapped.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LiveBgActivity.class)
                    && row(driver.current().findViewById(R.id.recycle_view), 1) != null));
            row(driver.current().findViewById(R.id.recycle_view), 1).performClick();
            // Lets the selection settle before tv_title_more confirms it.
            driver.run(100);
            driver.current().findViewById(R.id.tv_title_more).performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current() == live
                    && gina.received("|A17|W1β") != null));
            // The A17 frame to the other member carries the picture's path, "-", and the host id.
            String bg = gina.received("|A17|W1β");
            assertTrue(bg, bg.contains("room_bg/2.png-" + host));
            // The server stores the same picture as the room's background.
            assertTrue(roomKey(room.roomId).getString("room_bg_pic").endsWith("room_bg/2.png"));

            // the menu's managers: Gina, picked among the members, becomes one and may lock a seat
            menu(R.id.icon_set_manger);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> fragment(SetRoomMangerFragment.class) != null));
            fragment(SetRoomMangerFragment.class).getView().findViewById(R.id.lin_add_manger).performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> fragment(AddRoomMangerFragment.class) != null
                    && row(fragment(AddRoomMangerFragment.class).getView().findViewById(R.id.rv), 0) != null));
            View add = fragment(AddRoomMangerFragment.class).getView();
            // The guest is the only other member, so she is row 0 of the member list.
            View member = row(add.findViewById(R.id.rv), 0);
            assertTrue(VoiceRoomTest.shows(member, "Gina"));
            member.performClick();
            add.findViewById(R.id.tv_sure).performClick();
            // She becomes a manager when the toast shows, her socket receives A5 with "1", the add
            // list has closed and she appears in the manager list.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("设置管理员成功") && gina.received("|A5|1") != null
                    && fragment(AddRoomMangerFragment.class) == null && managerRow() != null && VoiceRoomTest.shows(managerRow(), "Gina")));
            // opened again, the list counts her
            fragment(SetRoomMangerFragment.class).getView().findViewById(R.id.iv_back).performClick();
            menu(R.id.icon_set_manger);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> managerRow() != null && VoiceRoomTest.shows(managerRow(), "Gina")));
            TextView count = fragment(SetRoomMangerFragment.class).getView().findViewById(R.id.tv_count);
            // The count text is checked only up to the slash, so the limit after it can be any
            // value.
            assertTrue(count.getText().toString(), count.getText().toString().startsWith("管理员(1/"));
            gina.send(guest + "-0", "A24", "5-0");
            // While she is a manager, her A24 request is answered 200.
            gina.waitFor("|A24|200");

            // taken off the list, Gina may not any more
            managerRow().findViewById(R.id.tv_delete).performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("确定") != null));
            driver.findDialogText("确定").performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("取消成功") && managerRow() == null));
            // The removal must not have gone through an error toast on its way to the success one.
            assertTrue(!driver.showedToast("格式错误"));
            gina.send(guest + "-0", "A24", "5-1");
            // After removal the same kind of request is answered 203.
            gina.waitFor("|A24|203");
        }
    }

    /** Opens the room's menu (its more button) and taps an entry. */
    private void menu(int entry) {
        // Gives the room screen half a second before the menu button is tapped.
        driver.run(500);
        driver.current().findViewById(R.id.img_menu).performClick();
        // The entry must exist inside the showing dialog, so a dialog still closing from an
        // earlier step is not used.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(entry) != null));
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    /** The shown dialog fragment of that class, in the room screen or inside another dialog. */
    private <T extends Fragment> T fragment(Class<T> type) {
        // The match must be a DialogFragment, or the cast fails; a fragment whose dialog is hidden
        // or gone counts as absent and yields null.
        for (Fragment f : driver.visibleFragments()) {
            if (type.isInstance(f) && f.getView() != null && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The first row of the manager list, null while it is empty. */
    private View managerRow() {
        SetRoomMangerFragment managers = fragment(SetRoomMangerFragment.class);
        // Null when the manager list is not showing, or has no first row.
        return managers == null ? null : row(managers.getView().findViewById(R.id.rv), 0);
    }

    /** A row of a list, laid out as its screen would draw it. */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080×1200 makes the RecyclerView bind the rows that fit.
        // Without this, findViewHolderForAdapterPosition returns null, and it does so too for a
        // position that is off the 1200 px area or past the end of the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    /** The room as the app's room-by-number search gets it. */
    private static JSONObject roomKey(String roomId) throws Exception {
        String url = "http://" + AppDriver.HOST + ":" + StandinServer.HTTP_PORT + "/Api/roomkey.aspx?roomid=" + roomId;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data");
        }
    }

    /** The device's music store, holding one song. */
    public static class SongsProvider extends ContentProvider {
        /**
         * Set by the test before the provider is created; each query returns the current value.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the caller's projection, and the row has three values:
            // title, artist, path. MatrixCursor.addRow throws unless the projection has exactly
            // three columns in that order of meaning.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"海边的风", "小林", path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query returns data; getType, insert, delete and update return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The host taps the user on the first guest seat, the card's manager button, then the menu entry. */
    private void hostMenu(String entry) {
        // Waits half a second, taps the guest's seat to open her card, then uses its "设为管理" text
        // to reach the host's action dialog, where entry is tapped.
        driver.run(500);
        seat(0).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("设为管理") != null));
        driver.findText("设为管理").performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText(entry) != null));
        driver.findDialogText(entry).performClick();
    }

    /** A guest seat of the room screen, laid out as the screen would draw it. */
    private View seat(int position) {
        // Lays out the seat list like row does, but looks it up on whichever activity is current.
        RecyclerView list = driver.current().findViewById(R.id.recycle_mic);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    private Fragment liveTab() {
        // Returns the first LiveFragment that has a view, or null while the tab is not built.
        for (Fragment f : driver.visibleFragments()) {
            if (f instanceof LiveFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private View theme(int position) {
        // Reads the create form's theme list; null until position is bound.
        RecyclerView list = driver.current().findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    private State.Room room(String owner) {
        // Null until the server has a room owned by that user, so the create test polls on it.
        return server.state.roomOf(owner);
    }
}
