/*
 * Otto subscriber that fetches one page of notifications filtered by the event's acknowledged
 * value. It converts the parsed GetNotificationItemsResponse into a
 * GetUnacknowledgedNotificationItemsResponse before posting. Errors go out as ErrorEvent with the
 * same GET_NOTIFICATION_CENTER_NOTIFICATIONS tag the plain handler uses.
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

public class GetUnacknowledgedNotificationItemsEventHandler {

    static final int MAX_PER_PAGE = 25;

    @Subscribe
    public void getNotifications(final GetUnacknowledgedNotificationItemsEvent event) {

        GsonConverterFactory converterFactory = GsonConverterFactory.create(new GsonBuilder().create());
        RestClient client = new RestClient(converterFactory);
        Layer7Services layer7Service = client.getLayer7Service();

        // Unboxing to int means a null page throws here, before any request is made.
        final int page = event.getPage();
        Call<GetNotificationItemsResponse> call = layer7Service.getNotifications(page, MAX_PER_PAGE, event.getAcknowledged());

        call.enqueue(new Callback<GetNotificationItemsResponse>() {
            @Override
            public void onResponse(Call<GetNotificationItemsResponse> call, Response<GetNotificationItemsResponse> response) {

                if (response.body() != null) {
                    // Otto delivers by type, so copying into a new class keeps this result away
                    // from GetNotificationItemsResponse subscribers. The constructor's int
                    // parameter unboxes the count at this point.
                    GetUnacknowledgedNotificationItemsResponse getUnacknowledgedNotificationItemsResponse = new GetUnacknowledgedNotificationItemsResponse(response.body().getCount(), response.body().getNotifications());
                    // Same rule as the plain handler: count 30 on page 1 gives 30 > 25, more
                    // items; on page 2, 30 > 50 is false.
                    getUnacknowledgedNotificationItemsResponse.setHasMoreItems(getUnacknowledgedNotificationItemsResponse.getCount() > page * MAX_PER_PAGE);
                    // The request's filter value travels with the result and is read back through
                    // showAcknowledged().
                    getUnacknowledgedNotificationItemsResponse.setShowAcknowledged(event.getAcknowledged());
                    EventBus.post(getUnacknowledgedNotificationItemsResponse);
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
