/*
 * Declares no members, so an instance carries nothing beyond its type.
 */
package com.elderix.tutuyue.bean.eventbus;

public class CloseRoomEnity {
}
