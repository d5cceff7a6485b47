package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.adapter.MsgRecyAdapter;
import com.elderix.tutuyue.mvpactivity.messages.SingleMessageActivity;
import com.elderix.tutuyue.mvpactivity.mine.MyWalletActivity;
import com.elderix.tutuyue.mvpactivity.mine.RedPkgRecordActivity;
import com.elderix.tutuyue.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A private message from another user shows in the messages tab; the conversation opens and
 * the reply reaches the other user through the server. A red packet sent in the chat (E0) reaches
 * the other user, who takes its gold (E1); one sent back opens on the open screen. The wallet's
 * red-packet records list the packets sent and the shares taken, with their totals. A picture from
 * the gallery is uploaded and its address sent (W2); the other user's picture shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessageTest {

    /**
     * Shared by the runUntil waits and by Peer.await.
     */
    private static final long TIMEOUT_MS = 20000;

    private StandinServer server;
    private AppDriver driver;
    /**
     * Set only by tests that need a peer socket; tearDown closes it when it is not null.
     */
    private Peer bob;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        driver = new AppDriver();
    }

    @After
    public void tearDown() throws Exception {
        driver.shutdown();
        // Some tests never set bob.
        if (bob != null) {
            bob.close();
        }
        server.stop();
    }

    @Test
    public void messageFromPeerListsConversationAndReplyReachesPeer() throws Exception {
        String ann = AppDriver.register(server, "13800000201", "secret1", "Ann");
        String bobId = AppDriver.register(server, "13800000202", "secret2", "Bob");
        AppDriver.saveLogin("13800000201", "secret1");
        driver.launch();
        // Waiting until the server reports the user online on the main socket ensures that frames
        // addressed to that user are delivered to the running app.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && server.mainSocket().isOnline(ann)));

        bob = Peer.login("13800000202", "secret2");
        // The message body is "-"-separated fields, each written as a W code, then "β", then a
        // value; W7 carries the send time in seconds and W1 the text that the test later looks for
        // on screen.
        bob.send("α|" + bobId + "-" + ann + "|S1|W7β" + System.currentTimeMillis() / 1000 + "-W8βb1-W1βhi Ann|γ");
        // The test goes on only after the server's S2 answer, carrying 300, for this send.
        assertTrue(bob.await("|S2|300|"));

        ViewGroup bar = driver.current().findViewById(R.id.bbl);
        // Child 2 of the bottom bar is the messages tab (see the class comment).
        bar.getChildAt(2).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("Bob") != null && driver.findText("hi Ann") != null));

        RecyclerView list = driver.current().findViewById(R.id.recycle_recent_news);
        // Lets the recent list lay out before its child at index 1 is clicked.
        driver.run(300);
        list.getChildAt(1).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SingleMessageActivity.class) && driver.findText("hi Ann") != null));

        EditText input = driver.current().findViewById(R.id.editTextMessage);
        // The text holds "-" and "|", the frame's own separators; the assertion below expects them
        // to travel as "η" and "ζ" inside W1.
        input.setText("hello-Bob|1");
        driver.current().findViewById(R.id.buttonSendMessage).performClick();
        assertTrue(bob.await("α|" + ann + "|S1|"));
        // The reply also carries a W15 field that starts with the sender's name.
        assertTrue(bob.received().stream().anyMatch(f -> f.contains("-W1βhelloηBobζ1-") && f.contains("-W15βAnn,")));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("hello-Bob|1") != null));
        List<MsgBean> mine = DbHelper.getInstance().getDaoSession().getMsgBeanDao().loadAll();
        // The local database holds both messages, the received one and the reply.
        assertEquals(2, mine.size());
    }

    @Test
    public void refusedMessagesGetTheirStatus() throws Exception {
        String bobId = AppDriver.register(server, "13800000203", "secret3", "Bob");
        bob = Peer.login("13800000203", "secret3");
        // The receiver id 999999 belongs to no registered user; the server answers 301.
        bob.send("α|" + bobId + "-999999|S1|W7β1-W8βb1-W1βhi|γ");
        assertTrue(bob.await("|S2|301|"));
        String ann = AppDriver.register(server, "13800000204", "secret4", "Ann");
        // This message, with W9 and W0 fields, is answered 307.
        bob.send("α|" + bobId + "-" + ann + "|S1|W7β1-W8βb2-W9β3-W0β1|γ");
        assertTrue(bob.await("|S2|307|"));
        // This message has no W7 field and is answered 302.
        bob.send("α|" + bobId + "-" + ann + "|S1|W8βb3-W1βhi|γ");
        assertTrue(bob.await("|S2|302|"));
    }

    @Test
    public void redPacketSentInChatIsTakenByThePeer() throws Exception {
        String ann = AppDriver.register(server, "13800000205", "secret5", "Ann");
        String bobId = AppDriver.register(server, "13800000206", "secret6", "Bob");
        // The balance is set directly on the server's state; the transfers below are checked
        // against it.
        server.state.byId(ann).gold = 300;
        AppDriver.saveLogin("13800000205", "secret5");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && server.mainSocket().isOnline(ann)));
        bob = Peer.login("13800000206", "secret6");

        // Opens the chat with the other user directly, without going through a list.
        CommonUtils.goSingleMessage(driver.current(), bobId, "Bob", "");
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SingleMessageActivity.class)));
        driver.current().findViewById(R.id.buttonMoreFuntionInText).performClick();
        driver.run(300);
        View cell = driver.findText("红包");
        // The climb stops at the GridView's direct child, because performItemClick needs that cell
        // and its position.
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        GridView actions = (GridView) cell.getParent();
        actions.performItemClick(cell, actions.getPositionForView(cell), 0);
        Dialog packet = ShadowDialog.getLatestDialog();
        ((EditText) packet.findViewById(R.id.edit_coin_count)).setText("100");
        ((EditText) packet.findViewById(R.id.edit_packet_name)).setText("恭喜发财");
        packet.findViewById(R.id.tv_send).performClick();

        // the packet's message reaches Bob with its id, and Bob takes it
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> bob.received().stream().anyMatch(f -> f.contains("|S1|"))));
        String frame = bob.received().stream().filter(f -> f.contains("|S1|")).findFirst().get();
        // The packet id is the text after "W24β", up to the next "-".
        String id = frame.substring(frame.indexOf("W24β") + 4).split("-")[0];
        bob.send("α|" + bobId + "-" + ann + "|E1|" + id + "|γ");
        assertTrue(bob.await("|E1|200|"));
        // 300 - 100 = 200 is left for the sender; the taker ends with 100.
        assertEquals(200, server.state.byId(ann).gold);
        assertEquals(100, server.state.byId(bobId).gold);
        // The app stores the packet as a message of news type 19 with this id, once it learns that
        // the packet was taken.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> DbHelper.getInstance().getDaoSession().getMsgBeanDao().loadAll().stream()
                .anyMatch(m -> m.getNewsType() == 19 && id.equals(m.getRedPacID()))));

        // Bob's packet to Ann opens on the open screen, with its gold
        bob.send("α|" + bobId + "-" + ann + "|E0|2-大吉-1-50|γ");
        assertTrue(bob.await("|E0|200-"));
        String made = bob.received().stream().filter(f -> f.contains("|E0|200-")).findFirst().get();
        // The id lies between "200-" and the closing "|γ".
        String theirs = made.substring(made.indexOf("200-") + 4, made.indexOf("|γ"));
        // the chat shows the newest message by its time in seconds: Bob's comes a second later
        Thread.sleep(1100);
        // W23 carries the packet name that the chat shows and W24 the id of the packet to open.
        bob.send("α|" + bobId + "-" + ann + "|S1|W7β" + System.currentTimeMillis() / 1000 + "-W8βb9-W23β大吉-W24β" + theirs + "|γ");
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("大吉") != null));
        // The last shown packet background in a list row is the peer's newest packet.
        shownInList(driver.current().getWindow().getDecorView(), R.id.left_pac_bg, false).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.frm_kai).performClick();
        // The open screen shows 50.0 and a toast; the balance then becomes 200 + 50 = 250.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("领取成功")
                && "50.0".contentEquals(((TextView) driver.current().findViewById(R.id.tv_money)).getText())));
        assertEquals(250, server.state.byId(ann).gold);
    }

    @Test
    public void redPacketRecordsShowWhatWasSentAndTaken() throws Exception {
        String ann = AppDriver.register(server, "13800000209", "secret9", "Ann");
        String bobId = AppDriver.register(server, "13800000210", "secret10", "Bob");
        // Both users start with 300, so the sender ends with 300 - 100 + 50 = 250.
        server.state.byId(ann).gold = 300;
        server.state.byId(bobId).gold = 300;
        // Ann sends Bob a packet of 100 that he takes, and takes his of 50, before she opens the app
        Peer annPeer = Peer.login("13800000209", "secret9");
        bob = Peer.login("13800000210", "secret10");
        annPeer.send("α|" + ann + "-" + bobId + "|E0|2-恭喜发财-1-100|γ");
        assertTrue(annPeer.await("|E0|200-"));
        bob.send("α|" + bobId + "-" + ann + "|E0|2-大吉-1-50|γ");
        assertTrue(bob.await("|E0|200-"));
        bob.send("α|" + bobId + "-" + ann + "|E1|" + packetId(annPeer) + "|γ");
        assertTrue(bob.await("|E1|200|"));
        annPeer.send("α|" + ann + "-" + bobId + "|E1|" + packetId(bob) + "|γ");
        assertTrue(annPeer.await("|E1|200|"));
        // The sender's socket is closed before the app logs in as the same user.
        annPeer.close();
        assertEquals(250, server.state.byId(ann).gold);

        AppDriver.saveLogin("13800000209", "secret9");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        driver.run(500);
        driver.openMineTab();
        driver.current().findViewById(R.id.tv_wallet_center).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyWalletActivity.class)));
        driver.current().findViewById(R.id.tv_redpkg_record).performClick();

        // the received tab opens first: Bob's packet, taken whole
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(RedPkgRecordActivity.class)
                && driver.findText("共收到1个红包") != null && driver.findText("+50") != null));
        // tv_jinbi is a sibling of the total line and shows the received sum.
        assertEquals("50", ((TextView) ((View) driver.findText("共收到1个红包").getParent()).findViewById(R.id.tv_jinbi)).getText().toString());
        driver.run(100);
        // tv_2 switches to the sent tab.
        driver.current().findViewById(R.id.tv_2).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("共发出1个红包") != null
                && driver.findText("共发出1个红包").isShown() && driver.findText("-100") != null));
        assertEquals("100", ((TextView) ((View) driver.findText("共发出1个红包").getParent()).findViewById(R.id.tv_jinbi)).getText().toString());
        // The sent record is labelled as a gold packet.
        assertTrue(driver.findText("金币红包") != null);
    }

    /** The id of the packet a peer made, from its E0 answer. */
    private static String packetId(Peer peer) {
        // Takes the first E0 success the peer received, so each peer must have made only one
        // packet.
        String made = peer.received().stream().filter(f -> f.contains("|E0|200-")).findFirst().get();
        return made.substring(made.indexOf("200-") + 4, made.indexOf("|γ"));
    }

    @Test
    public void pictureSentInChatReachesThePeerAndTheirsShows() throws Exception {
        String ann = AppDriver.register(server, "13800000207", "secret7", "Ann");
        String bobId = AppDriver.register(server, "13800000208", "secret8", "Bob");
        AppDriver.saveLogin("13800000207", "secret7");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class) && server.mainSocket().isOnline(ann)));
        bob = Peer.login("13800000208", "secret8");

        CommonUtils.goSingleMessage(driver.current(), bobId, "Bob", "");
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SingleMessageActivity.class)));
        Activity chat = driver.current();
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        driver.run(300);
        View cell = driver.findText("相册");
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        GridView actions = (GridView) cell.getParent();
        actions.performItemClick(cell, actions.getPositionForView(cell), 0);
        driver.run(200);
        // Picks the gallery option, which starts an activity for a result.
        driver.findDialogText("从手机相册选择").performClick();
        // the gallery answers with the picked file; the app uploads it and sends its address (W2)
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // The embedded bytes are written into the app's cache directory, and the file's Uri is
        // returned as the gallery's pick.
        File picture = new File(chat.getCacheDir(), "cat.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> bob.received().stream().anyMatch(f -> f.contains("|S1|") && f.contains("-W2β"))));
        String frame = bob.received().stream().filter(f -> f.contains("|S1|")).findFirst().get();
        // The uploaded address is the text after "-W2β", up to the next "-"; the server names
        // uploads with "upload_".
        String url = frame.substring(frame.indexOf("-W2β") + 4).split("-")[0];
        assertTrue(url, url.contains("upload_"));
        // The wait needs both the stored message and the newest row showing a thumbnail with the
        // sender's head on the right.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> pictures().contains(url) && showsPicture(lastRow(chat), R.id.message_item_portrait_right)));

        // Bob's picture shows in the chat after Ann's, on his side
        Thread.sleep(1100);
        bob.send("α|" + bobId + "-" + ann + "|S1|W7β" + System.currentTimeMillis() / 1000 + "-W8βb7-W2βhttp://download.example:8001/img/bob.png|γ");
        // The peer's picture must be the newest row, with the head on the left.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> pictures().contains("http://download.example:8001/img/bob.png")
                && showsPicture(lastRow(chat), R.id.message_item_portrait_left)));
        // Exactly two picture messages are stored, one sent and one received.
        assertEquals(2, pictures().size());
    }

    /** The pictures of the stored chat messages. */
    private static List<String> pictures() {
        // News type 1 marks picture messages, whose content is the picture's address.
        return DbHelper.getInstance().getDaoSession().getMsgBeanDao().loadAll().stream()
                .filter(m -> m.getNewsType() == 1).map(MsgBean::getContent).collect(Collectors.toList());
    }

    /** The chat's newest row, null while the chat is empty. */
    private static View lastRow(Activity chat) {
        RecyclerView list = messages(chat.getWindow().getDecorView());
        // An empty adapter gives -1, which becomes null.
        int last = list.getAdapter().getItemCount() - 1;
        // findViewHolderForAdapterPosition gives null while the row is not laid out, so the
        // callers' polls simply try again.
        RecyclerView.ViewHolder row = last < 0 ? null : list.findViewHolderForAdapterPosition(last);
        return row == null ? null : row.itemView;
    }

    /** Whether a chat row shows a picture, with the sender's head on the given side. */
    private static boolean showsPicture(View row, int head) {
        // Both the thumbnail and the given head (left or right) must be VISIBLE.
        return row != null && row.findViewById(R.id.message_item_thumb_thumbnail).getVisibility() == View.VISIBLE
                && row.findViewById(head).getVisibility() == View.VISIBLE;
    }

    /** The chat's message list. */
    private static RecyclerView messages(View view) {
        // A depth-first search for the RecyclerView whose adapter is a MsgRecyAdapter.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof MsgRecyAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = messages(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last shown view of the id in a list's rows. */
    private static View shownInList(View view, int id, boolean inList) {
        // A view counts only when it lies below some RecyclerView, has the id and is shown.
        View found = inList && view.getId() == id && view.isShown() ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // inList becomes true for everything under a RecyclerView.
                View last = shownInList(((ViewGroup) view).getChildAt(i), id, inList || view instanceof RecyclerView);
                // A later match overwrites an earlier one, so of two shown matches in pre-order
                // the second is returned.
                found = last != null ? last : found;
            }
        }
        return found;
    }

    /** Another user on a plain socket: logs in with L1 and keeps every frame it receives. */
    static class Peer {
        private final Socket socket;
        /**
         * The reader thread appends frames while test threads stream over them; a copy-on-write
         * list lets both happen without locking.
         */
        private final List<String> frames = new CopyOnWriteArrayList<>();

        private Peer(Socket socket) {
            this.socket = socket;
            Thread t = new Thread(this::read, "peer");
            // A daemon thread, so a still-open socket does not keep the JVM alive.
            t.setDaemon(true);
            t.start();
        }

        static Peer login(String phone, String password) throws Exception {
            Peer p = new Peer(new Socket(AppDriver.HOST, StandinServer.MAIN_SOCKET_PORT));
            // The login frame carries the phone number, the password's MD5 and a client name.
            p.send("α|" + phone + "-" + CommonUtils.md5(password) + "|L1|peer-1.0.0|γ");
            assertTrue(p.await("|L1|200-"));
            return p;
        }

        void send(String frame) throws Exception {
            // Frames contain the non-ASCII markers α, β and γ, so they are encoded as UTF-8.
            socket.getOutputStream().write(frame.getBytes(StandardCharsets.UTF_8));
            socket.getOutputStream().flush();
        }

        List<String> received() {
            return frames;
        }

        boolean await(String part) throws InterruptedException {
            // Polls every 20 ms, for up to TIMEOUT_MS.
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            while (System.currentTimeMillis() < end) {
                // Any frame received so far counts, earlier ones included, so a second await for
                // the same text returns at once.
                if (frames.stream().anyMatch(f -> f.contains(part))) {
                    return true;
                }
                Thread.sleep(20);
            }
            return false;
        }

        void close() throws Exception {
            // Closing the socket makes the reader's read throw, which ends its thread.
            socket.close();
        }

        private void read() {
            try (InputStream in = socket.getInputStream()) {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                // γ is two bytes in UTF-8, which is why only the last two bytes are compared.
                byte[] end = "γ".getBytes(StandardCharsets.UTF_8);
                int b;
                // Reads one byte at a time and copies the buffer on each byte; a frame is complete
                // once it ends with γ.
                while ((b = in.read()) >= 0) {
                    frame.write(b);
                    byte[] data = frame.toByteArray();
                    if (data.length >= end.length && data[data.length - 2] == end[0] && data[data.length - 1] == end[1]) {
                        // The stored frame includes its α and γ markers.
                        frames.add(new String(data, StandardCharsets.UTF_8));
                        frame.reset();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
