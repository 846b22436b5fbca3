/*
 * Builds the GetEngagePostsEvent a column needs next, either to poll for posts at the top or to
 * page further down, and returns null when no request fits. Each public method reads the column's
 * sort order and date filter, then hands off to a private builder. That builder picks an anchor
 * post from the adapter: the first post for polling, the last visible post for loading more. An
 * anchor is only taken when the adapter's column id equals the column's id. The anchor is sent as
 * a post id string or as an epoch-millisecond string, depending on the sort order.
 */
package com.salesforce.socialstudio.ui.engage;

import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumnExtendedDataFilter;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.services.engage.posts.GetEngagePostsEvent;
import com.salesforce.socialstudio.core.rest.services.engage.posts.GetEngagePostsEventType;

import java.util.Calendar;
import java.util.Date;

/**
 * Holds no state; results depend only on the arguments and, for published newest-first paging, the
 * current clock.
 */
public class EngageManagerLoadingPostsHelper {

    /**
     * Depending on the state of the column will return the correct event to use for loading new posts in a
     * polling service, or null when no polling event is needed.
     */
    public GetEngagePostsEvent getEventForPolling(EngageColumn column, EngageColumnAdapter adapter) {
        // Stays null for oldest-first columns, for columns with both start and end date strings
        // set, and when no branch below matches.
        GetEngagePostsEvent event = null;
        EngageColumnExtendedDataFilter.SortByType sortBy = column.getExtendedDataFilter().getSortByType();

        // Passes only when the sort is not oldest-first and at least one of the two date strings
        // is null, so a column with a closed date range is never polled.
        if (!sortBy.isSortByOldestPost() && (column.getExtendedDataFilter().getStartDateString() == null || column.getExtendedDataFilter().getEndDateString() == null)) {
            // Unassigned columns take the newest-first offset even when the adapter has a workflow
            // date, because this branch is checked first.
            if (column.getExtendedDataFilter().getShowUnassigned()) {
                event = getEngagePostsEventForSortByNewest(column, adapter);
            } else if (adapter.getWorkflowAsOfDate() != null) {
                event = getEngagePostsEventForWorkflow(column, adapter);
            } else if ((sortBy == EngageColumnExtendedDataFilter.SortByType.SORT_ORDER_RECEIVED_NEWEST_FIRST) ||
                       (sortBy == EngageColumnExtendedDataFilter.SortByType.SORT_ORDER_PUBLISHED_NEWEST_FIRST)) {
                event = getEngagePostsEventForSortByNewest(column, adapter);
            }
        }

        return event;
    }

    private GetEngagePostsEvent getEngagePostsEventForWorkflow(EngageColumn column, EngageColumnAdapter adapter) {
        // Uses the adapter's workflow as-of date as the parameter instead of a post id; callers
        // reach this only when that date is non-null.
        return new GetEngagePostsEvent(column.getColumnId(), column.getDataFilterId(), GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_POLLING,
                                       GetEngagePostsEvent.APICallParameterType.GET_ENGAGE_POSTS_WITH_WORKFLOW_CONFIGURATION, adapter.getWorkflowAsOfDate());
    }

    private GetEngagePostsEvent getEngagePostsEventForSortByNewest(EngageColumn column, EngageColumnAdapter adapter) {
        // The anchor may be a pending post, so the offset is the top post already fetched, not
        // merely the top visible one.
        EngagePost firstPost = getFirstPostInColumn(column, adapter);

        // An empty column or a mismatched adapter gives no anchor, so nothing is polled.
        return firstPost == null ? null :
               new GetEngagePostsEvent(column.getColumnId(), column.getDataFilterId(), GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_POLLING,
                                       GetEngagePostsEvent.APICallParameterType.GET_ENGAGE_POSTS_WITH_OFFSET, firstPost.getPostId().toString());
    }


    /**
     * Depending on the sort order of the column will return the correct event to use for loading more posts.
     */
    public GetEngagePostsEvent getEventForLoadingMorePosts(EngageColumn column, EngageColumnAdapter adapter) {
        // Any sort type other than the four handled below leaves this null.
        GetEngagePostsEvent event = null;
        EngageColumnExtendedDataFilter.SortByType sortBy = column.getExtendedDataFilter().getSortByType();

        if (sortBy == EngageColumnExtendedDataFilter.SortByType.SORT_ORDER_RECEIVED_NEWEST_FIRST) {
            event = getEventForLoadingMorePostsReceivedNewestFirst(column, adapter);
        } else if (sortBy == EngageColumnExtendedDataFilter.SortByType.SORT_ORDER_PUBLISHED_NEWEST_FIRST) {
            event = getEventForLoadingMorePostsPublishedNewestFirst(column, adapter);
        } else if (sortBy == EngageColumnExtendedDataFilter.SortByType.SORT_ORDER_RECEIVED_OLDEST_FIRST) {
            event = getEventForLoadingMorePostsReceivedOldestFirst(column, adapter);
        } else if (sortBy == EngageColumnExtendedDataFilter.SortByType.SORT_ORDER_PUBLISHED_OLDEST_FIRST) {
            event = getEventForLoadingMorePostsPublishedOldestFirst(column, adapter);
        }

        return event;
    }

    private GetEngagePostsEvent getEventForLoadingMorePostsReceivedNewestFirst(EngageColumn column, EngageColumnAdapter adapter) {
        EngagePost lastPost = getLastPostInColumn(column, adapter);

        // Received newest-first paging passes the last visible post's id as a max offset.
        return lastPost == null ? null :
               new GetEngagePostsEvent(column.getColumnId(), column.getDataFilterId(), GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_LOAD_MORE,
                                       GetEngagePostsEvent.APICallParameterType.GET_ENGAGE_POSTS_WITH_MAX_OFFSET, lastPost.getPostId().toString());
    }

    private GetEngagePostsEvent getEventForLoadingMorePostsPublishedNewestFirst(EngageColumn column, EngageColumnAdapter adapter) {
        EngagePost lastPost = getLastPostInColumn(column, adapter);

        // Without a published date on the last post no event is built. Otherwise the event carries
        // the filter's start epoch, then the last post's published time in milliseconds, both as
        // decimal strings.
        return lastPost == null || lastPost.getPublishedDate() == null ? null :
               new GetEngagePostsEvent(column.getColumnId(), column.getDataFilterId(), GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_LOAD_MORE,
                                       getStartDateEpochFromDataFilter(column.getExtendedDataFilter()), Long.toString(lastPost.getPublishedDate().getTime()));
    }

    /**
     * If the start date is set in the data filter then we will use that, otherwise we will look to see if
     * real-time is selected and go back that many hours. Otherwise we just calculate start date based on
     * one month ago.
     */
    private String getStartDateEpochFromDataFilter(EngageColumnExtendedDataFilter dataFilter) {
        String startDateEpoch;

        if (dataFilter.getEngageStartDate() != null) {
            startDateEpoch = Long.toString(dataFilter.getEngageStartDate().getTime());
        } else if (dataFilter.getRealTimeDateId() != 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // The id is used as an hour count: with a value of 24 at 12:00, the start becomes
            // 12:00 the previous day.
            cal.add(Calendar.HOUR, -dataFilter.getRealTimeDateId());
            startDateEpoch = Long.toString(cal.getTime().getTime());
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // Calendar rolls back one calendar month and clamps the day when needed, so 31 March
            // becomes the last day of February.
            cal.add(Calendar.MONTH, -1);
            startDateEpoch = Long.toString(cal.getTime().getTime());
        }

        return startDateEpoch;
    }

    private GetEngagePostsEvent getEventForLoadingMorePostsReceivedOldestFirst(EngageColumn column, EngageColumnAdapter adapter) {
        EngagePost lastPost = getLastPostInColumn(column, adapter);

        // Oldest-first by received order uses the plain offset parameter, the same one polling
        // uses, anchored on the last post's id.
        return lastPost == null ? null :
               new GetEngagePostsEvent(column.getColumnId(), column.getDataFilterId(), GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_LOAD_MORE,
                                       GetEngagePostsEvent.APICallParameterType.GET_ENGAGE_POSTS_WITH_OFFSET, lastPost.getPostId().toString());
    }

    private GetEngagePostsEvent getEventForLoadingMorePostsPublishedOldestFirst(EngageColumn column, EngageColumnAdapter adapter) {
        EngagePost lastPost = getLastPostInColumn(column, adapter);

        // Only the last published time is sent, as the first string, with null as the second; no
        // start bound from the filter is included here.
        return lastPost == null || lastPost.getPublishedDate() == null ? null :
               new GetEngagePostsEvent(column.getColumnId(), column.getDataFilterId(), GetEngagePostsEventType.GET_ENGAGE_POSTS_EVENT_TYPE_LOAD_MORE,
                                       Long.toString(lastPost.getPublishedDate().getTime()), null);
    }

    private EngagePost getFirstPostInColumn(EngageColumn column, EngageColumnAdapter adapter) {
        EngagePost firstPost = null;

        // A mismatched adapter yields null even when it holds posts.
        if (column.getColumnId().equals(adapter.getColumnId())) {
            if (adapter.getNewPostsNotYetVisible().size() > 0) {
                // New posts waiting to be shown come before the visible ones
                firstPost = adapter.getNewPostsNotYetVisible().get(0);
            } else if (adapter.getPosts().size() > 0) {
                firstPost = adapter.getPosts().get(0);
            }
        }

        return firstPost;
    }

    private EngagePost getLastPostInColumn(EngageColumn column, EngageColumnAdapter adapter) {
        EngagePost lastPost = null;

        // Only the visible posts are used here, even while new posts are waiting to be merged into the top of the column
        if (column.getColumnId().equals(adapter.getColumnId()) && adapter.getPosts().size() > 0) {
            // The size check above keeps this from reading index -1 on an empty list.
            lastPost = adapter.getPosts().get(adapter.getPosts().size() - 1);
        }

        return lastPost;
    }
}
