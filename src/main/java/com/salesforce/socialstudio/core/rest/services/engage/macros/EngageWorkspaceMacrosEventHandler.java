/*
 * Serves two Otto bus requests against the Layer7 service: listing a workspace's Engage macros and
 * running one macro on sets of posts and topics. Each handler builds its own RestClient with a
 * plain Gson converter, enqueues the call asynchronously and answers on the bus. On success it
 * posts the decoded response object itself. An HTTP error becomes an ErrorEvent built from the
 * error body and status code. A transport or decoding failure becomes an ErrorEvent built from the
 * throwable. Both kinds of ErrorEvent are tagged with the request type and carry the request
 * event.
 */
package com.salesforce.socialstudio.core.rest.services.engage.macros;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class EngageWorkspaceMacrosEventHandler {

    @Subscribe
    public void getEngageMacros(final GetEngageWorkspaceMacrosEvent macroEvent) {
        // A GsonBuilder with no extra settings, so JSON keys map to fields only by @SerializedName
        // or by the field name itself.
        Gson gson = new GsonBuilder().create();
		GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
        RestClient restClient = new RestClient(gsonConverterFactory);
        Layer7Services layer7 = restClient.getLayer7Service();

        layer7.getEngageMacros(macroEvent.getWorkspaceId()).enqueue(new Callback<GetEngageWorkspaceMacrosResponse>() {
            @Override
            public void onResponse(Call<GetEngageWorkspaceMacrosResponse> call, Response<GetEngageWorkspaceMacrosResponse> response) {
                GetEngageWorkspaceMacrosResponse macrosResponse = response.body();
                if (macrosResponse != null) {
                    // The list response is posted without the request event attached, so
                    // subscribers get the macros but not the workspace ID that was asked for.
                    EventBus.post(response.body());
                } else {
                    APIError error =new APIError(response.errorBody(), response.code());
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_MACROS, error, macroEvent));
                }
            }

            @Override
            public void onFailure(Call<GetEngageWorkspaceMacrosResponse> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_MACROS, t, macroEvent));
            }
        });
    }

    @Subscribe
    public void executeEngageMacro(final ExecuteEngageMacroEvent macroExecuteEvent) {
		Gson gson = new GsonBuilder().create();
		GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
        RestClient restClient = new RestClient(gsonConverterFactory);
        Layer7Services layer7 = restClient.getLayer7Service();

        ExecuteEngageMacroBody body = new ExecuteEngageMacroBody(macroExecuteEvent.getPostIds(), macroExecuteEvent.getTopicIds());
        // The macro ID and the literal "execute" are passed along with a JSON body built from the
        // event's post and topic ID lists.
        layer7.executeEngageMacro(macroExecuteEvent.getMacroId(), "execute", body).enqueue(new Callback<ExecuteEngageMacroResponse>() {
            @Override
            public void onResponse(Call<ExecuteEngageMacroResponse> call, Response<ExecuteEngageMacroResponse> response) {
                ExecuteEngageMacroResponse executeMacroResponse = response.body();
                if (executeMacroResponse != null) {
                    // Attaching the request event lets subscribers match this result to the macro
                    // run that produced it, since the response itself holds only per-action
                    // results.
                    executeMacroResponse.setEvent(macroExecuteEvent);
                    EventBus.post(executeMacroResponse);
                } else {
                    APIError error = new APIError(response.errorBody(), response.code());
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.EXECUTE_ENGAGE_MACRO, error, macroExecuteEvent));
                }
            }

            @Override
            public void onFailure(Call<ExecuteEngageMacroResponse> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.EXECUTE_ENGAGE_MACRO, t, macroExecuteEvent));
            }
        });
    }
}
