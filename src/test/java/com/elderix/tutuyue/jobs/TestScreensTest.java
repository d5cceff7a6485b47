package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.ChatRoomTestActivity;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.SocketTestActivity;
import com.elderix.tutuyue.mvpactivity.messages.HaitalkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The socket test screen connects, sends its fixed frames and shows the server's answers;
 * its chat room button opens the room socket's test screen. ChatRoomActivity and TestActivity have
 * no opener in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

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
    public void socketTestScreenShowsServerAnswers() {
        openSocketTestScreen();
        TextView state = driver.current().findViewById(R.id.tv_state);

        // the app's socket is already up: the screen drops and opens it again
        click(R.id.btn_close_connect);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> "连接状态：断开".contentEquals(state.getText())));
        click(R.id.btn_connect);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> "连接状态：成功".contentEquals(state.getText())));
        // its fixed account and users are unknown to the server; the phone permission was allowed at the start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(R.id.btn_login);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("第二次失败")));
        click(R.id.btn_send_msg);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("用户已不存在")));
        click(R.id.btn_exit_app);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("退出程序指令返回成功")));
    }

    @Test
    public void chatRoomTestScreenTalksOnTheRoomSocket() throws Exception {
        AppDriver.register(server, "13800003001", "secret", "Ann");
        String bob = AppDriver.register(server, "13800003002", "secret", "Bob");
        AppDriver.saveLogin("13800003001", "secret");
        driver.launch();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        try (LobbyChatTest.LobbyClient other = new LobbyChatTest.LobbyClient("13800003002", "secret", bob)) {
            // the room socket gets its address (and Ann her place in the lobby) from the lobby chat
            ActivityUtils.startActivity(HaitalkActivity.class);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(HaitalkActivity.class)));
            driver.run(3000);
            openSocketTestScreen();
            click(R.id.btn_chat_room);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(ChatRoomTestActivity.class)));

            ((EditText) driver.current().findViewById(R.id.edit_content)).setText("测试消息");
            click(R.id.btn_send_msg);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> other.received("W1β测试消息") != null));
            assertTrue(other.received("W1β测试消息").contains("W15βAnn"));
            driver.run(100);
            click(R.id.btn_exit_app);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("收到退出聊天室指令返回")));

            TextView state = driver.current().findViewById(R.id.tv_state);
            driver.run(100);
            click(R.id.btn_close_connect);
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> "聊天室连接状态：断开".contentEquals(state.getText())));
            driver.run(100);
            click(R.id.btn_connect);
            // a new connection logs in with the saved account by itself
            assertTrue(driver.runUntil(TIMEOUT_MS, () -> "聊天室连接状态：成功".contentEquals(state.getText())
                    && driver.showedToast("聊天室登录成功")));
        }
    }

    /** The socket test screen has no opener in the app: it is started as the system would. */
    private void openSocketTestScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocketTestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(intent);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SocketTestActivity.class)));
    }

    private void click(int id) {
        driver.current().findViewById(id).performClick();
    }
}
