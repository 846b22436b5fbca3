/*
 * Subscribes to GetPublishInspectorPostEvent and asynchronously fetches one post by its ID. It
 * uses the builder from PublishPostTypeAdapter, so post fields with custom formats are parsed. A
 * non-null body is posted on the event bus as it is. Anything else becomes an ErrorEvent of type
 * GET_PUBLISH_POST_INSPECTOR that carries the request event.
 */
package com.salesforce.socialstudio.core.rest.services.publish.compose;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class PublishInspectorPostHandler {
    @Subscribe
    public void getPublishPost(final GetPublishInspectorPostEvent event) {
        // Each call returns a new builder, so this request gets its own Gson instance with the
        // post adapters already registered.
        final GsonBuilder builder = PublishPostTypeAdapter.getGsonBuilderWithRequiredTypeAdapters();

        final Gson gson = builder.create();

        final GsonConverterFactory factory = GsonConverterFactory.create(gson);

        final RestClient restClient = new RestClient(factory);

        final Call<GetPublishInspectorPostResponse> call = restClient.getLayer7Service().getPublishInspectorPost(event.getPublishPostId());

        call.enqueue(new Callback<GetPublishInspectorPostResponse>() {
            @Override
            public void onResponse(final Call<GetPublishInspectorPostResponse> call, final Response<GetPublishInspectorPostResponse> response) {
                // The status flag is not inspected here. A body whose status is false is still
                // posted as a response, not as an ErrorEvent.
                if (response.body() != null) {
                    final GetPublishInspectorPostResponse responsePost =  response.body();

                    EventBus.post(responsePost);
                } else {
                    // A null body, as from a non-success status, is reported with the error body
                    // and the status code.
                    final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_POST_INSPECTOR, new APIError(response.errorBody(), response.code()),
                            event);
                    EventBus.post(errorEvent);
                }
            }

            @Override
            public void onFailure(final Call<GetPublishInspectorPostResponse> call, final Throwable t) {
                // Transport and parsing failures arrive here as the thrown exception.
                final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_POST_INSPECTOR, t, event);
                EventBus.post(errorEvent);
            }

        });
    }
}
