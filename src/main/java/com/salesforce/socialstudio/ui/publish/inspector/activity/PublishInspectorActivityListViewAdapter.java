/*
 * Binds the inspector activity rows built by PublishInspectorActivityHelper to list item views,
 * one InspectorActivityListItem per position.
 */
package com.salesforce.socialstudio.ui.publish.inspector.activity;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.ui.generic.InspectorActivityListItem;

import java.util.List;

public class PublishInspectorActivityListViewAdapter extends ArrayAdapter<PublishInspectorActivityObject> {

	public PublishInspectorActivityListViewAdapter(final Context context, final List<PublishInspectorActivityObject> items) {
		// Passes resource 0 because getView below builds its own item views, so ArrayAdapter's
		// inflation is never used.
		super(context, 0, items);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		PublishInspectorActivityObject item = getItem(position);

		if (convertView == null) {
			// Recycled views are reused and only new ones are created here; the cast below relies
			// on every view coming from this line.
			convertView = new InspectorActivityListItem(getContext());
		}

		SpannableString activityContent = null;
		// The message is wrapped only when present; otherwise null is passed as the content.
		if (item.getMessage() != null) {
			activityContent = new SpannableString(item.getMessage());
		}
		((InspectorActivityListItem) convertView).setListItemContent(item.getImageResource(), item.getTitle(), item.getDetail(), item.getDate(), activityContent);

		// Set on every bind so that recycled views get the color too.
		convertView.setBackgroundColor(SocialStudioApplication.getContext().getResources().getColor(R.color.background_primary));
		return convertView;
	}

}
