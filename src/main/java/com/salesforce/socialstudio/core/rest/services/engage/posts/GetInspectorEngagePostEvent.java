/*
 * Immutable request for posts by inspector, holding a max offset, a topic ID and a start date as
 * strings exactly as passed, each exposed through a getter.
 */
package com.salesforce.socialstudio.core.rest.services.engage.posts;

/**
 * Event for getting the engage posts by inspector
 */
public class GetInspectorEngagePostEvent {
    private final String mMaxOffset;
    private final String mTopicId;
    private final String mStartDate;

    public GetInspectorEngagePostEvent(final String maxOffset, final String topicId, final String startDate) {
        mMaxOffset = maxOffset;
        mTopicId = topicId;
        mStartDate = startDate;
    }

    public String getMaxOffset() {
        return mMaxOffset;
    }

    public String getTopicId() {
        return mTopicId;
    }

    public String getStartDate() {
        return mStartDate;
    }
}
