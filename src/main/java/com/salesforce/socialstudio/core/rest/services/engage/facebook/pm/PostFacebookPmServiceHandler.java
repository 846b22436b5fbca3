/*
 * Sends Facebook private replies requested on the Otto bus. The reply is posted asynchronously,
 * and the returned JobRequest is passed with the original event to the inherited resolveJob. When
 * the base class reports the job through jobComplete, a PostFacebookPmResponse or an error event
 * tagged POST_FACEBOOK_PM is posted.
 */
package com.salesforce.socialstudio.core.rest.services.engage.facebook.pm;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.v1async.JobRequest;
import com.salesforce.socialstudio.core.rest.services.engage.jobs.GetJobStatusCompleteEvent;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.service.JobResolverHandler;
import com.salesforce.socialstudio.core.service.JobResolverObject;
import com.squareup.otto.Subscribe;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class PostFacebookPmServiceHandler extends JobResolverHandler {

    @Subscribe
    public void facebookPm(final PostFacebookPMEvent event) {
        
    	RestClient mRestClient = new RestClient(SimpleXmlConverterFactory.create());

        String employeeId = event.getNetworkAuthorId();
        String parentPlatformId = event.getExternalPostId();
        // The application id is read from an app string resource rather than from the event.
        String applicationId = SocialStudioApplication.getContext().getString(R.string.post_inspector_engage_reply_application);
        String platformId = event.getPostId();
        String smmAccountId = event.getSmmAccountId();
        // The reply is already URL-encoded by the event, so "Thanks!" is sent as the plain-text
        // body "message=Thanks%21".
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "message=" + event.getReply());
        
        Call<JobRequest> call = mRestClient.getLayer7Service().postFacebookPm(employeeId, parentPlatformId, applicationId, platformId, smmAccountId, body);
    	call.enqueue(new Callback<JobRequest>() {
			@Override
			public void onResponse(Call<JobRequest> call, Response<JobRequest> response) {
				// A null body means a non-2xx status in Retrofit; the error carries the error body
				// and status code.
				if (response.body() != null) {
                    PostFacebookPmServiceHandler.this.resolveJob(event, response.body());
                } else {
                	// Errors here attach event.getEvent() from the base event rather than the
                	// request object itself.
                	EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_FACEBOOK_PM, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
			}

			@Override
			public void onFailure(Call<JobRequest> call, Throwable t) {
				EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_FACEBOOK_PM, t, event.getEvent()));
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
        // The cast holds because resolveJob above is only given PostFacebookPMEvent instances.
        PostFacebookPMEvent originalEvent = (PostFacebookPMEvent) resolverObject.getEvent();
        if (event.isComplete()) {
            EventBus.post(new PostFacebookPmResponse(originalEvent));
        } else {
        	EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_FACEBOOK_PM, originalEvent));
        }
    }
}
