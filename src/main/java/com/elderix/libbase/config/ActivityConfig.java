/*
 * Holds three per-activity flags with defaults: toolbar and state view on, event bus off. toolbar
 * and openEventBus have setters; stateView has none, so it stays true.
 */
package com.elderix.libbase.config;

public class ActivityConfig {
    private boolean toolbar = true;
    private boolean stateView = true;
    private boolean openEventBus = false;

    public boolean isToolbar() {
        return toolbar;
    }

    public void setToolbar(boolean toolbar) {
        this.toolbar = toolbar;
    }

    public boolean isStateView() {
        return stateView;
    }

    public boolean isOpenEventBus() {
        return openEventBus;
    }

    public void setOpenEventBus(boolean openEventBus) {
        this.openEventBus = openEventBus;
    }
}
