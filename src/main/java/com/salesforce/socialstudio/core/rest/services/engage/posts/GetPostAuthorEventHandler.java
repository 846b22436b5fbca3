/*
 * Answers each GetPostAuthorEvent posted on the Otto bus by calling the author-details endpoint of
 * Layer7Services through Retrofit, then posts the outcome back on the same bus. A body holding at
 * least one author yields that PostAuthor. Anything else becomes an ErrorEvent of type
 * GET_POST_AUTHOR that carries the original event.
 */
package com.salesforce.socialstudio.core.rest.services.engage.posts;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.engage.author.PostAuthor;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Event Subscriber to get the author of a post.
 */
public class GetPostAuthorEventHandler {

    /**
     * Only an exact, case-sensitive match of the event's user type against this string switches
     * the lookup from company to user.
     */
    private static String LINKEDIN_PROFILE_AUTHOR = "LinkedIn Profile Author";
    private static String NETWORK_TYPE_COMPANY = "company";
    private static String NETWORK_TYPE_USER = "user";

    @Subscribe
    public void getPublishCalendarItems(final GetPostAuthorEvent event) {
        // A fresh Gson, converter and RestClient are built for every event, so requests share no
        // client state.
        Gson gson = new GsonBuilder().create();
        GsonConverterFactory factory = GsonConverterFactory.create(gson);
        RestClient restClient = new RestClient(factory);

        Layer7Services layer7Service = restClient.getLayer7Service();

        // Defaults to company, so a null or any other user type still produces a company lookup.
        String networkType = NETWORK_TYPE_COMPANY;

        if (event.getExternalUserType() != null && event.getExternalUserType().equals(LINKEDIN_PROFILE_AUTHOR)) {
            networkType = NETWORK_TYPE_USER;
        }

        Call<GetPostAuthorResponse> call = layer7Service.getPostAuthorDetails(event.getNetwork(),
                event.getExternalUserId(),
                event.getSocialPropertyId(),
                networkType);

        // enqueue runs the call asynchronously, so this method returns before any result is
        // posted.
        call.enqueue(new Callback<GetPostAuthorResponse>() {
            @Override
            public void onResponse(Call<GetPostAuthorResponse> call, Response<GetPostAuthorResponse> response) {

                // A reply whose body is missing or holds no author takes the error branch, where
                // the HTTP code and error body are wrapped in an APIError.
                if (response.body() != null && response.body().getPostAuthor() != null) {
                    PostAuthor postAuthor = response.body().getPostAuthor();
                    EventBus.post(postAuthor);
                } else {
                    APIError apiError = new APIError(response.errorBody(), response.code());
                    EventBus.post(
                            new ErrorEvent(
                                    ErrorEvent.ErrorRequestType.GET_POST_AUTHOR,
                                    apiError,
                                    event)
                    );
                }
            }

            @Override
            public void onFailure(Call<GetPostAuthorResponse> call, Throwable t) {
                EventBus.post(
                        new ErrorEvent(
                                ErrorEvent.ErrorRequestType.GET_POST_AUTHOR,
                                t,
                                event)
                );
            }
        });
    }
}
