/*
 * Subscribes to GetPublishPostActivityEvent on the bus and builds a REST client whose Gson
 * converter has a custom deserializer for workflow-change metadata. It then asynchronously
 * requests the activity of the event's post, with PER_PAGE as the page size. Each outcome is
 * posted back onto the same bus. On success that is the response body tagged with the post ID;
 * otherwise it is an ErrorEvent of type GET_PUBLISH_POST_ACTIVITY that carries the original
 * request event.
 */
package com.salesforce.socialstudio.core.rest.services.publish.activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChangeObject;
import com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChangeObjectDeserializer;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class PublishPostActivityEventHandler {

    /**
     * Page size sent with every activity request.
     */
    final int PER_PAGE = 100;

    /**
     * Get the activity associated with a Post
     * @param event The GetPublishPostActivityEvent containing the ID of the Post whose activity
     *              we are fetching
     */
    @Subscribe
    public void getPublishPostActivity(final GetPublishPostActivityEvent event) {
        GsonBuilder builder = new GsonBuilder();

        // Workflow-change objects inside the activity JSON are parsed by this deserializer rather
        // than by Gson's default field-by-field mapping.
        builder.registerTypeAdapter(PublishPostActivityMetadataWorkflowChangeObject.class,
                new PublishPostActivityMetadataWorkflowChangeObjectDeserializer());

        Gson gson = builder.create();

        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);

        RestClient restClient = new RestClient(converterFactory);

        Call<GetPublishPostActivityEventResponse> call = restClient.getLayer7Service().getPublishPostActivity(event.getPostId(), PER_PAGE);
        // The call runs asynchronously, and the subscriber returns before any result exists.
        // Results arrive only through the two callbacks below.
        call.enqueue(new Callback<GetPublishPostActivityEventResponse>() {
            @Override
            public void onResponse(Call<GetPublishPostActivityEventResponse> call, Response<GetPublishPostActivityEventResponse> response) {
                // Retrofit leaves the body null when the status is not successful, or when there
                // is no content to parse. In that case the error body and status code are wrapped
                // in an APIError.
                if (response.body() != null) {
                    // The post ID is added because the parsed body only holds the activity list.
                    // Without it, subscribers could not tell which post a given response belongs
                    // to.
                    response.body().setPostId(event.getPostId());
                    EventBus.post(response.body());
                } else {
                    final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_POST_ACTIVITY, new APIError(response.errorBody(), response.code()),
                            event);
                    EventBus.post(errorEvent);
                }
            }

            @Override
            public void onFailure(Call<GetPublishPostActivityEventResponse> call, Throwable t) {
                // Network and conversion failures arrive here with the thrown exception instead of
                // a status code. The original event is attached so subscribers know which request
                // failed.
                final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_POST_ACTIVITY, t, event);
                EventBus.post(errorEvent);
            }
        });
    }
}
