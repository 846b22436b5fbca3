/*
 * Feeds a ListView with one disabled title row at position 0 followed by one row per gallery.
 * Position i above 0 maps to gallery i - 1, so every lookup shifts by one. A null or empty gallery
 * list gives zero rows, so the title row is not shown either.
 */
package com.salesforce.socialstudio.ui.analyze;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGallery;
import com.salesforce.socialstudio.ui.generic.TextListItem;

import java.util.ArrayList;
import java.util.List;

public class DashboardListAdapter extends BaseAdapter {

    private final int NON_DASHBOARD_CELL_COUNT = 1;
    private final int DECK_ID = 1;
    private final int TITLE_HEADER_ID = 0;

    AnalyzeActivity mContext;
    private List<AnalyzeGallery> mAnalyzeGalleries;

    public DashboardListAdapter(AnalyzeActivity context, List<AnalyzeGallery> analyzeGalleries) {
        this.mContext = context;
        this.mAnalyzeGalleries = new ArrayList<>();
        // The field holds the caller's list itself and replaces the empty ArrayList created just
        // before, so clear and addAll change that same list.
        mAnalyzeGalleries = analyzeGalleries;
    }

    @Override
    public int getCount() {
        if (mAnalyzeGalleries == null || mAnalyzeGalleries.size() <= 0) {
            return 0;
        }
        return mAnalyzeGalleries.size() + NON_DASHBOARD_CELL_COUNT;
    }

    @Override
    public Object getItem(int i) {
        // Converting index to include the title header at element 0
        if (i > 0) {
            return mAnalyzeGalleries.get(i - NON_DASHBOARD_CELL_COUNT);
        }
        // Position 0 builds a new TextListItem on every call; getItemViewType tells the header
        // apart by this object's class.
        return new TextListItem(mContext, mContext.getString(R.string.title_analyze_dashboard_list), true);
    }

    @Override
    public int getItemViewType(int i) {
        if (getItem(i).getClass().equals(TextListItem.class)) {
            return TITLE_HEADER_ID;
        } else {
            return DECK_ID;
        }
    }

    @Override
    public int getViewTypeCount() { return 2; }

    @Override
    public boolean isEnabled(int i) {
        // Row ids match the view types, so only the title row, with id 0, is disabled.
        return getItemId(i) != TITLE_HEADER_ID;
    }

    @Override
    public long getItemId(int i) {
        if (i == 0) {
            // Title header
            return TITLE_HEADER_ID;
        }
        return DECK_ID;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        
        // With two view types, the ListView hands back only a recycled view of the same type, so a
        // recycled view in this branch is a DashboardListItem.
        if (getItemId(position) == DECK_ID) {
            AnalyzeGallery gallery = (AnalyzeGallery) getItem(position);

            // View is null, so let's create a new item
            if (view == null) {
                view = new DashboardListItem(mContext);
            }

            DashboardListItem listItem = (DashboardListItem) view;
            listItem.set(gallery);
        } else {
            // Title  should appear - new title header
            if (view == null) {
                view = new TextListItem(mContext, mContext.getString(R.string.title_analyze_dashboard_list), true);
            }
        }

        return view;
    }

    public void clear() {
        mAnalyzeGalleries.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<AnalyzeGallery> analyzeGalleries) {
        mAnalyzeGalleries.addAll(analyzeGalleries);
        notifyDataSetChanged();
    }

    public int size() {
        return mAnalyzeGalleries.size();
    }
}
