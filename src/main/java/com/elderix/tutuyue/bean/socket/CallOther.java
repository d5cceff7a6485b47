/*
 * Declares no members, so an instance carries nothing beyond its type.
 */
package com.elderix.tutuyue.bean.socket;

public class CallOther {
}
