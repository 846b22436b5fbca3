/*
 * Request to look up the push device registered under a device token.
 */
package com.salesforce.socialstudio.core.rest.services.pushnotifications;

public class GetPushDeviceEvent {

    private final String mDeviceToken;

    public GetPushDeviceEvent(String deviceToken) {
        mDeviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }
}
