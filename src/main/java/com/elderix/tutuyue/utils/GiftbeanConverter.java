/*
 * greenDAO calls these to map the list to a JSON text column and back. The TypeToken keeps the
 * element type, so Gson builds GiftValueBean objects instead of maps.
 */
package com.elderix.tutuyue.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elderix.tutuyue.bean.Gift;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the gift_value list of Gift as JSON.
 */
public class GiftbeanConverter implements PropertyConverter<List<Gift.GiftValueBean>, String> {
    @Override
    public List<Gift.GiftValueBean> convertToEntityProperty(String databaseValue) {
        // A null column and a null list map to each other unchanged.
        if (databaseValue == null) {
            return null;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<List<Gift.GiftValueBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<Gift.GiftValueBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return new Gson().toJson(entityProperty);
    }
}
