/*
 * Handles create, update, fetch and delete requests for publish posts that arrive on the Otto
 * event bus. Each of the four subscribers builds a Gson converter from PublishPostTypeAdapter's
 * builder, wraps it in a new RestClient and enqueues one asynchronous call. Its callback later
 * posts either a result event or an ErrorEvent tagged with the request type and the original
 * event. After a successful create or update, a SavedDraftEvent is also posted following the
 * success event when the submitted post is a draft.
 */
package com.salesforce.socialstudio.core.rest.services.publish.compose;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.publish.post.GetPublishPostResponse;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class PublishPostHandler {

    /**
     * Create a new Publish Post
     * @param event The CreatePublishPostEvent containing the Publish Post with
     *              all the details
     */
    @Subscribe
    public void createPublishPost(final CreatePublishPostEvent event) {
        // Each subscriber gets a fresh builder, so adapters added here would not affect the other
        // requests.
        GsonBuilder builder = PublishPostTypeAdapter.getGsonBuilderWithRequiredTypeAdapters();

        Gson gson = builder.create();

        GsonConverterFactory factory = GsonConverterFactory.create(gson);

        RestClient restClient = new RestClient(factory);

        Call<GetPublishPostResponse> call = restClient.getLayer7Service().createPublishPost(event.getPost());

        call.enqueue(new Callback<GetPublishPostResponse>() {
            @Override
            public void onResponse(Call<GetPublishPostResponse> call, Response<GetPublishPostResponse> response) {
                // A non-null body counts as success, but its contents are never read. The success
                // event carries the post that was submitted, not the one the server returned.
                if (response.body() != null) {
                    PublishPost post = event.getPost();
                    EventBus.post(new CreatePublishPostSuccessful(post));
                    // Posted after the success event, so both events refer to the same submitted
                    // post.
                    sendSaveDraftEventIfNecessary(post);
                } else {
                    final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.CREATE_PUBLISH_POST, new APIError(response.errorBody(), response.code()),
                            event);
                    EventBus.post(errorEvent);
                }
            }

            @Override
            public void onFailure(Call<GetPublishPostResponse> call, Throwable t) {
                // Transport and parsing failures are reported with the thrown exception and the
                // original create event.
                final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.CREATE_PUBLISH_POST, t, event);
                EventBus.post(errorEvent);
            }
        });
    }

    /**
     * Update a Publish Post
     * @param event The UpdatePublishPostEvent containing the Publish Post with the
     *              updated details
     */
    @Subscribe
    public void updatePublishPost(final UpdatePublishPostEvent event) {
        GsonBuilder builder = PublishPostTypeAdapter.getGsonBuilderWithRequiredTypeAdapters();

        Gson gson = builder.create();

        GsonConverterFactory factory = GsonConverterFactory.create(gson);

        RestClient restClient = new RestClient(factory);

        // getPost() must not be null, or this line throws before any request is made. The post's
        // ID is passed alongside the post itself.
        Call<Void> call = restClient.getLayer7Service().updatePublishPost(event.getPost().getId(), event.getPost());

        // The update call declares no body (Void), so success is judged by the status code instead
        // of by a non-null body.
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // Wraps the original request event, because the reply has no content. This
                    // gives subscribers the post they submitted.
                    EventBus.post(new UpdatePublishPostEventResponse(event));
                    PublishPost post = event.getPost();
                    sendSaveDraftEventIfNecessary(post);
                } else {
                    // A non-success status is reported with the error body and the status code as
                    // UPDATE_PUBLISH_POST.
                    final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.UPDATE_PUBLISH_POST, new APIError(response.errorBody(), response.code()), event);
                    EventBus.post(errorEvent);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.UPDATE_PUBLISH_POST, t, event);
                EventBus.post(errorEvent);
            }
        });
    }

    /**
     * Send SavedDraftEvent if the post is a draft
     * @param post The post that was just created or modified
     */
    private void sendSaveDraftEventIfNecessary(final PublishPost post) {
        // Called only from the success paths of create and update. A post that is not a draft
        // produces no further event.
        if (post.getIsDraft()) {
            EventBus.post(new SavedDraftEvent(post));
        }
    }

    /**
     * Get a specified Publish Post
     * @param event The GetPublishPostEvent with PublishPost to be fetched
     */
    @Subscribe
    public void getPublishPost(final GetPublishPostEvent event) {
        GsonBuilder builder = PublishPostTypeAdapter.getGsonBuilderWithRequiredTypeAdapters();

        Gson gson = builder.create();

        GsonConverterFactory factory = GsonConverterFactory.create(gson);

        RestClient restClient = new RestClient(factory);

        // Only the ID of the event's post is used to build the request.
        Call<GetPublishPostResponse> call = restClient.getLayer7Service().getPublishPost(event.getPublishPost().getId());

        call.enqueue(new Callback<GetPublishPostResponse>() {
            @Override
            public void onResponse(Call<GetPublishPostResponse> call, Response<GetPublishPostResponse> response) {
                if (response.body() != null) {
                    // The parsed reply is posted, not the post from the event. Subscribers
                    // therefore receive what the server returned.
                    GetPublishPostResponse responsePost =  response.body();
                    EventBus.post(responsePost);
                } else {
                    // A null body, as from a non-success status, is reported as GET_PUBLISH_POST
                    // with the error body and the status code.
                    final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_POST, new APIError(response.errorBody(), response.code()),
                            event);
                    EventBus.post(errorEvent);
                }
            }

            @Override
            public void onFailure(Call<GetPublishPostResponse> call, Throwable t) {
                // Transport and parsing failures arrive here as the thrown exception.
                final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_POST, t, event);
                EventBus.post(errorEvent);
            }

        });
    }

    /**
     * Delete a specified Publish Post
     * @param event The DeletePublishPostEvent with the ID of the Publish Post to be deleted
     */
    @Subscribe
    public void deletePublishPost(final DeletePublishPostEvent event) {
        GsonBuilder builder = PublishPostTypeAdapter.getGsonBuilderWithRequiredTypeAdapters();

        Gson gson = builder.create();

        GsonConverterFactory factory = GsonConverterFactory.create(gson);

        RestClient restClient = new RestClient(factory);

        // The delete request is addressed by ID alone, taken directly from the event.
        Call<DeletePublishPostResponse> call = restClient.getLayer7Service().deletePublishPost(event.getPublishPostId());

        call.enqueue(new Callback<DeletePublishPostResponse>() {
            @Override
            public void onResponse(Call<DeletePublishPostResponse> call, Response<DeletePublishPostResponse> response) {
                // As with the fetch, a non-null body is posted unchanged, without checking its
                // status flag.
                if (response.body() != null) {
                    DeletePublishPostResponse responsePost =  response.body();
                    EventBus.post(responsePost);
                } else {
                    // A null body, as from a non-success status, is reported as
                    // DELETE_PUBLISH_POST with the error body and the status code.
                    final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.DELETE_PUBLISH_POST, new APIError(response.errorBody(), response.code()),
                            event);
                    EventBus.post(errorEvent);
                }
            }

            @Override
            public void onFailure(Call<DeletePublishPostResponse> call, Throwable t) {
                // Transport and parsing failures arrive here as the thrown exception.
                final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.DELETE_PUBLISH_POST, t, event);
                EventBus.post(errorEvent);
            }

        });
    }
}
