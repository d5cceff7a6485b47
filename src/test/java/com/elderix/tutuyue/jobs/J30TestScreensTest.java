package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.SocketTestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J30: the socket test screen connects, sends its fixed frames and shows the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class J30TestScreensTest {

    private static final long TIMEOUT_MS = 20000;

    private StandinServer server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        driver = new AppDriver();
        AppDriver.resetAppStatics();
    }

    @After
    public void tearDown() {
        driver.shutdown();
        server.stop();
    }

    @Test
    public void socketTestScreenShowsServerAnswers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocketTestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(intent);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(SocketTestActivity.class)));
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

    private void click(int id) {
        driver.current().findViewById(id).performClick();
    }
}
