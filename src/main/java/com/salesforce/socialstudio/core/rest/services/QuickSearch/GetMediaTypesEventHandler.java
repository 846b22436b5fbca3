/*
 * Fetches the list of media types when a GetMediaTypesEvent arrives on the bus, and answers on the
 * same bus. Each event builds a fresh RestClient with a plain Gson converter and enqueues the call
 * asynchronously. The reply is either a SocialCloudMediaTypes wrapping the response body, or an
 * ErrorEvent tagged GET_MEDIA_TYPES_EVENT that carries the original event.
 */
package com.salesforce.socialstudio.core.rest.services.QuickSearch;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.SocialCloudMediaType;
import com.salesforce.socialstudio.core.rest.models.SocialCloudMediaTypes;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetMediaTypesEventHandler {
    @Subscribe
    public void getMediaTypes(final GetMediaTypesEvent event) {

        final GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(new GsonBuilder().create());
        RestClient restClient = new RestClient(gsonConverterFactory);
        restClient.getLayer7Service().getMediaTypeList().enqueue(new Callback<ArrayList<SocialCloudMediaType>>() {
            @Override
            public void onResponse(Call<ArrayList<SocialCloudMediaType>> call, Response<ArrayList<SocialCloudMediaType>> response) {
                // Retrofit leaves the body null for unsuccessful responses, so those become an
                // APIError built from the error body and the status code.
                if (response.body() != null) {
                    SocialCloudMediaTypes socialCloudMediaTypes = new SocialCloudMediaTypes(response.body());
                    EventBus.post(socialCloudMediaTypes);
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_MEDIA_TYPES_EVENT, new APIError(response.errorBody(), response.code()), event));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SocialCloudMediaType>> call, Throwable t) {
                // Network errors and conversion errors arrive here instead of in onResponse, and
                // are reported with the throwable.
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_MEDIA_TYPES_EVENT, t, event));
            }
        });
    }
}
