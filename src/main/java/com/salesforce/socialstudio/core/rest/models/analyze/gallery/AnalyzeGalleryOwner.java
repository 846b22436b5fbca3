/*
 * Owner record of a gallery, social property or topic profile, holding an id, display name and
 * avatar URL read through Gson field names. It is Serializable so it can travel with the classes
 * that hold it.
 */
package com.salesforce.socialstudio.core.rest.models.analyze.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnalyzeGalleryOwner implements Serializable {

    @SerializedName("id")
    private String mId;
    @SerializedName("displayName")
    private String mDisplayName;
    @SerializedName("internalUserAvatarUrl")
    private String mInternalUserAvatarURL;

    public String getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getInternalUserAvatarURL() {
        return mInternalUserAvatarURL;
    }
}
