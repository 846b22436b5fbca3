/*
 * Answers a GetWorkspacePermissionsEvent by fetching permissions for the event's workspace group
 * through a Gson-backed Layer7Services client. The result goes out on the EventBus. A non-null
 * body is posted wrapped in Permissions. Any other reply, or a transport failure, becomes an
 * ErrorEvent tagged GET_PERMISSIONS that carries the originating event's getEvent value, so
 * listeners can match errors to requests.
 */
package com.salesforce.socialstudio.core.rest.services;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.permissions.Permission;
import com.salesforce.socialstudio.core.rest.models.permissions.Permissions;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.events.GetWorkspacePermissionsEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class PermissionsServiceEventHandler {

    @Subscribe
    public void getWorkspacePermissions(final GetWorkspacePermissionsEvent event) {

        // A new converter, client and service are built for every event.
        GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().create());
        RestClient rest = new RestClient(factory);
        Layer7Services service = rest.getLayer7Service();

        service.getWorkspacePermissions(event.getWorkspaceGroupId()).enqueue(new Callback<ArrayList<Permission>>() {
            @Override
            public void onResponse(Call<ArrayList<Permission>> call, Response<ArrayList<Permission>> response) {
                // Retrofit leaves body null for non-2xx replies, so the status code and error body
                // go into an APIError instead.
                if (response.body() != null) {
                    EventBus.post(new Permissions(response.body()));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PERMISSIONS,
                            new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Permission>> call, Throwable t) {
                // Network or conversion failures arrive here as a Throwable, with no response to
                // inspect.
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PERMISSIONS, t, event.getEvent()));
            }
        });

    }
}
