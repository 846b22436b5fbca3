/*
 * Request body for registering a device for push notifications. Gson writes its three fields under
 * the JSON names notificationType, deviceTypeId and deviceToken. Parceler recreates it through the
 * annotated constructor, and each getter carries the same property name as its constructor
 * parameter.
 */
package com.salesforce.socialstudio.core.rest.services.pushnotifications;

import com.google.gson.annotations.SerializedName;

import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

public class RegisterPushDeviceBody {

    /**
     * The handler in this package passes 3 here and 2 as the device type.
     */
    @SerializedName("notificationType")
    private int mNotificationType;

    @SerializedName("deviceTypeId")
    private int mDeviceTypeId;

    @SerializedName("deviceToken")
    private String mDeviceToken;

    @ParcelConstructor
    public RegisterPushDeviceBody(@ParcelProperty("mNotificationType") int notificationType,
                                  @ParcelProperty("mDeviceTypeId") int deviceTypeId,
                                  @ParcelProperty("mDeviceToken") String deviceToken) {
        mNotificationType = notificationType;
        mDeviceTypeId = deviceTypeId;
        mDeviceToken = deviceToken;
    }

    @ParcelProperty("mNotificationType")
    public int getNotificationType() {
        return mNotificationType;
    }

    @ParcelProperty("mDeviceTypeId")
    public int getDeviceTypeId() {
        return mDeviceTypeId;
    }

    @ParcelProperty("mDeviceToken")
    public String getDeviceToken() {
        return mDeviceToken;
    }
}
