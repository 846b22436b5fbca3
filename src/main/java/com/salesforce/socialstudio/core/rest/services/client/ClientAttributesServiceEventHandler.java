/*
 * Loads a client's attribute list when a GetClientAttributesEvent is posted to a bus this handler
 * is registered on. A fresh Gson converter and RestClient are built for each event, and the call
 * is queued asynchronously. A returned list is wrapped in ClientAttributes and posted on EventBus.
 * A missing body or a failed call produces an ErrorEvent tagged GET_CLIENT_ATTRIBUTES instead.
 * Listeners receive exactly one of the two for each enqueued request.
 */
package com.salesforce.socialstudio.core.rest.services.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.client.ClientAttribute;
import com.salesforce.socialstudio.core.rest.models.client.ClientAttributes;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClientAttributesServiceEventHandler {

	public ClientAttributesServiceEventHandler(){}


	@Subscribe
	public void getClientAttributes(final GetClientAttributesEvent event) {
		final Gson gson = new GsonBuilder().create();
		final GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

		new RestClient(gsonConverterFactory).getLayer7Service()
				.getClientAttributes(event.getClientId())
				.enqueue(new Callback<List<ClientAttribute>>() {
					@Override
					public void onResponse(Call<List<ClientAttribute>> call, Response<List<ClientAttribute>> response) {
						if (response.body() != null) {
							// An empty JSON array still gives a non-null body, so an empty
							// ClientAttributes is posted rather than an error.
							EventBus.post(new ClientAttributes(response.body()));
						} else {
							// GetClientAttributesEvent does not extend BaseEvent, so the event
							// object itself is attached to the error in place of a getEvent()
							// value.
							EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_CLIENT_ATTRIBUTES, new APIError(response.errorBody(), response.code()), event));
						}
					}

					@Override
					public void onFailure(Call<List<ClientAttribute>> call, Throwable throwable) {
						EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_CLIENT_ATTRIBUTES, throwable, event));
					}
				});
	}
}
