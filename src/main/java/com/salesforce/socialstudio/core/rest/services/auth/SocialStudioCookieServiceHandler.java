/*
 * Exchanges the current access token for a service cookie whenever a GetSocialStudioCookieRequest
 * is posted to a bus this handler is registered on. It builds a RestClient aimed at the authority
 * URL with a ReceivedCookiesInterceptor attached. It then posts the token as a plain-text form and
 * queues the call asynchronously. A response with a body becomes a SocialStudioCookieResponse with
 * its computed expiry. Otherwise an ErrorEvent tagged GET_SOCIAL_STUDIO_COOKIE is posted.
 * AuthenticationManager must already hold an access token before the request is posted.
 */
package com.salesforce.socialstudio.core.rest.services.auth;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.login.EndpointHelper;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.analyze.SocialStudioCookieTimeout;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.interceptor.ReceivedCookiesInterceptor;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;
import com.squareup.otto.Subscribe;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class SocialStudioCookieServiceHandler {
	public SocialStudioCookieServiceHandler() {
	}

	@Subscribe
	public void getSocialStudioCookie(final GetSocialStudioCookieRequest event) {
		final Gson gson = new GsonBuilder().create();
		final GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

		// This client differs from the other handlers' clients: it targets the authority endpoint
		// rather than the default. It also adds ReceivedCookiesInterceptor so cookies set by this
		// response are captured. The null argument fills the second constructor slot.
		final RestClient restClient = new RestClient(gsonConverterFactory, null, new ReceivedCookiesInterceptor(), EndpointHelper.getSocialStudioAuthorityUrl());
		// The body is the literal text "token=" followed by the access token, sent as text/plain.
		// The token is read when the event is handled, not when it is posted.
		final Call<SocialStudioCookieTimeout> call = restClient.getLayer7Service()
				.getSocialStudioToken(RequestBody.create(MediaType.parse("text/plain"), "token=" + AuthenticationManager.INSTANCE.getAccessToken()));

		call.enqueue(new Callback<SocialStudioCookieTimeout>() {
			@Override
			public void onResponse(Call<SocialStudioCookieTimeout> call, Response<SocialStudioCookieTimeout> response) {
				if (response.body() != null)
				{
					EventBus.post(new SocialStudioCookieResponse(response.body()));
				}
				else
				{
					// GetSocialStudioCookieRequest does not extend BaseEvent, so the request
					// object itself is attached to the error rather than a getEvent() value.
					EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_SOCIAL_STUDIO_COOKIE, new APIError(response.errorBody(), response.code()), event));
				}
			}

			@Override
			public void onFailure(Call<SocialStudioCookieTimeout> call, Throwable throwable) {
				EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_SOCIAL_STUDIO_COOKIE, throwable, event));
			}
		});
	}
}
