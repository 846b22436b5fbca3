/*
 * Request to register a push token; the handler adds fixed type values.
 */
package com.salesforce.socialstudio.core.rest.services.pushnotifications;

public class RegisterPushDeviceEvent {

    private final String mDeviceToken;

    public RegisterPushDeviceEvent(String deviceToken) {
        mDeviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }
}
