/*
 * Priority values given to job Params; a higher number runs first.
 */
package com.elderix.tutuyue.utils.messagejob;

/**
 * 优先级处理
 */
public class Priority {
    public static int HIGH = 1000;
    public static int MID = 500;
    public static int LOW = 0;

}
