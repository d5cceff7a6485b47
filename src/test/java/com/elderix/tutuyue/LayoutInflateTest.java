package com.elderix.tutuyue;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.elderix.tutuyue.utils.UiUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every layout of the app's own res/layout (the R.layout entries that are not from a
 * library) with an AppCompat theme, and names each one that fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // the app's views measure the screen through UiUtil, which MyApp sets up first
        UiUtil.initialize(RuntimeEnvironment.getApplication());
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        File dir = new File("src/main/res/layout");
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!new File(dir, field.getName() + ".xml").exists()) {
                continue;
            }
            count++;
            try {
                inflater.inflate(field.getInt(null), new FrameLayout(context), true);
            } catch (RuntimeException | Error e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(field.getName() + ": " + cause);
            }
        }
        assertTrue("no layouts found", count > 0);
        assertTrue(failed.size() + " layouts fail to inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
