/*
 * Device record from the push-device lookup. Gson fills it from the id and userId JSON fields, and
 * Parceler rebuilds it through the annotated constructor.
 */
package com.salesforce.socialstudio.core.rest.services.pushnotifications;

import com.google.gson.annotations.SerializedName;

import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

public class GetPushDeviceResponse {

    /**
     * The handler also builds this directly as (0, 0) when the lookup returns an empty list.
     */
    @SerializedName("id")
    private final int mDeviceId;

    @SerializedName("userId")
    private final int mUserId;

    @ParcelConstructor
    public GetPushDeviceResponse(@ParcelProperty("mDeviceId") int deviceId,
                                 @ParcelProperty("mUserid") int userId) {
        mDeviceId = deviceId;
        mUserId = userId;
    }

    @ParcelProperty("mDeviceId")
    public int getDeviceId() {
        return mDeviceId;
    }

    @ParcelProperty("mUserId")
    public int getUserId() {
        return mUserId;
    }
}
