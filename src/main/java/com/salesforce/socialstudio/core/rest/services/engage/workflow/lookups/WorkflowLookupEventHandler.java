/*
 * Answers each GetWorkflowLookupEvent by requesting the workflow lookup over Retrofit. It posts
 * the parsed WorkflowLookup itself on the bus, or an ErrorEvent tagged GET_ENGAGE_WORKFLOW_LOOKUP.
 * Subscribers receive the bare model, with no link back to the request that caused it.
 */
package com.salesforce.socialstudio.core.rest.services.engage.workflow.lookups;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup.WorkflowLookup;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class WorkflowLookupEventHandler {

    public WorkflowLookupEventHandler() {
    }

    @Subscribe
    public void getWorkflowLookup(final GetWorkflowLookupEvent event) {
        // Otto invokes this only while the handler is registered on the bus; enqueue returns at
        // once and the callbacks run when the reply arrives.
        new RestClient(SimpleXmlConverterFactory.create())
                .getLayer7Service()
                .getWorkflowLookup()
                .enqueue(new Callback<WorkflowLookup>() {
                    @Override
                    public void onResponse(Call<WorkflowLookup> call, Response<WorkflowLookup> response) {

                        // Retrofit leaves body() null for non-success statuses, so they are
                        // reported as an APIError with the code and error body.
                        if(response.body() != null) {
                            EventBus.post(response.body());
                        } else {
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_WORKFLOW_LOOKUP,
                                    new APIError(response.errorBody(), response.code()), event.getEvent()));
                        }
                    }

                    @Override
                    public void onFailure(Call<WorkflowLookup> call, Throwable t) {
                        // Transport or conversion failures carry the Throwable instead.
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_WORKFLOW_LOOKUP, t, event.getEvent()));
                    }
                });
    }
}
