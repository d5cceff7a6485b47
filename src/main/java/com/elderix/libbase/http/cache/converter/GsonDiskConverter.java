package com.elderix.libbase.http.cache.converter;

import com.google.gson.Gson;

/**
 * Gson-based converter for cached responses; configured on GlobalConfig.
 */
public class GsonDiskConverter {
    private final Gson gson;

    public GsonDiskConverter(Gson gson) {
        this.gson = gson;
    }
}
