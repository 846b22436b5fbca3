/*
 * Holds one topic filter for an engage column, set only through its constructor. Gson fills it
 * from the JSON keys named on the fields, and the Parcel wrapper rebuilds it by passing values to
 * the annotated constructor. Each getter has the same ParcelProperty name as one constructor
 * parameter, which is how the wrapper pairs what it writes with what it passes back.
 */
package com.salesforce.socialstudio.core.rest.models.engage.columns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * A topic filter that can be applied to an engage column.
 */
@Parcel
public class EngageColumnTopicFilter implements Serializable {

    /**
     * Filled from the JSON key id; no setter exists, so only the constructor or Gson sets it.
     */
    @SerializedName("id") private long mTopicFilterId;
    /**
     * Comes from the JSON key title, not name.
     */
    @SerializedName("title") private String mTopicFilterName;
    @SerializedName("externalUserAccountId") private long mExternalUserAccountId;
    @SerializedName("externalUserAccountName") private String mExternalUserAccountName;
    @SerializedName("type") private String mType;
    @SerializedName("facebookFanPageId") private String mFacebookFanPageId;

    /**
     * Package-private so the Parcel wrapper in this package can call it, passing values in the
     * order it reads them: topic id, topic name, account id, account name, type, fan page id.
     */
    @ParcelConstructor
    EngageColumnTopicFilter(@ParcelProperty("mTopicFilterId") long topicFilterId,
                            @ParcelProperty("mTopicFilterName") String topicFilterName,
                            @ParcelProperty("mExternalUserAccountId") long externalUserAccountId,
                            @ParcelProperty("mExternalUserAccountName") String externalUserAccountName,
                            @ParcelProperty("mType") String type,
                            @ParcelProperty("mFacebookFanPageId") String facebookFanPageId) {
        mTopicFilterId = topicFilterId;
        mTopicFilterName = topicFilterName;
        mExternalUserAccountId = externalUserAccountId;
        mExternalUserAccountName = externalUserAccountName;
        mType = type;
        mFacebookFanPageId = facebookFanPageId;
    }

    @ParcelProperty("mTopicFilterId")
    public long getTopicFilterId() {
        return mTopicFilterId;
    }

    @ParcelProperty("mTopicFilterName")
    public String getTopicFilterName() {
        return mTopicFilterName;
    }

    @ParcelProperty("mExternalUserAccountId")
    public long getExternalUserAccountId() {
        return mExternalUserAccountId;
    }

    @ParcelProperty("mExternalUserAccountName")
    public String getExternalUserAccountName() {
        return mExternalUserAccountName;
    }

    @ParcelProperty("mType")
    public String getType() {
        return mType;
    }

    @ParcelProperty("mFacebookFanPageId")
    public String getFacebookFanPageId() {
        return mFacebookFanPageId;
    }
}
