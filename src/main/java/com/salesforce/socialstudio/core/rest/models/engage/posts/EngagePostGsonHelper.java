/*
 * Builds Gson instances set up for engage-post JSON. Each getGson call creates a new builder and
 * returns a new Gson.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EngagePostMetaDataVideoTitlesAdapter;
import com.salesforce.socialstudio.core.rest.services.deserializers.BooleanDeserializer;

public class EngagePostGsonHelper {

    
    /**
     * Builds a Gson object with the custom adapters needed for engage posts.
     */
    public static Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
    	// Values of type EngagePostMetaDataVideoTitles are handled by this adapter instead of
    	// Gson's reflective mapping.
    	gsonBuilder.registerTypeAdapter(EngagePostMetaDataVideoTitles.class, new EngagePostMetaDataVideoTitlesAdapter());
    	BooleanDeserializer booleanDeserializer = new BooleanDeserializer();
    	// The same deserializer is registered for Boolean and boolean because Gson matches
    	// adapters by exact type. Without the second registration, primitive fields would use
    	// Gson's default boolean handling.
    	gsonBuilder.registerTypeAdapter(Boolean.class, booleanDeserializer);
    	gsonBuilder.registerTypeAdapter(boolean.class, booleanDeserializer);
    	return gsonBuilder.create();
    }

}
