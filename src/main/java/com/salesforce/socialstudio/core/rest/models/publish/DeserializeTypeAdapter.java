/*
 * Gson deserializer for any type that parses the element with a fresh default Gson and yields null
 * instead of throwing when the input cannot be converted.
 */
package com.salesforce.socialstudio.core.rest.models.publish;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DeserializeTypeAdapter implements JsonDeserializer<Object> {
    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        try {
            // A new default Gson carries none of the adapters registered on the calling Gson, so
            // this adapter is not reentered and plain reflection does the parsing.
            return new GsonBuilder().create().fromJson(json, typeOfT);
        } catch (Exception e) {
            // Callers therefore get a null value rather than a JsonParseException for bad input.
            return null; // something bad in the input data
        }
    }
}
