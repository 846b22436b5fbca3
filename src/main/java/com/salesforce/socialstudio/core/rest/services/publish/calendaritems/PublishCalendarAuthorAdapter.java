/*
 * Gson deserializer for calendar item authors that accepts either a JSON object or a JSON array.
 * Objects are mapped field by field into a CalendarItemAuthor. Arrays become an empty author, and
 * any other element yields null.
 */
package com.salesforce.socialstudio.core.rest.services.publish.calendaritems;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor;

import java.lang.reflect.Type;

public class PublishCalendarAuthorAdapter implements JsonDeserializer<CalendarItemAuthor> {

	@Override
	public CalendarItemAuthor deserialize(JsonElement array, Type type,
			JsonDeserializationContext deserializationContext) throws JsonParseException {

        if (array.isJsonArray()) {
            JsonArray arrayObject = array.getAsJsonArray();
            return new CalendarItemAuthor(); // empty author if the author came as an array
        } else if (array.isJsonObject()) {
            // A plain Gson without this adapter registered is used here. That way, parsing the
            // object does not call back into this deserialize method.
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(array, CalendarItemAuthor.class);
        }

        // Primitive values such as strings or numbers reach here and give a null author.
        return null;
	}
}
