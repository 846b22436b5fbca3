/*
 * Listens for target-update events, sends each one as an asynchronous request and reports the
 * outcome on the EventBus. A success posts a wrapper holding the original event. An HTTP error or
 * a transport failure posts an ErrorEvent tagged UPDATE_POST_TARGETS, again carrying the event so
 * listeners can match it.
 */
package com.salesforce.socialstudio.core.rest.services.publish.compose;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent.ErrorRequestType;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdatePublishPostTargetEventHandler {
	
	@Subscribe
	public void handleUpdatePublishPostTargetEvent(final UpdatePublishPostTargetEvent event) {
		// A new client with a plain Gson converter is built for every event, since the Void reply
		// has no body to parse.
		RestClient client = new RestClient(GsonConverterFactory.create(new GsonBuilder().create()));
		client.getLayer7Service().updatePublishPostTarget(event.getPostId(), event.getTargetId(), event.getTargetStatus()).enqueue(new Callback<Void>() {
			
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				// Success is judged by the status code alone, because the Void response carries no
				// body. A non-2xx code takes the error branch without a Throwable.
				if(response.isSuccessful()) {
					EventBus.post(new UpdatePublishPostTargetSuccess(event));
				}
				else {
					EventBus.post(new ErrorEvent(ErrorRequestType.UPDATE_POST_TARGETS, event));
				}
			}
			
			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				EventBus.post(new ErrorEvent(ErrorRequestType.UPDATE_POST_TARGETS, t, event));
			}
		});
	}
}
