/*
 * Converts the value of a metadata entry, which can take several shapes, between JSON and
 * PublishPostMetadataValueObject. Deserializing turns a JSON primitive into a boolean. Anything
 * else is tried as a list of mentions, then a location, then branded content, stopping at the
 * first that fits. Serializing checks the fields in the order mentions list, strings list,
 * location, branded content, and falls back to the boolean. Every conversion uses a plain new Gson
 * with no custom adapters.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PublishPostMetadataValueJsonHandler implements JsonDeserializer<PublishPostMetadataValueObject>, JsonSerializer<PublishPostMetadataValueObject> {

    @Override
    public PublishPostMetadataValueObject deserialize(JsonElement json, Type typeOf, JsonDeserializationContext context)
                                                                                        throws JsonParseException {
        PublishPostMetadataValueObject publishPostMetadataValueObject;
        // A primitive that is not a boolean is parsed from its string form, so "true" in any case
        // gives true and anything else, such as 1 or "yes", gives false.
        if (json.isJsonPrimitive()) {
            // We have a boolean value
            publishPostMetadataValueObject = new PublishPostMetadataValueObject();
            publishPostMetadataValueObject.setValueBool(json.getAsBoolean());
        } else {
            // We have a mention, location or branded content value
            // Try get a mentions object
            publishPostMetadataValueObject = getMentionsType(json);
            // If it has no mentions values, try get a location object, then a branded content object
            if (publishPostMetadataValueObject == null || publishPostMetadataValueObject.getValueMentionsList() == null) {
                publishPostMetadataValueObject = getLocation(json);
                // A location is accepted only if it has a name, and branded content only if it has
                // a direct share status. An object with neither, or a JSON null, makes deserialize
                // return null.
                if (publishPostMetadataValueObject == null) {
                    publishPostMetadataValueObject = getBrandedContent(json);
                }
            }
        }
        return publishPostMetadataValueObject;
    }

    /**
     * Parses the element as a list of mentions; the list stays null if parsing fails.
     */
    private PublishPostMetadataValueObject getMentionsType(JsonElement json) {
        PublishPostMetadataValueObject publishPostMetadataValueObject = null;
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // PublishPostMetadataValueMention entries rather than untyped maps.
            Type listType = new TypeToken<List<PublishPostMetadataValueMention>>(){}.getType();
            publishPostMetadataValueObject = new PublishPostMetadataValueObject();
            publishPostMetadataValueObject.setValueMentionsList(new GsonBuilder().create()
                                                                          .<List<PublishPostMetadataValueMention>> fromJson(json, listType));
        } catch (Exception ex) {
        }
        return publishPostMetadataValueObject;
    }

    private PublishPostMetadataValueObject getLocation(JsonElement json) {
        PublishPostMetadataValueObject publishPostMetadataValueObject = null;
        PublishPostMetadataValueLocation publishPostMetadataValueLocation;
        try {
            Type type = new TypeToken<PublishPostMetadataValueLocation>(){}.getType();
            publishPostMetadataValueLocation = new GsonBuilder().create()
                    .<PublishPostMetadataValueLocation> fromJson(json, type);
            // Gson fills only the names that match, so almost any JSON object parses, and a null
            // name is what marks it as not a location. A JSON null makes fromJson return null, and
            // the getName call then throws into the catch, which returns null.
            if (publishPostMetadataValueLocation.getName() == null) {
                return publishPostMetadataValueObject;
            }
            publishPostMetadataValueObject = new PublishPostMetadataValueObject();
        } catch (Exception ex) {
            return publishPostMetadataValueObject;
        }
        try {
            publishPostMetadataValueObject.setValueLocation(publishPostMetadataValueLocation);
        } catch (Exception ex) {}
        return publishPostMetadataValueObject;
    }

    private PublishPostMetadataValueObject getBrandedContent(JsonElement json) {
        PublishPostMetadataValueObject publishPostMetadataValueObject = null;
        PublishPostMetadataValueBrandedContent publishPostMetadataValueBrandedContent;
        try {
            Type type = new TypeToken<PublishPostMetadataValueBrandedContent>(){}.getType();
            publishPostMetadataValueBrandedContent = new GsonBuilder().create()
                    .<PublishPostMetadataValueBrandedContent> fromJson(json, type);
            // A null direct_share_status means the JSON is not branded content. Because this is
            // the last shape tried, deserialize then returns null.
            if (publishPostMetadataValueBrandedContent.getDirectShareStatus() == null) {
                return publishPostMetadataValueObject;
            }
            publishPostMetadataValueObject = new PublishPostMetadataValueObject();
        } catch (Exception ex) {
            return publishPostMetadataValueObject;
        }
        try {
            publishPostMetadataValueObject.setValueBrandedContent(publishPostMetadataValueBrandedContent);
        } catch (Exception ex) {}
        return publishPostMetadataValueObject;
    }

    @Override
    public JsonElement serialize(PublishPostMetadataValueObject publishPostMetaDataValueArrayList, Type type,
            JsonSerializationContext context) {
        // The first non-null field wins, so an object with several fields set serializes only the
        // one earliest in this order.
        if (publishPostMetaDataValueArrayList != null) {
            if (publishPostMetaDataValueArrayList.getValueMentionsList() != null) {
                return new GsonBuilder().create().toJsonTree(publishPostMetaDataValueArrayList.getValueMentionsList());
            }
            if (publishPostMetaDataValueArrayList.getValueStringsList() != null) {
                return new GsonBuilder().create().toJsonTree(publishPostMetaDataValueArrayList.getValueStringsList());
            }
            if (publishPostMetaDataValueArrayList.getValueLocation() != null) {
                return new GsonBuilder().create().toJsonTree(publishPostMetaDataValueArrayList.getValueLocation());
            }
            if (publishPostMetaDataValueArrayList.getBrandedContent() != null) {
                return new GsonBuilder().create().toJsonTree(publishPostMetaDataValueArrayList.getBrandedContent());
            }
            // This is reached for boolean values and for any object with no structured field set.
            return new GsonBuilder().create().toJsonTree(publishPostMetaDataValueArrayList.getValueBool());
        }
        // A null input gives null instead of a JSON element.
        return null;
    }

}
