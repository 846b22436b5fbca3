/*
 * Holds one usage-tracking record whose fields Gson serializes under the names in each
 * SerializedName annotation. The handler builds one per tracked event and passes it to the REST
 * service. Values are set only in the constructor, and there are no getters, so the fields are
 * read only through serialization.
 */
package com.salesforce.socialstudio.core.rest.services.usage;

import com.google.gson.annotations.SerializedName;

public class UsageTrackingBody {

    @SerializedName("application") private String mApplication;
    @SerializedName("activityName") private String mActivityName;
    @SerializedName("data") private UsageTrackingBodyData mData;
    @SerializedName("objectId") private String mObjectId;
    @SerializedName("objectKeyName") private String mObjectKeyName;
    @SerializedName("objectType") private String mObjectType;
    @SerializedName("module") private String mModule;

    /**
     * The parameters run objectType, objectKeyName, objectId, which differs from the field order.
     * Swapping these string arguments in a call would post wrong values without any error.
     */
    public UsageTrackingBody(String applicationId, String activityName, UsageTrackingBodyData data,
                             String objectType, String objectKeyName, String objectId, String module) {
        mApplication = applicationId;
        mActivityName = activityName;
        mData = data;
        mObjectId = objectId;
        mObjectKeyName = objectKeyName;
        mObjectType = objectType;
        mModule = module;
    }

}
