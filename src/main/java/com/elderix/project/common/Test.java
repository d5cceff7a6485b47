/*
 * Declares an empty public class with no fields or methods.
 */
package com.elderix.project.common;

public class Test {
}
