/*
 * Gson adapter that writes Timestamp values as date-and-time text and reads them back. Both
 * directions use the device's default locale and time zone. The pattern has no fraction of a
 * second, so milliseconds and nanoseconds are dropped when serializing.
 */
package com.elderix.tutuyue.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Timestamps as "yyyy-MM-dd HH:mm:ss" text.
 */
public class TimestampTypeAdapter implements JsonSerializer<Timestamp>, JsonDeserializer<Timestamp> {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public JsonElement serialize(Timestamp src, Type typeOfSrc, JsonSerializationContext context) {
        // A new SimpleDateFormat each call means no formatter is shared between threads.
        return new JsonPrimitive(new SimpleDateFormat(FORMAT, Locale.getDefault()).format(src));
    }

    @Override
    public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // The parsed Date's epoch milliseconds become the new Timestamp, so the fraction of a
            // second is always zero.
            return new Timestamp(new SimpleDateFormat(FORMAT, Locale.getDefault())
                    .parse(json.getAsString()).getTime());
        } catch (ParseException e) {
            // Text that does not fit the pattern is rethrown as JsonParseException, the exception
            // Gson expects from a deserializer.
            throw new JsonParseException(e);
        }
    }
}
