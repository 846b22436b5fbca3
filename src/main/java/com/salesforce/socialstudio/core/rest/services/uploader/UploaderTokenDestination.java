/*
 * Lists each upload destination with three values. The first is the name sent when requesting a
 * token. The second is the MIME pattern used for the upload part. The third is a size cap that
 * ImageFileHelper compares against compressed image byte counts.
 */
package com.salesforce.socialstudio.core.rest.services.uploader;

public enum UploaderTokenDestination {

    YOUTUBE_VIDEO("youtube_video", "video/*", 2147483648L),

    FACEBOOK_IMAGE("facebook_image", "image/*", 10485760L),
    FACEBOOK_VIDEO("facebook_video", "video/*", 1073741824L),

    TWITTER_IMAGE("twitter_image", "image/*", 5242880L),
    TWITTER_VIDEO("twitter_video", "video/*", 536870912L),

    INSTAGRAM_BUSINESS_IMAGE("instagram_business_image", "image/*", 8388608L),
    INSTAGRAM_BUSINESS_VIDEO("instagram_business_video", "video/*", 104857600L),

    LINKEDIN_IMAGE("linkedin_image", "image/*", 10485760L),
    LINKEDIN_VIDEO("linkedin_video", "video/*", 209715200L);

    private String mName;
    private String mMediaFileType;
    private long mMaxSize;

    UploaderTokenDestination(String name, String mediaFileType, long maxSize) {
        mName = name;
        mMediaFileType = mediaFileType;
        mMaxSize = maxSize;
    }

    public String getName() {
        return mName;
    }

    public String getMediaFileType() {
        return mMediaFileType;
    }

    public long getMaxSize() {
        return mMaxSize;
    }
}
