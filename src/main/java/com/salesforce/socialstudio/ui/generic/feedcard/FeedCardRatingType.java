/*
 * Rating kinds: binary recommendation, five-star score, or none.
 */
package com.salesforce.socialstudio.ui.generic.feedcard;

public enum FeedCardRatingType {
    BINARY_RECOMMENDATION,
    FIVE_STARS,
    NONE;
}
