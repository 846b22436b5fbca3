package com.salesforce.socialstudio.core.rest.services.publish.linkscraping;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.publish.postscraper.PostLinkPreviewResponse;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent.ErrorRequestType;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Requests a link preview for the data contained in the PostLinkScrapingEvent being handled. If the response
 * has a body, the deserialized PostLinkPreviewResponse is posted to the EventBus. Otherwise, or if the request
 * fails, an ErrorEvent is posted to the EventBus.
 */
public class PostLinkPreviewEventHandler {
	
	@Subscribe
	public void postLinkPreview(final PostLinkScrapingEvent event) {
		RestClient client = new RestClient(GsonConverterFactory.create(new GsonBuilder().create()));
		
		// getUrl returns the ScrapedPostRequestBody built from the URL, not the URL string itself.
		client.getLayer7Service().getLinkPreview(event.getUrl()).enqueue(new Callback<PostLinkPreviewResponse>() {

			@Override
			public void onResponse(Call<PostLinkPreviewResponse> call, Response<PostLinkPreviewResponse> response) {
				if(response.body() != null) {
					EventBus.post(response.body());
				}
				else {
					// A null body is treated as an error even on a 2xx status. The error carries
					// the status code and the original event.
					EventBus.post(new ErrorEvent(ErrorRequestType.POST_LINK_PREVIEW, new APIError(response.errorBody(), response.code()), event));
				}
			}

			@Override
			public void onFailure(Call<PostLinkPreviewResponse> call, Throwable t) {
				// No status code exists on this path, so the throwable is passed instead.
				EventBus.post(new ErrorEvent(ErrorRequestType.POST_LINK_PREVIEW, t, event));
			}
		});
	}
}
