/*
 * Otto subscriber that sends an UpdateNotificationItemEvent's data map to the update endpoint. On
 * success it posts an UpdateNotificationCenterItemResponse wrapping the original event, so
 * subscribers get back the notification and data that were sent. Any other status, or a transport
 * failure, is posted as an ErrorEvent tagged UPDATE_NOTIFICATION_CENTER_NOTIFICATIONS.
 */
package com.salesforce.socialstudio.core.rest.services.notifications;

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

public class UpdateNotificationCenterItemEventHandler {

    @Subscribe
    public void updateNotificationCenterItems(final UpdateNotificationItemEvent event) {
        GsonConverterFactory converterFactory = GsonConverterFactory.create(new GsonBuilder().create());
        RestClient client = new RestClient(converterFactory);
        Layer7Services layer7Service = client.getLayer7Service();

        Call<Boolean> call = layer7Service.updateNotifications(event.getData());
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // Success is judged by the HTTP status alone, and the Boolean body is never read.
                // A 2xx reply whose body is false still posts the success response.
                if (response.isSuccessful()) {
                    EventBus.post(new UpdateNotificationCenterItemResponse(event));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.UPDATE_NOTIFICATION_CENTER_NOTIFICATIONS, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.UPDATE_NOTIFICATION_CENTER_NOTIFICATIONS, t, event.getEvent()));
            }
        });
    }
}
