/*
 * Carries the device type, OS version and app version that Gson nests under the "data" key of a
 * usage-tracking record; the values are fixed at construction.
 */
package com.salesforce.socialstudio.core.rest.services.usage;

import com.google.gson.annotations.SerializedName;

public class UsageTrackingBodyData {

    @SerializedName("device_type") private String mDeviceType;
    @SerializedName("os_version") private String mOSVersion;
    @SerializedName("app_version") private String mAppVersion;

    public UsageTrackingBodyData(String deviceType, String osVersion, String appVersion) {
        mDeviceType = deviceType;
        mOSVersion = osVersion;
        mAppVersion = appVersion;
    }

}
