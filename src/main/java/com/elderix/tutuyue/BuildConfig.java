package com.elderix.tutuyue;

/**
 * Written by hand: the Gradle build would generate it. PP picks the channel (1 or 2).
 */
public final class BuildConfig {
    public static final int PP = 1;
}
