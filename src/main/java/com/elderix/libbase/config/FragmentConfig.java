/*
 * Holds two per-fragment flags. stateView has no setter and stays true; openEventBus is false
 * until setOpenEventBus changes it.
 */
package com.elderix.libbase.config;

public class FragmentConfig {
    private boolean stateView = true;
    private boolean openEventBus = false;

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
