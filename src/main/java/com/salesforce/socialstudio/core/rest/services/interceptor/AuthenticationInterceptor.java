/*
 * OkHttp interceptor that adds the token held by AuthenticationManager to every outgoing request
 * as an access_token header.
 */
package com.salesforce.socialstudio.core.rest.services.interceptor;

import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthenticationInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String accessToken = AuthenticationManager.INSTANCE.getAccessToken();
        // With no token the request proceeds unchanged; OkHttp requests are immutable, so a
        // rebuilt copy carries the header.
        if(accessToken != null) {
            request = request.newBuilder()
                    .addHeader("access_token", accessToken)
                    .build();
        }

        return chain.proceed(request);
    }
}
