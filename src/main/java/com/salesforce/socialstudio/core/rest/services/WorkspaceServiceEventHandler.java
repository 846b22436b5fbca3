/*
 * Serves four Otto events for workspaces: the workspace list, one workspace, its publish macros
 * and a macro's targeting. Each handler builds a fresh Gson-backed Layer7Services client, enqueues
 * one call, and posts the decoded body straight to the EventBus, so subscribers tell replies apart
 * by their class. A null body or a failure becomes an ErrorEvent tagged for that request type.
 * Only the list handler also attaches the originating event's getEvent value to its errors.
 */
package com.salesforce.socialstudio.core.rest.services;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacroActiveTargetingsResponse;
import com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacrosResponse;
import com.salesforce.socialstudio.core.rest.models.workspaces.WorkspaceResponse;
import com.salesforce.socialstudio.core.rest.models.workspaces.Workspaces;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.events.GetWorkspaceEvent;
import com.salesforce.socialstudio.core.rest.services.events.GetWorkspacePublishMacroTargeting;
import com.salesforce.socialstudio.core.rest.services.events.GetWorkspacePublishMacros;
import com.salesforce.socialstudio.core.rest.services.events.GetWorkspacesEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class WorkspaceServiceEventHandler {

    /**
     * These three constants are fixed query values. All three go with every list request, and the
     * options string also goes with single-workspace requests.
     */
    private final String WORKSPACE_OBJECT = "user";
    private final String WORKSPACE_USER = "default";
    private final String WORKSPACE_OPTIONS = "membercount,permissions";

    public WorkspaceServiceEventHandler() { }


    @Subscribe
    public void getWorkspaces(final GetWorkspacesEvent event) {

        GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());
        RestClient rest = new RestClient(factory);
        Layer7Services service = rest.getLayer7Service();

        // Arguments are passed by position: object type, page size from the event, user, options,
        // then the event's getNumberOfPages value.
        service.getWorkspaces(WORKSPACE_OBJECT,
                event.getItemsPerPage(),
                WORKSPACE_USER,
                WORKSPACE_OPTIONS,
                event.getNumberOfPages())
                .enqueue(new Callback<Workspaces>() {

                    @Override
                    public void onResponse(Call<Workspaces> call, Response<Workspaces> response) {

                        if (response.body() != null) {
                            // The posted Workspaces carries its list, meta and status, so paging
                            // is read by subscribers from meta.
                            EventBus.post(response.body());
                        } else {
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_WORKSPACES,
                                    new APIError(response.errorBody(), response.code()), event.getEvent()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Workspaces> call, Throwable t) {
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_WORKSPACES, t, event.getEvent()));
                    }

                });
    }

    @Subscribe
    public void getWorkspace(final GetWorkspaceEvent event) {

        GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());
        RestClient rest = new RestClient(factory);
        Layer7Services service = rest.getLayer7Service();

        // The options string is reused here, so a single workspace is fetched with the same extras
        // as the list.
        service.getWorkspace(event.getWorkspaceId(), WORKSPACE_OPTIONS)
                .enqueue(new Callback<WorkspaceResponse>() {

                    @Override
                    public void onResponse(Call<WorkspaceResponse> call, Response<WorkspaceResponse> response) {

                        if (response.body() != null) {
                            EventBus.post(response.body());
                        } else {
                            // Unlike getWorkspaces, this error carries no event value, so
                            // listeners cannot tie it to a particular request.
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_WORKSPACE,
                                    new APIError(response.errorBody(), response.code())));
                        }
                    }

                    @Override
                    public void onFailure(Call<WorkspaceResponse> call, Throwable t) {
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_WORKSPACE, t));
                    }

                });
    }

    @Subscribe
    public void getWorkspacePublishMacros(final GetWorkspacePublishMacros macros) {

        GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());
        RestClient rest = new RestClient(factory);
        Layer7Services service = rest.getLayer7Service();

        // Only the workspace id comes from the event; the literal arguments 1 and 1000 are sent
        // for every request.
        service.getWorkspacePublishMacros(macros.getWorkspaceId(), 1, 1000)
                .enqueue(new Callback<PublishMacrosResponse>() {

                    @Override
                    public void onResponse(Call<PublishMacrosResponse> call, Response<PublishMacrosResponse> response) {

                        if (response.body() != null) {
                            EventBus.post(response.body());
                        } else {
                            // Errors here also omit an event value, as in getWorkspace.
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_WORKSPACE_PUBLISH_MACROS,
                                    new APIError(response.errorBody(), response.code())));
                        }
                    }

                    @Override
                    public void onFailure(Call<PublishMacrosResponse> call, Throwable t) {
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_WORKSPACE_PUBLISH_MACROS, t));
                    }

                });
    }

    @Subscribe
    public void getWorkspacePublishMacroTargeting(final GetWorkspacePublishMacroTargeting targeting) {
        GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());
        RestClient rest = new RestClient(factory);
        Layer7Services service = rest.getLayer7Service();

        // Targeting is looked up by macro id alone, without a workspace id.
        service.getWorkspacePublishMacroTargeting(targeting.getMacroId())
                .enqueue(new Callback<PublishMacroActiveTargetingsResponse>() {

                    @Override
                    public void onResponse(Call<PublishMacroActiveTargetingsResponse> call, Response<PublishMacroActiveTargetingsResponse> response) {

                        if (response.body() != null) {
                            EventBus.post(response.body());
                        } else {
                            // A null body is reported with the
                            // GET_WORKSPACE_PUBLISH_MACRO_TARGETING tag and the HTTP code, without
                            // an event value.
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_WORKSPACE_PUBLISH_MACRO_TARGETING,
                                    new APIError(response.errorBody(), response.code())));
                        }
                    }

                    @Override
                    public void onFailure(Call<PublishMacroActiveTargetingsResponse> call, Throwable t) {
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_WORKSPACE_PUBLISH_MACRO_TARGETING, t));
                    }

                });
    }

}
