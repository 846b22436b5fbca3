/*
 * Turns conversation request events from the EventBus into REST calls. Results go back as an
 * EngagePostInspectorConversationResponse, and a network failure goes back as an ErrorEvent
 * carrying the request. The two subscriber methods share a name and are told apart by event type.
 * The non-Facebook path needs one call, while the Facebook path fetches one post and then posts a
 * request for its parent, repeating until no parent remains.
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostGsonHelper;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.utilities.DateUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class EngagePostInspectorConversationHandler {

    @Subscribe
    public void fetchConversation(final EngagePostInspectorGetConversationEvent event) {
        // Each request builds its own RestClient with the engage post Gson setup, so responses are
        // parsed with that configuration.
        GsonConverterFactory converterFactory = GsonConverterFactory.create(EngagePostGsonHelper.getGson());
        RestClient restClient = new RestClient(converterFactory);

        Call<List<EngagePostConversationItem>> engagePostConversationCall =
                restClient.getLayer7Service().getEngagePostConversation(event.getPostId());
        engagePostConversationCall.enqueue(new Callback<List<EngagePostConversationItem>>() {
            public void onResponse(Call<List<EngagePostConversationItem>> call, Response<List<EngagePostConversationItem>> conversationResponse) {
                List<EngagePostConversationItem> conversationItems = conversationResponse.body();

                List<EngagePost> engagePosts = new ArrayList<>();
                // A null body yields an empty list, which the fragment shows as its error view.
                if (conversationItems != null) {
                    for (EngagePostConversationItem conversationItem : conversationItems) {
                        EngagePost engagePost = conversationItem.getEngagePost();
                        engagePosts.add(engagePost);
                    }
                }

                EngagePostInspectorConversationResponse response = new EngagePostInspectorConversationResponse(engagePosts);

                EventBus.post(response);
            }

            public void onFailure(Call<List<EngagePostConversationItem>> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_INSPECTOR_CONVERSATION, t,
                        event));
            }
        });
    }

    @Subscribe
    public void fetchConversation(final EngagePostInspectorGetFBConversationEvent event) {
        GsonConverterFactory converterFactory = GsonConverterFactory.create(EngagePostGsonHelper.getGson());
        RestClient restClient = new RestClient(converterFactory);

        // Looks up the post by id within the comma-joined topic ids and its formatted published
        // date; the literal arguments are the same at every step.
        Call<List<EngagePost>> engagePostsCall = restClient.getLayer7Service().getEngagePosts(event.getTopics(),
                "true", "true", 1, "false", event.getPostId(), event.getStartDate(),
                null);

        engagePostsCall.enqueue(new Callback<List<EngagePost>>() {
            public void onResponse(Call<List<EngagePost>> call, Response<List<EngagePost>> response) {
                List<EngagePost> engagePosts = response.body();
                if (engagePosts == null || engagePosts.isEmpty()) {
                    // Nothing more to walk up; deliver what has been collected so far
                    EventBus.post(new EngagePostInspectorConversationResponse(event.getEngagePosts()));
                    return;
                }
                EngagePost engagePost = engagePosts.get(0);

                // Prepending keeps the thread ordered root first: for post C under B under A, the
                // list grows from [C] to [B, C] to [A, B, C].
                event.getEngagePosts().add(0, engagePost);

                EngagePost parent = engagePost.getParent();

                if (parent == null) {
                    EventBus.post(new EngagePostInspectorConversationResponse(event.getEngagePosts()));
                } else {
                    // Posting the parent request comes back into this method with the same growing
                    // list, so each step adds one post and costs one network call.
                    EventBus.post(new EngagePostInspectorGetFBConversationEvent(String.valueOf(parent.getPostId()),
                            event.getTopics(), DateUtils.formatDateForPost(parent.getPublishedDateString()), event.getEngagePosts()));
                }
            }

            // A failure at any step delivers no response; the ErrorEvent carries this event, whose
            // list holds the posts gathered so far.
            public void onFailure(Call<List<EngagePost>> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_ENGAGE_INSPECTOR_CONVERSATION, t,
                        event));
            }
        });
    }

}
