/*
 * greenDAO calls these two methods when saving and loading the entity, and each maps null to null
 * so an absent list stays absent.
 */
package com.elderix.tutuyue.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elderix.tutuyue.bean.TalkFaceBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the gift_value list of TalkFaceBean as JSON.
 */
public class TalkFaceConverter implements PropertyConverter<List<TalkFaceBean.GiftValueBean>, String> {
    @Override
    public List<TalkFaceBean.GiftValueBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // GiftValueBean objects rather than generic maps.
        return new Gson().fromJson(databaseValue, new TypeToken<List<TalkFaceBean.GiftValueBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<TalkFaceBean.GiftValueBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return new Gson().toJson(entityProperty);
    }
}
