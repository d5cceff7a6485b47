package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.publish.PublishPictureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The publish button of the posts tab opens the picture post screen; the user picks a picture
 * from the gallery (the picker's answer is handed to the screen as the picker would), writes a
 * text and publishes: the picture goes up (UpImg), the post is made (ReleaseDynamic) and the
 * screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {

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
    public void publishesAPicturePost() throws Exception {
        String ann = AppDriver.register(server, "13800001101", "secret11", "Ann");
        AppDriver.saveLogin("13800001101", "secret11");
        PostsFeedTest.openPostsTab(driver);

        driver.current().findViewById(R.id.iv_rank).performClick();
        driver.run(200);
        driver.current().getWindow().getDecorView().findViewById(R.id.img_picture).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(PublishPictureActivity.class)));
        Activity publish = driver.current();

        // the grid's add cell offers the gallery, which answers with the picked file
        RecyclerView grid = publish.findViewById(R.id.dy_rv);
        grid.getChildAt(0).performClick();
        driver.run(200);
        PostsFeedTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择").performClick();
        driver.run(200);
        File picture = new File(publish.getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(publish, 188, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        driver.run(200);

        ((EditText) publish.findViewById(R.id.tv_voice_desc)).setText("at the beach");
        publish.findViewById(R.id.tv_title_more).performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> publish.isFinishing() && driver.isAt(MainActivity.class)));

        JSONArray feed = PostsFeedTest.feed(ann);
        assertEquals(1, feed.length());
        JSONObject post = feed.getJSONObject(0);
        assertEquals("at the beach", post.getString("skill_body"));
        assertEquals(ann, post.getString("user_all_id"));
        assertTrue(post.getString("skill_pic"), post.getString("skill_pic").contains("upload_"));
        // the stored file keeps the picked file's kind
        assertTrue(post.getString("skill_pic"), post.getString("skill_pic").endsWith(".jpg"));
    }
}
