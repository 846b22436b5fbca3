/*
 * Turns a GetJobStatusEvent from the Otto bus into an asynchronous Retrofit request for that job's
 * status, decoded as XML, and answers on the bus. A parsed body becomes a
 * GetJobStatusResponseEvent. An HTTP error or a failed call becomes an ErrorEvent of type
 * GET_JOB_STATUS that carries the original request event.
 */
package com.salesforce.socialstudio.core.rest.services.engage.jobs;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.v1async.GetJobResponse;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class GetJobStatusServiceHandler {

    @Subscribe
    public void getJobStatus(final GetJobStatusEvent event) {
        // A new client with the Simple XML converter is built for each request, so the status body
        // is parsed as XML rather than JSON.
        RestClient restClient = new RestClient(SimpleXmlConverterFactory.create());
        Layer7Services layer7 = restClient.getLayer7Service();

        layer7.getJobStatus(event.getJobId()).enqueue(new Callback<GetJobResponse>() {

            @Override
            public void onResponse(Call<GetJobResponse> call, Response<GetJobResponse> response) {
                GetJobResponse jobStatusResponse = response.body();
                // Retrofit leaves the body null for non-2xx statuses, so the else branch handles
                // HTTP errors and wraps the raw error body and status code in an APIError.
                if (jobStatusResponse != null) {
                    EventBus.post(new GetJobStatusResponseEvent(jobStatusResponse));
                } else {
                    APIError error = new APIError(response.errorBody(), response.code());
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_JOB_STATUS, error, event));
                }
            }

            @Override
            public void onFailure(Call<GetJobResponse> call, Throwable t) {
                // Reached when no HTTP response arrived or decoding threw; the throwable itself is
                // forwarded.
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_JOB_STATUS, t, event));
            }

        });
    }
}
