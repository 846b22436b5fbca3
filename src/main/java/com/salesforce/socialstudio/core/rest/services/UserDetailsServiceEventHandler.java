/*
 * Answers a GetUserDetailsEvent by fetching the current user's details and posting either the
 * decoded UserDetailsResponse or an ErrorEvent tagged GET_USER_DETAILS to the EventBus. Unlike the
 * Gson-based handlers, this one decodes XML.
 */
package com.salesforce.socialstudio.core.rest.services;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.userdetails.UserDetailsResponse;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class UserDetailsServiceEventHandler {

    @Subscribe
    public void getUserDetails(final GetUserDetailsEvent event) {

        // SimpleXmlConverterFactory maps the reply body onto UserDetailsResponse as XML.
        RestClient rest = new RestClient(SimpleXmlConverterFactory.create());
        Layer7Services service = rest.getLayer7Service();

        service.getUserDetails().enqueue(new Callback<UserDetailsResponse>() {
            @Override
            public void onResponse(Call<UserDetailsResponse> call, Response<UserDetailsResponse> response) {
                if (response.body() != null) {
                    // The body itself is posted, so subscribers listen for UserDetailsResponse
                    // directly rather than for a wrapper.
                    EventBus.post(response.body());
                } else {
                    // Non-2xx replies yield a null body; the status code and error body are
                    // carried in APIError together with the request's getEvent value.
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_USER_DETAILS,
                            new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<UserDetailsResponse> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_USER_DETAILS, t, event.getEvent()));
            }
        });
    }
}
