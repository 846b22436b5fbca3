/*
 * Holds a post's targeting as two lists of items, news feed and restricted audience, read by Gson
 * from JSON and marked for Parceler so the companion Parcelable class can write and rebuild it.
 * Either list may be null; the constructor and setters store the given list itself.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostActiveTargeting implements Serializable {

    @SerializedName("newsFeed")
    private List<PublishPostActiveTargetingItem> newsFeed;

    @SerializedName("restrictedAudience")
    private List<PublishPostActiveTargetingItem> restrictedAudience;

    /**
     * Parceler rebuilds through this constructor, matching its ParcelProperty names to the
     * getters', so the companion class passes both lists here.
     */
    @ParcelConstructor
    public PublishPostActiveTargeting(@ParcelProperty("newsFeed") List<PublishPostActiveTargetingItem> newsFeed,
                                      @ParcelProperty("restrictedAudience") List<PublishPostActiveTargetingItem> restrictedAudience) {
        this.newsFeed = newsFeed;
        this.restrictedAudience = restrictedAudience;
    }

    @ParcelProperty("newsFeed")
    public List<PublishPostActiveTargetingItem> getNewsFeed() {
        return newsFeed;
    }

    /**
     * Replaces the list reference without copying, so later changes to the passed list show in
     * this object.
     */
    public void setNewsFeed(List<PublishPostActiveTargetingItem> newsFeed) {
        this.newsFeed = newsFeed;
    }

    @ParcelProperty("restrictedAudience")
    public List<PublishPostActiveTargetingItem> getRestrictedAudience() {
        return restrictedAudience;
    }

    public void setRestrictedAudience(List<PublishPostActiveTargetingItem> restrictedAudience) {
        this.restrictedAudience = restrictedAudience;
    }
}
