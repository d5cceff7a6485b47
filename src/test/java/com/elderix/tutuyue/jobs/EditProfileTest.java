package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.login.BindPhoneActivity;
import com.elderix.project.module.mine.MyPersonalCenterActivity;
import com.elderix.standin.StandinServer;
import com.elderix.standin.State;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.city.CityPickerActivity;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.mine.EditNickActivity;
import com.elderix.tutuyue.mvpactivity.mine.EditPerInfoActivity;
import com.elderix.tutuyue.mvpactivity.mine.EditSignatureActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The user edits its nick name, city and signature from its own page; the edit waits for review.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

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
    public void editsNickFromMyPageAndWaitsForReview() throws Exception {
        String userid = AppDriver.register(server, "13800022001", "pw22001", "Ed");
        AppDriver.saveLogin("13800022001", "pw22001");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));
        driver.run(500);
        driver.openMineTab();
        // The ll_top area of the mine tab opens the user's own page. Its edit label reads 编辑资料
        // while no edit waits for review.
        driver.current().findViewById(R.id.ll_top).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyPersonalCenterActivity.class)
                && "编辑资料".contentEquals(text(R.id.tv_edit))));
        assertEquals("Ed", text(R.id.tv_name));

        driver.current().findViewById(R.id.tv_edit).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(EditPerInfoActivity.class)));
        // The form instance is kept so later waits can check that each sub-editor returned to this
        // same activity.
        Activity form = driver.current();
        assertEquals("Ed", text(R.id.tv_nick));

        form.findViewById(R.id.ll_nick).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(EditNickActivity.class)));
        Activity nick = driver.current();
        assertEquals("请输入昵称", ((EditText) nick.findViewById(R.id.edit_nick)).getHint().toString());
        ((EditText) nick.findViewById(R.id.edit_nick)).setText("Eddie");
        nick.findViewById(R.id.tv_title_more).performClick();
        // The nick editor's title button saves the nick and brings the form back.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current() == form));
        assertEquals("Eddie", text(R.id.tv_nick));

        form.findViewById(R.id.ll_address).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(CityPickerActivity.class)
                && driver.current().findViewById(R.id.gridview_hot_city) != null));
        Activity picker = driver.current();
        GridView hot = picker.findViewById(R.id.gridview_hot_city);
        // Clicks the hot city at position 3, the fourth one, which the check below expects to be
        // 深圳.
        hot.performItemClick(null, 3, 3);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current() == form));
        assertEquals("深圳", text(R.id.tv_address));

        form.findViewById(R.id.ll_signature).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(EditSignatureActivity.class)));
        Activity sign = driver.current();
        ((EditText) sign.findViewById(R.id.edit_sign)).setText("hello there");
        driver.findText("保存").performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.current() == form));
        assertEquals("hello there", text(R.id.tv_signature));

        // a video from the gallery is uploaded and stored at once (UserInfoEdit.aspx)
        form.findViewById(R.id.video_cover).performClick();
        // The video button started an activity for a result. That pending request is taken so its
        // result can be delivered by hand.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        File clip = new File(form.getCacheDir(), "clip.mp4");
        // A small file in the cache directory is returned as the picked video's Uri.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 8});
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // The video is uploaded and stored in the profile without pressing Save: user_Sig_void
        // must hold a reference containing upload_.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> server.state.byId(userid).profile.has("user_Sig_void")
                && server.state.byId(userid).profile.get("user_Sig_void").getAsString().contains("upload_")));

        // a cover from the gallery fills the first slot; Save sends it with the form (UserInfo.aspx)
        form.findViewById(R.id.pic_cover1).performClick();
        // The cover slot first asks for a source. The gallery choice starts an activity for a
        // result, handled like the video above.
        driver.findDialogText("从手机相册选择").performClick();
        pick = shadowOf(form).getNextStartedActivityForResult();
        File photo = new File(form.getCacheDir(), "cover.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The delete control of the first slot becomes visible once the picked cover fills it.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> form.findViewById(R.id.ll_pic_del1).getVisibility() == View.VISIBLE));
        // the upload's own edit (UserInfoEdit.aspx) already sent the new cover
        assertTrue(server.state.byId(userid).profile.get("user_detail").toString().contains("upload_"));

        form.findViewById(R.id.tv_title_more).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("资料已修改，审核通过后更新")));
        // After Save the profile still has exactly one cover in user_detail, so the cover sent
        // again with the form was not added a second time.
        assertEquals(1, server.state.byId(userid).profile.getAsJsonArray("user_detail").size());
        State.Account me = server.state.byId(userid);
        // The text edits wait in the server's pendingEdits for this user, while the live profile
        // keeps the old nick Ed.
        assertEquals("Eddie", server.state.pendingEdits.get(userid).get("name_nike"));
        assertEquals("深圳", server.state.pendingEdits.get(userid).get("user_city"));
        assertEquals("hello there", server.state.pendingEdits.get(userid).get("user_Signature"));
        assertEquals("Ed", me.profile.get("name_nike").getAsString());

        // Closing the form returns to the user's page, whose edit label now ends with 审核中.
        form.finish();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MyPersonalCenterActivity.class)
                && "编辑资料（审核中）".contentEquals(text(R.id.tv_edit))));

        // the form opened again shows the stored cover and video
        driver.current().findViewById(R.id.tv_edit).performClick();
        // driver.current() != form makes sure a new form instance is checked. Both the video's and
        // the first cover's delete controls must be visible, so the stored media was loaded back.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(EditPerInfoActivity.class) && driver.current() != form
                && driver.current().findViewById(R.id.ll_del).getVisibility() == View.VISIBLE
                && driver.current().findViewById(R.id.ll_pic_del1).getVisibility() == View.VISIBLE));

        // with no stored user row, the phone row opens the binding screen
        DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
        Activity again = driver.current();
        again.startActivity(new Intent(again, EditPerInfoActivity.class));
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(EditPerInfoActivity.class) && driver.current() != again));
        driver.current().findViewById(R.id.ll_phone).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(BindPhoneActivity.class)));
    }

    /**
     * Reads the text of the view with this id in the current activity. The cast fails if that view
     * is not a TextView.
     */
    private CharSequence text(int id) {
        return ((TextView) driver.current().findViewById(id)).getText();
    }
}
