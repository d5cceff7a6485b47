/*
 * Declares an empty class with no fields, methods or state.
 */
package com.elderix.tutuyue.bean;

public class PacketDetail {
}
