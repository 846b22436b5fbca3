/*
 * Carries the parameters of one engage-posts request: the column ID, the data filter ID, whether
 * the fetch is initial, polling or load-more, which extra parameter kind goes with the call, the
 * value for that kind, a page size and an optional date range. Each constructor fixes the
 * parameter kind. The two-argument form uses none, the value-taking form takes the kind from the
 * caller, and the date form always uses the dates kind. Every constructor ends by passing itself
 * to setEvent, and the fields are afterwards only read through getters.
 */
package com.salesforce.socialstudio.core.rest.services.engage.posts;

import com.salesforce.socialstudio.core.rest.BaseEvent;

/**
 * The event to trigger request for engage posts endpoint.
 */
public class GetEngagePostsEvent extends BaseEvent {
    /**
     * Page size for polling events, applied only by the constructor that takes a parameter value.
     */
    private final int GET_ENGAGE_POSTS_POLLING_LIMIT = 100;
    private final int GET_ENGAGE_POSTS_DEFAULT_LIMIT = 25;
    private String mColumnId;
    private long mDataFilterId;
    private GetEngagePostsEventType mEngagePostsEventType;
    private APICallParameterType mAPICallParameterType;
    /**
     * Starts at 25 and changes only in the polling branch below. For example, a polling event
     * built with a parameter value gets 100, while a date-range event keeps 25 whatever its event
     * type.
     */
    private int mAPIPostsLimit = GET_ENGAGE_POSTS_DEFAULT_LIMIT;
    /**
     * Value whose meaning depends on mAPICallParameterType; only the value-taking constructor sets
     * it, so it is null otherwise.
     */
    private String mVariableValueBasedOnParameterType;
    private String mStartDate;
    private String mEndDate;

    public GetEngagePostsEvent(String columnId, long dataFilterId) {
        mColumnId = columnId;
        mDataFilterId = dataFilterId;
        mEngagePostsEventType = GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_INITIAL;
        mAPICallParameterType = APICallParameterType.GET_ENGAGE_NO_PARAMETER;

        setEvent(this);
    }

    public GetEngagePostsEvent(String columnId, long dataFilterId, GetEngagePostsEventType postsEventType,
                               APICallParameterType apiCallParameterType, String value) {
        mColumnId = columnId;
        mDataFilterId = dataFilterId;
        mEngagePostsEventType = postsEventType;
        mAPICallParameterType = apiCallParameterType;
        mVariableValueBasedOnParameterType = value;

        if (mEngagePostsEventType == GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_POLLING) {
            mAPIPostsLimit = GET_ENGAGE_POSTS_POLLING_LIMIT;
        }
        setEvent(this);
    }

    public GetEngagePostsEvent(String columnId,
                               long dataFilterId,
                               GetEngagePostsEventType engagePostsEventType,
                               String startDate,
                               String endDate) {
        mColumnId = columnId;
        mDataFilterId = dataFilterId;
        mStartDate = startDate;
        mEndDate = endDate;
        mEngagePostsEventType = engagePostsEventType;
        mAPICallParameterType = APICallParameterType.GET_ENGAGE_POSTS_WITH_DATES;
        setEvent(this);
    }

    public String getColumnId() {
        return mColumnId;
    }

    public long getDataFilterId() {
        return mDataFilterId;
    }

    public String getVariableValueBasedOnParameterType() {
        return mVariableValueBasedOnParameterType;
    }

    public APICallParameterType getAPICallParameterType() {
        return mAPICallParameterType;
    }

    public GetEngagePostsEventType getEngagePostsEventType() {
        return mEngagePostsEventType;
    }

    public int getAPIPostsLimit() {
        return mAPIPostsLimit;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    /**
     * Enum to show the type of api call parameters to be sent with the endpoint.
     */
    public enum APICallParameterType {
        GET_ENGAGE_NO_PARAMETER,
        GET_ENGAGE_POSTS_WITH_OFFSET,
        GET_ENGAGE_POSTS_WITH_MAX_OFFSET,
        GET_ENGAGE_POSTS_WITH_DATES,
        GET_ENGAGE_POSTS_WITH_WORKFLOW_CONFIGURATION;
    }
}
