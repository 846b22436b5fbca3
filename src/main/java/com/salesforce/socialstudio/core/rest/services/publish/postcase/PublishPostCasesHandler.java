/*
 * Answers two bus events with asynchronous Layer7 calls: one lists the cases of a post, the other
 * approves or rejects one case. Each method builds a fresh RestClient with a default Gson
 * converter, so the two calls share no client state. Results come back through Retrofit callbacks.
 * A non-null body is posted on EventBus unchanged, while an HTTP error or a transport failure
 * becomes an ErrorEvent tagged with the request type and carrying the original event.
 */
package com.salesforce.socialstudio.core.rest.services.publish.postcase;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.publish.postcase.GetPublishPostCasesResponse;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class PublishPostCasesHandler {
    /**
     * Fixed arguments of the case list request, sent unchanged on every call alongside the
     * workspace and post ids.
     */
    final String ITEM_TYPE = "post";
    final String ITEM = "approvers,producer";
    final String HYDRATE = "approvers,producer,progress";

    @Subscribe
    public void getPublishPostCases(final GetPublishPostCasesEvent event) {
        (new RestClient(GsonConverterFactory.create((new GsonBuilder()).create())))
                .getLayer7Service()
                .getPublishPostCases(ITEM_TYPE, event.getWorkspaceId(), event.getPublishPostId(), ITEM,
                        HYDRATE)
                .enqueue(new Callback<GetPublishPostCasesResponse>() {

                    @Override
                    public void onResponse(Call<GetPublishPostCasesResponse> call, Response<GetPublishPostCasesResponse> response) {
                        // Retrofit calls onResponse for error status codes too, leaving body()
                        // null, so this null check is what separates success from an API error.
                        if (response.body() != null) {
                            EventBus.post(response.body());
                        } else {
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_CASES, new APIError(response.errorBody(), response.code()), event));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPublishPostCasesResponse> call, Throwable t) {
                        // Reached when no HTTP response was obtained or it could not be processed;
                        // the throwable takes the place of the error body and code.
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_CASES, t, event));
                    }
                });
    }

    /**
     * Needs a non-null case and approval status, because both are dereferenced while building the
     * request, before anything is sent.
     */
    @Subscribe
    public void patchPublishPostCase(final PatchPublishPostCaseEvent event) {
        (new RestClient(GsonConverterFactory.create((new GsonBuilder()).create())))
                .getLayer7Service()
                .patchPublishCase(event.getCase().getCaseId(), new PatchPublishPostCaseBody(event.getApprovalStatus().getApprovalName(), event.getOptionalRejectionMessage()))
                .enqueue(new Callback<PatchPublishPostCaseResponse>() {
                    @Override
                    public void onResponse(Call<PatchPublishPostCaseResponse> call, Response<PatchPublishPostCaseResponse> response) {
                        if (response.body() != null) {
                            // The status is taken from the event rather than the reply, so
                            // subscribers learn whether this was an approval or a rejection.
                            response.body().setApprovalStatus(event.getApprovalStatus());
                            EventBus.post(response.body());
                        } else {
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.PATCH_PUBLISH_CASE, new APIError(response.errorBody(), response.code()), event));
                        }
                    }

                    @Override
                    public void onFailure(Call<PatchPublishPostCaseResponse> call, Throwable t) {
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.PATCH_PUBLISH_CASE, t, event));
                    }
                });
    }
}
