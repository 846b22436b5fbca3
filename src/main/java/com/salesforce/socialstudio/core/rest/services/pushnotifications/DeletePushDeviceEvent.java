/*
 * Request to delete the registered push device with the given numeric id.
 */
package com.salesforce.socialstudio.core.rest.services.pushnotifications;

public class DeletePushDeviceEvent {

    private final int mDeviceId;

    public DeletePushDeviceEvent(int deviceId) {
        mDeviceId = deviceId;
    }

    public int getDeviceId() {
        return mDeviceId;
    }
}
