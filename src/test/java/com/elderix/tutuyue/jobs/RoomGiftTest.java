/*
 * Robolectric tests that drive the app as a logged-in guest while a raw socket client plays the
 * host, both talking to a server started fresh for each test. Each test registers two users and
 * creates a room. The host client joins the room (S8) and takes a seat (A7), then the app is
 * launched, walked from the main screen into the room, and used to work the gift panel. Assertions
 * check both sides: the frames the host client receives, the server's gold and bag, and the app's
 * stored balance, database and screens. The private helpers look up the panel's fragments and
 * views again on every call, so a poll also sees views that appear later.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.module.live.LiveChildFragment;
import com.elderix.project.module.live.LivePlayNewActivity;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.live.LivePlayActivity;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.widget.GiftShopDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * In a room: the gift panel of a voice room sends a gift to a member on a seat over the room
 * socket (S5 with W9); it needs gold, every member sees it, it counts in the room's ranks and on the
 * receiver's card; a large gift's notice (Y13) leads other rooms' members to its room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    /**
     * Upper bound for every runUntil poll; a condition still unmet when it runs out makes runUntil
     * return false, and the surrounding assertTrue fails.
     */
    static final long TIMEOUT_MS = 60000;

    private StandinServer server;
    private AppDriver driver;

    /**
     * A new server and driver for each test, so accounts, rooms, gold and bags never carry over
     * from one test to the next.
     */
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

    /**
     * With no gold, the first send must stop at the top-up prompt and put nothing on the socket.
     * Once gold is granted, the same send reaches the host. Then a gift the host sends in a second
     * room must show as a notice row that opens that room.
     */
    @Test
    public void giftToSeatedHostNeedsGoldThenReachesTheRoom() throws Exception {
        String host = AppDriver.register(server, "13800001611", "secret", "Hank");
        String guest = AppDriver.register(server, "13800001612", "secret", "Gina");
        State.Room room = server.state.newRoom(host, "Hank的房间", "1");
        try (LobbyChatTest.LobbyClient hank = new LobbyChatTest.LobbyClient(StandinServer.ROOM_SOCKET_PORT, "13800001611", "secret")) {
            // The host must get the 200 reply for joining before taking seat 1 with A7; the
            // timestamp is in seconds.
            hank.send(host + "-" + room.roomId, "S8", "-" + System.currentTimeMillis() / 1000);
            hank.waitFor("|S8|200");
            hank.send(host + "-" + room.roomId, "A7", "1-" + host);
            hank.waitFor("|A7|200");

            // The login is saved before launch, so the app starts already logged in as the guest.
            AppDriver.saveLogin("13800001612", "secret");
            driver.launch();
            assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
            enterRoom(driver, room, guest);

            driver.current().findViewById(R.id.img_gift).performClick();
            // The panel counts as ready once the grid has cells and the avatar list has exactly
            // two entries. Position 1 is then clicked as the receiver.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> giftGrid() != null && giftGrid().getChildCount() > 0
                    && avatars().getAdapter() != null && avatars().getAdapter().getItemCount() == 2));
            RecyclerView avatars = avatars();
            // Scrolling alone binds no view holder here; laidOut forces measure and layout so that
            // findViewHolderForAdapterPosition(1) is not null.
            avatars.scrollToPosition(1);
            laidOut(avatars).findViewHolderForAdapterPosition(1).itemView.performClick();
            // The gift cell is picked by touch events sent to the grid at the cell's centre, and
            // the short run lets the selection take effect before the send.
            tap(giftGrid(), giftGrid().getChildAt(0));
            driver.run(200);
            panel().getView().findViewById(R.id.btn_send).performClick();

            // With zero gold the app must show the top-up prompt, and received must find no S5
            // frame at all.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> dialogShows("当前余额不足，是否前往充值")));
            assertNull(hank.received("|S5|"));

            // Gold is granted straight in the server state; the prompt is dismissed before the
            // panel sends again.
            server.state.byId(guest).gold = 100;
            ShadowDialog.getLatestDialog().dismiss();
            driver.run(500);
            panel().getView().findViewById(R.id.btn_send).performClick();
            hank.waitFor("|S5|");
            String frame = hank.received("|S5|");
            // The frame must run from guest to host and carry W9β1-W0β1 together with both users'
            // names.
            assertTrue(frame, frame.startsWith("α|" + guest + "-" + host + "|S5|") && frame.contains("W9β1-W0β1")
                    && frame.contains("W15βGina,") && frame.contains("W17βHank"));
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("送给Hank 玫瑰") != null));
            // Starting from 100 gold, one send leaves 99, so this first gift costs one gold.
            assertEquals(99, server.state.byId(guest).gold);
            // the server tells the app the gold left (M13), which the panel and the wallet show
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> "99".equals(SpUtils.getString("goldTotal", ""))));

            // a large gift in another room: its notice row (Y13) takes Gina there, on the older room screen
            State.Room other = server.state.newRoom(host, "Hank的新房间", "1");
            // The host is given 1000 gold to pay for his own gift. He joins the new room first,
            // then sends S5 addressed host-guest rather than host-room.
            server.state.byId(host).gold = 1000;
            hank.send(host + "-" + other.roomId, "S8", "-" + System.currentTimeMillis() / 1000);
            hank.waitFor("|S8|200");
            hank.send(host + "-" + guest, "S5", "W7β" + System.currentTimeMillis() / 1000 + "-W8βgift2-W9β3-W0β1");
            // The list is fetched once from the current room screen, and laidOut is applied on
            // each poll so that newly arrived rows get views.
            RecyclerView list = driver.current().findViewById(R.id.messageListView);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> AppDriver.findText(laidOut(list), "全服公告：Hank送Gina跑车x1前往查看") != null));
            list.findContainingItemView(AppDriver.findText(list, "全服公告：Hank送Gina跑车x1前往查看")).performClick();
            // The notice leads to LivePlayActivity, not to the LivePlayNewActivity that enterRoom
            // waits for.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LivePlayActivity.class)));
        }
    }

    /**
     * The guest has no gold, so only the bag can pay for this send. The bag entry's gift_money of
     * 10 later shows as the host's charm.
     */
    @Test
    public void giftFromTheBagLeavesTheGoldAndEmptiesTheBag() throws Exception {
        String host = AppDriver.register(server, "13800001613", "secret", "Hank");
        String guest = AppDriver.register(server, "13800001614", "secret", "Gina");
        State.Room room = server.state.newRoom(host, "Hank的房间", "1");
        // The bag entry is given as raw JSON with its keys spelled as they stand, since those
        // exact keys are what get read.
        server.state.byId(guest).bag.add(new com.google.gson.JsonParser().parse("{\"gift_id\":\"2\",\"gift_name\":\"棒棒糖\","
                + "\"price_number\":\"1\",\"gift_money\":10,\"gfit_pic\":\"\",\"gift_iocn\":\"\",\"gift_effects\":\"\"}"));
        try (LobbyChatTest.LobbyClient hank = new LobbyChatTest.LobbyClient(StandinServer.ROOM_SOCKET_PORT, "13800001613", "secret")) {
            hank.send(host + "-" + room.roomId, "S8", "-" + System.currentTimeMillis() / 1000);
            hank.waitFor("|S8|200");
            hank.send(host + "-" + room.roomId, "A7", "1-" + host);
            hank.waitFor("|A7|200");
            AppDriver.saveLogin("13800001614", "secret");
            driver.launch();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
            enterRoom(driver, room, guest);

            // the bag tab of the gift panel, its one gift, to the host on the seat
            driver.current().findViewById(R.id.img_gift).performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> giftGrid() != null && giftGrid().getChildCount() > 0
                    && avatars().getAdapter() != null && avatars().getAdapter().getItemCount() == 2));
            RecyclerView avatars = avatars();
            avatars.scrollToPosition(1);
            laidOut(avatars).findViewHolderForAdapterPosition(1).itemView.performClick();
            // The tab is found by its label. The runs after each click let the panel switch pages,
            // so giftGrid returns the bag's grid.
            AppDriver.findText(panel().getView(), "我的背包").performClick();
            driver.run(200);
            tap(giftGrid(), giftGrid().getChildAt(0));
            driver.run(200);
            panel().getView().findViewById(R.id.btn_send).performClick();

            hank.waitFor("|S5|");
            // W9β2 matches the gift_id "2" of the bag entry.
            assertTrue(hank.received("|S5|").contains("W9β2-W0β1"));
            // Gold stays at 0 and the bag empties on the server, and the app's local BegResponse
            // table must empty as well.
            assertEquals(0, server.state.byId(guest).gold);
            assertEquals(0, server.state.byId(guest).bag.size());
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> DbHelper.getInstance().getDaoSession().getBegResponseDao().count() == 0));
            // the host's card shows the charm the gift brought him
            driver.current().findViewById(R.id.anchor_iv_head_icon).performClick();
            // The card's charm reads "10", the gift_money of the one bag gift.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> charm() != null && "10".contentEquals(charm().getText())));
        }
    }

    /** From the main screen: the live tab, then the room's row, until the room screen has joined. */
    static void enterRoom(AppDriver driver, State.Room room, String userid) {
        ((MainActivity) driver.current()).onItemSelected(null, 0, 1);
        // The tab's list fills later, so the row is polled for before it is clicked.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> roomRow(driver, room.name) != null));
        roomRow(driver, room.name).performClick();
        // Joined means both that the room screen is open and that the server lists the user in
        // room.users. A further 2000 ms of run time follows before the caller touches the screen.
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS,
                () -> driver.isAt(LivePlayNewActivity.class) && room.users.contains(userid)));
        driver.run(2000);
    }

    /** The live tab's row that shows this room name, or null. */
    static View roomRow(AppDriver driver, String name) {
        // Only LiveChildFragments whose view exists are searched, and only rows that are attached
        // children, so a row outside the laid-out area is not found.
        for (Fragment f : driver.visibleFragments()) {
            if (f instanceof LiveChildFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView_content);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (VoiceRoomTest.shows(list.getChildAt(i), name)) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only the latest dialog is checked; an earlier dialog still showing beneath it is ignored.
     */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && VoiceRoomTest.shows(dialog.getWindow().getDecorView(), text);
    }

    /**
     * The panel is the first child fragment of a GiftShopDialog. It is null until the dialog has a
     * child, and the polls read that null as not ready yet.
     */
    private Fragment panel() {
        for (Fragment f : ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftShopDialog && f.getChildFragmentManager().getFragments().size() > 0) {
                return f.getChildFragmentManager().getFragments().get(0);
            }
        }
        return null;
    }

    /** The charm on the open user card (the room screen has a view of that id too). */
    private TextView charm() {
        // The search climbs up from the card root until it reaches a view that holds
        // tv_meili_count. This keeps the lookup inside the card rather than finding the room
        // screen's view of the same id. It returns null when there is no card or no such view.
        View card = driver.current().getWindow().getDecorView().findViewById(R.id.per_main_page);
        while (card != null && card.findViewById(R.id.tv_meili_count) == null) {
            card = (View) card.getParent();
        }
        return card == null ? null : card.findViewById(R.id.tv_meili_count);
    }

    private RecyclerView avatars() {
        Fragment panel = panel();
        // The callers at the readiness polls only reach this after giftGrid() is non-null, so the
        // panel exists by then.
        return panel == null ? null : panel.getView().findViewById(R.id.anchor_rv_avatar);
    }

    private RecyclerView giftGrid() {
        Fragment panel = panel();
        if (panel == null) {
            return null;
        }
        // Each tab of the panel is a child fragment; the visible one whose root is a RecyclerView
        // is the current tab's grid.
        for (Fragment page : panel.getChildFragmentManager().getFragments()) {
            if (page.getView() instanceof RecyclerView && page.isVisible()) {
                return (RecyclerView) page.getView();
            }
        }
        return null;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        if (list == null) {
            return null;
        }
        // The list is measured and laid out at a fixed 1080 by 300 pixels, so its children get
        // bounds and view holders although nothing is drawn. The same list is returned for
        // chaining, and null passes through.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        return list;
    }

    private static void tap(RecyclerView list, View item) {
        // The item's left and top are relative to the list, so this is the cell's centre in the
        // coordinates the list dispatches in. The up event follows the down 50 ms later at the
        // same point.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        // Both obtained events are recycled once they have been dispatched.
        down.recycle();
        up.recycle();
    }
}
