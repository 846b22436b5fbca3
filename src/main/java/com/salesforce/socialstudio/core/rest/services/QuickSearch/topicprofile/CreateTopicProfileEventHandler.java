/*
 * Creates a temporary topic profile and chains straight into applying the search term to it. On a
 * CreateTopicProfileEvent it sends the filter id, name and media types, plus fixed values for
 * visibility, languages, regions, billing and filter type, through a RestClient using the XML
 * converter. From the returned TopicFilter it takes the first filter group. It then posts an
 * ApplyQueryTermEvent with the new topic filter id, that group's id, and the profile name used as
 * the search term, so ApplyQueryTermEventHandler runs next. Every failure posts an ErrorEvent
 * tagged POST_CREATE_TOPIC_PROFILE carrying the original event.
 */
package com.salesforce.socialstudio.core.rest.services.QuickSearch.topicprofile;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.topicfilter.FilterGroup;
import com.salesforce.socialstudio.core.rest.models.topicfilter.TopicFilter;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class CreateTopicProfileEventHandler {
    /**
     * Fixed string arguments sent unchanged with every create request.
     */
    public final String MAKE_PUBLIC = "0";
    public final String BILLING_CODE = "0";
    public final String QUICK_SEARCH_TOPIC_FILTER_ID = "3";
    /**
     * The request body is a single space rather than an empty string.
     */
    public final String EMPTY_BODY = " ";
    /**
     * Language and region id lists are sent as-is with every request; only the media types vary
     * per event.
     */
    public final String DEFAULT_LANGUAGES = "0,1,2,3,4,5,6,8,9,10,11,12,13,14,15,16,17,23,24,25,28,29,30,31";
    public final String DEFAULT_REGIONS = "24,117,219,101,78,68,88,161,26,123,126,104,191,228,93,4,210,96,203,17,83,243,152,157,207,201,167,13,20,238,98,67,241,41,215,48,19,140,110,36,185,86,50,234,229,165,205,29,211,10,177,71,138,146,212,2,158,184,247,137,199,244,102,22,164,77,248,84,42,195,111,65,193,61,194,51,112,90,190,136,204,127,153,95,176,169,188,213,124,45,163,5,116,149,166,32,62,183,47,147,94,155,216,27,182,100,69,66,16,70,235,131,82,222,141,223,173,107,23,197,148,1,74,172,189,246,28,58,133,242,232,218,130,64,240,179,114,227,91,37,109,144,231,8,59,85,192,209,72,118,99,18,151,202,87,89,31,237,115,121,135,196,132,129,14,53,200,206,49,43,6,79,214,46,9,187,168,230,208,171,30,35,181,226,125,236,105,175,154,15,33,25,217,92,122,12,57,143,145,39,150,40,139,225,180,186,52,233,156,160,119,220,38,55,120,97,134,108,162,3,103,128,170,113,76,75,198,21,245,60,56,44,54,142,63,174,159,73,178,7,224,34,81,106,221,239,80,11,249";

    @Subscribe
    public void createTopicProfile(final CreateTopicProfileEvent event) {
        RestClient restClient = new RestClient(SimpleXmlConverterFactory.create());

        final Layer7Services layer7Service = restClient.getLayer7Service();
        // Arguments are positional and must follow createTemporaryTopicProfile's order. Several
        // are plain strings, so swapping two of them would still compile.
        Call<TopicFilter> call = layer7Service.createTemporaryTopicProfile(event.getFilterId(), event.getTopicProfileName(),
                MAKE_PUBLIC, event.getMediaTypes(), DEFAULT_LANGUAGES, DEFAULT_REGIONS,
                BILLING_CODE, QUICK_SEARCH_TOPIC_FILTER_ID, EMPTY_BODY);

        call.enqueue(new Callback<TopicFilter>() {
            @Override
            public void onResponse(Call<TopicFilter> call, Response<TopicFilter> response) {
                if (response.body() != null) {
                    // The first filter group is treated as the default one. This requires the
                    // response to contain at least one group, because get(0) on an empty list
                    // throws.
                    List<FilterGroup> filterGroups = response.body().getFilterGroups().getFilterGroup();
                    FilterGroup defaultFilterGroup = filterGroups.get(0);
                    // A null first entry is reported as an error built from the otherwise
                    // successful response.
                    if(defaultFilterGroup != null) {
                        // The profile name doubles as the search term applied to the new group.
                        ApplyQueryTermEvent applyQueryTermEvent = new ApplyQueryTermEvent(response.body().getTopicFilterId(),
                                defaultFilterGroup.getFilterGroupId(), event.getTopicProfileName());
                        EventBus.post(applyQueryTermEvent);
                    } else {
                        EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_CREATE_TOPIC_PROFILE, new APIError(response.errorBody(), response.code()), event));
                    }

                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_CREATE_TOPIC_PROFILE, new APIError(response.errorBody(), response.code()), event));
                }

            }

            @Override
            public void onFailure(Call<TopicFilter> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.POST_CREATE_TOPIC_PROFILE, t, event));
            }
        });
    }
}
