/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.elderix.tutuyue.bean;

public class RecentLook {
}
