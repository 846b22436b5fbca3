/*
 * Fetches a workspace's drafts when a GetPublishDraftsEvent is posted, then posts the parsed
 * PublishDraftsResponse itself on the EventBus so its subscribers receive the list. A missing body
 * leads to an ErrorEvent tagged GET_PUBLISH_DRAFTS, built from the error body and status code. A
 * transport failure leads to one built from the Throwable. Both carry the original event.
 */
package com.salesforce.socialstudio.core.rest.services.publish.drafts;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.publish.drafts.PublishDraftsResponse;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMeta;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMetaAdapter;
import com.salesforce.socialstudio.core.rest.models.publish.sharedcontent.PublishPostMetricsDeserializer;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent.ErrorRequestType;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetPublishDraftsEventHandler {
	
	@Subscribe
	public void getDraftsHandler(final GetPublishDraftsEvent event) {
		// The top-level reply is decoded by PublishDraftsDeserializer. The metrics and target-meta
		// adapters are registered on the same Gson alongside it.
		RestClient client = new RestClient(GsonConverterFactory.create(new GsonBuilder()
			.registerTypeAdapter(PublishDraftsResponse.class, new PublishDraftsDeserializer())
			.registerTypeAdapter(PublishPostMetrics.class, new PublishPostMetricsDeserializer())
			.registerTypeAdapter(PublishPostTargetsRequestMeta.class, new PublishPostTargetsRequestMetaAdapter())
			.create()));
		
		client.getLayer7Service().getPublishDrafts(event.getWorkspaceId()).enqueue(new Callback<PublishDraftsResponse>() {

			@Override
			public void onResponse(Call<PublishDraftsResponse> call, Response<PublishDraftsResponse> response) {
				// A null body covers any non-2xx reply and also a successful reply with no
				// content, and both take the error branch. The deserializer catches its own parse
				// exceptions, so a malformed body still arrives here as a response with an empty
				// list.
				if(response.body() != null) {
					EventBus.post(response.body());
				}
				else {
					EventBus.post(new ErrorEvent(ErrorRequestType.GET_PUBLISH_DRAFTS, new APIError(response.errorBody(), response.code()), event));
				}
			}

			@Override
			public void onFailure(Call<PublishDraftsResponse> call, Throwable t) {
				EventBus.post(new ErrorEvent(ErrorRequestType.GET_PUBLISH_DRAFTS, t, event));
			}
		});
	}
}
