/*
 * Maps a name to an index header: its uppercase first ASCII letter, "热门" for a leading "1",
 * otherwise "定位".
 */
package com.elderix.tutuyue.city.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {

	public static String getFirstLetter(String name) {

		// 如果名称为空,返回字符串"定位"
		if (TextUtils.isEmpty(name)) {
			return "定位";
		}
		// 判断首字符是否为字母
		String firstChar = name.substring(0, 1);
		// For example, "beijing" gives "B", while a Chinese first character fails this test and
		// ends as "定位".
		if (Pattern.compile("^[A-Za-z]+$").matcher(firstChar).matches()) {
			//返回正则匹配的结果(大写字母)
			return firstChar.toUpperCase();
		}

		if("0".equals(firstChar)) {
			return "定位";
		}

		if("1".equals(firstChar)) {
			return "热门";
		}

		return "定位";
	}
}
