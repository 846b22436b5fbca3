package com.salesforce.socialstudio.core.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostMetaDataVideoTitles;

import java.lang.reflect.Type;

/**
 * Used to adapt the Video Titles from a String to Our custom Object Type.
 * This is needed bc the Video Titles can be either "" or [].
 * If it has a title it will be []
 * If it has no title it will be ""
 */
public class EngagePostMetaDataVideoTitlesAdapter implements JsonDeserializer<EngagePostMetaDataVideoTitles> {

    /**
     * A JSON string is not an array, so getAsJsonArray throws and control falls to the catch,
     * which reads the element as a single title.
     */
    @Override
    public EngagePostMetaDataVideoTitles deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        try {
            JsonArray titleArray = element.getAsJsonArray();
            EngagePostMetaDataVideoTitles videoTitles = new EngagePostMetaDataVideoTitles();

            for(JsonElement videoTitle : titleArray) {
                videoTitles.add(videoTitle.getAsString());
            }

            return videoTitles;
        } catch (Exception e){
            // Any exception above lands here, including a non-string array item. If this read also
            // throws, the exception leaves deserialize.
            return new EngagePostMetaDataVideoTitles(element.getAsString());
        }
    }
}
