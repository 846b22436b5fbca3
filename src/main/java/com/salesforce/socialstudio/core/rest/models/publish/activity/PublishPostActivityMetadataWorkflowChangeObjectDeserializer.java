/*
 * Lets Gson read a workflow change that arrives either as a plain JSON string or as an object, and
 * falls back to an empty text when neither works.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PublishPostActivityMetadataWorkflowChangeObjectDeserializer implements JsonDeserializer<PublishPostActivityMetadataWorkflowChangeObject> {
    @Override
    public PublishPostActivityMetadataWorkflowChangeObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // A string primitive becomes the text. An object makes getAsString throw, which moves
            // on to field mapping.
            return new PublishPostActivityMetadataWorkflowChangeObject(json.getAsString());
        } catch (Exception e) {
            PublishPostActivityMetadataWorkflowChangeObject object;
            try {
                // A new Gson without this deserializer is used, so the fallback maps fields such
                // as "date" without calling back into this method.
                Gson gson = new GsonBuilder().create();
                object = gson.fromJson(json, typeOfT);
            } catch (Exception e2) {
                object = new PublishPostActivityMetadataWorkflowChangeObject("");
            }

            return object;
        }
    }
}
