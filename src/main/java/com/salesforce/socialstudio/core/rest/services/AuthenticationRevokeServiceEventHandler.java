/*
 * Handles a GetAuthenticationRevocationEvent from the Otto bus by sending the event's access token
 * to the revocation endpoint asynchronously. Neither the outcome nor a failure is posted back, so
 * callers get no confirmation either way.
 */
package com.salesforce.socialstudio.core.rest.services;

import com.salesforce.socialstudio.core.rest.IgnoreResponseBodyConverterFactory;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.services.events.GetAuthenticationRevocationEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthenticationRevokeServiceEventHandler {
	
    @Subscribe
    public void getAuthenticationTokenRevocation (GetAuthenticationRevocationEvent event) {

        // The call is typed Void, so the client is built with IgnoreResponseBodyConverterFactory
        // rather than a JSON or XML converter.
        RestClient rest = new RestClient(new IgnoreResponseBodyConverterFactory());
        Layer7Services service = rest.getLayer7Service();

        // enqueue returns at once; the request finishes later on Retrofit's callback.
        service.getAuthenticationTokenRevocation(event.getAccessToken()).enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The response is ignored.
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Failures are ignored.
            }
        });

    }
}
