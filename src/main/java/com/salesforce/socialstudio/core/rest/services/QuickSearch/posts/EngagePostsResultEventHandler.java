/*
 * Serves two post queries over the same getEngagePosts endpoint, each triggered by an event on the
 * bus. One is a quick-search page of up to 25 newest posts from the last seven days; the other is
 * a single post for the inspector. Each handler builds its own RestClient with a Gson converter
 * that has the video-titles adapter registered. It then enqueues the call and posts either a
 * result event or an ErrorEvent whose request type tells the two paths apart. The two paths differ
 * mainly in the query arguments they pass and in what they post back.
 */
package com.salesforce.socialstudio.core.rest.services.QuickSearch.posts;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EngagePostMetaDataVideoTitlesAdapter;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostMetaDataVideoTitles;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.rest.services.engage.posts.GetInspectorEngagePostEvent;
import com.salesforce.socialstudio.core.rest.services.engage.posts.GetInspectorEngagePostResponse;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class EngagePostsResultEventHandler {

    /**
     * Page size, passed as the requested post count on every quick-search request.
     */
    public static final int GET_POSTS_LIMIT = 25;

    @Subscribe
    public void getQuickSearchResults(final GetQuickSearchResultsEvent event) {
        // Registering the adapter makes Gson hand EngagePostMetaDataVideoTitles values to it
        // instead of using default reflection-based parsing.
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(EngagePostMetaDataVideoTitles.class,
                new EngagePostMetaDataVideoTitlesAdapter()).create());
        RestClient restClient = new RestClient(gsonConverterFactory);
        final Layer7Services layer7Service = restClient.getLayer7Service();

        String topicFilterId = event.getTopicFilterId();
        String impressionsRequested = "false";
        String orderNewestToOldest = "true";
        int requestedPostCount = GET_POSTS_LIMIT;
        String excludeDiscoveryNetworks = "true";
        // A last post id of 0 means no cursor, so null is passed. Any other id is sent as its
        // decimal string; for example, 1234 becomes "1234".
        String lastPostId = null;
        if (event.getLastPostId() != 0) {
            lastPostId = Long.toString(event.getLastPostId());
        }

        // The window starts seven calendar days before now and is sent as epoch milliseconds.
        // Calendar.add rolls across month and year boundaries, so January 3 becomes December 27 of
        // the previous year.
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, -7);
        Date dateMinusSeven = cal.getTime();
        String startDate = Long.toString(dateMinusSeven.getTime());

        // Arguments are positional and must follow getEngagePosts' order: topic filter,
        // impressions flag, ordering, count, discovery exclusion, cursor, start date, networks.
        // Swapping two of the string arguments would still compile.
        Call<List<EngagePost>> call = layer7Service.getEngagePosts(topicFilterId, impressionsRequested, orderNewestToOldest,
                requestedPostCount, excludeDiscoveryNetworks, lastPostId, startDate, event.mSelectedNetworks);

        call.enqueue(new Callback<List<EngagePost>>() {
            @Override
            public void onResponse(Call<List<EngagePost>> call, Response<List<EngagePost>> response) {
                if (response.body() != null) {
                    // Pairs the returned posts with the query term taken from the triggering
                    // event.
                    QuickSearchResultsEventResponse resultsEventResponse = new QuickSearchResultsEventResponse(response.body(), event.getQueryTerm());
                    EventBus.post(resultsEventResponse);
                } else {
                    // Error events here attach the object returned by event.getEvent(), whereas
                    // the inspector path attaches the event itself.
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_POSTS_QUICK_SEARCH, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<List<EngagePost>> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_POSTS_QUICK_SEARCH, t, event.getEvent()));
            }
        });
    }

    /**
     * Fetches exactly one post for the inspector, with impressions requested and discovery
     * networks not excluded. The cursor and start date come straight from the event as strings,
     * and no network filter is sent.
     */
    @Subscribe
    public void getEngageInspectorPost(final GetInspectorEngagePostEvent event) {
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(
                EngagePostMetaDataVideoTitles.class, new EngagePostMetaDataVideoTitlesAdapter()).create());
        RestClient restClient = new RestClient(gsonConverterFactory);
        Layer7Services layer7Service = restClient.getLayer7Service();
        String topicFilterId = event.getTopicId();
        String impressionsRequested = "true";
        String orderNewestToOldest = "true";
        int requestedPostCount = 1;
        String excludeDiscoveryNetworks = "false";
        String lastPostId = event.getMaxOffset();
        String startDate = event.getStartDate();

        Call<List<EngagePost>> call = layer7Service.getEngagePosts(topicFilterId, impressionsRequested, orderNewestToOldest,
                requestedPostCount, excludeDiscoveryNetworks, lastPostId, startDate, null);

        call.enqueue(new Callback<List<EngagePost>>() {
            @Override
            public void onResponse(Call<List<EngagePost>> call, Response<List<EngagePost>> response) {
                if (response.body() != null) {
                    EngagePost firstPost;
                    // An empty list still counts as success and produces a response holding a null
                    // post, so receivers must handle null.
                    if (response.body() != null && response.body().size() > 0) {
                        firstPost = response.body().get(0);
                    } else {
                        firstPost = null;
                    }
                    GetInspectorEngagePostResponse resultsEventResponse = new GetInspectorEngagePostResponse(firstPost);
                    EventBus.post(resultsEventResponse);
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_INSPECTOR_POST, new APIError(response.errorBody(), response.code()), event));
                }
            }

            @Override
            public void onFailure(Call<List<EngagePost>> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_INSPECTOR_POST, t, event));
            }
        });
    }
}
