/*
 * Builds a Retrofit client for the Layer7Services API over HTTPS and exposes the generated
 * service. The shorter constructors pass nulls on to the four-argument one. That constructor sets
 * a 10-minute read timeout and adds interceptors in a fixed order: the optional first caller
 * interceptor, then AuthenticationInterceptor, then logging, then the optional second caller
 * interceptor. The scalars converter is registered before the caller's factory, so Retrofit tries
 * it first.
 */
package com.salesforce.socialstudio.core.rest;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.login.EndpointHelper;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.rest.services.interceptor.AuthenticationInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RestClient {

    private final String HTTPS = "https://";

    // region Variables

    private Layer7Services apiService;

    // endregion

    // region Constructors

    public RestClient(Converter.Factory factory) {
        // The default setup adds no caller interceptors and targets the Layer7 authority host
        // taken from the application context.
        this(factory, null, EndpointHelper.getLayer7AuthorityUrl(SocialStudioApplication.getContext()));
    }

    public RestClient(Converter.Factory factory, Interceptor interceptor, String baseUrl) {
        this(factory, interceptor, null, baseUrl);
    }

    public RestClient(Converter.Factory factory, Interceptor interceptorBeforeHeaders, Interceptor interceptorAfterHeaders, String baseUrl) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.readTimeout(10, TimeUnit.MINUTES);

        if (interceptorBeforeHeaders != null) {
            httpClientBuilder.addInterceptor(interceptorBeforeHeaders);
        }

        // OkHttp runs application interceptors in the order they are added, so this position fixes
        // which caller interceptor sees the request before authentication and which sees it after.
        httpClientBuilder.addInterceptor(new AuthenticationInterceptor());

        httpClientBuilder.addInterceptor(buildLoggingInterceptor());

        if (interceptorAfterHeaders != null) {
            httpClientBuilder.addInterceptor(interceptorAfterHeaders);
        }

        // The base URL is a bare authority and gets the https scheme prepended here, so passing a
        // value that already has a scheme would produce a malformed URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HTTPS + baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create()) // Enable simple text converter
                .client(httpClientBuilder.build())
                .addConverterFactory(factory)
                .build();

        apiService = retrofit.create(Layer7Services.class);
    }

    // endregion

    // region Getters

    public Layer7Services getLayer7Service() {
        return apiService;
    }

    // endregion

    // region Private methods

    private static HttpLoggingInterceptor buildLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        // Full body logging only outside of release builds
        String currentBuild = SocialStudioApplication.getContext().getString(R.string.build_debug);
        // Any build string other than exactly "release" turns on full body logging. A release
        // build keeps the interceptor's default level, which logs nothing.
        if (!"release".equals(currentBuild)) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        return loggingInterceptor;
    }

    // endregion
}
