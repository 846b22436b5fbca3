/*
 * Turns a shared content request event into one asynchronous Layer7 call and posts either the
 * decoded response or an ErrorEvent on EventBus. A new RestClient is made for each event. Its
 * converter comes from PublishPostTypeAdapter's builder rather than a plain Gson, so decoding
 * relies on the type adapters that builder registers.
 */
package com.salesforce.socialstudio.core.rest.services.publish.sharedcontent;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.publish.sharedcontent.PublishSharedContentResponse;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.PublishPostTypeAdapter;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetSharedContentEventHandler {
    /**
     * Each request asks for at most 10 items per page. The page comes from the event as a string,
     * and the filter and include values are fixed.
     */
    private final int MAX_PER_PAGE = 10;
    private final String FILTER = "all";
    private final String INCLUDE = "metrics";

    @Subscribe
    public void getSharedContentHandler(final GetSharedContentEvent event) {
        (new RestClient(GsonConverterFactory.create(PublishPostTypeAdapter.getGsonBuilderWithRequiredTypeAdapters().create())))
                .getLayer7Service()
                .getPublishSharedContent(event.getWorkspaceId(), FILTER, INCLUDE, event.getPage(), MAX_PER_PAGE)
                .enqueue(new Callback<PublishSharedContentResponse>() {

                    @Override
                    public void onResponse(
                            Call<PublishSharedContentResponse> call, Response<PublishSharedContentResponse> response) {
                        // A null body means the server answered with an error status, so its body
                        // and code are wrapped in an APIError together with the original event.
                        if (response.body() != null) {
                            EventBus.post(response.body());
                        } else {
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_SHARED_CONTENT, new APIError(response.errorBody(), response.code()), event));
                        }
                    }

                    @Override
                    public void onFailure(Call<PublishSharedContentResponse> call, Throwable t) {
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_SHARED_CONTENT, t, event));
                    }
                });
    }
}
