package com.salesforce.socialstudio.ui.generic.feedcard;

import android.text.TextUtils;

import com.salesforce.socialstudio.ui.generic.MediaType;

/**
 * Content Media specifically contains a media type and the location (url) of its content (and thumbnail image)
 */
public class ContentMedia {

    /** Media Type of the content media */
    private MediaType mMediaType;

    /** Url for the image being displayed in a feed card */
    private String mContentUrl;

    /**
     * If mContentUrl is a video, this thumbnail will be the url of the image of the video
     */
    private String mThumbnailUrl;

    /**
     * Creates an instance of Content Media specifically for Videos (with thumbnail)
     * @param mediaType which type the media is
     * @param contentUrl which url information to load from within the feed card
     * @param thumbnailUrl if mediaType is a Video this will be the thumbnail
     */
    public ContentMedia(MediaType mediaType, String contentUrl, String thumbnailUrl) {
        mMediaType = mediaType;
        mContentUrl = contentUrl;
        mThumbnailUrl = thumbnailUrl;
    }

    /**
     * Creates an instance of Content Media for all other types (defaulting to the contentUrl for image display)
     * @param mediaType which type the media is
     * @param contentUrl which url information to load from within the feed card
     */
    public ContentMedia(MediaType mediaType, String contentUrl) {
        // The thumbnail stays null here, so getImageUrl returns the content url even for videos.
        mMediaType = mediaType;
        mContentUrl = contentUrl;
    }

    /**
     * @return the media type of this content media
     */
    public MediaType getMediaType() {
        return mMediaType;
    }

    /**
     * @return mContentUrl, the full content url that represents this content media
     */
    public String getContentUrl() {
        return mContentUrl;
    }

    /**
     * @return the image url used for displaying in the image view
     */
    public String getImageUrl() {

        // Both video types show their thumbnail when it is set and fall back to the content url
        // otherwise. For example, VIDEO with content "a.mp4" and an empty thumbnail yields
        // "a.mp4".
        if (mMediaType == MediaType.VIDEO || mMediaType == MediaType.EXTERNALVIDEO) {
            String url = mContentUrl;
            if (!TextUtils.isEmpty(mThumbnailUrl)) {
                url = mThumbnailUrl;
            }

            return url;
        }

        // Defaulting to the content url for all other media types
        return mContentUrl;
    }
}
