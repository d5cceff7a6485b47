/*
 * Marker type with no state, so only its class tells instances apart.
 */
package com.elderix.project.event;

public class DialogShowTip {

    public DialogShowTip() {
    }
}
