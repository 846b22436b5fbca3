/*
 * Handles a link shortener request event by asking the Layer7 service for the workspace's
 * shorteners. Once the asynchronous call finishes, it posts the parsed
 * PublishWorkspaceLinkShorteners, or an ErrorEvent, on EventBus. A new RestClient with default
 * Gson is built for each event.
 */
package com.salesforce.socialstudio.core.rest.services.publish.shortener;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShorteners;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class PublishLinkShortenersHandler {

    /**
     * Only a page size is sent, with no page number, so this handler makes a single request per
     * event.
     */
    final int PER_PAGE = 25;

    @Subscribe
    public void getLinkShorteners(final GetPublishLinkShortenersEvent event) {
        (new RestClient(GsonConverterFactory.create((new GsonBuilder()).create())))
                .getLayer7Service()
                .getPublishLinkShorteners(event.getWorkspaceId(), PER_PAGE)
                .enqueue(new Callback<PublishWorkspaceLinkShorteners>() {
                    @Override
                    public void onResponse(Call<PublishWorkspaceLinkShorteners> call, Response<PublishWorkspaceLinkShorteners> response) {
                        // A non-null body is posted unchanged; otherwise the status code and error
                        // body go into an APIError tagged GET_PUBLISH_LINK_SHORTENERS.
                        if (response.body() != null) {
                            EventBus.post(response.body());
                        } else {
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_LINK_SHORTENERS, new APIError(response.errorBody(), response.code()), event));
                        }
                    }

                    @Override
                    public void onFailure(Call<PublishWorkspaceLinkShorteners> call, Throwable t) {
                        // Network or conversion failures carry the throwable instead of a status
                        // code.
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_LINK_SHORTENERS, t, event));
                    }
                });

    }
}
