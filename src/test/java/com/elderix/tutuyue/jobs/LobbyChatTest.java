/*
 * Tests the lobby chat screen both ways over the room socket: the app as one user, and a
 * LobbyClient on a plain socket as the other. Messages sent from the screen are checked in the
 * other's frames, and frames the client sends are checked in the screen's list. Headline sends are
 * then checked against the server's headline count and gold for the sender. LobbyClient is shared
 * with other tests: it logs in with L1, keeps every frame its reader thread splits off, and lets
 * tests poll for a substring.
 */
package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.messages.HaitalkActivity;
import com.elderix.tutuyue.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lobby chat (嗨聊), opened from the messages tab, over the room socket.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyChatTest {

    /**
     * Bound for each runUntil wait in this test.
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
    public void lobbyChatGoesBothWays() throws Exception {
        String ann = AppDriver.register(server, "13800001901", "secret", "Ann");
        String bob = AppDriver.register(server, "13800001902", "secret", "Bob");
        // the back office has given Ann one headline
        server.state.byId(ann).headlines = 1;
        server.state.byId(ann).gold = 10;
        AppDriver.saveLogin("13800001901", "secret");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        // The three-argument constructor logs in and also joins the lobby, so the other user is
        // there before the screen opens.
        try (LobbyClient other = new LobbyClient("13800001902", "secret", bob)) {
            // as the messages tab's 嗨聊 row opens it
            ActivityUtils.startActivity(HaitalkActivity.class);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(HaitalkActivity.class)));
            // the lobby answers the app's join (S8) once its login (L1) on the room socket is through
            driver.run(3000);

            EditText input = driver.current().findViewById(R.id.editTextMessage);
            input.setText("大家好-呀");
            driver.current().findViewById(R.id.buttonSendMessage).performClick();
            // A "-" typed in the text is carried as "η" in the frame, so "大家好-呀" arrives as
            // "W1β大家好η呀".
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> listShows("大家好-呀")
                    && other.received("W1β大家好η呀") != null));
            // The frame also carries the sender's name after W15β.
            assertTrue(other.received("W1β大家好η呀").contains("W15βAnn"));

            other.send(bob + "-0", "S5", "W7β" + System.currentTimeMillis() / 1000 + "-W8βu1-W1β晚上好η");
            // The reverse holds for incoming text: "晚上好η" is shown as "晚上好-".
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> listShows("晚上好-")));
            assertTrue(listShows("Bob"));

            // a headline (D1) spends her headline, no gold; with none left the next is paid: once its fee
            // prompt is confirmed it takes 10 gold and reaches the lobby; the one after is short
            driver.current().findViewById(R.id.button_toutiao).performClick();
            input.setText("头条");
            driver.current().findViewById(R.id.buttonSendMessage).performClick();
            // The first headline spends the free one: headlines go from 1 to 0 and gold stays at
            // 10.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> other.received("W1β头条") != null && server.state.byId(ann).headlines == 0));
            assertEquals(10, server.state.byId(ann).gold);
            input.setText("付费头条");
            driver.current().findViewById(R.id.buttonSendMessage).performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("确定") != null));
            driver.findDialogText("确定").performClick();
            // With no free headline left, confirming the fee prompt takes the 10 gold, leaving 0,
            // and the message is delivered.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> other.received("W1β付费头条") != null && server.state.byId(ann).gold == 0));
            input.setText("头条");
            driver.current().findViewById(R.id.buttonSendMessage).performClick();
            // At 0 gold the next headline brings up the top-up prompt instead of being sent.
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("当前余额不足，是否前往充值") != null));
        }
    }

    private boolean listShows(String text) {
        return shows(driver.current().findViewById(R.id.messageListView), text);
    }

    /**
     * Walks the view tree depth first and matches only a TextView whose whole text equals the
     * given text, not a substring of it.
     */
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

    /** Another user in the lobby, on a plain socket. */
    static class LobbyClient implements AutoCloseable {
        private final Socket socket;
        /**
         * Copy-on-write because the reader thread appends while test threads iterate in received.
         */
        private final List<String> frames = new CopyOnWriteArrayList<>();

        LobbyClient(String phone, String password, String userid) throws Exception {
            this(StandinServer.ROOM_SOCKET_PORT, phone, password);
            // Joins the lobby with S8, routed as the user id and "-1", with the current time in
            // seconds, and waits for 200.
            send(userid + "-1", "S8", "-" + System.currentTimeMillis() / 1000);
            waitFor("|S8|200");
        }

        /** Logged in (L1) on the given socket. */
        LobbyClient(int port, String phone, String password) throws Exception {
            // The reader starts before any send, so no reply is missed.
            socket = new Socket(AppDriver.HOST, port);
            Thread reader = new Thread(this::read);
            // A daemon, so its blocking read does not keep the JVM alive after a test.
            reader.setDaemon(true);
            reader.start();
            // The login route is phone, "-", and the password's md5; the constructor waits for a
            // 200 answer.
            send(phone + "-" + CommonUtils.md5(password), "L1", "test-1.0.0");
            waitFor("|L1|200");
        }

        void send(String route, String code, String body) throws IOException {
            OutputStream out = socket.getOutputStream();
            // Each frame is "α|route|code|body|γ", encoded as UTF-8.
            out.write(("α|" + route + "|" + code + "|" + body + "|γ").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        /**
         * Returns the first stored frame that contains part, so if several match, the earliest is
         * returned.
         */
        String received(String part) {
            for (String f : frames) {
                if (f.contains(part)) {
                    return f;
                }
            }
            return null;
        }

        void waitFor(String part) throws InterruptedException {
            // Polls up to 250 times at 20 ms, about five seconds, then fails listing every frame
            // received.
            for (int i = 0; i < 250 && received(part) == null; i++) {
                Thread.sleep(20);
            }
            assertNotNull("no " + part + " in " + frames, received(part));
        }

        private void read() {
            StringBuilder pending = new StringBuilder();
            byte[] buf = new byte[4096];
            try (InputStream in = socket.getInputStream()) {
                int n;
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                // Each chunk is added to the unconsumed bytes, everything through each "γ" is
                // stored as a frame, and the unterminated tail is kept as bytes for the next read.
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                    pending.setLength(0);
                    pending.append(bytes.toString(StandardCharsets.UTF_8));
                    int end;
                    while ((end = pending.indexOf("γ")) >= 0) {
                        frames.add(pending.substring(0, end + 1));
                        pending.delete(0, end + 1);
                    }
                    bytes.reset();
                    bytes.write(pending.toString().getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException ignored) {
            }
        }

        @Override
        public void close() throws IOException {
            // Closing the socket also ends the reader thread's blocking read.
            socket.close();
        }
    }
}
