/*
 * Declares an empty class with no fields or methods, so its instances carry nothing.
 */
package com.elderix.tutuyue.bean;

public class ContribuetBean {
}
