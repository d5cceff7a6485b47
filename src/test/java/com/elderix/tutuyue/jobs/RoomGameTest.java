package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.module.live.BaseLiveActivity;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.mine.MyBagActivity;
import com.elderix.tutuyue.widget.NewLotteryDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * A red packet sent in a voice room (E0, then its news on S5 with W24) shows to the members
 * (E5); a member opens it (E1) and sees who took what (E3, E6). The user on the host seat
 * throws five dice (N5, then N12) and looks at them; the others get the news (SN0). Ten lottery
 * draws (M66) are refused while the gold is short, then spin to the prizes (M32), which go into
 * the bag on both sides (M30) and show on the bag screen. In the dice game the room's owner
 * opens a game (N1) and invites the host seat (N22, N2), which joins (N3) and gets ready (N4);
 * no round starts before all are ready (N0); both throw (N5), the owner bids (N6), the app
 * opens the bid (N7) and shows the result (N00). The room banner's egg page opens the smash-egg
 * board (Z12, Z11); an egg smashed free (Z10) puts a gift into the bag, and smashing it again shows
 * its prize. The loser of a game played for boxes sends two (N32) to the winner, whose app shows
 * them (BX02) and the news (N33) and opens them (BX66) into the bag (BX67).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGameTest {

    private static final long TIMEOUT_MS = RoomGiftTest.TIMEOUT_MS;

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
    public void memberOpensRedPacketOnceAndSeesTheTakers() throws Exception {
        String host = AppDriver.register(server, "13800001711", "secret", "Hank");
        String guest = AppDriver.register(server, "13800001712", "secret", "Gina");
        State.Room room = server.state.newRoom(host, "Hank的房间", "1");
        server.state.byId(host).gold = 200;
        try (LobbyChatTest.LobbyClient hank = new LobbyChatTest.LobbyClient(StandinServer.ROOM_SOCKET_PORT, "13800001711", "secret")) {
            hank.send(host + "-" + room.roomId, "S8", "-" + System.currentTimeMillis() / 1000);
            hank.waitFor("|S8|200");

            AppDriver.saveLogin("13800001712", "secret");
            driver.launch();
            assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
            RoomGiftTest.enterRoom(driver, room, guest);

            // Hank's app sends a coin packet of 200 gold in 2 parts, then its news
            hank.send(host + "-0", "E0", "2-恭喜发财-2-200");
            hank.waitFor("|E0|200-");
            String frame = hank.received("|E0|200-");
            String id = frame.substring(frame.indexOf("200-") + 4, frame.indexOf("|γ"));
            hank.send(host + "-0", "S5", "W7β" + System.currentTimeMillis() / 1000 + "-W8β20240101-W23β红包来了-W24β" + id);
            assertEquals(0, server.state.byId(host).gold);

            View packet = driver.current().findViewById(R.id.lin_packet);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> packet.getVisibility() == View.VISIBLE
                    && "Hank的红包".contentEquals(((TextView) driver.current().findViewById(R.id.tv_coin_packet_name)).getText())));

            packet.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.frm_kai).performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> dialogText(R.id.tv_lin_count).equals("己领取1/2个共100.0金币")));
            assertEquals("100", dialogText(R.id.tv_coin));
            assertEquals("恭喜发财", dialogText(R.id.tv_desc));
            assertEquals(100, server.state.byId(guest).gold);

            // closing the list asks again: one part is left, and a second try is refused
            ShadowDialog.getLatestDialog().dismiss();
            driver.run(1500);
            packet.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.frm_kai).performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("已领取过红包了")));
            assertEquals(100, server.state.byId(guest).gold);
        }
    }

    @Test
    public void hostSeatThrowsDiceAndLooksAtThem() throws Exception {
        String host = AppDriver.register(server, "13800001713", "secret", "Ivy");
        String me = AppDriver.register(server, "13800001714", "secret", "Jack");
        State.Room room = server.state.newRoom(host, "Ivy的房间", "1");
        room.seats[0] = me;
        try (LobbyChatTest.LobbyClient ivy = new LobbyChatTest.LobbyClient(StandinServer.ROOM_SOCKET_PORT, "13800001713", "secret")) {
            ivy.send(host + "-" + room.roomId, "S8", "-" + System.currentTimeMillis() / 1000);
            ivy.waitFor("|S8|200");

            AppDriver.saveLogin("13800001714", "secret");
            driver.launch();
            assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
            RoomGiftTest.enterRoom(driver, room, me);

            Activity live = driver.current();
            live.findViewById(R.id.img_game_yao).performClick();
            // the seat rows (item_mic) hold views of the same ids, and they come first in the tree
            View panel = gamePanel(live);
            View look = panel.findViewById(R.id.btn_look_shai);
            View result = panel.findViewById(R.id.game_result);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> look.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, result.getVisibility());
            ivy.waitFor("|SN0|");
            String news = ivy.received("|SN0|");
            int die = Integer.parseInt(news.substring(news.indexOf("W25β") + 4, news.indexOf("W25β") + 5));

            look.performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> result.getVisibility() == View.VISIBLE));
            assertEquals(BaseLiveActivity.getShaiziDrawable(die),
                    Shadows.shadowOf(((ImageView) panel.findViewById(R.id.img_game_size1)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void lotteryAsksForGoldThenDrawsIntoTheBag() throws Exception {
        String host = AppDriver.register(server, "13800001715", "secret", "Kate");
        String me = AppDriver.register(server, "13800001716", "secret", "Leo");
        State.Room room = server.state.newRoom(host, "Kate的房间", "1");
        server.state.byId(me).gold = 100;
        AppDriver.saveLogin("13800001716", "secret");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        RoomGiftTest.enterRoom(driver, room, me);

        driver.current().findViewById(R.id.btn_baoxiang_call).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> lotteryView(R.id.lin_10) != null));
        lotteryView(R.id.lin_10).performClick();
        // the bound clicks wait for the looper between two clicks
        driver.run(100);
        lotteryView(R.id.btn_action).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("当前余额不足，是否前往充值") != null));
        assertEquals(100, server.state.byId(me).gold);

        server.state.byId(me).gold = 1000;
        lotteryView(R.id.btn_action).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_view) != null));
        assertEquals(810, server.state.byId(me).gold);
        assertEquals("810", ((TextView) lotteryView(R.id.tv_money)).getText().toString());
        // the app's bag rows hold what the server's bag holds, ten prizes in all
        Map<String, String> bag = new HashMap<>();
        for (JsonElement row : server.state.byId(me).bag) {
            bag.put(row.getAsJsonObject().get("gift_id").getAsString(), row.getAsJsonObject().get("price_number").getAsString());
        }
        int won = 0;
        List<BegResponse> rows = DbHelper.getInstance().getDaoSession().getBegResponseDao().loadAll();
        for (BegResponse row : rows) {
            won += Integer.parseInt(row.getPrice_number());
            assertEquals(bag.remove(row.getGift_id()), row.getPrice_number());
        }
        assertTrue(bag.isEmpty());

        // the bag screen lists them
        lotteryView(R.id.iv_bag).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyBagActivity.class)));
        assertEquals(rows.size(), ((RecyclerView) driver.current().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findText("x" + rows.get(0).getPrice_number()) != null));
        assertEquals(10, won);
    }

    @Test
    public void diceGameFromInvitationToTheOpenedBid() throws Exception {
        String host = AppDriver.register(server, "13800001717", "secret", "Mia");
        String me = AppDriver.register(server, "13800001718", "secret", "Ned");
        State.Room room = server.state.newRoom(host, "Mia的房间", "1");
        room.seats[0] = me;
        room.seats[1] = host;
        try (LobbyChatTest.LobbyClient mia = new LobbyChatTest.LobbyClient(StandinServer.ROOM_SOCKET_PORT, "13800001717", "secret")) {
            mia.send(host + "-" + room.roomId, "S8", "-" + System.currentTimeMillis() / 1000);
            mia.waitFor("|S8|200");
            AppDriver.saveLogin("13800001718", "secret");
            driver.launch();
            assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
            RoomGiftTest.enterRoom(driver, room, me);

            // the owner opens the game (without the zhai and pi rules) and invites the host seat
            mia.send(host + "-0", "N1", "1-0-0");
            mia.waitFor("|N1|200");
            mia.send(host + "-" + me, "N22", "1-0-0");
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            Activity live = driver.current();
            View panel = gamePanel(live);
            View go = panel.findViewById(R.id.btn_game_go);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> go.getVisibility() == View.VISIBLE));

            // no round starts before everyone is ready
            mia.send(host + "-0", "N4", "1");
            mia.waitFor("|N4|200");
            mia.send(host + "-0", "N0", "1");
            mia.waitFor("|N0|202");
            go.performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> panel.findViewById(R.id.btn_game_begining).getVisibility() == View.VISIBLE));
            mia.send(host + "-0", "N0", "1");
            mia.waitFor("|N0|200");

            // both throw; the owner, first to join, bids two threes and the app opens
            View yao = live.findViewById(R.id.img_game_yao);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> yao.getVisibility() == View.VISIBLE));
            yao.performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> panel.findViewById(R.id.btn_look_shai).getVisibility() == View.VISIBLE));
            mia.send(host + "-0", "N5", "1");
            mia.waitFor("|N12|");
            mia.send(host + "-0", "N6", "2-3-0");
            mia.waitFor("|N6|200");
            View kaipai = live.findViewById(R.id.kaipai_view);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> kaipai.getVisibility() == View.VISIBLE));
            kaipai.findViewById(R.id.img_kai).performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_jiaopai_count) != null));

            // threes and the wild ones count over both hands; at least two, and the caller wins
            mia.waitFor("|N00|");
            String frame = mia.received("|N00|");
            JsonObject result = JsonParser.parseString(frame.substring(frame.indexOf("|N00|") + 5, frame.lastIndexOf("|γ"))).getAsJsonObject();
            int threes = 0;
            String mine = null;
            for (JsonElement e : result.getAsJsonArray("da_game_all")) {
                JsonObject p = e.getAsJsonObject();
                for (String die : new String[]{"one", "two", "three", "four", "five"}) {
                    threes += p.get(die).getAsInt() == 3 || p.get(die).getAsInt() == 1 ? 1 : 0;
                }
                if (p.get("userid").getAsString().equals(me)) {
                    mine = p.get("jieguo").getAsString();
                }
            }
            assertEquals(threes >= 2 ? "失败" : "胜利", mine);
            assertEquals("共" + threes + "个", dialogText(R.id.tv_left));
            assertEquals("2个", dialogText(R.id.tv_jiaopai_count));
            assertEquals("Mia", dialogText(R.id.tv_jiaopai_nick));
        }
    }

    @Test
    public void smashesAnEggFromTheBannerIntoTheBag() throws Exception {
        String host = AppDriver.register(server, "13800001719", "secret", "Olga");
        String me = AppDriver.register(server, "13800001720", "secret", "Pete");
        State.Room room = server.state.newRoom(host, "Olga的房间", "1");
        server.state.byId(me).gold = 50;
        AppDriver.saveLogin("13800001720", "secret");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        RoomGiftTest.enterRoom(driver, room, me);

        // nothing recharged: the banner's pages are the first recharge, the month card and the eggs
        Activity live = driver.current();
        ViewPager pages = (ViewPager) ((ViewGroup) live.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> pages.getAdapter().getCount() == 3));
        pages.setCurrentItem(2, false);
        driver.run(100);
        View eggs = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (Shadows.shadowOf(((ImageView) pages.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.ic_zadan) {
                eggs = pages.getChildAt(i);
            }
        }
        eggs.performClick();
        View decor = live.getWindow().getDecorView();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> decor.findViewById(R.id.tv_smash_cnt) != null
                && ((TextView) decor.findViewById(R.id.tv_smash_cnt)).getText().toString().equals("\u514d\u8d39\u6b21\u6570" + 3 + "\u6b21")));
        // the room screen has a list of that id too: the board is the one beside the count
        RecyclerView board = ((View) decor.findViewById(R.id.tv_smash_cnt).getParent().getParent()).findViewById(R.id.recycle_view);
        assertEquals(9, board.getAdapter().getItemCount());

        // the first smashes of the day are free: a gift goes into the bag
        board.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> server.state.byId(me).bag.size() == 1));
        JsonObject row = server.state.byId(me).bag.get(0).getAsJsonObject();
        assertEquals("1", row.get("price_number").getAsString());
        // and into the app's own bag, which the bag screen lists
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> DbHelper.getInstance().getDaoSession().getBegResponseDao().loadAll().stream()
                .anyMatch(b -> b.getGift_id().equals(row.get("gift_id").getAsString()) && "1".equals(b.getPrice_number()))));
        assertEquals(50, server.state.byId(me).gold);
        assertEquals("\u514d\u8d39\u6b21\u6570" + 2 + "\u6b21", ((TextView) decor.findViewById(R.id.tv_smash_cnt)).getText().toString());
        // the hammer's animation ends on the prize
        String prize = row.get("gift_name").getAsString() + "x1";
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> prize.equals(dialogText(R.id.tv_xunzhang_name))));
        ShadowDialog.getLatestDialog().dismiss();

        // the same egg again is refused, and the board opens it on the prize
        driver.run(100);
        board.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> ShadowDialog.getLatestDialog().isShowing()
                && prize.equals(dialogText(R.id.tv_xunzhang_name))));
        assertEquals(View.VISIBLE, board.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_goods).getVisibility());
        assertEquals(View.GONE, board.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_goods).getVisibility());
        assertEquals(1, server.state.byId(me).bag.size());
        assertEquals("1", row.get("price_number").getAsString());
        assertEquals(50, server.state.byId(me).gold);

        // with a prize shown, the third row's eggs are on the board too, and one is smashed
        ShadowDialog.getLatestDialog().dismiss();
        driver.run(100);
        assertEquals(9, board.getChildCount());
        board.findViewHolderForAdapterPosition(7).itemView.performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> ShadowDialog.getLatestDialog().isShowing()
                && !dialogText(R.id.tv_xunzhang_name).isEmpty()));
        assertEquals("\u514d\u8d39\u6b21\u6570" + 1 + "\u6b21", ((TextView) decor.findViewById(R.id.tv_smash_cnt)).getText().toString());
    }

    @Test
    public void loserSendsTreasureBoxesThatTheWinnerOpensIntoTheBag() throws Exception {
        String host = AppDriver.register(server, "13800001721", "secret", "Rita");
        String me = AppDriver.register(server, "13800001722", "secret", "Sam");
        State.Room room = server.state.newRoom(host, "Rita的房间", "1");
        room.seats[0] = me;
        room.seats[1] = host;
        server.state.byId(host).gold = 50;
        try (LobbyChatTest.LobbyClient rita = new LobbyChatTest.LobbyClient(StandinServer.ROOM_SOCKET_PORT, "13800001721", "secret")) {
            rita.send(host + "-" + room.roomId, "S8", "-" + System.currentTimeMillis() / 1000);
            rita.waitFor("|S8|200");
            AppDriver.saveLogin("13800001722", "secret");
            driver.launch();
            assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
            RoomGiftTest.enterRoom(driver, room, me);

            // a game played for boxes (reward 2); no forfeit before a round is over
            View panel = joinGame(rita, host, me, "2-0-0");
            rita.send(host + "-0", "N32", "1-1-" + me);
            rita.waitFor("|N32|204");
            // Rita bids ten sixes, all the dice there are, and the app opens: she loses
            driver.current().findViewById(R.id.img_game_yao).performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> panel.findViewById(R.id.btn_look_shai).getVisibility() == View.VISIBLE));
            rita.send(host + "-0", "N5", "1");
            rita.waitFor("|N12|");
            rita.send(host + "-0", "N6", "10-6-0");
            rita.waitFor("|N6|200");
            View kaipai = driver.current().findViewById(R.id.kaipai_view);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> kaipai.getVisibility() == View.VISIBLE));
            kaipai.findViewById(R.id.img_kai).performClick();
            rita.waitFor("|N00|");

            // two boxes of 10 gold each for the winner, after drinks and a box she can't pay
            rita.send(host + "-0", "N30", "3-1");
            rita.waitFor("|N30|203");
            rita.send(host + "-0", "N32", "3-1-" + me);
            rita.waitFor("|N32|203");
            rita.send(host + "-0", "N32", "1-2-" + me);
            rita.waitFor("|N32|200");
            assertEquals(30, server.state.byId(host).gold);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> "木宝箱 x2".equals(dialogText(R.id.tv_baoxiang_name))));
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> messagesShow("木宝箱x2")));

            // the app opens them: two gifts, in the bag on both sides
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_baoxiang).performClick();
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.ll_view) != null));
            int won = 0;
            for (BegResponse row : DbHelper.getInstance().getDaoSession().getBegResponseDao().loadAll()) {
                won += Integer.parseInt(row.getPrice_number());
            }
            assertEquals(2, won);
            won = 0;
            for (JsonElement row : server.state.byId(me).bag) {
                won += row.getAsJsonObject().get("price_number").getAsInt();
            }
            assertEquals(2, won);
            rita.send(host + "-0", "N32", "1-1-" + me);
            rita.waitFor("|N32|206");
        }
    }

    /** The owner's game with these rules ("reward-zhai-pi"): the app joins from its invitation and both are ready. */
    private View joinGame(LobbyChatTest.LobbyClient owner, String host, String me, String rules) throws Exception {
        owner.send(host + "-0", "N1", rules);
        owner.waitFor("|N1|200");
        owner.send(host + "-" + me, "N22", "1" + rules.substring(rules.indexOf('-')));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        View panel = gamePanel(driver.current());
        View go = panel.findViewById(R.id.btn_game_go);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> go.getVisibility() == View.VISIBLE));
        owner.send(host + "-0", "N4", "1");
        owner.waitFor("|N4|200");
        go.performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> panel.findViewById(R.id.btn_game_begining).getVisibility() == View.VISIBLE));
        owner.send(host + "-0", "N0", "1");
        owner.waitFor("|N0|200");
        View yao = driver.current().findViewById(R.id.img_game_yao);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> yao.getVisibility() == View.VISIBLE));
        return panel;
    }

    /** The room's message list, laid out at a phone's size as VoiceRoomTest does, shows this text. */
    private boolean messagesShow(String text) {
        RecyclerView list = driver.current().findViewById(R.id.messageListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        return VoiceRoomTest.shows(list, text);
    }

    private View lotteryView(int id) {
        for (Fragment f : ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof NewLotteryDialog && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    private static View gamePanel(Activity live) {
        ViewGroup parent = (ViewGroup) live.findViewById(R.id.recycle_mic).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == R.id.lin_game_view) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no game panel");
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
