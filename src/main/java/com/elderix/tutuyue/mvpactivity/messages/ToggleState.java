/*
 * The three states a toggle can take: disabled, off or on.
 */
package com.elderix.tutuyue.mvpactivity.messages;

public enum  ToggleState {
    DISABLE, OFF ,ON
}
