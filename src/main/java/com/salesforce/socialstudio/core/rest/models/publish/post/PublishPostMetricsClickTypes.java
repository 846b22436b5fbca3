/*
 * Holds four click counters for a published post, which Gson fills from the JSON keys given in
 * SerializedName and a parcel wrapper writes and reads. The ParcelProperty names on the
 * constructor parameters match those on the getters, which pairs each getter with the argument it
 * feeds; renaming one side alone breaks that pairing.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostMetricsClickTypes {

    @SerializedName("video_play")
    private long mVideoPlay;

    @SerializedName("photo_view")
    private long mPhotoView;

    @SerializedName("link_clicks")
    private long mLinkClicks;

    @SerializedName("other_clicks")
    private long mOtherClicks;

    /**
     * Package-private, so only code in this package, such as the parcel wrapper, can call it; Gson
     * fills the fields by reflection and does not use it.
     */
    @ParcelConstructor
    PublishPostMetricsClickTypes(@ParcelProperty("mVideoPlay") final long videoPlay,
            @ParcelProperty("mPhotoView") final long photoView,
            @ParcelProperty("mLinkClicks") final long linkClicks,
            @ParcelProperty("mOtherClicks") final long otherClicks) {
        mVideoPlay = videoPlay;
        mPhotoView = photoView;
        mLinkClicks = linkClicks;
        mOtherClicks = otherClicks;
    }

    @ParcelProperty("mVideoPlay")
    public long getVideoPlays() {
        return mVideoPlay;
    }

    @ParcelProperty("mPhotoView")
    public long getPhotoViews() {
        return mPhotoView;
    }

    @ParcelProperty("mLinkClicks")
    public long getLinkClicks() {
        return mLinkClicks;
    }

    @ParcelProperty("mOtherClicks")
    public long getOtherClicks() {
        return mOtherClicks;
    }
}
