/*
 * OkHttp interceptor that, after each response arrives, copies any Set-Cookie header naming the
 * session cookie into the Android WebView CookieManager under the authority URL from
 * EndpointHelper; the response itself is returned unchanged.
 */
package com.salesforce.socialstudio.core.rest.services.interceptor;

import android.webkit.CookieManager;

import com.salesforce.socialstudio.core.login.EndpointHelper;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {
    private final String COOKIE_ID = "R6SESSIONID";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // accept cookies
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            HashSet<String> cookies = new HashSet<>();
                for (String header : originalResponse.headers("Set-Cookie")) {
                    // A substring match, so the name may appear anywhere in the header, even
                    // inside an attribute value.
                    if (header.contains(COOKIE_ID)) {
                        cookieManager.setCookie(EndpointHelper.getSocialStudioAuthorityUrl(), header);
                    }
                }
            }

        return originalResponse;
    }
}
