/*
 * Parses PublishPostMetrics with a Gson that handles EngagementRates through
 * EngagementRateDeserializer, so each rate may arrive either as a number or as an object of
 * per-network counts. Any parse failure returns null for the whole metrics object.
 */
package com.salesforce.socialstudio.core.rest.models.publish.sharedcontent;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics;

import java.lang.reflect.Type;

/**
 * Registered for PublishPostMetrics; its builder leaves this class out, so fromJson maps the
 * metrics fields by reflection instead of calling back into itself.
 */
public class PublishPostMetricsDeserializer implements JsonDeserializer<PublishPostMetrics> {

    /**
     * Uses a custom Gson object that can deserialize a {@link PublishPostMetrics} with
     * multiple engagement rate objects.
     */
    @Override
    public PublishPostMetrics deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // A new builder is made on every call, so no Gson state is shared between calls.
            GsonBuilder builder = new GsonBuilder();
            // Every EngagementRates field inside the metrics is routed through the rate
            // deserializer, which yields null for a rate it cannot read.
            builder.registerTypeAdapter(EngagementRates.class, new EngagementRateDeserializer());

            // Any exception escaping here, from the builder or the parse, is caught below and
            // turns the whole result into null.
            return builder.create().fromJson(json, PublishPostMetrics.class);
        } catch (Exception e) {
            // swallow deserializer errors
            return null;
        }
    }
}
