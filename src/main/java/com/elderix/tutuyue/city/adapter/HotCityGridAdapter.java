package com.elderix.tutuyue.city.adapter;

public class HotCityGridAdapter {
}
