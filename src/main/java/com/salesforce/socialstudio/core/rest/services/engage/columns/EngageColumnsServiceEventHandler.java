/*
 * Listens on the Otto bus for a request to load the columns of an engage tab, fetches them
 * asynchronously with Retrofit, and answers on the same bus. A successful reply is wrapped
 * together with the requesting tab and posted as a response event. An HTTP error or a network
 * failure is posted as an error event tagged GET_ENGAGE_COLUMNS, so callers must listen for both.
 */
package com.salesforce.socialstudio.core.rest.services.engage.columns;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumns;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class EngageColumnsServiceEventHandler {

	@Subscribe
    public void getEngageColumns(final GetEngageColumnsEvent event) {
		// A fresh Gson-backed client is built for each request, so the column list is parsed from
		// JSON.
		GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());
		RestClient mRestClient = new RestClient(factory);
    	
    	// The tab id is sent as a string, so tab 42 becomes "42".
    	Call<List<EngageColumn>> call = mRestClient.getLayer7Service().getEngageColumns(Integer.toString(event.getEngageTab().getTabId()));
    	call.enqueue(new Callback<List<EngageColumn>>() {
			@Override
			public void onResponse(Call<List<EngageColumn>> call, Response<List<EngageColumn>> response) {
				// Retrofit leaves the body null on a non-2xx status, so the else branch reports
				// HTTP errors with their error body and status code.
				if (response.body() != null) {
					EngageColumns engColumns = new EngageColumns(response.body(), event.getEngageTab());
                    EventBus.post(new GetEngageColumnsEventResponse(engColumns));
                } else {
                	EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_COLUMNS, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
			}

			@Override
			public void onFailure(Call<List<EngageColumn>> call, Throwable t) {
				EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_COLUMNS, t, event.getEvent()));
			}
		});
    }
}
