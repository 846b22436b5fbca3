/*
 * Registers this device for pushes with the backend once no push device id is stored.
 * onHandleIntent reads the saved Firebase token, subscribes to the topics, then posts
 * GetPushDeviceEvent on the EventBus and waits for responses in the @Subscribe methods. A device
 * record owned by the current user is adopted. A record owned by someone else is deleted and then
 * re-registered. With no record, the device is registered. mDeviceToken is the state shared across
 * these callbacks, and every path that ends the exchange unregisters from the bus.
 */
package com.salesforce.socialstudio.core.service.pushnotifications;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.pushnotifications.DeletePushDeviceEvent;
import com.salesforce.socialstudio.core.rest.services.pushnotifications.DeletePushDeviceResponse;
import com.salesforce.socialstudio.core.rest.services.pushnotifications.GetPushDeviceEvent;
import com.salesforce.socialstudio.core.rest.services.pushnotifications.GetPushDeviceResponse;
import com.salesforce.socialstudio.core.rest.services.pushnotifications.RegisterPushDeviceEvent;
import com.salesforce.socialstudio.core.rest.services.pushnotifications.RegisterPushDeviceResponse;
import com.squareup.otto.Subscribe;

import java.io.IOException;

public class RegisterPushDeviceTokenIntentService extends IntentService {

    private static final String TAG = "RegPushIntentService";
    /**
     * Firebase topics the device joins before backend registration.
     */
    private static final String[] TOPICS = {"global"};

    private String mDeviceToken;

    public RegisterPushDeviceTokenIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Skips all work once a push device id is stored; the catch below clears it again so a
        // later run retries.
        if (AppUserSettings.INSTANCE.getPushDeviceId() == null) {
            try {
                mDeviceToken = SocialStudioFcmListenerService.getSavedToken(this);
                // "empty" is the default getSavedToken returns when onNewToken never stored a
                // token, so it counts as missing.
                if (mDeviceToken.equalsIgnoreCase("empty")) {
                    throw new IllegalArgumentException("Invalid or missing device token");
                }
                subscribeTopics();
                sendDeviceTokenToAPI();
            } catch (Exception e) {
                // the token is missing or invalid, or registration could not be started
                AppUserSettings.INSTANCE.setPushDeviceId(null);
            }
        }
    }

    /**
     * Subscribe to the Firebase messaging topics
     */
    private void subscribeTopics() throws IOException {
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

    protected void sendDeviceTokenToAPI() {
        // Registering before posting makes sure the response handlers below are subscribed when
        // the reply arrives.
        EventBus.register(this);
        EventBus.post(new GetPushDeviceEvent(mDeviceToken));
    }

    @Subscribe
    public void getPushDeviceResponse(GetPushDeviceResponse response) {
        // The record is adopted only when the backend's user id, as a string, equals the signed-in
        // user's id; for example userId 42 must match "42".
        if (response.getDeviceId() > 0
                && AppUserSettings.INSTANCE.getUserDetails() != null
                && AppUserSettings.INSTANCE.getUserDetails().getUser() != null
                && AppUserSettings.INSTANCE.getUserDetails().getUser().getUserId() != null
                && AppUserSettings.INSTANCE.getUserDetails().getUser().getUserId().equals(Integer.toString(response.getUserId()))) {
            AppUserSettings.INSTANCE.setPushDeviceId(response.getDeviceId());
            EventBus.unregister(this);
        } else if (response.getDeviceId() > 0 && AppUserSettings.INSTANCE.getUserDetails() != null) {
            EventBus.post(new DeletePushDeviceEvent(response.getDeviceId()));
        } else {
            registerPushDevice();
        }
    }

    @Subscribe
    public void deletePushDeviceResponse(DeletePushDeviceResponse response) {
        registerPushDevice();
    }

    @Subscribe
    public void didRegisterPushDevice(RegisterPushDeviceResponse response) {
        // A device id of 0 or less is not stored, so a later run starts registration again.
        if (response.getDeviceId() > 0) {
            AppUserSettings.INSTANCE.setPushDeviceId(response.getDeviceId());
        }
        // Clearing the token ends the exchange; any later registerPushDevice call only
        // unregisters.
        mDeviceToken = null;
        EventBus.unregister(this);
    }

    @Subscribe
    public void didReceiveError(ErrorEvent event) {
        // A failed lookup or delete still falls through to registration, while a failed
        // registration ends the exchange; other request types are ignored.
        switch (event.getErrorRequestType()) {
            case GET_PUSH_DEVICE:
            case DELETE_PUSH_DEVICE:
                registerPushDevice();
                break;
            case REGISTER_PUSH_DEVICE:
                EventBus.unregister(this);
                break;
        }
    }

    private void registerPushDevice() {
        // Posts a registration while a token is held; with no token it only unregisters.
        if (mDeviceToken != null) {
            EventBus.post(new RegisterPushDeviceEvent(mDeviceToken));
        } else {
            EventBus.unregister(this);
        }
    }
}
