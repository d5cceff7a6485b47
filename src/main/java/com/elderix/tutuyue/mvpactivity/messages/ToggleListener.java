/*
 * Callbacks for a view moving to the on, off or disabled state.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;

public interface ToggleListener {
    void toggleOn(View view);

    void toggleOff(View view);

    void toggleDisable(View view);
}
