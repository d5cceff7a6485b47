/*
 * String helpers that strip whitespace and compute a weighted length.
 */
package com.elderix.tutuyue.utils;

public class StringUtil {

    public static String removeBlanks(String content) {
        if (content == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Drops every character Character.isWhitespace accepts, tabs and line breaks included;
        // null comes back as null.
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (!Character.isWhitespace(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Length where an ASCII character counts 1 and any other character 2.
     */
    public static int counterChars(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            // Example: "ab中" counts 1 + 1 + 2 = 4; null counts 0.
            count += str.charAt(i) < 128 ? 1 : 2;
        }
        return count;
    }
}
