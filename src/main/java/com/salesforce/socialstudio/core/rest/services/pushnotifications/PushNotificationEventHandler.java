/*
 * Turns push-device request events from the event bus into asynchronous REST calls and posts each
 * outcome back to the bus. Each of the three subscribers builds its own Gson converter and
 * RestClient, enqueues one call, and in its callback posts one of two things: a typed response, or
 * an ErrorEvent tagged with the request type and holding the triggering event. A reply with no
 * usable result becomes an ErrorEvent with an APIError built from the error body and status code.
 * A call that fails outright carries the Throwable instead.
 */
package com.salesforce.socialstudio.core.rest.services.pushnotifications;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class PushNotificationEventHandler {

    /**
     * Posts only the first device in the returned list; later entries are ignored.
     */
    @Subscribe
    public void getPushDevice(final GetPushDeviceEvent event) {
        // A fresh converter and client are built for each event; the handler keeps no fields
        // between calls.
        Gson gson = new GsonBuilder().create();
        GsonConverterFactory factory = GsonConverterFactory.create(gson);
        RestClient restClient = new RestClient(factory);
        restClient.getLayer7Service()
                .getPushDevice(event.getDeviceToken())
                .enqueue(new Callback<ArrayList<GetPushDeviceResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GetPushDeviceResponse>> call,
                                           Response<ArrayList<GetPushDeviceResponse>> response) {
                        // Retrofit leaves the body null for a non-2xx status. That case is
                        // reported as an API error rather than as a device.
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                EventBus.post(response.body().get(0));
                            } else {
                                // An empty list counts as success, not an error: a placeholder
                                // with device id 0 and user id 0 is posted instead.
                                EventBus.post(new GetPushDeviceResponse(0, 0));
                            }
                        } else {
                            EventBus.post(
                                    new ErrorEvent(
                                            ErrorEvent.ErrorRequestType.GET_PUSH_DEVICE,
                                            new APIError(response.errorBody(), response.code()),
                                            event
                                    )
                            );
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<GetPushDeviceResponse>> call, Throwable t) {
                        // Reached when no HTTP response arrives at all, such as a network or
                        // conversion failure.
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUSH_DEVICE, t, event));
                    }
                });
    }

    @Subscribe
    public void deletePushDevice(final DeletePushDeviceEvent event) {
        Gson gson = new GsonBuilder().create();
        GsonConverterFactory factory = GsonConverterFactory.create(gson);
        RestClient restClient = new RestClient(factory);
        restClient.getLayer7Service()
                .deletePushDevice(event.getDeviceId())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Any 2xx status counts as success; the empty body is never read.
                        if (response.isSuccessful()) {
                            EventBus.post(new DeletePushDeviceResponse());
                        } else {
                            EventBus.post(
                                    new ErrorEvent(
                                            ErrorEvent.ErrorRequestType.DELETE_PUSH_DEVICE,
                                            new APIError(response.errorBody(), response.code()),
                                            event
                                    )
                            );
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.DELETE_PUSH_DEVICE, t, event));
                    }
                });
    }

    @Subscribe
    public void registerPushDevice(final RegisterPushDeviceEvent event) {
        Gson gson = new GsonBuilder().create();
        GsonConverterFactory factory = GsonConverterFactory.create(gson);
        RestClient restClient = new RestClient(factory);
        restClient.getLayer7Service()
                .registerPushDevice(new RegisterPushDeviceBody(3,
                        2,
                        event.getDeviceToken()))
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            // The new device id is the last path segment of the Location header.
                            // For example, a header ending in /devices/42 yields "42", which
                            // parses to 42.
                            String location = response.headers().get("Location");
                            int id = 0;
                            if (location != null) {

                                // With no slash, lastIndexOf gives -1, so the whole header is
                                // parsed. A trailing slash leaves an empty string, which fails to
                                // parse and keeps id at 0.
                                String deviceIdString = location.substring(location.lastIndexOf("/") + 1);
                                try {
                                    id = Integer.parseInt(deviceIdString);
                                } catch (NumberFormatException e) {
                                    // do nothing
                                }
                            }

                            // Posted for every successful response, so a missing or unparsable
                            // header still yields a response with id 0.
                            EventBus.post(new RegisterPushDeviceResponse(id));
                        } else {
                            EventBus.post(
                                    new ErrorEvent(
                                            ErrorEvent.ErrorRequestType.REGISTER_PUSH_DEVICE,
                                            new APIError(response.errorBody(), response.code()),
                                            event
                                    )
                            );
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.REGISTER_PUSH_DEVICE, t, event));
                    }
                });
    }
}
