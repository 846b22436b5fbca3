/*
 * Fetches a workspace's publish labels when a GetPublishPostLabelsEvent is posted, using a plain
 * Gson converter, and posts the parsed GetPublishLabelsResponse on the EventBus. A reply without a
 * body posts an ErrorEvent tagged GET_PUBLISH_LABELS holding an APIError of error body and status
 * code. A transport failure posts one holding the Throwable.
 */
package com.salesforce.socialstudio.core.rest.services.publish.labels;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.publish.labels.GetPublishLabelsResponse;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent.ErrorRequestType;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetPublishLabelsEventHandler {
	
	@Subscribe
	public void getPublishLabels(final GetPublishPostLabelsEvent event) {
		RestClient client = new RestClient(GsonConverterFactory.create(new GsonBuilder().create()));
		// The second argument is fixed at false for every request, so callers cannot change it
		// through the event.
		client.getLayer7Service().getPublishLabels(event.getWorkspaceId(), false).enqueue(new Callback<GetPublishLabelsResponse>() {

			@Override
			public void onResponse(Call<GetPublishLabelsResponse> call, Response<GetPublishLabelsResponse> response) {
				// Any null body, whether from an error status or an empty success, is reported as
				// an error with the original event attached.
				if(response.body() != null) {
					EventBus.post(response.body());
				}
				else {
					EventBus.post(new ErrorEvent(ErrorRequestType.GET_PUBLISH_LABELS, new APIError(response.errorBody(), response.code()), event));
				}
			}

			@Override
			public void onFailure(Call<GetPublishLabelsResponse> call, Throwable t) {
				EventBus.post(new ErrorEvent(ErrorRequestType.GET_PUBLISH_LABELS, t, event));
			}
		});
	}
}
