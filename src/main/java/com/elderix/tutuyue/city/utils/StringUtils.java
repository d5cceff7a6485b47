/*
 * Drops the last character of district when it contains 县, otherwise of city.
 */
package com.elderix.tutuyue.city.utils;

public class StringUtils {
	public static String extractLocation(String city, String district){
		if(district.contains("县")){
			return district.substring(0,district.length()-1);
		}
		return city.substring(0, city.length() - 1);
	}
}
