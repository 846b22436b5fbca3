/*
 * Shows a post's workflow entries, one InspectorActivityListItem row per entry in the list handed
 * to ArrayAdapter. Each row gets the default large avatar, the creator's name, the updated date
 * and an activity line built by EngagePostWorkflowHelper. The third content argument is always
 * null. Rows handed back by the list view are reused and only repopulated.
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow;
import com.salesforce.socialstudio.core.rest.models.engage.posts.helper.EngagePostWorkflowHelper;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.salesforce.socialstudio.ui.generic.InspectorActivityListItem;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

import java.util.ArrayList;

/**
 * Simple implementation of an Activity Inspector adapter
 */
public class EngagePostInspectorActivityAdapter extends ArrayAdapter<EngagePostWorkflow> {

    public EngagePostInspectorActivityAdapter(Context context, ArrayList<EngagePostWorkflow> workflowList) {
        // Resource id 0 is passed because getView builds every row itself and never uses
        // ArrayAdapter's own layout inflation.
        super(context, 0, workflowList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        EngagePostWorkflow workflow = getItem(position);
        // Check if an existing view is being reused, otherwise create the view
        if (convertView == null) {
            // Rows are created in code rather than inflated, and every recycled convertView is one
            // of these, so the cast below holds.
            convertView = new InspectorActivityListItem(getContext());
        }

        InspectorActivityListItem inspectorActivityListItem = (InspectorActivityListItem) convertView;

        // Populate the data into the template view using the data object
        inspectorActivityListItem.setListItemContent(R.drawable.avatar_large, workflow.getCreatedBy().getName(), null,
                workflow.getUpdatedDate(),
                EngagePostWorkflowHelper.getActivityStringForWorkflow(workflow));

        return convertView;
    }

    private void setAvatar(final int defaultAvatarId, final String targetUrl, ImageView imageView) {
        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), defaultAvatarId);
        WebServicesUtils.setImage(targetUrl, imageView, PictureFitHelper.FitType.FILL, SecureContentProxyHelper.getInstance(), 400L, true, null, drawable);

    }

}
