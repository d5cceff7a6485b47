/*
 * Shares one default Gson for converting JSON text to objects and back; a Gson instance can be
 * used from several threads at once.
 */
package com.elderix.libbase.http.json;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static <T> T fromJsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
