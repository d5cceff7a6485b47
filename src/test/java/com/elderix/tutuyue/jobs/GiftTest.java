/*
 * Checks that a gift sent from a private chat's gift panel is refused without gold and delivered
 * once gold is added. The other account is logged in through a raw socket client from
 * LobbyChatTest, so the test can read the frames the server forwards to it. The helpers find the
 * gift panel fragment inside GiftShopDialog, its visible gift page and the text of the latest
 * dialog. tap sends real touch events to the gift grid.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.messages.SingleMessageActivity;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.GiftShopDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Gifts, sent from the gift panel of a private chat.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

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
    public void privateChatGiftNeedsGoldThenReachesTheOther() throws Exception {
        String ann = AppDriver.register(server, "13800001601", "secret", "Ann");
        String bob = AppDriver.register(server, "13800001602", "secret", "Bob");
        AppDriver.saveLogin("13800001601", "secret");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS,
                () -> driver.isAt(MainActivity.class) && server.mainSocket().isOnline(ann)));

        // Bob is online through his own socket client, closed by try-with-resources at the end.
        // The frames he receives are what the test inspects.
        try (LobbyChatTest.LobbyClient other = new LobbyChatTest.LobbyClient(StandinServer.MAIN_SOCKET_PORT, "13800001602", "secret")) {
            // Opens the private chat with Bob straight from the current activity.
            CommonUtils.goSingleMessage(driver.current(), bob, "Bob", "");
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SingleMessageActivity.class)));
            driver.run(500);

            driver.current().findViewById(R.id.btn_gift_call).performClick();
            // Waits until the gift panel is attached and its visible page has laid out at least
            // one gift.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> giftGrid() != null && giftGrid().getChildCount() > 0));
            // the user taps the first gift (玫瑰, 1 gold), then 赠送
            tap(giftGrid(), giftGrid().getChildAt(0));
            driver.run(200);
            // The send button is in the panel fragment's view, looked up again through panel()
            // each time.
            panel().getView().findViewById(R.id.btn_send).performClick();

            // without gold the server refuses and the app offers to recharge; nothing reaches Bob
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> dialogShows("当前余额不足，是否前往充值")));
            // While the refusal is shown, no frame with |S1| has reached Bob.
            assertNull(other.received("|S1|"));

            // Gold is set directly in server state. Then the dialog is dismissed so the send
            // button can be pressed again.
            server.state.byId(ann).gold = 100;
            ShadowDialog.getLatestDialog().dismiss();
            driver.run(500);
            panel().getView().findViewById(R.id.btn_send).performClick();
            other.waitFor("|S1|");
            String frame = other.received("|S1|");
            // The forwarded frame must start with Ann's id followed by |S1| and carry the gift and
            // sender parts checked by contains.
            assertTrue(frame, frame.startsWith("α|" + ann + "|S1|") && frame.contains("W9β1-W0β1") && frame.contains("W15βAnn"));
            // One 1-gold gift takes Ann from 100 down to 99. The wait allows the charge to land
            // after Bob's frame.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> server.state.byId(ann).gold == 99));
            assertEquals(99, server.state.byId(ann).gold);
            // the gift's value is Bob's charm
            assertEquals("1", server.state.byId(bob).profile.get("user_charm").getAsString());
        }
    }

    /**
     * True only while the latest dialog is showing and some text view in it equals the given text
     * exactly.
     */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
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

    /**
     * Returns the first child fragment of the first GiftShopDialog that has children. Returns null
     * while the dialog or its children are not attached yet.
     */
    private Fragment panel() {
        for (Fragment f : ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftShopDialog && f.getChildFragmentManager().getFragments().size() > 0) {
                return f.getChildFragmentManager().getFragments().get(0);
            }
        }
        return null;
    }

    /**
     * Takes the first visible child fragment of the panel whose whole view is a RecyclerView, the
     * gift page on screen, or null if there is none.
     */
    private RecyclerView giftGrid() {
        Fragment panel = panel();
        if (panel == null) {
            return null;
        }
        for (Fragment page : panel.getChildFragmentManager().getFragments()) {
            if (page.getView() instanceof RecyclerView && page.isVisible()) {
                return (RecyclerView) page.getView();
            }
        }
        return null;
    }

    /**
     * Sends a down and then an up 50 ms apart at the item's centre, in the list's coordinates,
     * since getLeft and getTop are relative to the parent. For example, an item at left 0 with
     * width 200 is tapped at x 100. Both events are recycled after dispatch.
     */
    private static void tap(RecyclerView list, View item) {
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
