/*
 * Stores a city's number, name and pinyin, and derives a section label from the pinyin's first
 * character.
 */
package com.elderix.tutuyue.bean;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Cities {
    private String cNumber;
    private String cName;
    private String cPinyin;

    public String getCPinyin() {
        return cPinyin;
    }

    public void setCPinyin(String cPinyin) {
        this.cPinyin = cPinyin;
    }

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getCNumber() {
        return cNumber;
    }

    public void setCNumber(String cNumber) {
        this.cNumber = cNumber;
    }

    public Cities(String cNumber, String cName, String cPinyin) {
        this.cNumber = cNumber;
        this.cName = cName;
        this.cPinyin = cPinyin;
    }

    public Cities() {
    }

    /**
     * Returns # when the pinyin is null or empty. Otherwise it looks only at the first char: a
     * Latin letter gives its upper case, so "beijing" gives "B", and other first chars give #, so
     * "1abc" gives "#", except for the two chars handled below.
     */
    public String getSection() {
        if (TextUtils.isEmpty(cPinyin))
            return "#";
        String c = cPinyin.substring(0, 1);
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(c);
        if (!matcher.matches()) {
            // These two chars return the whole pinyin rather than one char, so "热门" gives "热门".
            if (TextUtils.equals(c, "当") || TextUtils.equals(c, "热")) {
                return cPinyin;
            }
            c = "#";
        } else {
            return c.toUpperCase();
        }
        return c;
    }
}
