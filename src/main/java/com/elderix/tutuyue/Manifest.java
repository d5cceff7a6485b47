/*
 * Holds four custom permission name strings as public constants in a nested permission class, so
 * code can refer to a field instead of repeating the literal.
 */
package com.elderix.tutuyue;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.elderix.bixin.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.elderix.bixin.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.elderix.bixin.permission.MIPUSH_RECEIVE";
        public static final String RECEIVE_MSG = "com.elderix.bixin.permission.RECEIVE_MSG";
    }
}
