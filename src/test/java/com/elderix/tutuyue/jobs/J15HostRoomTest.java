package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.elderix.project.module.live.LiveFragment;
import com.elderix.project.module.live.LivePlayNewActivity;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.live.CreateRoomActivity;
import com.elderix.tutuyue.mvpactivity.live.LiveEndActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J15: the live tab's create button asks leave to host (A36), the form creates the room (S0) and
 * opens it as its host; the host leaving ends the room and shows its summary (roomcloseend).
 */
@RunWith(RobolectricTestRunner.class)
public class J15HostRoomTest {

    private static final long TIMEOUT_MS = 60000;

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
    public void createHostAndEndRoom() throws Exception {
        String host = AppDriver.register(server, "13800001501", "secret", "Hank");
        AppDriver.saveLogin("13800001501", "secret");
        // the cover of an earlier room, which the form offers again
        SPUtils.getInstance().put("room_pic", "http://" + AppDriver.HOST + "/cover.png");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        ((MainActivity) driver.current()).onItemSelected(null, 0, 1);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> liveTab() != null));
        liveTab().getView().findViewById(R.id.tv_live_create).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(CreateRoomActivity.class)));

        ((EditText) driver.current().findViewById(R.id.edit_room_name)).setText("Hank的派对");
        driver.current().findViewById(R.id.tv_single).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> theme(0) != null));
        theme(0).performClick();
        driver.current().findViewById(R.id.btn_begin).performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LivePlayNewActivity.class)
                && room(host) != null && host.equals(room(host).seats[0]) && driver.findText("Hank") != null));
        State.Room room = room(host);
        assertEquals("Hank的派对", room.name);
        assertEquals("1", room.typeId);

        // back: without the overlay permission the room is left instead of shrunk
        driver.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.findDialogText("取消") != null));
        driver.findDialogText("取消").performClick();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(LiveEndActivity.class)
                && driver.findText("Hank") != null && driver.findText("1") != null));
        assertTrue(room.users.isEmpty());
    }

    private Fragment liveTab() {
        for (Fragment f : driver.visibleFragments()) {
            if (f instanceof LiveFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private View theme(int position) {
        RecyclerView list = driver.current().findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    private State.Room room(String owner) {
        return server.state.roomOf(owner);
    }
}
