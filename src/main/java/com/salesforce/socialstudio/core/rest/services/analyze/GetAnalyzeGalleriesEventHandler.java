/*
 * Fetches the analyze gallery list for one group when a GetAnalyzeGalleriesEvent is posted to a
 * bus this handler is registered on. Each event builds its own Gson converter and RestClient, so
 * calls share no state. The request is queued asynchronously. A response with a body is wrapped in
 * AnalyzeGalleries and posted back on EventBus. A response without a body, or a failed call, is
 * posted as an ErrorEvent tagged GET_ANALYZE_GALLERIES. Callers must subscribe to both outcomes,
 * because either one can arrive.
 */
package com.salesforce.socialstudio.core.rest.services.analyze;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGalleries;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGalleryList;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetAnalyzeGalleriesEventHandler {
	/**
	 * These fixed query values go with every gallery request in this order: type, sort field,
	 * visibility and a page size of 50. Only the group id changes between calls.
	 */
	private final String TYPE = "ANALYZE_DASHBOARD";
	private final String SORT = "title";
	private final String VISIBILITY = "visible";
	private final Integer LIMIT = 50;

	public GetAnalyzeGalleriesEventHandler() {
	}

	@Subscribe
	public void getGalleries(final GetAnalyzeGalleriesEvent event) {
		final Gson gson = new GsonBuilder().create();
		final GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

		// enqueue returns at once, and the outcome arrives later through the callback below.
		// Nothing is posted synchronously from this method.
		new RestClient(gsonConverterFactory).getLayer7Service()
				.getAnalyzeGalleries(TYPE, SORT, VISIBILITY, LIMIT, event.getWsGroupId())
				.enqueue(new Callback<AnalyzeGalleryList>() {
					@Override
					public void onResponse(Call<AnalyzeGalleryList> call, Response<AnalyzeGalleryList> response) {
						// Retrofit leaves body() null for a non-2xx status, so that case is
						// reported as an API error with the error body and status code.
						if (response.body() != null) {
							AnalyzeGalleryList analyzeGalleryList = response.body();

							AnalyzeGalleries analyzeGalleries = new AnalyzeGalleries(analyzeGalleryList.getData());
							EventBus.post(analyzeGalleries);
						} else {
							// event.getEvent() comes from BaseEvent and is passed through so error
							// listeners can tie the failure to the request that caused it.
							EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ANALYZE_GALLERIES, new APIError(response.errorBody(), response.code()), event.getEvent()));
						}
					}

					@Override
					public void onFailure(Call<AnalyzeGalleryList> call, Throwable throwable) {
						EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ANALYZE_GALLERIES, throwable, event.getEvent()));
					}
				});
	}
}
