/*
 * Turns a GetEngageWorkflowUpdatesEvent into an XML request for workflow updates since the event's
 * epoch time, for the event's posts, and posts the outcome on the bus. A successful body is
 * wrapped with the originating event in GetEngageWorkflowUpdatesEventResponse, so subscribers can
 * tell which request the updates answer. Failures become ErrorEvents tagged
 * GET_ENGAGE_WORKFLOW_UPDATES.
 */
package com.salesforce.socialstudio.core.rest.services.engage.workflow.updates;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.EngageWorkflowUpdates;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class EngageWorkflowUpdatesServiceEventHandler {

    public EngageWorkflowUpdatesServiceEventHandler() {
    }

    @Subscribe
    public void getWorkflowUpdates(final GetEngageWorkflowUpdatesEvent event) {
        // getPostIds joins the post ids with commas, for example "12,34", and needs a non-null
        // post list.
        new RestClient(SimpleXmlConverterFactory.create())
                .getLayer7Service()
                .getWorkflowUpdates(event.getEpochTime(), event.getPostIds())
                .enqueue(new Callback<EngageWorkflowUpdates>() {
                    @Override
                    public void onResponse(Call<EngageWorkflowUpdates> call, Response<EngageWorkflowUpdates> response) {

                        if(response.body() != null) {
                            // Unlike the lookup handlers, this pairs the reply with its request,
                            // so the column id and update-all flag stay available.
                            EventBus.post(new GetEngageWorkflowUpdatesEventResponse(event, response.body()));
                        } else {
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_WORKFLOW_UPDATES,
                                    new APIError(response.errorBody(), response.code()), event.getEvent()));
                        }
                    }

                    @Override
                    public void onFailure(Call<EngageWorkflowUpdates> call, Throwable t) {
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_WORKFLOW_UPDATES,t, event.getEvent()));
                    }
                });
    }
}
