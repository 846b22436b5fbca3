/*
 * Builds a PublishPostTargetsRequestMeta from a JSON element by keeping the element's string value
 * as raw text. Elements that getAsString rejects, such as objects, yield an empty meta, and dialog
 * info and parent post id are never set.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PublishPostTargetsRequestMetaAdapter implements
        JsonDeserializer<PublishPostTargetsRequestMeta> {

    @Override
    public PublishPostTargetsRequestMeta deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        try {
            String unformattedInfo = json.getAsString();
            return new PublishPostTargetsRequestMeta(unformattedInfo);
        } catch (Exception e) {
            return new PublishPostTargetsRequestMeta();
        }
    }
}
