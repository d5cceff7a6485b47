package com.elderix.tutuyue;

import androidx.fragment.app.Fragment;

import com.elderix.standin.StandinServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stand-in server and the app from its launcher, lets the app run by itself for
 * elderix.seconds (default 20) and prints each screen it reaches. With -Delderix.phone and
 * -Delderix.password it first registers that account on the stand-in and saves it as the login,
 * so the app logs in and goes on to the main screen; without them it stops at the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static {
        // the host setting: every *.example host and AppContants.REMOTE_IP point at this machine
        if (System.getProperty("elderix.host") == null) {
            System.setProperty("elderix.host", "127.0.0.1");
        }
    }

    @Test
    public void start() throws Exception {
        StandinServer server = AppDriver.startServer();
        AppDriver driver = new AppDriver();
        try {
            String phone = System.getProperty("elderix.phone");
            String password = System.getProperty("elderix.password");
            if (phone != null && password != null) {
                AppDriver.register(server, phone, password, phone);
                AppDriver.saveLogin(phone, password);
            }
            driver.launch();
            driver.run(Long.getLong("elderix.seconds", 20) * 1000);
            System.out.println("[app] now at: " + (driver.current() == null ? "no screen" : driver.current().getClass().getSimpleName()));
            for (Fragment f : driver.visibleFragments()) {
                System.out.println("[app]   showing " + f.getClass().getSimpleName());
            }
        } finally {
            driver.shutdown();
            server.stop();
        }
    }
}
