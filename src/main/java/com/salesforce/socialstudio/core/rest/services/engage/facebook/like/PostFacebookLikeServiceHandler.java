/*
 * Carries out Facebook like and unlike requests received on the Otto bus. Each request starts an
 * asynchronous call that returns a JobRequest, which is handed with the original event to the
 * inherited resolveJob. When a job status event arrives, the base class calls jobComplete with a
 * resolver object holding that event. A finished job becomes a PostFacebookLikeResponse; HTTP
 * errors, network failures and unfinished jobs become error events tagged with the like or unlike
 * type.
 */
package com.salesforce.socialstudio.core.rest.services.engage.facebook.like;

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

public class PostFacebookLikeServiceHandler extends JobResolverHandler {

    @Subscribe
    public void facebookLike(final PostFacebookLikeEvent event) {
        // A like type that matches neither value, such as null, sends no request and posts
        // nothing.
        if(event.getFacebookLikeType() == PostFacebookLikeEvent.FacebookLikeType.FACEBOOK_LIKE) {
            this.likePost(event);
        } else if(event.getFacebookLikeType() == PostFacebookLikeEvent.FacebookLikeType.FACEBOOK_UNLIKE) {
            this.unlikePost(event);
        }
    }

    private void likePost(final PostFacebookLikeEvent event) {
        // Each call builds its own client with the Simple XML converter, so the JobRequest reply
        // is parsed from XML.
        RestClient mRestClient = new RestClient(SimpleXmlConverterFactory.create());

        // The social property must have a registration and a social network, since their ids are
        // read before the call is made.
        Call<JobRequest> call = mRestClient.getLayer7Service().setFacebookLike(event.getFacebookPostId(), event.getSocialProperty().getRegistration().getId(), event.getSocialProperty().getSocialNetwork().getId(), "");
        call.enqueue(new Callback<JobRequest>() {
            @Override
            public void onResponse(Call<JobRequest> call, Response<JobRequest> response) {
                if (response.body() != null) {
                    // The original event goes with the job so jobComplete can recover it and its
                    // like type later.
                    PostFacebookLikeServiceHandler.this.resolveJob(event, response.body());
                } else {
                    // Retrofit leaves the body null on a non-2xx status, so this reports the error
                    // body and status code alongside the original event.
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_FACEBOOK_LIKE, new APIError(response.errorBody(), response.code()), event));
                }
            }

            @Override
            public void onFailure(Call<JobRequest> call, Throwable t) {
                // Network or conversion failures land here and are reported with the throwable
                // instead of an API error.
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_FACEBOOK_LIKE, t, event));
            }
        });
    }

    private void unlikePost(final PostFacebookLikeEvent event) {
        RestClient mRestClient = new RestClient(SimpleXmlConverterFactory.create());

        Call<JobRequest> call = mRestClient.getLayer7Service().deleteFacebookLike(event.getFacebookPostId(), event.getSocialProperty().getRegistration().getId(), event.getSocialProperty().getSocialNetwork().getId());
        call.enqueue(new Callback<JobRequest>() {
            @Override
            public void onResponse(Call<JobRequest> call, Response<JobRequest> response) {
                if (response.body() != null) {
                    PostFacebookLikeServiceHandler.this.resolveJob(event, response.body());
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_FACEBOOK_UNLIKE, new APIError(response.errorBody(), response.code()), event));
                }
            }

            @Override
            public void onFailure(Call<JobRequest> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_FACEBOOK_UNLIKE, t, event));
            }
        });
    }

    @Override
    @Subscribe
    public void receivedJobCompleteEvent(GetJobStatusCompleteEvent event) {
        super.receivedJobCompleteEvent(event);
    }

    @Override
    protected void jobComplete(GetJobStatusCompleteEvent event, JobResolverObject resolverObject) {
        // The cast relies on resolveJob having been given a PostFacebookLikeEvent, as both request
        // paths above do.
        PostFacebookLikeEvent originalEvent = (PostFacebookLikeEvent) resolverObject.getEvent();
        if (event.isComplete()) {
            EventBus.post(new PostFacebookLikeResponse(originalEvent));
        } else {
            if(originalEvent.getFacebookLikeType() == PostFacebookLikeEvent.FacebookLikeType.FACEBOOK_LIKE) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_FACEBOOK_LIKE, originalEvent));
            } else if(originalEvent.getFacebookLikeType() == PostFacebookLikeEvent.FacebookLikeType.FACEBOOK_UNLIKE) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_FACEBOOK_UNLIKE, originalEvent));
            }
        }
    }
}
