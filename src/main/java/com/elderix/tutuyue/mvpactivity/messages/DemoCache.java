package com.elderix.tutuyue.mvpactivity.messages;

/**
 * Whether the app's main task is still starting up (set by the splash screen).
 */
public class DemoCache {

    private static boolean mainTaskLaunching;

    public static void setMainTaskLaunching(boolean launching) {
        mainTaskLaunching = launching;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }
}
