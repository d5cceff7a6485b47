/*
 * Tests paid voice calls against the server's HTTP API and call relay. In the first test an
 * approved actor is offered to a user who has 600 gold. offerAndAccept places the call three
 * times: with the actor offline, with the actor online but not answering, and with the actor
 * answering and then hanging up. Only the answered call moves 30 gold to the actor as 30 diamonds.
 * The Peer class plays the other side over the relay's line protocol: it sends fields joined by
 * "|", and a daemon reader thread queues each incoming line for next() to take. In the second test
 * the actor calls the user, who first refuses and then accepts and hangs up; each step is checked
 * against the lines the relay sends the actor.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elderix.project.module.call.ReceiveCallActivity;
import com.elderix.project.module.common.person.PersonCenterActivity;
import com.elderix.project.module.message.CallRecordActivity;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.CallFeeBean;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.messages.AVChatActivity;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.TimeUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Voice actors and paid voice calls, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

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
    public void offeredCallIsPlacedAndChargedByTheMinute() throws Exception {
        String actor = AppDriver.register(server, "13800007001", "pw7001", "Bea");
        approve(actor, "30");
        String user = AppDriver.register(server, "13800007002", "pw7002", "Ann");
        // Gold is set directly in the server state, and each later check compares it against this
        // 600.
        server.state.byId(user).gold = 600;
        AppDriver.saveLogin("13800007002", "pw7002");

        driver.launch();
        // the home page lists the approved voice actor
        assertTrue("reached " + driver.reached(),
                driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && driver.findText("Bea") != null));

        // her page offers the paid call at her price
        Intent page = new Intent(driver.current(), PersonCenterActivity.class);
        page.putExtra("use_id", actor);
        driver.current().startActivity(page);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(PersonCenterActivity.class) && driver.findText("30金币/分钟") != null));
        driver.current().finish();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        // the server offers the user a call with her (M62); accepting asks the server (M79) and
        // calls her: she is not signed in, so nothing is charged
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> server.callRelay().isOnline(user)));
        offerAndAccept(user);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText(driver.current().getString(R.string.avchat_offline)) != null));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        State.Account me = server.state.byId(user);
        assertEquals(600, me.gold);

        try (Peer bea = new Peer(actor)) {
            // signed in, she lets the next call ring out: no answer, nothing charged
            server.callRelay().ringMillis = 1000;
            offerAndAccept(user);
            // A relay line's first field is its message type.
            assertEquals("INCOMING", bea.next(driver)[0]);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(AVChatActivity.class)
                    && driver.findText(driver.current().getString(R.string.avchat_no_answer)) != null));
            assertEquals("TIMEOUT", bea.next(driver)[0]);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
            assertEquals(600, me.gold);

            // the next one rings her with the caller's name; only her answer starts the call
            server.callRelay().ringMillis = TIMEOUT_MS;
            offerAndAccept(user);
            String[] incoming = bea.next(driver);
            // Field 4 holds the rest of the line, including the caller's name, and field 1 is the
            // id echoed back in ACCEPT and HANGUP.
            assertTrue(incoming[4].contains("Ann"));
            assertTrue(driver.findText(driver.current().getString(R.string.avchat_calling)) != null);
            assertEquals(600, me.gold);
            bea.send("ACCEPT", incoming[1]);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText(driver.current().getString(R.string.avchat_in_call)) != null));
            assertTrue(driver.findText("Bea") != null);

            // her hang-up ends the call here too, with one fee record (M76): one started minute at her price
            bea.send("HANGUP", incoming[1]);
            // 600 − 30 = 570: one started minute at the actor's price of 30, which also becomes
            // her 30 diamonds.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> me.gold == 570));
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
            assertEquals(30, server.state.byId(actor).diamond);
            // The user's call log endpoint holds exactly one record, for the answered call.
            assertEquals(1, get("sound_call/calltelallbrow.aspx?userid=" + user + "&typeid=1&pageid=1&sign=").getJSONArray("data").length());

            // a fee record of a call that never began is refused and charges nothing
            CallFeeBean unknown = new CallFeeBean();
            unknown.setSessionID("999999");
            unknown.setUserid_see(user);
            unknown.setSee_userid(actor);
            unknown.setCall_time_start(TimeUtil.getDateTimeString(System.currentTimeMillis() - 90000, "yyyy-MM-dd HH:mm:ss"));
            unknown.setCall_time_stop(TimeUtil.getDateTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            SocketApi.callFee(unknown);

            // the call's record is dated by its start
            driver.current().startActivity(new Intent(driver.current(), CallRecordActivity.class));
            // Gold is checked only after the record screen loads, which gives the refused fee
            // record time to reach the server.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(CallRecordActivity.class) && driver.findText("刚刚") != null));
            assertEquals(570, me.gold);
        }
    }

    @Test
    public void callFromAnotherUserRingsOnAnyScreen() throws Exception {
        String actor = AppDriver.register(server, "13800007003", "pw7003", "Cai");
        approve(actor, "30");
        String user = AppDriver.register(server, "13800007004", "pw7004", "Dan");
        AppDriver.saveLogin("13800007004", "pw7004");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && server.callRelay().isOnline(user)));

        try (Peer cai = new Peer(actor)) {
            // her call rings here with her name; refusing tells her so
            String extra = new JSONObject().put(AVChatActivity.KEY_MY_NAME, "Cai").toString();
            cai.send("CALL", user, "1", extra);
            // Field 2 of the relay's reply to CALL is the chat id, which the ACK and HANGUP lines
            // must echo.
            String chatId = cai.next(driver)[2];
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(AVChatActivity.class) && driver.findText("Cai") != null
                    && driver.findText(driver.current().getString(R.string.avchat_ringing)) != null));
            shadowOf(driver.current()).setIsTaskRoot(false);
            driver.current().findViewById(R.id.iv_avchat_refuse).performClick();
            // A refusal is acknowledged with "2" as the last field; the acceptance below is
            // acknowledged with "1".
            assertEquals(String.join("|", "ACK", chatId, user, "2"), String.join("|", cai.next(driver)));
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

            // accepting the next one starts the call on both sides; hanging up here ends hers
            cai.send("CALL", user, "1", extra);
            String chatId2 = cai.next(driver)[2];
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(AVChatActivity.class)
                    && driver.findText(driver.current().getString(R.string.avchat_ringing)) != null));
            shadowOf(driver.current()).setIsTaskRoot(false);
            driver.current().findViewById(R.id.iv_avchat_accept).performClick();
            assertEquals(String.join("|", "ACK", chatId2, user, "1"), String.join("|", cai.next(driver)));
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText(driver.current().getString(R.string.avchat_in_call)) != null));
            driver.current().findViewById(R.id.iv_avchat_hang_up).performClick();
            assertEquals(String.join("|", "HANGUP", chatId2, user), String.join("|", cai.next(driver)));
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        }
    }

    /** The server offers the user a call with the voice actor (M62); accepting it calls her. */
    private void offerAndAccept(String user) throws Exception {
        // The HTTP call must return code 200 to trigger the offer; the screen checks below wait
        // for the name "Bea", so this helper fits only the first test's actor.
        assertEquals(200, get("sound_call/pushuserid.aspx?userid=" + user + "&pageid=1&sign=").getInt("code"));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ReceiveCallActivity.class) && driver.findText("Bea") != null));
        driver.current().findViewById(R.id.iv_accept).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(AVChatActivity.class)));
        // opened over the main screen, the call screen is not its task's root
        shadowOf(driver.current()).setIsTaskRoot(false);
    }

    /** Another signed-in user's app, played by a plain client of the stand-in's call relay. */
    private static class Peer implements AutoCloseable {
        private final Socket socket;
        /**
         * Filled by the reader thread and drained by next() on the test thread, which the blocking
         * queue's thread safety allows.
         */
        private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

        Peer(String account) throws IOException {
            socket = new Socket(AppDriver.HOST, StandinServer.CALL_RELAY_PORT);
            // The reader stops at end of stream or on an IOException, such as the one close()
            // causes; as a daemon it cannot keep the JVM alive.
            Thread reader = new Thread(() -> {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    while ((line = in.readLine()) != null) {
                        lines.add(line);
                    }
                } catch (IOException ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
            // LOGIN is sent only after the reader has started, so no reply to it can be missed.
            send("LOGIN", account);
        }

        void send(String... fields) throws IOException {
            // One message per line, with fields joined by "|" in UTF-8; a field that contains "|"
            // or a newline would break this framing.
            socket.getOutputStream().write((String.join("|", fields) + "\n").getBytes(StandardCharsets.UTF_8));
        }

        /** The relay's next line to this user, while the app runs. */
        String[] next(AppDriver driver) {
            // runUntil keeps the app running while waiting, since the relay's next line may depend
            // on what the app does.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> !lines.isEmpty()));
            // The limit of 5 keeps any "|" after the fourth separator inside the last field.
            return lines.poll().split("\\|", 5);
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    /**
     * Approval is written straight into the server's profile: sound_audi "2" and the given call
     * price.
     */
    private void approve(String userid, String price) {
        State.Account a = server.state.byId(userid);
        a.profile.addProperty("sound_audi", "2");
        a.profile.addProperty("price_sound_call", price);
    }

    /**
     * Builds the URL under /Api/ on the server's HTTP port and parses the whole body as JSON;
     * try-with-resources closes the response.
     */
    private static JSONObject get(String path) throws Exception {
        Request request = new Request.Builder().url("http://" + AppDriver.HOST + ":" + StandinServer.HTTP_PORT + "/Api/" + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
