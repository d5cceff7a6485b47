/*
 * Declares an empty class: no fields, constructors or methods beyond Object's.
 */
package com.elderix.tutuyue.bean;

public class MangerBean {
}
