package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.elderix.project.module.common.VideoActivity;
import com.elderix.project.module.common.person.DynamicDetailActivity;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.main.NewHomeFragment;
import com.elderix.tutuyue.widget.StarBar;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The posts tab of the home screen (DynamicChildFragment) lists the posts; like (G5) and
 * comment (Comments.aspx) from a row, the row opens DynamicDetailActivity with the comments, and
 * the author deletes her post there (DE1).
 */
@RunWith(RobolectricTestRunner.class)
public class PostsFeedTest {

    /**
     * Upper bound in milliseconds for every runUntil wait in this class, openPostsTab included.
     */
    private static final long TIMEOUT_MS = 20000;
    private static final String API = "http://" + System.getProperty("elderix.host", "127.0.0.1") + ":" + StandinServer.HTTP_PORT + "/Api/";

    private StandinServer server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Started before the driver, because every test registers its users on this server before
        // the app is launched.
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
    public void likeCommentAndDetailFromTheFeed() throws Exception {
        // Two users exist, but only the second one logs in, so the likes and comments below are
        // the second user's, on the first user's posts.
        String ann = AppDriver.register(server, "13800001001", "secret10", "Ann");
        String bob = AppDriver.register(server, "13800001002", "secret10", "Bob");
        // A video post (dynamicType "2") whose dynamicUrl is the data of a fresh upload; it is
        // released before "hello feed", so it is the older of the two posts.
        post("ReleaseDynamic.aspx", "userid", ann, "skillType", "0", "dynamicType", "2",
                "dynamicUrl", post("UpImg.aspx", "userid", ann).optString("data"), "initiatorPop", "0", "body", "a clip");
        // release returns the post id from the response's data field; feedItem later matches it
        // against each item's order_id.
        String postId = release(ann, "hello feed");
        AppDriver.saveLogin("13800001002", "secret10");
        openPostsTab(driver);

        // the older post, a video: its picture opens the video
        RecyclerView list = (RecyclerView) row("hello feed").getParent();
        // Scrolling binds the clip's row, because row accepts only rows that have an adapter
        // position.
        list.scrollToPosition(1);
        row("a clip").findViewById(R.id.iv_cover).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(VideoActivity.class)));
        driver.current().onBackPressed();
        list.scrollToPosition(0);

        View row = row("hello feed");
        // A new post starts at "0" likes in its row.
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_dianzan_num)).getText().toString());
        row.findViewById(R.id.ll_zan).performClick();
        // Polls the server's feed as seen by the liker until praise_number reads "1"; bool_praise
        // is then checked for that same user.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> "1".equals(feedItem(bob, postId).optString("praise_number"))));
        assertEquals(1, feedItem(bob, postId).getInt("bool_praise"));
        // The row is looked up again, because after the like the list may show the post in a
        // different view.
        assertEquals("1", ((TextView) row("hello feed").findViewById(R.id.tv_dianzan_num)).getText().toString());

        row("hello feed").findViewById(R.id.ll_comment).performClick();
        // Lets the comment dialog come up before getLatestDialog is read.
        driver.run(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("nice one");
        dialog.findViewById(R.id.btn_send).performClick();
        // Waits on the row's comment count first, then confirms that the server counted the
        // comment too.
        assertTrue(driver.runUntil(TIMEOUT_MS,
                () -> "1".equals(((TextView) row("hello feed").findViewById(R.id.tv_comment_num)).getText().toString())));
        assertEquals("1", feedItem(bob, postId).getString("sum_comment"));

        // the row opens the detail, which lists the comment under the post
        row("hello feed").performClick();
        // The detail loads its comments asynchronously, so the wait covers both the screen change
        // and the comment's text.
        assertTrue(driver.runUntil(TIMEOUT_MS,
                () -> driver.isAt(DynamicDetailActivity.class) && driver.findText("nice one") != null));
        assertNotNull(driver.findText("hello feed"));
        // The commenter's name is shown with the comment.
        assertNotNull(driver.findText("Bob"));
    }

    @Test
    public void authorDeletesHerPostFromTheDetail() throws Exception {
        String ann = AppDriver.register(server, "13800001003", "secret10", "Ann");
        // A second post is kept, so after the delete the feed must hold exactly that one post.
        release(ann, "to be kept");
        String postId = release(ann, "to be deleted");
        AppDriver.saveLogin("13800001003", "secret10");
        openPostsTab(driver);

        row("to be deleted").performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(DynamicDetailActivity.class)));
        DynamicDetailActivity detail = (DynamicDetailActivity) driver.current();
        // The title bar's right text opens a menu whose tv_black item is found through the
        // activity's decor view.
        detail.getRightTextView().performClick();
        driver.run(200);
        TextView delete = detail.getWindow().getDecorView().findViewById(R.id.tv_black);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        driver.run(200);
        // The confirm dialog's button is found by its text, because it is searched for in the
        // dialog's own decor view.
        TextView ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ok.performClick();
        // The feed is only page 1 (see feed), which is enough here because the user has just two
        // posts.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> feed(ann).length() == 1));
        assertEquals("to be kept", feed(ann).getJSONObject(0).getString("skill_body"));
        // feedItem gives null when no item's order_id matches the deleted post's id.
        assertTrue(feedItem(ann, postId) == null);
    }

    @Test
    public void detailRefreshKeepsThePostAndPagesTheRatedComments() throws Exception {
        String ann = AppDriver.register(server, "13800001004", "secret10", "Ann");
        String bob = AppDriver.register(server, "13800001005", "secret10", "Bob");
        String postId = release(ann, "rated post");
        AppDriver.saveLogin("13800001005", "secret10");
        openPostsTab(driver);
        row("rated post").performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(DynamicDetailActivity.class)));
        DynamicDetailActivity detail = (DynamicDetailActivity) driver.current();
        RecyclerView list = detail.findViewById(R.id.rv);

        // a pull with no comments yet keeps the post, in the list's next layout too
        pull(detail.findViewById(R.id.refresh_layout));
        // Gives the refresh time to finish before the layout is forced.
        driver.run(500);
        // Forcing another layout pass checks that the post row survives the list's next layout,
        // not only the current one.
        list.requestLayout();
        assertNotNull(row("rated post"));

        // a full page of comments rated 3 of 5, then a pull and a scroll to the end: no more
        for (int i = 0; i < 20; i++) {
            post("Comments.aspx", "dynamicID", postId, "commentID", bob, "commentBodyCont", "c" + i, "gradeSum", "3");
        }
        pull(detail.findViewById(R.id.refresh_layout));
        StarBar stars = row("c19").findViewById(R.id.star);
        // The star bar must hold exactly 3 (delta 0).
        assertEquals(3f, stars.getStarMark(), 0f);
        // Scrolling to the last adapter position makes the list ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> {
            // The load-end view exists only once the list reports no more pages; isShown also
            // requires it to be on screen.
            View end = list.findViewById(R.id.load_more_load_end_view);
            return end != null && end.isShown();
        }));
    }

    /** A pull on the list, as the swipe's end starts it: the spinner turns, then the listener runs. */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private mListener field, so reflection is
        // the only way to fetch it and call it directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set turning before onRefresh is called, in the same order as a real
        // swipe.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** Logs in, and shows the home screen's posts tab ("动态") as the user's tab tap does. */
    static void openPostsTab(AppDriver driver) {
        // Launches with the login saved earlier by AppDriver.saveLogin.
        driver.launch();
        // If home never appears, the failure message reports how far the driver got.
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> home(driver) != null));
        ViewPager pager = home(driver).getView().findViewById(R.id.viewPager);
        // Page 2 of the home pager is the posts tab (see the method comment).
        pager.setCurrentItem(2);
        // Gives the selected page time to attach its list.
        driver.run(200);
    }

    /**
     * Gives null unless the current activity is MainActivity and one of its visible fragments is a
     * NewHomeFragment, so it can serve directly as a poll condition.
     */
    static NewHomeFragment home(AppDriver driver) {
        if (!driver.isAt(MainActivity.class)) {
            return null;
        }
        for (Fragment f : driver.visibleFragments()) {
            if (f instanceof NewHomeFragment) {
                return (NewHomeFragment) f;
            }
        }
        return null;
    }

    /** The feed row (bound to the list, not one left over from a change) that shows this post text. */
    private View row(String text) {
        // A one-slot array lets the lambda store its hit, since a captured local must be
        // effectively final.
        View[] found = new View[1];
        assertTrue("no row " + text, driver.runUntil(TIMEOUT_MS,
                () -> (found[0] = row(driver.current().getWindow().getDecorView(), text)) != null));
        return found[0];
    }

    private static View row(View view, String text) {
        // contentEquals compares the text as a CharSequence, so spanned text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            // Climbs to the ancestor that is a direct child of a RecyclerView; without such an
            // ancestor the climb stops at the root and this node is not accepted.
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            // A child without an adapter position (NO_POSITION), such as a row still laid out but
            // no longer bound, is skipped, and the search goes on.
            if (row.getParent() instanceof RecyclerView
                    && ((RecyclerView) row.getParent()).getChildAdapterPosition(row) != RecyclerView.NO_POSITION) {
                return row;
            }
        }
        // The search is depth first, so the first matching row in child order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String release(String userid, String body) {
        // Each post needs an upload first; the upload's data becomes the post's dynamicUrl.
        JSONObject upload = post("UpImg.aspx", "userid", userid);
        return post("ReleaseDynamic.aspx", "userid", userid, "skillType", "0", "dynamicType", "3",
                "dynamicUrl", upload.optString("data"), "initiatorPop", "0", "body", body).optString("data");
    }

    static JSONArray feed(String userid) {
        // Only page 1 of the feed with type_id "2"; the data array is returned as it stands.
        return post("indexdata.aspx", "userid", userid, "pageid", "1", "type_id", "2").optJSONArray("data");
    }

    /**
     * A linear scan that gives null when no item's order_id equals postId.
     */
    private static JSONObject feedItem(String userid, String postId) {
        JSONArray list = feed(userid);
        for (int i = 0; i < list.length(); i++) {
            if (postId.equals(list.optJSONObject(i).optString("order_id"))) {
                return list.optJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject post(String api, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are taken as key/value pairs; a trailing key without a value is dropped, so
        // ("a","1","b") sends only a=1.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(API + api).post(form.build()).build();
        // A new client per call; try-with-resources closes the response body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // The assertion's AssertionError is not an Exception, so it passes the catch below
            // unwrapped and shows the full JSON.
            assertEquals(json.toString(), 200, json.getInt("code"));
            return json;
        } catch (Exception e) {
            // Network and JSON failures are rethrown tagged with the endpoint name.
            throw new IllegalStateException(api, e);
        }
    }

    /**
     * Depth-first and pre-order: gives the first TextView whose text equals the given text, or
     * null when none does.
     */
    static TextView find(View view, String text) {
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
