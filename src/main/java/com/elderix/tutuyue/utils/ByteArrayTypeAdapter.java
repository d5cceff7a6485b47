/*
 * Lets Gson write a byte array as one Base64 string instead of a JSON array of numbers, and read
 * it back. Both directions use NO_WRAP, so the text holds no line breaks.
 */
package com.elderix.tutuyue.utils;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Byte arrays as Base64 text.
 */
public class ByteArrayTypeAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {

    @Override
    public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP));
    }

    @Override
    public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Malformed Base64 text makes Base64.decode throw IllegalArgumentException.
        return Base64.decode(json.getAsString(), Base64.NO_WRAP);
    }
}
