/*
 * Result of registration: the id parsed from the Location header, or 0.
 */
package com.salesforce.socialstudio.core.rest.services.pushnotifications;

public class RegisterPushDeviceResponse {

    private final int mDeviceId;

    public RegisterPushDeviceResponse(int deviceId) {
        mDeviceId = deviceId;
    }

    public int getDeviceId() {
        return mDeviceId;
    }
}
