package com.salesforce.socialstudio.ui.generic.feedcard;

/**
 * Ways a feed card row can lay out its media. Each constant documents the row behavior it selects.
 */
public enum FeedCardMediaType {
    /**
     * Row contains at first only one media thumb, tapping thumb opens up modal
     * And depending on the provider and content of the modal
     * Could contain youtube video of post content
     */
    MULTIMEDIA,

    /**
     * Row displays images and videos as stacked for multiple with only
     * the first shown, tap to expand a series of post rows (referred as
     * elements). single is fixed height, multiple is two ROWS (all are
     * Square images)
     */
    STORY,

    /**
     * Row displays a carousel strip of media then proceeds to show the row
     * contents, Multiple Media are possible but only one media is viewable
     * at a time
     */
    CAROUSEL

}
