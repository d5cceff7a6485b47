/*
 * Lets greenDAO keep a list of UserData.DetailAdress entries in one text column. On write the list
 * is serialized to a JSON array with Gson, and on read it is parsed back; a null value passes
 * through unchanged in both directions.
 */
package com.elderix.tutuyue.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elderix.tutuyue.bean.UserData;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DetailAdressConverter implements PropertyConverter<List<UserData.DetailAdress>, String>{
    @Override
    public List<UserData.DetailAdress> convertToEntityProperty(String databaseValue) {
        if (databaseValue==null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DetailAdress objects rather than generic maps.
        TypeToken<List<UserData.DetailAdress>> token = new TypeToken<List<UserData.DetailAdress>>(){};
        List<UserData.DetailAdress> detailAddresses = new Gson().fromJson(databaseValue,token.getType());
        return detailAddresses;
    }

    @Override
    public String convertToDatabaseValue(List<UserData.DetailAdress> detailAddresses) {
        if(detailAddresses == null) {
            return null;
        }
        String json = new Gson().toJson(detailAddresses);
        return json;
    }
}
