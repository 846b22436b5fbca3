/*
 * Subscribes to GetPublishCalendarItemsEvent and builds a Gson converter with custom adapters for
 * calendar item authors, assets and metadata. It then asynchronously fetches the workspace's items
 * for the event's time range. A non-null body is wrapped, together with the request's selected
 * date, in a GetPublishCalendarItemsEventResponse and posted on the event bus. An error status or
 * a transport failure is posted instead as an ErrorEvent of type GET_PUBLISH_CALENDAR_ITEMS that
 * carries the original request.
 */
package com.salesforce.socialstudio.core.rest.services.publish.calendaritems;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAsset;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAssetDeserializer;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemAuthor;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemMeta;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItemMetaAdapter;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItems;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class PublishCalendarServiceEventHandler {

    @Subscribe
    public void getPublishCalendarItems(final GetPublishCalendarItemsEvent event) {
        GsonBuilder builder = new GsonBuilder();

        // With the author adapter registered, an item whose author arrives as a JSON array still
        // parses, as an empty author. Without it, Gson's default mapping would fail the whole
        // response.
        builder.registerTypeAdapter(CalendarItemAuthor.class, new PublishCalendarAuthorAdapter());
        builder.registerTypeAdapter(CalendarItemAsset.class, new CalendarItemAssetDeserializer());
        builder.registerTypeAdapter(CalendarItemMeta.class, new CalendarItemMetaAdapter());
        Gson gson = builder.create();

        GsonConverterFactory factory = GsonConverterFactory.create(gson);

        RestClient restClient = new RestClient(factory);

        // times are sent in seconds
        Call<CalendarItems> call = restClient.getLayer7Service().getPublishCalendarItems(event.getStartTime().getTime()/1000,
                event.getEndTime().getTime()/1000, event.getWorkspaceId());

        // The range bounds were converted from Date milliseconds by integer division, which
        // truncates rather than rounds. For example, 90,999 ms is sent as 90 s.
        call.enqueue(new Callback<CalendarItems>() {
            @Override
            public void onResponse(Call<CalendarItems> call, Response<CalendarItems> response) {
                if (response.body() != null) {
                    // The selected date comes from the request event captured by this callback,
                    // because the CalendarItems body does not hold it.
                    GetPublishCalendarItemsEventResponse eventResponse =
                            new GetPublishCalendarItemsEventResponse(response.body(), event.getSelectedDate());
                    EventBus.post(eventResponse);
                } else {
                    // A null body, as from a non-success status, becomes an APIError built from
                    // the error body and the status code.
                    final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_CALENDAR_ITEMS, new APIError(response.errorBody(), response.code()), event);
                    EventBus.post(errorEvent);
                }
            }

            @Override
            public void onFailure(Call<CalendarItems> call, Throwable t) {
                // Transport and parsing failures arrive here with the thrown exception instead of
                // a status code.
                final ErrorEvent errorEvent = new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_CALENDAR_ITEMS, t, event);
                EventBus.post(errorEvent);
            }
        });
    }
}
