/*
 * Turns a like or unlike request from the event bus into an asynchronous REST call and hands the
 * returned JobRequest to the inherited job-resolving logic. A later job status event ends up in
 * jobComplete, which posts either a PostTwitterLikeResponse or an ErrorEvent. Every error path
 * attaches the original request event, and the error type follows the like direction. The
 * @Subscribe methods only receive events while the handler is registered with the Otto bus.
 */
package com.salesforce.socialstudio.core.rest.services.engage.twitter.like;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.v1async.JobRequest;
import com.salesforce.socialstudio.core.rest.services.engage.jobs.GetJobStatusCompleteEvent;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.service.JobResolverHandler;
import com.salesforce.socialstudio.core.service.JobResolverObject;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Class for like or unlike a Twitter post.
 *
 */
public class PostTwitterLikeServiceHandler extends JobResolverHandler {

    /**
     * Method to like or unlike a Twitter post depends on the event.
     *
     * @param event
     */
    @Subscribe
    public void twitterLike(final PostTwitterLikeEvent event) {
        
        // If the like type is null, it matches neither branch, so the event is dropped and nothing
        // is posted.
        if (event.getTwitterLikeType() == PostTwitterLikeEvent.TwitterLikeType.TWITTER_LIKE) {
            likePost(event);
        } else if (event.getTwitterLikeType() == PostTwitterLikeEvent.TwitterLikeType.TWITTER_UNLIKE) {
            unlikePost(event);
        }
    }

    /**
     * Method to like the post based on the response.
     *
     * @param event
     */
    private void likePost(final PostTwitterLikeEvent event) {
        
        // Each request builds a new client; the SimpleXML converter is what parses the response
        // body into a JobRequest.
        RestClient restClient = new RestClient(SimpleXmlConverterFactory.create());
        
        // The post id and registration id come from the event, and the last argument is an empty
        // string. A SocialProperty whose getRegistration() returns null throws a
        // NullPointerException here, before any request is sent.
        restClient.getLayer7Service().setTwitterLike(
                event.getTwitterPostId(), event.getSocialProperty().getRegistration().getId(), "")
                .enqueue(new Callback<JobRequest>() {
                    @Override
                    public void onResponse(Call<JobRequest> call, Response<JobRequest> response) {
                        // Retrofit leaves the body null for non-2xx responses, so HTTP errors land
                        // in the else branch and are reported with errorBody and the status code.
                        if (response.body() != null) {
                            // Passing the request event here is what lets jobComplete later cast
                            // jobResolverObject.getEvent() back to a PostTwitterLikeEvent.
                            resolveJob(event, response.body());
                        } else {
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_TWITTER_LIKE,
                                    new APIError(response.errorBody(), response.code()), event));
                        }
                    }

                    @Override
                    public void onFailure(Call<JobRequest> call, Throwable t) {
                        // Reached when no HTTP response arrived at all, for example on a network
                        // failure; the Throwable is forwarded instead of an APIError.
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_TWITTER_LIKE, t, event));
                    }
                });
    }

    /**
     * Method to unlike the post based on the response.
     *
     * @param event
     */
    private void unlikePost(final PostTwitterLikeEvent event) {
        
        RestClient restClient = new RestClient(SimpleXmlConverterFactory.create());
        
        // Mirrors likePost, except deleteTwitterLike takes no empty-string argument and errors use
        // POST_TWITTER_UNLIKE.
        restClient.getLayer7Service().deleteTwitterLike(
                event.getTwitterPostId(), event.getSocialProperty().getRegistration().getId())
                .enqueue(new Callback<JobRequest>() {
                    @Override
                    public void onResponse(Call<JobRequest> call, Response<JobRequest> response) {
                        if (response.body() != null) {
                            resolveJob(event, response.body());
                        } else {
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_TWITTER_UNLIKE,
                                    new APIError(response.errorBody(), response.code()), event));
                        }
                    }

                    @Override
                    public void onFailure(Call<JobRequest> call, Throwable t) {
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_TWITTER_UNLIKE, t, event));
                    }
                });
    }

    /**
     * Method for receiving job complete event after like or unlike a post.
     *
     * @param jobCompleteEvent
     */
    @Override
    @Subscribe
    public void receivedJobCompleteEvent(GetJobStatusCompleteEvent jobCompleteEvent) {
        // Redeclared with @Subscribe so the bus delivers job completion events to this handler;
        // the work is left to the superclass.
        super.receivedJobCompleteEvent(jobCompleteEvent);
    }

    /**
     * Method for reporting job complete event.
     *
     * @param jobCompleteEvent
     * @param jobResolverObject
     */
    @Override
    protected void jobComplete(GetJobStatusCompleteEvent jobCompleteEvent, JobResolverObject jobResolverObject) {
        
        // The cast holds because resolveJob is only given PostTwitterLikeEvent instances in this
        // class.
        PostTwitterLikeEvent event = (PostTwitterLikeEvent) jobResolverObject.getEvent();
        
        if (jobCompleteEvent.isComplete()) {
            EventBus.post(new PostTwitterLikeResponse(event));
        } else {
            // An incomplete job is reported as an error with neither a Throwable nor an APIError;
            // a null like type posts nothing.
            if (event.getTwitterLikeType() == PostTwitterLikeEvent.TwitterLikeType.TWITTER_LIKE) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_TWITTER_LIKE, event));
            } else if (event.getTwitterLikeType() == PostTwitterLikeEvent.TwitterLikeType.TWITTER_UNLIKE) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_TWITTER_UNLIKE, event));
            }
        }
    }
}
