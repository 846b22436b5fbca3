/*
 * Subscribes to GetTopicsEvent on the Otto bus and requests that workspace group's topics through
 * a newly built Gson-backed RestClient. The answer comes back asynchronously on the same bus
 * rather than as a return value. A non-null body is posted wrapped in Topics. An empty body or a
 * transport failure is posted as an ErrorEvent tagged GET_TOPICS, so listeners need to subscribe
 * to both types.
 */
package com.salesforce.socialstudio.core.rest.services.topics;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.topics.Topic;
import com.salesforce.socialstudio.core.rest.models.topics.Topics;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetTopicsEventHandler {

    @Subscribe
    public void topics(final GetTopicsEvent event) {
        // The converter, client and service are built anew for every event rather than kept in
        // fields.
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(new GsonBuilder().create());
        RestClient restClient = new RestClient(gsonConverterFactory);
        Layer7Services layer7Services = restClient.getLayer7Service();
        Call<ArrayList<Topic>> topics = layer7Services.getTopics(event.getWorkspaceGroupId());
        topics.enqueue(new Callback<ArrayList<Topic>>() {
            @Override
            public void onResponse(Call<ArrayList<Topic>> call, Response<ArrayList<Topic>> response) {
                // Retrofit leaves the body null on unsuccessful responses, so this branch reports
                // the error body and HTTP status code instead.
                if(response.body() != null) {
                    EventBus.post(new Topics(response.body()));
                }
                else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_TOPICS, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Topic>> call, Throwable t) {
                // Network or conversion failures arrive with no response, so only the throwable is
                // reported.
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_TOPICS, t, event.getEvent()));
            }
        });
    }

}
