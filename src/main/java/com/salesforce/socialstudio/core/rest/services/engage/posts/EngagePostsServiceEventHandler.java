/*
 * Fetches pages of Engage posts for a data filter when a GetEngagePostsEvent arrives on the Otto
 * bus. getEngagePosts picks one of five request shapes from the event's parameter type: no
 * parameter, offset, maximum offset, workflow configuration, or start and end dates. Each shape
 * enqueues an asynchronous Layer7 call decoded with the Gson from EngagePostGsonHelper. On success
 * it reports through postSuccess with the posts, a more-available flag and the Workflow-As-Of-Date
 * header. On failure it reports through postFailure with an error type chosen per shape.
 */
package com.salesforce.socialstudio.core.rest.services.engage.posts;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostGsonHelper;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class EngagePostsServiceEventHandler {
    /**
     * Header read from every successful response; its value, or null when the header is absent,
     * goes into the success event.
     */
    private final String RESPONSE_HEADER_WORKFLOW_AS_OF_DATE =  "Workflow-As-Of-Date";

    @Subscribe
    public void getEngagePosts(final GetEngagePostsEvent getEvent) {
		// Posts are decoded with the Gson from EngagePostGsonHelper rather than a plain one, and a
		// fresh RestClient is built for each incoming event.
		GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(EngagePostGsonHelper.getGson());
        RestClient restClient = new RestClient(gsonConverterFactory);
        Layer7Services layer7 = restClient.getLayer7Service();

        // An event whose parameter type matches none of these branches, a null type included,
        // sends no request and posts nothing, so no answer follows on the bus.
        if (getEvent.getAPICallParameterType() == GetEngagePostsEvent.APICallParameterType.GET_ENGAGE_NO_PARAMETER) {
            getInitialSetOfEngagePosts(getEvent, layer7);
        } else if (getEvent.getAPICallParameterType() == GetEngagePostsEvent.APICallParameterType.GET_ENGAGE_POSTS_WITH_MAX_OFFSET) {
            getEngagePostsByMaxOffset(getEvent, layer7);
        } else if (getEvent.getAPICallParameterType() == GetEngagePostsEvent.APICallParameterType.GET_ENGAGE_POSTS_WITH_OFFSET) {
            getEngagePostsByOffset(getEvent, layer7);
        } else if (getEvent.getAPICallParameterType() == GetEngagePostsEvent.APICallParameterType.GET_ENGAGE_POSTS_WITH_WORKFLOW_CONFIGURATION) {
            getEngagePostsByEventsSince(getEvent, layer7);
        } else if (getEvent.getAPICallParameterType() == GetEngagePostsEvent.APICallParameterType.GET_ENGAGE_POSTS_WITH_DATES) {
            getEngagePostsByDate(getEvent, layer7);
        }
    }

    private void getEngagePostsByOffset(final GetEngagePostsEvent getEvent, final Layer7Services layer7) {
        // The event supplies the offset through getVariableValueBasedOnParameterType, and the data
        // filter ID is converted to a string before being sent with the page-size limit.
        Call<List<EngagePost>> response = layer7.getEngagePostsWithOffset(Long.toString(getEvent.getDataFilterId()), getEvent.getVariableValueBasedOnParameterType(), "true", getEvent.getAPIPostsLimit(), "true");
        response.enqueue(new Callback<List<EngagePost>>() {
            @Override
            public void onResponse(Call<List<EngagePost>> call, Response<List<EngagePost>> response) {
                if (response.body() != null) {
                    postSuccess(getEvent, response.body(), isMorePostsAvailable(response.body(), getEvent.getAPIPostsLimit()), getWorkflowAsOfDate(response.headers()));
                } else {
                    // A null body means an HTTP error; postFailure gets a null throwable here, so
                    // the ErrorEvent carries no throwable, status code or error body.
                    postFailure(getEvent, null, ErrorEvent.ErrorRequestType.GET_ENGAGE_POSTS_POLLING);
                }
            }

            @Override
            public void onFailure(Call<List<EngagePost>> call, Throwable t) {
                // Offset requests report failures as polling errors, the same type the
                // workflow-configuration shape uses, while maximum-offset and date requests use
                // GET_ENGAGE_POSTS_MORE.
                postFailure(getEvent, t, ErrorEvent.ErrorRequestType.GET_ENGAGE_POSTS_POLLING);
            }
        });

    }

    private void getEngagePostsByMaxOffset(final GetEngagePostsEvent event, final Layer7Services layer7) {
        Call<List<EngagePost>> response = layer7.getEngagePostsWithMaxOffset(Long.toString(event.getDataFilterId()),
                                                                             event.getVariableValueBasedOnParameterType(),
                                                                             "true",
                                                                             event.getAPIPostsLimit(),
                                                                             "true");
        response.enqueue(new Callback<List<EngagePost>>() {
            @Override
            public void onResponse(Call<List<EngagePost>> call, Response<List<EngagePost>> response) {
                if (response.body() != null) {
                    postSuccess(event, response.body(), isMorePostsAvailable(response.body(), event.getAPIPostsLimit()), getWorkflowAsOfDate(response.headers()));
                } else {
                    postFailure(event, null, ErrorEvent.ErrorRequestType.GET_ENGAGE_POSTS_MORE);
                }
            }

            @Override
            public void onFailure(Call<List<EngagePost>> call, Throwable t) {
                postFailure(event, t, ErrorEvent.ErrorRequestType.GET_ENGAGE_POSTS_MORE);
            }
        });
    }

    private void getEngagePostsByEventsSince(final GetEngagePostsEvent getEvent, final Layer7Services layer7) {
        Call<List<EngagePost>> response = layer7.getEngagePostsWithEventsSince(Long.toString(getEvent.getDataFilterId()),
                                                                               getEvent.getVariableValueBasedOnParameterType(),
                                                                               "true",
                                                                               getEvent.getAPIPostsLimit(),
                                                                               "true");
        response.enqueue(new Callback<List<EngagePost>>() {
            @Override
            public void onResponse(Call<List<EngagePost>> call, Response<List<EngagePost>> response) {
                if (response.body() != null) {
                    // More posts are always reported as available here, whatever the page size,
                    // instead of comparing the count with the limit.
                    postSuccess(getEvent, response.body(), true, getWorkflowAsOfDate(response.headers()));
                } else {
                    postFailure(getEvent, null, ErrorEvent.ErrorRequestType.GET_ENGAGE_POSTS_POLLING);
                }
            }

            @Override
            public void onFailure(Call<List<EngagePost>> call, Throwable t) {
                postFailure(getEvent, t, ErrorEvent.ErrorRequestType.GET_ENGAGE_POSTS_POLLING);
            }
        });
    }

    private void getEngagePostsByDate(final GetEngagePostsEvent getEvent, final Layer7Services layer7) {
        // The start and end dates come straight from the event, and no offset value is sent.
        Call<List<EngagePost>> response = layer7.getEngagePostsWithDates(Long.toString(getEvent.getDataFilterId()), getEvent.getStartDate(), getEvent.getEndDate(), "true", getEvent.getAPIPostsLimit(), "true");
        response.enqueue(new Callback<List<EngagePost>>() {
            @Override
            public void onResponse(Call<List<EngagePost>> call, Response<List<EngagePost>> response) {
                if (response.body() != null) {
                    postSuccess(getEvent, response.body(), isMorePostsAvailable(response.body(), getEvent.getAPIPostsLimit()), getWorkflowAsOfDate(response.headers()));
                } else {
                    postFailure(getEvent, null, ErrorEvent.ErrorRequestType.GET_ENGAGE_POSTS_MORE);
                }
            }

            @Override
            public void onFailure(Call<List<EngagePost>> call, Throwable t) {
                postFailure(getEvent, t, ErrorEvent.ErrorRequestType.GET_ENGAGE_POSTS_MORE);
            }
        });
    }

    private void getInitialSetOfEngagePosts(final GetEngagePostsEvent getEvent, final Layer7Services layer7) {
        // The first page carries no offset or date, only the filter ID and the limit.
        Call<List<EngagePost>> response = layer7.getEngagePosts(Long.toString(getEvent.getDataFilterId()),
                                                                "true",
                                                                getEvent.getAPIPostsLimit(),
                                                                "true");
        response.enqueue(new Callback<List<EngagePost>>() {
            @Override
            public void onResponse(Call<List<EngagePost>> call, Response<List<EngagePost>> response) {
                if (response.body() != null) {
                    postSuccess(getEvent, response.body(), isMorePostsAvailable(response.body(), getEvent.getAPIPostsLimit()), getWorkflowAsOfDate(response.headers()));
                } else {
                    // Initial-load failures use their own error type, GET_ENGAGE_POSTS_INITAL,
                    // separate from the polling and load-more types.
                    postFailure(getEvent, null, ErrorEvent.ErrorRequestType.GET_ENGAGE_POSTS_INITAL);
                }
            }

            @Override
            public void onFailure(Call<List<EngagePost>> call, Throwable t) {
                postFailure(getEvent, t, ErrorEvent.ErrorRequestType.GET_ENGAGE_POSTS_INITAL);
            }
        });
    }

    /**
     * A full page suggests more remain: with a limit of 50, 50 posts give true and 12 give false.
     * A limit of zero or less always gives true.
     */
    private boolean isMorePostsAvailable(final List<EngagePost> engagePosts, final int numberOfPostsPerCall) {
        return engagePosts.size() >= numberOfPostsPerCall;
    }

    private String getWorkflowAsOfDate(final Headers headers){
        // OkHttp returns the last value of a repeated header, or null when it is missing, and that
        // value is passed on unchanged.
        return headers.get(RESPONSE_HEADER_WORKFLOW_AS_OF_DATE);
    }

    /**
     * Builds the response from the request's column ID, data filter ID and posts event type, adds
     * the fetched posts, paging flag and as-of date, and posts it on the bus.
     */
    public void postSuccess(final GetEngagePostsEvent getEvent, final List<EngagePost> engagePosts, final boolean isMorePostsAvailable, final String workflowAsOfDate) {
        EventBus.post(new GetEngagePostsEventResponse(getEvent.getColumnId(),
                                                      getEvent.getDataFilterId(),
                                                      getEvent.getEngagePostsEventType(),
                                                      engagePosts,
                                                      isMorePostsAvailable,
                                                      workflowAsOfDate));
    }

    /**
     * The ErrorEvent receives the value of getEvent() on the request, not the request itself as in
     * the macro and job handlers, and t is null for HTTP errors.
     */
    public void postFailure(final GetEngagePostsEvent getEvent, final Throwable t, final ErrorEvent.ErrorRequestType errorRequestType){
        EventBus.post(new ErrorEvent(errorRequestType, t, getEvent.getEvent()));
    }
}
