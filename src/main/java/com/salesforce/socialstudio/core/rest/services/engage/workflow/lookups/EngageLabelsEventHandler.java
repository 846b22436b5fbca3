/*
 * Fetches the Engage label list when a GetEngageLabelsEvent arrives on the bus. It answers by
 * posting either the parsed labels or an ErrorEvent tagged GET_ENGAGE_LABELS. The call runs
 * asynchronously through Retrofit, so the result reaches subscribers later on the bus and is never
 * returned.
 */
package com.salesforce.socialstudio.core.rest.services.engage.workflow.lookups;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.engage.label.EngageLabels;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class EngageLabelsEventHandler {
    public EngageLabelsEventHandler() {

    }

    @Subscribe
    public void getEngageLabels(final GetEngageLabelsEvent event) {
        // A new client with an XML converter is built for each request, so the reply is parsed
        // with Simple XML into EngageLabels.
        new RestClient(SimpleXmlConverterFactory.create())
                .getLayer7Service()
                .getEngageLabels()
                .enqueue(new Callback<EngageLabels>() {
                    @Override
                    public void onResponse(Call<EngageLabels> call, Response<EngageLabels> response) {

                        // A null body means an error status or an empty reply, so the status code
                        // and raw error body go into an APIError.
                        if(response.body() != null) {
                            EventBus.post(response.body());
                        } else {
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_LABELS,
                                    new APIError(response.errorBody(), response.code()), event.getEvent()));
                        }
                    }

                    @Override
                    public void onFailure(Call<EngageLabels> call, Throwable t) {
                        // Reached on network or parsing failure, so the Throwable is carried
                        // instead of an APIError.
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_LABELS, t, event.getEvent()));
                    }
                });
    }
}
