/*
 * Handles requests for a workspace group's social properties. The subscriber enqueues a REST call
 * through a newly built RestClient, then posts either the returned list wrapped in
 * SocialProperties or an ErrorEvent tagged GET_SOCIAL_PROPERTIES. Errors carry the value of
 * event.getEvent() rather than the request event itself.
 */
package com.salesforce.socialstudio.core.rest.services.socialproperties;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class SocialPropertyEventHandler {

    @Subscribe
    public void getSocialProperties(final GetSocialPropertiesEvent event) {
        Gson gson = new GsonBuilder().create();
        GsonConverterFactory factory = GsonConverterFactory.create(gson);
        RestClient restClient = new RestClient(factory);
        // The converter and client are rebuilt on every event.
        restClient.getLayer7Service().getSocialProperties(event.getWorkspaceGroupId())
                .enqueue(new Callback<ArrayList<SocialProperty>>() {
                    @Override
                    public void onResponse(Call<ArrayList<SocialProperty>> call, Response<ArrayList<SocialProperty>> response) {
                        // A null body, as Retrofit leaves for a non-2xx status, becomes an
                        // APIError with the status code. An empty list is still posted as a
                        // success.
                        if (response.body() != null) {
                            EventBus.post(new SocialProperties(response.body()));
                        } else {
                            EventBus.post(
                                    new ErrorEvent(
                                            ErrorEvent.ErrorRequestType.GET_SOCIAL_PROPERTIES,
                                            new APIError(response.errorBody(), response.code()),
                                            event.getEvent()
                                    )
                            );
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<SocialProperty>> call, Throwable t) {
                        // No HTTP response arrived, so the Throwable is reported in place of an
                        // APIError.
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_SOCIAL_PROPERTIES, t, event.getEvent()));
                    }
                });
    }
}
