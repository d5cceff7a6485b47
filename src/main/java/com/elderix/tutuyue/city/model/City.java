package com.elderix.tutuyue.city.model;

/**
 * One row of the city list: its name and the pinyin its index letter comes from.
 */
public class City {
    private String name;
    private String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
