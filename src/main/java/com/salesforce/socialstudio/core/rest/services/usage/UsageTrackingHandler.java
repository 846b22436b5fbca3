/*
 * Reports an app-open activity for the signed-in user to a remote usage endpoint whenever a
 * UsageTrackingEvent arrives on the Otto bus. In debug builds, as judged by EndpointHelper, it
 * does nothing. Otherwise it reads the user ID from AppUserSettings, builds a UsageTrackingBody
 * with device details and fixed labels, and posts it asynchronously through Retrofit. The outcome
 * of the request is ignored.
 */
package com.salesforce.socialstudio.core.rest.services.usage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.login.EndpointHelper;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.utilities.DeviceInformation;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class UsageTrackingHandler {

    private final static String APPLICATION = "Social Studio Android";
    private final static String ACTIVITY_NAME = "mobile.open_app";     // open app
    private final static String OBJECT_TYPE = "user";                  // user
    private final static String OBJECT_KEY_NAME = "id";                // id
    private final static String MODULE = "Core";

    /**
     * Runs for each posted UsageTrackingEvent, but only after an instance has been registered with
     * the bus. The event carries no data and serves only as the trigger.
     */
    @Subscribe
    public void updateTracking(UsageTrackingEvent usageTrackingEvent) {

        if(!EndpointHelper.isDebug(SocialStudioApplication.getContext())) {
            Gson gson = new GsonBuilder()
                    .create();

            GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);

            // A new Gson converter and REST client are built on every event rather than kept
            // between calls.
            Layer7Services layer7Service = new RestClient(gsonFactory).getLayer7Service();

            String userId = null;
            // Both getUserDetails and getUser are checked, so a missing user or incomplete user
            // details leaves userId null and no request is sent.
            if(AppUserSettings.INSTANCE.getUserDetails() != null && AppUserSettings.INSTANCE.getUserDetails().getUser() != null) {
                userId = AppUserSettings.INSTANCE.getUserDetails().getUser().getUserId();
            }

            if(userId != null) {
                UsageTrackingBodyData bodyData = new UsageTrackingBodyData(
                        DeviceInformation.getDeviceName(),
                        DeviceInformation.getOSVersion(),
                        DeviceInformation.getSocialStudioAppVersion());

                // The user's ID goes in as the object ID, matching OBJECT_TYPE "user" and
                // OBJECT_KEY_NAME "id".
                Call<Void> call = layer7Service.postUsageTracking(new UsageTrackingBody(
                        APPLICATION,
                        ACTIVITY_NAME,
                        bodyData,
                        OBJECT_TYPE,
                        OBJECT_KEY_NAME,
                        userId,
                        MODULE
                ));

                // enqueue sends the request off the calling thread. Both callbacks are empty, so
                // success or failure is not reported anywhere.
                call.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                    }
                });
            }


        }
    }
}
