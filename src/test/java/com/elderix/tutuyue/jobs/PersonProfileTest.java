/*
 * Opens other users' profile screens, PersonCenterActivity and PersonMainPageActivity, by intent
 * with the "use_id" extra after the app has logged in from saved credentials, and checks both the
 * screens and the server's state. The profile must show the star sign from the stored birthday.
 * Follow and block are checked through followsOf, and a report must have a chosen reason and lands
 * in reportsOn. Chat must open SingleMessageActivity with the other user's id, and the posts tab
 * must list only that user's posts, newest first. On the main page, follow toggles on repeated
 * taps and is still known when the page is reopened. openMainPage opens that page and waits until
 * its chat works; find searches a dialog's views by text.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elderix.project.module.common.person.PersonCenterActivity;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.messages.SingleMessageActivity;
import com.elderix.tutuyue.mvpactivity.personpage.PersonMainPageActivity;
import com.elderix.tutuyue.mvpactivity.personpage.ReportActivity;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Another user's profile, opened with the intent CommonUtils.goPersonMain builds:
 * it loads over HTTP, follow goes over G1, chat opens the private chat, block goes over G4, and a
 * report from its "more" sheet goes over J2.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonProfileTest {

    /**
     * Upper bound for every runUntil wait in this class.
     */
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
    public void profileShowsFollowChatAndBlock() throws Exception {
        String me = AppDriver.register(server, "13800000901", "secret9", "Ann");
        String other = AppDriver.register(server, "13800000902", "secret9", "Bob");
        // Bob's birthday, in seconds as the app sends it
        server.state.byId(other).profile.addProperty("user_birthday",
                java.time.LocalDate.of(2000, 10, 1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
        AppDriver.saveLogin("13800000901", "secret9");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        // the intent CommonUtils.goPersonMain builds (it starts it through utilcode's ActivityUtils,
        // whose top activity can be a screen left over from an earlier test in this sandbox)
        android.content.Intent intent = new android.content.Intent(driver.current(), PersonCenterActivity.class);
        // The profile screen reads the other user's id from the "use_id" extra.
        intent.putExtra("use_id", other);
        driver.current().startActivity(intent);
        // Waits until the profile has loaded far enough to show the other user's nickname.
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS,
                () -> driver.isAt(PersonCenterActivity.class) && driver.findText("Bob") != null));
        PersonCenterActivity page = (PersonCenterActivity) driver.current();
        // the star sign follows from the birthday
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("星座：天秤座") != null));
        // The follow hint is visible while Ann does not follow Bob.
        TextView followHint = page.findViewById(R.id.tv_guanzhu);
        assertEquals(View.VISIBLE, followHint.getVisibility());

        // follow: the hint goes once the server has the follow
        page.findViewById(R.id.ll_concern).performClick();
        // The hint is hidden only after the follow has gone through.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> followHint.getVisibility() == View.GONE));
        // The server's follow set for Ann must now hold Bob.
        assertTrue(follows(me).contains(other));

        // chat opens the private chat with this user
        page.findViewById(R.id.ll_chat).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SingleMessageActivity.class)));
        // The chat screen must be opened for this user, passed in "send_user_id".
        assertEquals(other, driver.current().getIntent().getStringExtra("send_user_id"));
        driver.current().finish();
        // Closing the chat must return to this same profile instance, which the later steps keep
        // using.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current() == page));

        // block from the "more" sheet, confirmed: the follow ends and the profile is closed to us
        page.findViewById(R.id.iv_more).performClick();
        // Lets the "more" sheet show before its block item is looked up.
        driver.run(200);
        // The sheet's items are found from the activity window's decor view, not its content
        // layout.
        page.getWindow().getDecorView().findViewById(R.id.tv_black).performClick();
        driver.run(200);
        // The block confirmation is the most recent dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // find searches the dialog's whole view tree for the button labelled "确定".
        TextView ok = find(confirm.getWindow().getDecorView(), "确定");
        assertNotNull(ok);
        ok.performClick();
        // Blocking removes Ann's follow of Bob on the server.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> !follows(me).contains(other)));
        // No follow in the other direction is left or created either.
        assertFalse(follows(other).contains(me));
    }

    @Test
    public void reportsTheUserFromTheMoreSheet() throws Exception {
        String me = AppDriver.register(server, "13800000903", "secret9", "Cat");
        String other = AppDriver.register(server, "13800000904", "secret9", "Dan");
        AppDriver.saveLogin("13800000903", "secret9");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        android.content.Intent intent = new android.content.Intent(driver.current(), PersonCenterActivity.class);
        intent.putExtra("use_id", other);
        driver.current().startActivity(intent);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(PersonCenterActivity.class) && driver.findText("Dan") != null));
        PersonCenterActivity page = (PersonCenterActivity) driver.current();
        page.findViewById(R.id.iv_more).performClick();
        driver.run(200);
        page.getWindow().getDecorView().findViewById(R.id.tv_report).performClick();
        // The report screen is ready once its reason list shows this entry.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ReportActivity.class) && driver.findText("色情") != null));
        ReportActivity report = (ReportActivity) driver.current();

        // no reason chosen: refused on the screen, nothing sent
        report.findViewById(R.id.tv_report).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("请选择举报原因")));
        // The refused report must not reach the server.
        assertTrue(server.state.reportsOn(other).isEmpty());

        ((androidx.recyclerview.widget.RecyclerView) report.findViewById(R.id.recycle_view)).getChildAt(1).performClick();
        // Lets the row tap register before submitting.
        driver.run(100);
        report.findViewById(R.id.tv_report).performClick();
        // Success toasts, closes the report screen back to this same profile, and stores a report
        // on the server.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("举报成功") && driver.current() == page
                && !server.state.reportsOn(other).isEmpty()));
        List<JsonObject> reports = server.state.reportsOn(other);
        // Exactly one report, from Cat, with the reason of row 1 and report_type "46" as stored by
        // the server.
        assertEquals(1, reports.size());
        assertEquals(me, reports.get(0).get("userid").getAsString());
        assertEquals("46", reports.get(0).get("report_type").getAsString());
        assertEquals("色情", reports.get(0).get("reason").getAsString());
    }

    @Test
    public void postsTabListsTheUsersPosts() throws Exception {
        AppDriver.register(server, "13800000905", "secret9", "Eve");
        String other = AppDriver.register(server, "13800000906", "secret9", "Fay");
        String stranger = AppDriver.register(server, "13800000907", "secret9", "Gus");
        // Three posts, Fay's first and second with a stranger's in between, so both the filtering
        // and the ordering are tested.
        PostsFeedTest.release(other, "first of Fay");
        PostsFeedTest.release(stranger, "not Fay's");
        PostsFeedTest.release(other, "second of Fay");
        AppDriver.saveLogin("13800000905", "secret9");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        android.content.Intent intent = new android.content.Intent(driver.current(), PersonCenterActivity.class);
        intent.putExtra("use_id", other);
        driver.current().startActivity(intent);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(PersonCenterActivity.class) && driver.findText("Fay") != null));
        PersonCenterActivity page = (PersonCenterActivity) driver.current();

        // the "动态" tab, tapped: PersonDynamicFragment lists her posts (personaldynamic), newest first
        AppDriver.findText(page.findViewById(R.id.tabLayout), "动态").performClick();
        // Waits for the newest post to be shown after the tab tap.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("second of Fay") != null));
        View list = driver.findText("second of Fay");
        // Climbs from the post's text view to the nearest enclosing RecyclerView, the posts list.
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView)) {
            list = (View) list.getParent();
        }
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list;
        // The adapter holds only Fay's two posts; the stranger's post is left out.
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        // The row two parents above the newest post's text is at adapter position 0, so the newest
        // post comes first.
        assertEquals(0, rows.getChildAdapterPosition(
                (View) driver.findText("second of Fay").getParent().getParent()));
        // Brings row 1 into view so that its text becomes findable.
        rows.scrollToPosition(1);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("first of Fay") != null));
        // The stranger's post is never shown on Fay's page.
        assertEquals(null, driver.findText("not Fay's"));
    }

    @Test
    public void mainPageChatsAndTurnsFollowOnAndOff() throws Exception {
        String me = AppDriver.register(server, "13800000908", "secret9", "Hal");
        String other = AppDriver.register(server, "13800000909", "secret9", "Ivy");
        AppDriver.saveLogin("13800000908", "secret9");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        // Returns only after its chat has opened and closed, so the profile has loaded.
        PersonMainPageActivity page = openMainPage(other);

        // follow, then unfollow and follow again, each tap after the server's answer
        page.findViewById(R.id.lin_order).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> follows(me).contains(other)));
        // A pause after each server change, before the next tap.
        driver.run(300);
        page.findViewById(R.id.lin_order).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> !follows(me).contains(other)));
        driver.run(300);
        page.findViewById(R.id.lin_order).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> follows(me).contains(other)));

        // opened again, the page knows the follow and its tap unfollows
        page.finish();
        // A new instance of the page, loaded again from the server.
        page = openMainPage(other);
        // The first tap after reopening unfollows, so the page read the existing follow when it
        // loaded.
        page.findViewById(R.id.lin_order).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> !follows(me).contains(other)));
    }

    /** Opens the page and taps chat until the loaded profile opens the chat with that user, then comes back. */
    private PersonMainPageActivity openMainPage(String userid) {
        // Uses the same "use_id" extra as PersonCenterActivity.
        android.content.Intent intent = new android.content.Intent(driver.current(), PersonMainPageActivity.class);
        intent.putExtra("use_id", userid);
        driver.current().startActivity(intent);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(PersonMainPageActivity.class)));
        PersonMainPageActivity page = (PersonMainPageActivity) driver.current();
        // Each time the condition is checked before the chat is open, lin_chat is tapped; || skips
        // the tap once SingleMessageActivity is current, and a tap that performClick reports as
        // handled yields false, so the wait continues until the chat opens.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SingleMessageActivity.class)
                || !page.findViewById(R.id.lin_chat).performClick()));
        // The chat is for the user this page was opened for.
        assertEquals(userid, driver.current().getIntent().getStringExtra("send_user_id"));
        driver.current().finish();
        // Waits until closing the chat brings back this page instance before returning it.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current() == page));
        return page;
    }

    /**
     * The server's record of whom this user follows, read fresh on each call.
     */
    private Set<String> follows(String userid) {
        return server.state.followsOf(userid);
    }

    /**
     * Depth-first search from the given view for the first TextView whose text equals the given
     * text exactly; returns null when none matches.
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
}
