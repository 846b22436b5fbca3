/*
 * Turns one engagement-rate value into EngagementRates, accepting either a bare number or an
 * object with facebook and twitter counts. A bare number fills only the single-rate field, and an
 * object is mapped by a plain Gson. Any failure yields null instead of an exception.
 */
package com.salesforce.socialstudio.core.rest.models.publish.sharedcontent;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Deserializes {@link EngagementRates}.
 */
public class EngagementRateDeserializer implements JsonDeserializer<EngagementRates> {

    @Override
    public EngagementRates deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Catching every exception means a malformed rate becomes a null field instead of aborting
        // the surrounding parse.
        try {
            // A primitive holds a single engagement rate, otherwise it is an object of per-network counts
            boolean isPrimitive = json.isJsonPrimitive();

            EngagementRates engagementRates;

            if (isPrimitive) {
                // A number such as 12 gives an object whose rate is 12 and whose facebook and
                // twitter counts stay 0; a boolean primitive fails to convert here and ends in
                // null.
                long rates = json.getAsLong();
                engagementRates = new EngagementRates(rates);
            } else {
                // A new plain Gson is used because it lacks this deserializer, so mapping the
                // object does not call back into this method.
                engagementRates = new GsonBuilder().create().fromJson(json, EngagementRates.class);
            }

            return engagementRates;
        } catch (Exception e) {
            // swallow deserializer errors
            return null;
        }
    }

}
