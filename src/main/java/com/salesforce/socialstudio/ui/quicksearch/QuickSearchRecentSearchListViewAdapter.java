/*
 * Builds the rows of the recent search list from AppUserSettings each time it is asked, with no
 * cached copy. When any terms are stored, the rows start with a "recent searches" header followed
 * by those terms; an "example searches" header and five example strings always follow. Header rows
 * are recognized by comparing their text with the header strings; they get a sub-header layout and
 * are disabled, while other rows become plain GenericListItemView titles. The clear button on the
 * recent header empties the stored searches and notifies the list, which then rebuilds without
 * that section.
 */
package com.salesforce.socialstudio.ui.quicksearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.GenericListItemView;

import java.util.ArrayList;

public class QuickSearchRecentSearchListViewAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        // Rebuilds the items on every call, so the count always follows current settings. With no
        // stored searches it is 6; with two stored terms it is 9 (header, 2 terms, example header,
        // 5 examples).
        return getItems().size();
    }

    @Override
    public String getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the stored searches change.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; a new view is built for every row.
        View view = convertView;

        String item = getItem(position);

        // Rows are told apart only by their text, so a stored term equal to a header string would
        // render as a header.
        if(item.equals(SocialStudioApplication.getContext().getString(R.string.quick_search_example_searches))
                || item.equals(SocialStudioApplication.getContext().getString(R.string.quick_search_recent_searches))) {

            view = getLayoutInflater().inflate(R.layout.quick_search_sub_header, parent, false);

            TextView clearButton = (TextView) view.findViewById(R.id.button_clear);

            if(item.equals(SocialStudioApplication.getContext().getString(R.string.quick_search_example_searches))) {
                // The example header has nothing to clear.
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.QUICK_SEARCH_RECENT_SEARCH_CLEARED);

                        // notifyDataSetChanged makes the list call getItems again, which now
                        // leaves out the recent section.
                        AppUserSettings.INSTANCE.clearRecentSearches();

                        QuickSearchRecentSearchListViewAdapter.this.notifyDataSetChanged();
                    }
                });
            }

            TypeFaceTextView titleTextView = (TypeFaceTextView) view.findViewById(R.id.text_view);
            titleTextView.setText(item);

        } else {
            view = new GenericListItemView(parent.getContext());
            GenericListItemView genericListItemView = (GenericListItemView) view;
            genericListItemView.setTitleText(item);
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Same text test as getView; header rows cannot be selected or clicked.
        String item = getItem(position);

        boolean enabled;
        if(item.equals(SocialStudioApplication.getContext().getString(R.string.quick_search_example_searches))
                || item.equals(SocialStudioApplication.getContext().getString(R.string.quick_search_recent_searches))) {

            enabled = false;
        } else {
            enabled = true;
        }

        return enabled;
    }

    private ArrayList<String> getItems() {
        ArrayList<String> items = new ArrayList<>();
        
        // The recent header is added only when at least one term is stored, so it never appears on
        // its own.
        if (AppUserSettings.INSTANCE.getRecentSearches() != null
                && AppUserSettings.INSTANCE.getRecentSearches().size() > 0) {
            items.add(SocialStudioApplication.getContext().getString(R.string.quick_search_recent_searches));

            for (String searchTerm : AppUserSettings.INSTANCE.getRecentSearches()) {
                items.add(searchTerm);
            }
        }

        items.add(SocialStudioApplication.getContext().getString(R.string.quick_search_example_searches));
        items.add(SocialStudioApplication.getContext().getString(R.string.quick_search_recent_search_example_1));
        items.add(SocialStudioApplication.getContext().getString(R.string.quick_search_recent_search_example_2));
        items.add(SocialStudioApplication.getContext().getString(R.string.quick_search_recent_search_example_3));
        items.add(SocialStudioApplication.getContext().getString(R.string.quick_search_recent_search_example_4));
        items.add(SocialStudioApplication.getContext().getString(R.string.quick_search_recent_search_example_5));

        return items;
    }

    private LayoutInflater getLayoutInflater() {
        // Inflates with the application context, not the parent view's context.
        return (LayoutInflater) SocialStudioApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
