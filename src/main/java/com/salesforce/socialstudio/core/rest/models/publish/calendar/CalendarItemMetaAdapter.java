/*
 * Deserializes a CalendarItemMeta with a fresh Gson that has custom adapters for the author and
 * for PublishPostMetaObject. It returns null when an exception occurs, so malformed meta leaves
 * the value null instead of failing the whole response.
 */
package com.salesforce.socialstudio.core.rest.models.publish.calendar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.salesforce.socialstudio.core.rest.models.publish.DeserializeTypeAdapter;
import com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject;
import com.salesforce.socialstudio.core.rest.services.publish.calendaritems.PublishCalendarAuthorAdapter;

import java.lang.reflect.Type;

public class CalendarItemMetaAdapter implements JsonDeserializer<CalendarItemMeta> {

    @Override
    public CalendarItemMeta deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        try {

            // A new Gson is built on every call. It does not register this adapter, so the call
            // does not recurse back here.
            final Gson gson = new GsonBuilder()
                    .registerTypeAdapter(CalendarItemAuthor.class, new PublishCalendarAuthorAdapter())
                    .registerTypeAdapter(PublishPostMetaObject.class, new DeserializeTypeAdapter())
                    .create();

            return gson.fromJson(json, typeOfT);

        } catch (Exception e) {
            return null;
        }
    }
}
