/*
 * Integer constants naming the three states of a location lookup.
 */
package com.elderix.tutuyue.city.model;

/**
 * Function: 记录定位状态
 */
public class LocateState {
	
	public static final int LOCATING = 111;
	public static final int FAILED = 666;
	public static final int SUCCESS = 888;

}
