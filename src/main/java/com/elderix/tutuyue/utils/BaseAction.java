package com.elderix.tutuyue.utils;

import java.io.Serializable;

/**
 * An entry of the chat input's actions panel: icon, title and what a tap does.
 */
public abstract class BaseAction implements Serializable {

    private final int iconResId;
    private final int titleId;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public abstract void onClick();
}
