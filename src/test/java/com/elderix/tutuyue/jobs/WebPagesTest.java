/*
 * Robolectric tests that drive the whole app through AppDriver against a StandinServer; both are
 * created fresh in setUp and shut down in tearDown. The first test logs in a registered user and
 * taps the rank icon. It checks the URL the lottery WebView loads, then calls the page's appSdk
 * bridge methods by reflection and reads the app's answers as javascript: URLs loaded into the
 * same WebView, while checking the gold the server holds. The second test starts without a saved
 * login, taps the agreement link and checks the page URL.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.login.LoginActivity2;
import com.elderix.tutuyue.mvpactivity.web.LotteryActivity;
import com.elderix.tutuyue.mvpactivity.web.WebActivity2;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The in-app web pages open the page their opener names, and the lottery page's script
 * bridge answers with the user's gold.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Limit in milliseconds for every driver.runUntil wait; the boolean each call returns is
     * asserted true.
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
    public void rankPageOpensFromHomeAndItsBridgeGetsTheGold() throws Exception {
        String ann = AppDriver.register(server, "13800000291", "secret1", "Ann");
        // Gold is set directly in the server's state, so the bridge must report 120 and one
        // 20-gold draw leaves 120 - 20 = 100.
        server.state.byId(ann).gold = 120;
        // Saved before launch so the app opens on MainActivity; the second test saves none and
        // lands on LoginActivity2.
        AppDriver.saveLogin("13800000291", "secret1");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && driver.current().findViewById(R.id.iv_rank) != null));

        driver.current().findViewById(R.id.iv_rank).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LotteryActivity.class)));
        // Found by walking the decor view tree with webView(), which gives null if the screen
        // holds no WebView.
        WebView web = webView(driver.current().getWindow().getDecorView());
        assertEquals("http://apk.app.example:8001/Api/Rank/index.html?userid=" + ann, shadowOf(web).getLastLoadedUrl());

        // the page asks the app for the gold through its script bridge
        Object bridge = shadowOf(web).getJavascriptInterface("appSdk");
        // setAccessible lets invoke work even when the bridge object's class is not public.
        Method getUserGold = bridge.getClass().getMethod("getUserGold");
        getUserGold.setAccessible(true);
        getUserGold.invoke(bridge);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> "javascript:GetGold('120')".equals(shadowOf(web).getLastLoadedUrl())));

        // its draw (M66 on the main socket): a draw of 20 gold goes back to the page; 10 draws (190) are more than is left
        Method startDraw = bridge.getClass().getMethod("StartDraw", int.class);
        startDraw.setAccessible(true);
        startDraw.invoke(bridge, 1);
        // Both must hold in the same check: the page got a LuckyDraw reply for one draw, and the
        // server charged 20 gold.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:LuckyDraw('1','")
                && server.state.byId(ann).gold == 100));
        // Only 100 gold is left, so ten draws should end in the low-balance prompt, matched on its
        // exact text.
        startDraw.invoke(bridge, 10);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("当前余额不足，是否前往充值") != null));
    }

    @Test
    public void agreementLinkOnLoginOpensThePage() {
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LoginActivity2.class)));
        driver.run(500);
        TextView protocol = driver.current().findViewById(R.id.tv_protocol);
        // Collects every ClickableSpan in the whole text; the test clicks the first one, and an
        // empty array would throw on links[0].
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.getText().length(), ClickableSpan.class);
        links[0].onClick(protocol);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(WebActivity2.class)));
        WebView web = driver.current().findViewById(R.id.webView);
        assertNotNull(shadowOf(web).getLastLoadedUrl());
        // The URL doubles as the failure message, so a mismatch shows what was loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/protocol/user.html"));
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
