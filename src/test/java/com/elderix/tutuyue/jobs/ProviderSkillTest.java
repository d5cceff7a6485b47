package com.elderix.tutuyue.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.mvpactivity.mine.EditSkillActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A provider edits a skill it applied for: EditSkillActivity (opened with the extra the
 * skill list gives it) loads the skill over H1 and saves it over H2; a price out of range is
 * refused on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderSkillTest {

    /**
     * Wait budget in milliseconds given to every runUntil poll in this test; each poll sits inside
     * assertTrue, so running past it fails the test.
     */
    private static final long TIMEOUT_MS = 20000;

    private StandinServer server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // A new server and driver are built before each test and taken down after it.
        server = AppDriver.startServer();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // The app side is shut down first, then the server it talks to.
        driver.shutdown();
        server.stop();
    }

    @Test
    public void editSkillLoadsAndSaves() throws Exception {
        String provider = AppDriver.register(server, "13800001301", "secret13", "Eve");
        // "80" is the starting price, later read back both on the page and from the server.
        OrderTest.addSkill(provider, "102", "80");
        // Only this one skill was added, so index 0 is the row every later read checks.
        String skillId = skills(provider).getJSONObject(0).getString("skill_id");
        // the level the page sends (39) is answered as its badge picture
        assertTrue(skills(provider).getJSONObject(0).getString("skill_lev_exp").endsWith("/skill_lev_39.png"));
        // With a saved login, launch lands on MainActivity rather than the login screen.
        AppDriver.saveLogin("13800001301", "secret13");
        driver.launch();
        assertTrue("reached " + driver.reached(), driver.runUntil(TIMEOUT_MS, () -> driver.isAt(MainActivity.class)));

        // The page is opened by intent instead of through the list, so the "skillId" key here must
        // match the key the page reads.
        Intent intent = new Intent(driver.current(), EditSkillActivity.class);
        intent.putExtra("skillId", skillId);
        driver.current().startActivity(intent);
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.isAt(EditSkillActivity.class)));
        EditSkillActivity page = (EditSkillActivity) driver.current();
        EditText price = page.findViewById(R.id.edit_skill_price);
        EditText desc = page.findViewById(R.id.edit_skill_desc);
        // The fields fill only once the load answers, so the test waits for the price before it
        // checks the description and the cover switch.
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> "80".contentEquals(price.getText())));
        assertEquals("", desc.getText().toString());
        assertTrue(((Switch) page.findViewById(R.id.switch_skill_cover)).isChecked());

        // out of range: refused on the page, nothing saved
        price.setText("20");
        // The stored description is checked at the end without the hyphen: "陪聊-一小时" comes back as
        // "陪聊一小时".
        desc.setText("陪聊-一小时");
        driver.findText("保存").performClick();
        // This is a fixed wait, because a refused save leaves nothing to poll for; the server
        // price must still be "80" afterwards.
        driver.run(300);
        assertTrue(driver.isAt(EditSkillActivity.class));
        assertEquals("80", skills(provider).getJSONObject(0).getString("skill_price"));
        // Non-numeric text gets the same range toast as 20, which is below the toast's floor of
        // 50.
        price.setText("abc");
        driver.findText("保存").performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> driver.showedToast("价格最低不能低于50金币或高于2000金币")));
        assertTrue(driver.isAt(EditSkillActivity.class));

        // 120 lies between 50 and 2000, so this save goes through and the page closes.
        price.setText("120");
        driver.findText("保存").performClick();
        assertTrue(driver.runUntil(TIMEOUT_MS, () -> page.isDestroyed()));
        JSONObject saved = skills(provider).getJSONObject(0);
        assertEquals("120", saved.getString("skill_price"));
        assertEquals("陪聊一小时", saved.getString("skill_desc"));
    }

    /** The provider's skills as its skills tab loads them. */
    private static JSONArray skills(String userid) throws Exception {
        // The query carries only the userid. The caller reads the "data" array of skill rows.
        Request request = new Request.Builder().url("http://" + AppDriver.HOST + ":" + StandinServer.HTTP_PORT
                + "/Api/personalskillall.aspx?userid=" + userid + "&sign=").build();
        // try-with-resources closes the response once its body has been read as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONArray("data");
        }
    }
}
