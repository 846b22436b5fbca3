/*
 * Gson adapter for post metadata that hands the work to a new Gson instance with
 * PublishPostMetadataValueJsonHandler registered, so nested PublishPostMetadataValueObject fields
 * get their custom handling. Both directions ignore the context passed in and build a new Gson on
 * every call.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PublishPostMetadataJsonHandler implements JsonDeserializer<Object>, JsonSerializer<Object>{

	/**
	 * Any exception during conversion makes the whole element deserialize to null instead of
	 * propagating.
	 */
	@Override
	public Object deserialize(JsonElement json, Type typeOf, JsonDeserializationContext context)
			throws JsonParseException{
		
		// Register the type adapter for PublishPostMetadataValueObject within our customised deserializer
    	Gson gson = new GsonBuilder()
    			.registerTypeAdapter(PublishPostMetadataValueObject.class, new PublishPostMetadataValueJsonHandler())
                .create();
    	
		try{
			// The inner Gson does not have this handler registered, so converting the same type
			// does not loop back into deserialize.
			return gson.fromJson(json, typeOf);
		}catch(Exception ex){
			return null;
		}
	}

	@Override
	public JsonElement serialize(Object object, Type type, JsonSerializationContext context) {
		// Register the type adapter for PublishPostMetadataValueObject within our customised serializer
    	Gson gson = new GsonBuilder()
                .registerTypeAdapter(PublishPostMetadataValueObject.class, new PublishPostMetadataValueJsonHandler())
                .create();
    							
		// The type argument is not used; the runtime class of the object decides how it is
		// converted.
		return gson.toJsonTree(object);
	}

}
