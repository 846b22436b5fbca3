/*
 * Loads one dashboard's details when a GetDashboardDetailsEvent is posted to a bus this handler is
 * registered on. A Gson instance with a custom boolean deserializer is built for each event and
 * handed to a fresh RestClient. The getDashboard call is queued asynchronously. A response with a
 * body is posted to EventBus unchanged as an AnalyzeDashboardResponse. Otherwise an ErrorEvent
 * tagged GET_ANALYZE_DASHBOARD_DETAILS is posted, carrying either the API error or the thrown
 * exception.
 */
package com.salesforce.socialstudio.core.rest.services.analyze;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.analyze.dashboard.AnalyzeDashboardResponse;
import com.salesforce.socialstudio.core.rest.services.deserializers.BooleanDeserializer;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetDashboardEventHandler {
	public GetDashboardEventHandler() {
	}

	@Subscribe
	public void getDashboardDetails(final GetDashboardDetailsEvent event) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		BooleanDeserializer booleanDeserializer = new BooleanDeserializer();
		// Gson matches adapters by exact type, so the deserializer is registered for both
		// primitive and boxed booleans. Otherwise fields of the other kind would fall back to
		// Gson's default parsing.
		gsonBuilder.registerTypeAdapter(boolean.class, booleanDeserializer);
		gsonBuilder.registerTypeAdapter(Boolean.class, booleanDeserializer);
		final Gson gson = gsonBuilder.create();
		final GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

		new RestClient(gsonConverterFactory).getLayer7Service()
				.getDashboard(event.getDashboardId())
				.enqueue(new Callback<AnalyzeDashboardResponse>() {
					@Override
					public void onResponse(Call<AnalyzeDashboardResponse> call, Response<AnalyzeDashboardResponse> response) {
						// A null body means a non-2xx status, among other cases. That branch turns
						// the error body and code into an APIError.
						if (response.body() != null) {
							EventBus.post(response.body());
						} else {
							// The originating event's getEvent() value travels with the error so
							// listeners can match it to the dashboard request.
							EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ANALYZE_DASHBOARD_DETAILS, new APIError(response.errorBody(), response.code()), event.getEvent()));
						}
					}

					@Override
					public void onFailure(Call<AnalyzeDashboardResponse> call, Throwable throwable) {
						EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ANALYZE_DASHBOARD_DETAILS, throwable, event.getEvent()));
					}
				});
	}
}
