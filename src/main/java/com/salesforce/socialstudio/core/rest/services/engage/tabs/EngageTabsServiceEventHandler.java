/*
 * Answers each GetEngageTabsEvent posted on the Otto bus by fetching the workspace's engage tabs
 * through Layer7Services, then posts the outcome back on the bus. A non-null body is wrapped in
 * EngageTabs and posted inside a GetEngageTabsEventResponse. A null body or a transport failure
 * becomes an ErrorEvent of type GET_ENGAGE_TABS.
 */
package com.salesforce.socialstudio.core.rest.services.engage.tabs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.engage.tabs.EngageTab;
import com.salesforce.socialstudio.core.rest.models.engage.tabs.EngageTabs;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class EngageTabsServiceEventHandler {
    @Subscribe
    public void getEngageTabs(final GetEngageTabsEvent event) {
        // Builds a new Gson-backed RestClient for each request, the same way the author handler
        // does.
        Gson gson = new GsonBuilder().create();
        GsonConverterFactory factory = GsonConverterFactory.create(gson);
        RestClient restClient = new RestClient(factory);

        Call<List<EngageTab>> tabs = restClient.getLayer7Service().getEngageTabs(event.getWorkspaceId());
        tabs.enqueue(new Callback<List<EngageTab>>() {
            @Override
            public void onResponse(Call<List<EngageTab>> call, Response<List<EngageTab>> response) {
                if (response.body() != null) {
                    // The second argument is always true here, and an empty tab list still counts
                    // as success.
                    EngageTabs engageTabs = new EngageTabs(response.body(), true);

                    EventBus.post(new GetEngageTabsEventResponse(engageTabs));
                } else {
                    // Reached for any response without a body, with the HTTP code and error body
                    // wrapped in an APIError; the ErrorEvent carries event.getEvent() rather than
                    // the event itself.
                    APIError apiError = new APIError(response.errorBody(), response.code());
                    EventBus.post(
                            new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_TABS,
                                    apiError,
                                    event.getEvent())
                    );
                }
            }

            @Override
            public void onFailure(Call<List<EngageTab>> call, Throwable t) {
                EventBus.post(
                        new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_TABS,
                                t,
                                event.getEvent())
                );
            }
        });
    }
}
