/*
 * Turns a drafts reply into a PublishDraftsResponse. It reads the object under the top-level
 * "response" key and decodes each value in it as a PublishPost, using the builder from
 * PublishPostTypeAdapter. The keys are ignored, and only the values become drafts.
 */
package com.salesforce.socialstudio.core.rest.services.publish.drafts;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.salesforce.socialstudio.core.rest.models.publish.drafts.PublishDraftsResponse;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.services.publish.compose.PublishPostTypeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class PublishDraftsDeserializer implements JsonDeserializer<PublishDraftsResponse> {

	@Override
	public PublishDraftsResponse deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		
		PublishDraftsResponse response = new PublishDraftsResponse();
		ArrayList<PublishPost> drafts = new ArrayList<PublishPost>();
		
		try {
			GsonBuilder builder = PublishPostTypeAdapter.getGsonBuilderWithRequiredTypeAdapters();
		    // For {"response":{"x":{...},"y":{...}}} the loop adds two drafts in the entry set's
		    // order. A missing key or a non-object value throws into the catch below.
		    Set<Map.Entry<String,JsonElement>> entries = json.getAsJsonObject().get("response").getAsJsonObject().entrySet();
		    for (Map.Entry<String,JsonElement> entry: entries) {
		    	PublishPost draft = builder.create().fromJson(entry.getValue(), PublishPost.class);
		    	drafts.add(draft);
		    }
		    response.setPublishDrafts(drafts);
		} catch (Exception e) {
			response.setPublishDrafts(new ArrayList<PublishPost>());
		}
	    
		return response;
	}
}
