/*
 * Supplies the five rows of the More list. Feedback, rating and logout rows show an icon with a
 * label, the privacy policy row is plain text, and the last row shows the upper-cased app name and
 * version in a lighter text layout. Each position is mapped through MoreRowIndex, and every
 * getView call inflates a fresh row rather than reusing convertView. The version row is marked
 * disabled and has its click listener cleared.
 */
package com.salesforce.socialstudio.ui.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.ApplicationInfo;

import java.util.Locale;

/**
 * The adapter supporting the "More" view
 */
public class MoreAdapter extends BaseAdapter {

    /**
     * Used for string lookups and to obtain the inflater, and kept for the adapter's whole
     * lifetime.
     */
    private Context mContext = null;
    private LayoutInflater mLayoutInflater = null;

    public MoreAdapter(Context context) {

        mContext = context;
        mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public int getCount() {
        // Matches the five MoreRowIndex values. getView indexes the enum by position, so adding a
        // row means growing both this count and the enum.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no data object. Taps are dispatched by position in MoreActivityFragment.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each row is built anew for its position, so a recycled convertView passed in for another
        // row is never shown with that row's label, icon or layout.
        MoreRowIndex moreRowIndex = MoreRowIndex.values()[position];
        switch (moreRowIndex) {
            case SEND_FEEDBACK:
                convertView = createImageTextListItemView(convertView, parent, mContext.getString(R.string.more_view_activity_send_feedback), R.drawable.ico_sendusfeedback);
                break;
            case RATE_APP:
                convertView = createImageTextListItemView(convertView, parent, mContext.getString(R.string.more_view_activity_rate_app), R.drawable.ico_rateusongoogle);
                break;
            case LOG_OUT:
                convertView = createImageTextListItemView(convertView, parent, mContext.getString(R.string.more_view_activity_log_out), R.drawable.ico_logout);
                break;
            case PRIVACY_POLICY:
                convertView = createTextListItemView(convertView, parent, mContext.getString(R.string.more_view_activity_privacy_policy), false);
                break;
            case APP_VERSION:
                convertView = createTextListItemView(convertView, parent, appNameAndVersion(), true);
                convertView.setEnabled(false);
                convertView.setOnClickListener(null);

                break;
            default:
                break;
        }

        return convertView;
    }

    private String appNameAndVersion() {
        StringBuilder appDetails = new StringBuilder();
        // Upper-casing with Locale.US keeps the result independent of the device locale. For
        // example, a name "Studio" with version 3.2 gives "STUDIO v3.2".
        appDetails.append(mContext.getString(R.string.app_name).toUpperCase(Locale.US));
        appDetails.append(" ");
        appDetails.append("v");
        appDetails.append(ApplicationInfo.appVersion());
        return appDetails.toString();
    }

    private View createImageTextListItemView(View convertView, ViewGroup parent, String text, int imageResourceId) {

        // The incoming convertView is replaced by a newly inflated row. attachToRoot is false so
        // the ListView attaches the row itself.
        convertView = mLayoutInflater.inflate(R.layout.list_item_image_text, parent, false);

        TypeFaceTextView textView = (TypeFaceTextView) convertView.findViewById(R.id.text_view);
        textView.setText(text);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
        imageView.setImageResource(imageResourceId);

        return convertView;
    }

    private View createTextListItemView(View convertView, ViewGroup parent, String text, boolean grayText) {
        // grayText selects the light text layout, which only the version row asks for.
        int layoutId = R.layout.list_item_text;

        if (grayText) {
            layoutId = R.layout.list_item_text_light;
        }

        convertView = mLayoutInflater.inflate(layoutId, parent, false);

        TypeFaceTextView textView = (TypeFaceTextView) convertView.findViewById(R.id.text_view);
        textView.setText(text);

        return convertView;
    }
}
