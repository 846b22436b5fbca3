/*
 * Otto subscriber that fetches one page of up to MAX_PER_PAGE notifications with no acknowledged
 * filter. It then marks on the parsed response whether more pages remain and posts it on the
 * EventBus. An error status or failure is posted instead as an ErrorEvent tagged
 * GET_NOTIFICATION_CENTER_NOTIFICATIONS.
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

public class GetNotificationCenterItemsEventHandler {

    static final int MAX_PER_PAGE = 25;

    @Subscribe
    public void getNotifications(final GetNotificationCenterItemsEvent event) {

        GsonConverterFactory converterFactory = GsonConverterFactory.create(new GsonBuilder().create());
        RestClient client = new RestClient(converterFactory);
        Layer7Services layer7Service = client.getLayer7Service();

        int page = event.getPage();
        // The null third argument is where the unacknowledged handler passes its event's
        // acknowledged value.
        Call<GetNotificationItemsResponse> call = layer7Service.getNotifications(page, MAX_PER_PAGE, null);

        call.enqueue(new Callback<GetNotificationItemsResponse>() {
            @Override
            public void onResponse(Call<GetNotificationItemsResponse> call, Response<GetNotificationItemsResponse> response) {

                if (response.body() != null) {
                    // More items exist when the count exceeds every item up to this page: count 60
                    // on page 2 gives 60 > 50, true; on page 3, 60 > 75 is false. The flag is set
                    // on the same body object that is posted.
                    response.body().setHasMoreItems(response.body().getCount() > page * MAX_PER_PAGE);
                    EventBus.post(response.body());
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_NOTIFICATION_CENTER_NOTIFICATIONS, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<GetNotificationItemsResponse> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_NOTIFICATION_CENTER_NOTIFICATIONS, t, event.getEvent()));
            }
        });
    }
}
