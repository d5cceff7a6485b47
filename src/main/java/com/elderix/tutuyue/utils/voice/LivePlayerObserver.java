package com.elderix.tutuyue.utils.voice;

/**
 * Base type of the player observers (see VodPlayerObserver).
 */
public interface LivePlayerObserver {
}
