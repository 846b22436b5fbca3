/*
 * Holds one topic's sentiment for a post: a long topic ID, an int value, and whether that value
 * was overridden. Gson fills these from the JSON keys topicId, value and overridden.
 * getIsOverriden reads the mIsOverridden field.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostSentiment {

    @SerializedName("topicId")
    private long mTopicId;

    // whether the sentiment value for the topic has been overridden
    @SerializedName("overridden")
    private boolean mIsOverridden;

    @SerializedName("value")
    private int mValue;

    /**
     * Parceler rebuilds the object through this constructor, pairing each argument with the getter
     * that carries the same ParcelProperty name.
     */
    @ParcelConstructor
    public EngagePostSentiment(@ParcelProperty("mTopicId") long topicId,
                               @ParcelProperty("mValue") int value,
                               @ParcelProperty("mIsOverridden") boolean isOverriden) {
        this.mTopicId = topicId;
        this.mValue = value;
        this.mIsOverridden = isOverriden;
    }

    @ParcelProperty("mTopicId")
    public long getTopicId() {
        return mTopicId;
    }

    @ParcelProperty("mValue")
    public int getValue() {
        return mValue;
    }

    @ParcelProperty("mIsOverridden")
    public boolean getIsOverriden() {
        return mIsOverridden;
    }

}
