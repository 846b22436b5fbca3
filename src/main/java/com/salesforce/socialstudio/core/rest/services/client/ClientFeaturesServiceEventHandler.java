/*
 * Loads a client's feature list when a GetClientFeaturesEvent is posted to a bus this handler is
 * registered on. Each event gets its own Gson converter and RestClient, and the call is queued
 * asynchronously. A returned list is wrapped in ClientFeatures and posted on EventBus. A missing
 * body or a failed call produces an ErrorEvent tagged GET_CLIENT_FEATURES. Unlike the attributes
 * handler, errors carry the BaseEvent getEvent() value.
 */
package com.salesforce.socialstudio.core.rest.services.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.client.ClientFeature;
import com.salesforce.socialstudio.core.rest.models.client.ClientFeatures;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClientFeaturesServiceEventHandler {

	public ClientFeaturesServiceEventHandler(){}


	@Subscribe
	public void getClientFeatures(final GetClientFeaturesEvent event) {
		final Gson gson = new GsonBuilder().create();
		final GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

		new RestClient(gsonConverterFactory).getLayer7Service()
				.getClientFeatures(event.getClientId())
				.enqueue(new Callback<List<ClientFeature>>() {
					@Override
					public void onResponse(Call<List<ClientFeature>> call, Response<List<ClientFeature>> response) {
						if (response.body() != null) {
							// An empty array from the service still yields a non-null list, so an
							// empty ClientFeatures is posted.
							EventBus.post(new ClientFeatures(response.body()));
						} else {
							// A null body covers non-2xx statuses. The error body and status code
							// are wrapped in APIError for listeners.
							EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_CLIENT_FEATURES, new APIError(response.errorBody(), response.code()), event.getEvent()));
						}
					}

					@Override
					public void onFailure(Call<List<ClientFeature>> call, Throwable throwable) {
						EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_CLIENT_FEATURES, throwable, event.getEvent()));
					}
				});
	}
}
