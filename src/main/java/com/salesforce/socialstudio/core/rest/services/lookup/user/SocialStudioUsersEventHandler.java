/*
 * Otto subscriber that answers a GetSocialStudioUsersEvent by fetching users over Retrofit and
 * posting the result on the EventBus. The call is enqueued, so the handler returns at once and one
 * of two callbacks posts later: a SocialStudioUsers wrapper on a usable body, or an ErrorEvent
 * tagged GET_SOCIALSTUDIO_USERS.
 */
package com.salesforce.socialstudio.core.rest.services.lookup.user;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.user.SocialStudioUser;
import com.salesforce.socialstudio.core.rest.models.user.SocialStudioUsers;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class SocialStudioUsersEventHandler {

    @Subscribe
    public void getSocialStudioUsers(final GetSocialStudioUsersEvent event) {
        // A fresh Gson converter and RestClient are built for every event; nothing is reused
        // between calls.
        GsonConverterFactory converterFactory = GsonConverterFactory.create(new GsonBuilder().create());
        RestClient client = new RestClient(converterFactory);
        Layer7Services layer7Service = client.getLayer7Service();

        Call<List<SocialStudioUser>> call = layer7Service.getUsers("10000");
        call.enqueue(new Callback<List<SocialStudioUser>>() {
            @Override
            public void onResponse(Call<List<SocialStudioUser>> call, Response<List<SocialStudioUser>> response) {
                // Retrofit leaves body() null on non-2xx replies and fills errorBody() instead, so
                // the error path wraps that body and the status code in an APIError.
                if(response.body() != null) {
                    SocialStudioUsers users = new SocialStudioUsers(response.body());
                    EventBus.post(users);
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_SOCIALSTUDIO_USERS, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<List<SocialStudioUser>> call, Throwable t) {
                // Network and conversion failures arrive as a Throwable and go out in the same
                // ErrorEvent type.
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_SOCIALSTUDIO_USERS, t, event.getEvent()));
            }
        });
    }
}
