/*
 * Fetches the publish task list for a workspace when a GetPublishTasksEvent is posted, using one
 * asynchronous Layer7 call made through a fresh RestClient. The decoded PublishTaskListResponse is
 * posted on EventBus, and any failure is posted as an ErrorEvent that keeps the triggering event.
 */
package com.salesforce.socialstudio.core.rest.services.publish.tasks;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.publish.tasks.PublishTaskListResponse;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetPublishTasksEventHandler {
    /**
     * Always page 1 with up to 100 entries; this handler requests no further pages.
     */
    private final int NUM_PAGE = 1;
    private final int MAX_PER_PAGE = 100;

    @Subscribe
    public void getPublishTaskList(final GetPublishTasksEvent event) {
        final String workspaceId = event.getWorkspaceId();

        (new RestClient(GsonConverterFactory.create((new GsonBuilder()).create())))
                .getLayer7Service()
                .getPublishTasks(workspaceId, true, NUM_PAGE, MAX_PER_PAGE)
                .enqueue(new Callback<PublishTaskListResponse>() {
                    @Override
                    public void onResponse(Call<PublishTaskListResponse> call, Response<PublishTaskListResponse> response) {
                        // Read once into a local, so the null check and the post use the same
                        // body. Null means an error status, which is reported with its code and
                        // error body.
                        final PublishTaskListResponse publishTaskList = response.body();
                        if (publishTaskList != null) {
                            EventBus.post(publishTaskList);
                        } else {
                            EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_TASKS, new APIError(response.errorBody(), response.code()), event));
                        }
                    }

                    @Override
                    public void onFailure(Call<PublishTaskListResponse> call, Throwable t) {
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_PUBLISH_TASKS, t, event));
                    }
                });
    }
}
