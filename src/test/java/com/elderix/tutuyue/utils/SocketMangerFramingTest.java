/*
 * Runs the app's socket path end to end under Robolectric, with a slimmed MyApp. setUp binds a
 * ServerSocket on the configured host (port 7070, or a free port the client is pointed at), seeds
 * the user id and registers a Recorder on EventBus. The test connects SocketManger and accepts the
 * client. It reads the frame SocketApi.isConcern sends, byte by byte up to the γ trailer, then
 * writes two frames back and waits for the matching SocketEvents while awaitEvent idles the main
 * looper between polls. Frames are pipe-separated UTF-8 text opened by α and closed by γ.
 */
package com.elderix.tutuyue.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralaren.gen.MsgBeanDao;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A command built by SocketApi goes out through SocketManger to a local server, and a frame the
 * server sends back comes out on EventBus as the SocketEvent the screens subscribe to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocketMangerFramingTest.TestApp.class)
public class SocketMangerFramingTest {

    static {
        // AppContants.REMOTE_IP takes this address; set before the app classes load.
        if (System.getProperty("elderix.host") == null) {
            // Set only when absent, so a value given on the command line wins; setUp asserts that
            // AppContants.REMOTE_IP picked it up.
            System.setProperty("elderix.host", "127.0.0.1");
        }
    }

    /**
     * γ takes two bytes in UTF-8, so readFrame matches the end of a frame on bytes rather than on
     * decoded characters.
     */
    private static final byte[] TRAILER = "γ".getBytes(StandardCharsets.UTF_8);
    /**
     * Used for the accept timeout, the peer's read timeout and the awaitEvent deadline.
     */
    private static final long TIMEOUT_MS = 10000;

    /**
     * The parts of MyApp.onCreate that the socket path uses: the app context, the database and
     * the job manager (created on first use).
     */
    public static class TestApp extends MyApp {
        @Override
        public void onCreate() {
            // set(null, this) below works only because mContext is static; on an instance field it
            // would throw.
            instances = this;
            try {
                Field context = MyApp.class.getDeclaredField("mContext");
                context.setAccessible(true);
                context.set(null, this);
            } catch (ReflectiveOperationException e) {
                // A missing field stops the test at startup instead of leaving the context null.
                throw new IllegalStateException(e);
            }
            // The database has to be open because the test later queries MsgBeanDao.
            DbHelper.initDb(this);
        }
    }

    public static class Recorder {
        final BlockingQueue<SocketEvent> events = new LinkedBlockingQueue<>();

        @Subscribe
        public void onSocketEvent(SocketEvent event) {
            events.add(event);
        }
    }

    private ServerSocket server;
    private Socket peer;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws IOException {
        // Fails early if REMOTE_IP was read before the static block set the property.
        assertEquals(System.getProperty("elderix.host"), AppContants.REMOTE_IP);
        server = new ServerSocket();
        // Must come before bind so that a port still in TIME_WAIT from an earlier run can be bound
        // again.
        server.setReuseAddress(true);
        try {
            server.bind(new InetSocketAddress(InetAddress.getByName(System.getProperty("elderix.host")), 7070));
        } catch (BindException busy) {
            // 7070 is taken on this machine: listen elsewhere and tell the client's address.
            server.close();
            // Port 0 picks a free port with a backlog of 1; the client's remote port is rewritten
            // to it, so this must run before connect().
            server = new ServerSocket(0, 1, InetAddress.getByName(System.getProperty("elderix.host")));
            SocketManger.getInstance().getLocalSocketClient().getAddress()
                    .setRemotePort(String.valueOf(server.getLocalPort()));
        }
        // accept() then throws SocketTimeoutException after 10 s instead of hanging.
        server.setSoTimeout((int) TIMEOUT_MS);
        // This id shows up as 1001-0 in the outgoing frame and as 0-1001 in the reply.
        SpUtils.put("user_ID", "1001");
        // Registered before connect so the connected event is not missed.
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() throws IOException {
        SocketManger.getInstance().disconnect();
        EventBus.getDefault().unregister(recorder);
        if (peer != null) {
            peer.close();
        }
        server.close();
    }

    @Test
    public void commandGoesOutAsFrameAndReplyComesBackAsSocketEvent() throws Exception {
        // accept below waits up to TIMEOUT_MS for the client to reach the server.
        SocketManger.getInstance().connect();
        peer = server.accept();
        peer.setSoTimeout((int) TIMEOUT_MS);
        SocketEvent connected = awaitEvent(e -> e.getEventId() == 1);
        assertNotNull("no connected event", connected);

        SocketApi.isConcern("2002");
        // Traced: α opens, 1001-0 is the sender from user_ID, A28 the command, 2002 the argument,
        // and γ closes, all joined by |.
        assertEquals("α|1001-0|A28|2002|γ", readFrame(peer.getInputStream()));

        // A plain reply is posted as it is.
        write(peer.getOutputStream(), "α|0-1001|A28|200|γ");
        SocketEvent reply = awaitEvent(e -> "A28".equals(e.getCmId()));
        assertNotNull("no A28 event", reply);
        // The reply carries event id 2, and its user name is the frame's second field, 0-1001.
        assertEquals(2, reply.getEventId());
        assertEquals("0-1001", reply.getUserName());

        // A private message: its text carries the escapes δ ε ζ η θ for α β | - γ.
        write(peer.getOutputStream(),
                "α|2002|S1|W8β2002-W7β1700000000123-W15βAlice,hi-W1βhiδthereεxζyηzθ|γ");
        SocketEvent message = awaitEvent(e -> "S1".equals(e.getCmId()));
        assertNotNull("no S1 event", message);
        assertEquals("2002", message.getUserName());
        assertEquals("W1", message.getNewsBean().getCmd());
        assertEquals("2002", message.getNewsBean().getUid());
        assertEquals("1700000000", message.getNewsBean().getTime());
        assertEquals("hiαthereβx\\|y-zγ", message.getNewsBean().getContent());

        // The message job stored it before posting.
        assertNotNull(message.getMsgBean());
        List<MsgBean> stored = DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                .where(MsgBeanDao.Properties.UserSendId.eq("2002")).list();
        // Exactly one stored row and an unread count of 1 show the message was handled once; a
        // second delivery would make both 2.
        assertEquals(1, stored.size());
        assertEquals(1, (int) SpUtils.get("secret_news_unread_count", 0));
    }

    private interface Match {
        boolean test(SocketEvent event);
    }

    /**
     * Runs the main looper (where the socket client reports) until a matching event arrives.
     */
    private SocketEvent awaitEvent(Match match) throws InterruptedException {
        // Wall-clock deadline; each pass runs the main looper's pending work, then waits up to 20
        // ms for an event.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SocketEvent event = recorder.events.poll(20, TimeUnit.MILLISECONDS);
            // Non-matching events are dropped here, so a later awaitEvent can never see them.
            if (event != null && match.test(event)) {
                return event;
            }
        }
        // Null on timeout; the callers turn it into a failed assertNotNull.
        return null;
    }

    /**
     * Reads one byte at a time until the bytes end with TRAILER; a closed stream fails the assert,
     * and a silent peer hits the read timeout.
     */
    private static String readFrame(InputStream in) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        while (true) {
            int b = in.read();
            assertTrue("connection closed before the frame ended", b >= 0);
            frame.write(b);
            byte[] bytes = frame.toByteArray();
            if (endsWith(bytes, TRAILER)) {
                return new String(bytes, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * Compares only the last suffix.length bytes: with 5 data bytes and a 2-byte suffix, data[3]
     * and data[4] are checked.
     */
    private static boolean endsWith(byte[] data, byte[] suffix) {
        if (data.length < suffix.length) {
            return false;
        }
        for (int i = 0; i < suffix.length; i++) {
            if (data[data.length - suffix.length + i] != suffix[i]) {
                return false;
            }
        }
        return true;
    }

    private static void write(OutputStream out, String frame) throws IOException {
        // The whole frame is sent as UTF-8, and the flush sends it at once.
        out.write(frame.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
