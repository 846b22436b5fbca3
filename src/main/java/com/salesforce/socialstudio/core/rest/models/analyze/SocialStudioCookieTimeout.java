/*
 * Holds the session length in seconds, read from the JSON key sessionLengthInSeconds, and returns
 * it unchanged as a duration, not a point in time.
 */
package com.salesforce.socialstudio.core.rest.models.analyze;

import com.google.gson.annotations.SerializedName;

import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

public class SocialStudioCookieTimeout {

    // region Variables

    @SerializedName("sessionLengthInSeconds")
    private int mSessionLengthInSeconds;

    // endregion

    @ParcelConstructor
    SocialStudioCookieTimeout(@ParcelProperty("mSessionLengthInSeconds") int pSessionLength) {
        mSessionLengthInSeconds = pSessionLength;
    }

    // region Getters / Setters

    @ParcelProperty("mSessionLengthInSeconds")
    public int getExpiryTime() {
        return mSessionLengthInSeconds;
    }

    // endregion
}
