/*
 * Feeds a spinner the engage tabs from EngageManager.INSTANCE, which are read once when the
 * adapter is constructed. Each position maps to the tab at the same index, and the tab's id is
 * used as the item id. getView shows the selected tab's name at 20sp and reuses a recycled view
 * when one is given. getDropDownView builds a new 18sp row on every call. Both use one regular
 * font loaded from assets.
 */
package com.salesforce.socialstudio.ui.engage;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.engage.tabs.EngageTab;

import java.util.List;

/**
 * Adapter used to display an array of available engage tabs
 */
public class EngageTabSpinnerAdapter extends BaseAdapter {

    /**
     * Built once per adapter from the asset path named by the standard_font_regular string
     * resource, then shared by the collapsed view and every drop-down row.
     */
    Typeface font = Typeface.createFromAsset(SocialStudioApplication.getContext().getAssets(),
            SocialStudioApplication.getContext().getResources().getString(R.string.standard_font_regular));

    private List<EngageTab> mEngageTabs = null;

    public EngageTabSpinnerAdapter() {
        // The list is fetched only here, so getCount, getItem and getItemId all index into this
        // one list in its order.
        mEngageTabs = EngageManager.INSTANCE.getTabs();
    }

    @Override
    public int getCount() {
        return mEngageTabs.size();
    }

    @Override
    public Object getItem(int i) {
        return mEngageTabs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The tab's id becomes the adapter item id, so selection callbacks report tab ids rather
        // than positions.
        return mEngageTabs.get(i).getTabId();
    }

    @Override
    public View getView(int i, View recycledView, ViewGroup viewGroup) {
        final String tabName = mEngageTabs.get(i).getTabName();

        TextView retval;

        // Typeface and size are set only on a freshly inflated view. A recycled view already got
        // them when it was created, so only its text needs to change.
        if (recycledView == null) {
            retval = (TextView) ((LayoutInflater) SocialStudioApplication.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.simple_spinner_item, viewGroup, false);
            retval.setTypeface(font);
            retval.setTextSize(20f);
        } else {
            retval = (TextView) recycledView;
        }
        retval.setText(tabName);
        return retval;
    }

    @Override
    public View getDropDownView(int i, View recycledView, ViewGroup viewGroup) {
        final EngageTab tab = mEngageTabs.get(i);

        // recycledView is ignored, so each drop-down row is inflated fresh and styled again at
        // 18sp.
        TextView textView = (TextView) ((LayoutInflater) SocialStudioApplication.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.simple_spinner_dropdown_item, viewGroup, false);

        textView.setText(tab.getTabName());
        textView.setTypeface(font);
        textView.setTextSize(18f);
        return textView;
    }
}
