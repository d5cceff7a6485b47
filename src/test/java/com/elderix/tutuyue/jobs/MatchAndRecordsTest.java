/*
 * Tests the one-key voice-actor match with a StandinServer, where the other party is a Peer: a raw
 * main-socket connection logged in with L1 whose reader thread appends everything it receives to a
 * buffer that the tests poll. In the first test the app user matches, the peer as actor receives
 * the P13 offer carrying the caller's id, takes it with P11, and the app ends in AVChatActivity
 * showing the actor's name. The second test has an approved actor with no connection and expects
 * the no-match message. The third reverses roles: the app is the actor, the peer sends P10, and
 * accepting on ReceiveCallActivity shows a toast and sends the peer a P14. approve writes two
 * profile properties on the server's account record. tearDown closes the peer's socket, when a
 * test made one, before shutting down the driver and the server.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertTrue;


import com.elderix.project.module.call.ReceiveCallActivity;
import com.elderix.project.module.home.MatchSeiyuuActivity;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.messages.AVChatActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Random match of a voice actor (P10-P14).
 * The other side of a match is a second user on its own main socket.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchAndRecordsTest {

    /**
     * Also bounds the Peer constructor's wait for its own login.
     */
    private static final long TIMEOUT_MS = 20000;

    private StandinServer server;
    private AppDriver driver;
    /**
     * Only the tests that need a second user set this; it stays null in
     * matchWithNobodyOnlineSaysSo, hence the check in tearDown.
     */
    private Peer peer;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        driver = new AppDriver();
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.socket.close();
        }
        driver.shutdown();
        server.stop();
    }

    @Test
    public void matchFindsAnActorWhoTakesItAndTheCallerCallsHer() throws Exception {
        String actor = AppDriver.register(server, "13800007101", "pw7101", "Bea-Lu");
        approve(actor);
        String user = AppDriver.register(server, "13800007102", "pw7102", "Ann");
        server.state.byId(user).gold = 600;
        // The peer is logged in and acknowledged before the app launches, so the actor is already
        // online when the match runs.
        peer = new Peer("13800007101", "pw7101", actor);
        AppDriver.saveLogin("13800007102", "pw7102");
        driver.launch();
        // Also waits for iv_push_talk to be findable, since it is clicked right after.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)
                && driver.current().findViewById(R.id.iv_push_talk) != null));

        // one-key match: pick the first kind and confirm
        driver.current().findViewById(R.id.iv_push_talk).performClick();
        // The match kind choice appears after the click; tv_sure confirms the first kind.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current().findViewById(R.id.tv_sure) != null));
        driver.current().findViewById(R.id.tv_sure).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MatchSeiyuuActivity.class)));

        // the actor is offered the caller (P13) and takes it (P11)
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> peer.got("|P13|") && peer.text().contains("\"userid\":\"" + user + "\"")));
        // Route actor-user, code P11, body "1": the actor takes the offered caller.
        peer.send(actor + "-" + user, "P11", "1");
        // The server acknowledges the P11 with a 200.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> peer.got("|P11|200|")));

        // the caller gets her card (P14), checks the call (M79) and calls her, by her whole name
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(AVChatActivity.class)
                && driver.findText("Bea-Lu") != null));
    }

    @Test
    public void matchWithNobodyOnlineSaysSo() throws Exception {
        // The actor is registered and approved but no Peer logs in for her, so nobody is online to
        // match.
        approve(AppDriver.register(server, "13800007111", "pw7111", "Bea"));
        AppDriver.register(server, "13800007112", "pw7112", "Ann");
        AppDriver.saveLogin("13800007112", "pw7112");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)
                && driver.current().findViewById(R.id.iv_push_talk) != null));
        driver.current().findViewById(R.id.iv_push_talk).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current().findViewById(R.id.tv_sure) != null));
        driver.current().findViewById(R.id.tv_sure).performClick();
        // The no-match text is shown on MatchSeiyuuActivity itself.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MatchSeiyuuActivity.class)
                && driver.findText("没能匹配到符合的声优，请稍后重试") != null));
    }

    @Test
    public void actorIsOfferedAMatchAndTakesIt() throws Exception {
        String actor = AppDriver.register(server, "13800007121", "pw7121", "Bea");
        approve(actor);
        String user = AppDriver.register(server, "13800007122", "pw7122", "Ann");
        AppDriver.saveLogin("13800007121", "pw7121");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        // Here the peer is the ordinary user and the app is logged in as the actor.
        peer = new Peer("13800007122", "pw7122", user);
        // Route user-0, code P10, body "1": the peer starts a match.
        peer.send(user + "-0", "P10", "1");
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> peer.got("|P10|200|")));
        // The app, as the actor, is offered the call with the caller's nickname.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ReceiveCallActivity.class) && driver.findText("Ann") != null));

        driver.current().findViewById(R.id.iv_accept).performClick();
        // Accepting shows this toast once the server has answered.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("成功接单，等待用户来电话。")));
        // Checked once, after the toast: what follows |P14| begins with the actor's id and then
        // her nickname.
        assertTrue(peer.got("|P14|" + actor + "-Bea-"));
    }

    private void approve(String userid) {
        // The account record held in the server's state for this id; the two properties set below
        // are what the match tests rely on for the actor.
        State.Account a = server.state.byId(userid);
        a.profile.addProperty("sound_audi", "2");
        a.profile.addProperty("price_sound_call", "30");
    }

    /** Another user on the main socket, logged in (L1), keeping what it hears. */
    private static class Peer {
        /**
         * Closed in tearDown, which also ends the reader thread's blocking read.
         */
        final Socket socket;
        /**
         * A StringBuffer because the reader thread appends while the test thread reads it through
         * got and text.
         */
        private final StringBuffer heard = new StringBuffer();

        Peer(String phone, String password, String userid) throws Exception {
            socket = new Socket(AppDriver.HOST, StandinServer.MAIN_SOCKET_PORT);
            // Reads until the stream returns no more bytes or throws, for example when tearDown
            // closes the socket; any exception just ends the thread.
            Thread reader = new Thread(() -> {
                byte[] buf = new byte[4096];
                try (InputStream in = socket.getInputStream()) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        heard.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                    }
                } catch (Exception ignored) {
                }
            });
            // A daemon thread, so a reader still blocked on the socket does not keep the JVM
            // alive.
            reader.setDaemon(true);
            // The reader is running before L1 is sent, so the login reply is captured.
            reader.start();
            // Logs in as phone-md5(password) with the client label "test-1".
            send(phone + "-" + com.elderix.tutuyue.utils.CommonUtils.md5(password), "L1", "test-1");
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            // Polls every 20 ms until the L1 reply with this user id has arrived or TIMEOUT_MS has
            // passed.
            while (!got("|L1|200-" + userid) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // Fails the constructor, and so the test, if the login was not acknowledged in time.
            assertTrue(got("|L1|200-" + userid));
        }

        void send(String route, String code, String body) throws Exception {
            OutputStream out = socket.getOutputStream();
            // Frame layout α|route|code|body|γ, written and flushed as one write.
            out.write(("α|" + route + "|" + code + "|" + body + "|γ").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        String text() {
            return heard.toString();
        }

        /**
         * A substring search over everything heard since login; the buffer is never cleared, so
         * earlier frames still match.
         */
        boolean got(String part) {
            return heard.indexOf(part) >= 0;
        }
    }
}
