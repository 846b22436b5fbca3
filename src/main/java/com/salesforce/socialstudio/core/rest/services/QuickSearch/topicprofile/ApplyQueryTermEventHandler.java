/*
 * Applies a quick-search term to an existing topic profile filter group. On an ApplyQueryTermEvent
 * it logs an analytics event when the term looks boolean, URL-encodes the term into a plain-text
 * query= body, and sends it through a RestClient using the XML converter. Success posts a
 * CreateTopicProfileResponse wrapping the original event, which ends the chain started by
 * CreateTopicProfileEventHandler. Failures post an ErrorEvent tagged PUT_APPLY_QUERY_QUICK_SEARCH.
 */
package com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.squareup.otto.Subscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ApplyQueryTermEventHandler {

    private final String BODY_QUERY_STRING = "query=";
    private final int SUCCESS_CODE = 204;

    /**
     * This is a case-sensitive substring test, so any space or comma counts and operator words
     * also match inside other words. For example, "ORANGE" returns true while "and" returns false.
     * A null query throws NullPointerException.
     */
    public static boolean detectBooleanElements(String query) {
        return query.contains("AND") || query.contains("OR") ||
                query.contains("NOT") || query.contains(" ") || query.contains(",");

    }

    @Subscribe
    public void updateTopicProfile(final ApplyQueryTermEvent event) {
        RestClient restClient = new RestClient(SimpleXmlConverterFactory.create());

        final Layer7Services layer7Service = restClient.getLayer7Service();

        if(detectBooleanElements(event.getSearchTerm())) {
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.QUICK_SEARCH_CONTAINS_BOOLEAN);
        }

        // URLEncoder turns spaces into +, so "red shoes" is sent as query=red+shoes. If encoding
        // throws, the raw term is sent instead.
        String encodedSearchTerm = null;
        try {
            encodedSearchTerm = URLEncoder.encode(event.getSearchTerm(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedSearchTerm = event.getSearchTerm();
        }

        // The body is the literal prefix followed by the encoded term, sent as text/plain.
        RequestBody requestBody =  RequestBody.create(MediaType.parse("text/plain"), BODY_QUERY_STRING + encodedSearchTerm);

        layer7Service.updateTopicProfileWithRequest(event.getFilterId(), event.getFilterGroupId(), requestBody)
                .enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Any 2xx status counts as success; a Void response has no body to check.
                if(response.isSuccessful()) {
                    EventBus.post(new CreateTopicProfileResponse(event));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.PUT_APPLY_QUERY_QUICK_SEARCH, new APIError(response.errorBody(), response.code()), event));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.PUT_APPLY_QUERY_QUICK_SEARCH, t, event));
            }
        });
    }
}
