/*
 * Deserializes a CalendarItemMeta with a plain Gson instance and retries once from the element's
 * JSON text. If both attempts throw, it returns null, so a bad payload leaves a null value rather
 * than raising an exception.
 */
package com.salesforce.socialstudio.core.rest.models.publish.calendar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CalendarItemAssetDeserializer implements JsonDeserializer<CalendarItemMeta> {

    @Override
    public CalendarItemMeta deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        try {
            // The inner Gson has no adapter registered for this type, so the call does not loop
            // back into this deserializer.
            final Gson gson = new GsonBuilder()
                    .create();
            return gson.fromJson(json, typeOfT);

        } catch (Exception e) {

            try {
                final Gson gson = new GsonBuilder()
                        .create();
                return gson.fromJson(json.toString(), typeOfT);
            } catch (Exception e1) {
                return null;
            }

        }
    }
}
