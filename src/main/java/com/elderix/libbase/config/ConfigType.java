/*
 * Declares two constants, IS_CONFIG and CONTEXT, with ordinals 0 and 1.
 */
package com.elderix.libbase.config;

public enum ConfigType {
    IS_CONFIG,
    CONTEXT
}
