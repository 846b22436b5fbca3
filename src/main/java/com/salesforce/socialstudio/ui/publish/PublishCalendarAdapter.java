/*
 * Feeds a ListView whose rows are a mix of CalendarItem objects and String hour sub-headers.
 * addUnsortedItemsToAdapter sorts the items, drops notes, and inserts a header before the first
 * item of each hour. getItemViewType tells the two kinds of row apart by class; headers are
 * disabled and return null from getCalendarItemAtPosition.
 */
package com.salesforce.socialstudio.ui.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem;
import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublishCalendarAdapter extends ArrayAdapter {

    /**
     * ListView needs view types from 0 up to getViewTypeCount() minus 1, so these must stay 0 and
     * 1.
     */
    private final int VIEW_TYPE_CALENDAR_ITEM = 0;
    private final int VIEW_TYPE_SUB_HEADER = 1;

    public PublishCalendarAdapter(Context context, ArrayList<CalendarItem> calendarItemArrayList) {
        // Resource id 0 is never inflated, because getView builds every row itself.
        super(context, 0, calendarItemArrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_CALENDAR_ITEM) {
            CalendarItem calendarItem = (CalendarItem) getItem(position);

            FeedCard feedCard;
            // ListView recycles views per view type, so a non-null convertView here is always a
            // FeedCard.
            if (convertView == null) {
                feedCard = new FeedCard(SocialStudioApplication.getContext());
                convertView = feedCard;
            } else {
                feedCard = (FeedCard) convertView;
            }

            feedCard.setViewModel(calendarItem.getFeedCardViewModel());
        } else {
            String timeString = (String)getItem(position);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A recycled view for a header row is already this layout, so only its text is
                // replaced.
                convertView = inflater.inflate(R.layout.calendar_item_sub_header, parent, false);
            }

            TypeFaceTextView tv = (TypeFaceTextView)convertView.findViewById(R.id.text_view);
            tv.setText(timeString);
        }

        return convertView;
    }

    /**
     * This method sorts and organizes the calendar list data appropriately and prepares it for your
     * viewPager and list adapter.
     *
     * Adds the sub headers and discards the calendar items that should not be displayed by this adapter
     * like notes.
     *
     * @param calendarItemList the calendar items to sort and add
     */
    public void addUnsortedItemsToAdapter(List<CalendarItem> calendarItemList) {
        // Sorts the caller's list in place, in the order set by CalendarItem's compareTo.
        Collections.sort(calendarItemList);

        List<Object> orderedList = new ArrayList<>();

        // Each hour key gets one header. Example: items at 9:05, 9:40 and 10:15 give header, item,
        // item, header, item.
        List<String> seenStartTimes = new ArrayList<>();

        for (CalendarItem calendarItem : calendarItemList) {
            if (calendarItem.getEntityType() == PublishConstants.EntityType.NOTE) { // Ignore notes for the calendar feed
                continue;
            }

            String timeTitle = DateHelper.getHourInDay(calendarItem.getStartDate());
            if (!seenStartTimes.contains(timeTitle)) {
                seenStartTimes.add(timeTitle);
                // The hour key only checks for duplicates; the header text comes from
                // getTopOfHourTime.
                orderedList.add(DateHelper.getTopOfHourTime(calendarItem.getStartDate()));
            }

            orderedList.add(calendarItem);
        }

        // Appends after any rows the adapter already holds.
        addAll(orderedList);
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        // An exact class check: only String entries count as headers.
        if (object.getClass() == String.class) {
            return VIEW_TYPE_SUB_HEADER;
        } else {
            return VIEW_TYPE_CALENDAR_ITEM;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected.
        return getItemViewType(position) != VIEW_TYPE_SUB_HEADER;
    }

    /**
     * Returns null for header positions, so callers must check the result before using it.
     */
    public CalendarItem getCalendarItemAtPosition(int position) {
        if (getItemViewType(position) == VIEW_TYPE_CALENDAR_ITEM) {
            return (CalendarItem)getItem(position);
        } else {
            return null;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
