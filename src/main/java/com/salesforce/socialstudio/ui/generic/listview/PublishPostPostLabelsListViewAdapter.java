/*
 * Lists the publish labels for multi-selection. refreshContent uses labels already held by
 * AppUserSettings unless forced, or else asks AppUserSettings to fetch them. The result arrives on
 * the event bus as a GetPublishLabelsResponse or an ErrorEvent, and the adapter receives these
 * only while the hosting activity has it registered. Each path ends in the listener's
 * refreshCompleted, which stops the spinner and shows the list or the empty view.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.publish.labels.GetPublishLabelsResponse;
import com.salesforce.socialstudio.core.rest.models.publish.labels.PublishLabel;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PublishPostPostLabelsListViewAdapter extends BaseGenericListViewAdapter {
    @Override
    public String getName() {
        return SocialStudioApplication.getContext().getResources().
                getString(R.string.generic_list_view_post_labels);
    }

    @Override
    public void refreshContent(OnRefreshListener listener, boolean forceRefresh) {
        // The listener is kept so the bus handlers can report completion later. handleError uses
        // it with no null check.
        mListener = listener;
        List<PublishLabel> labels = null;

        // When forceRefresh is true the cache is skipped, labels stays null and a fetch is always
        // requested.
        if (!forceRefresh) {
            // First check if data already downloaded
            labels = AppUserSettings.INSTANCE.getPublishLabels();
        }

        // With nothing cached this method returns without calling the listener. Completion then
        // comes from receivedLabels or handleError.
        if (labels == null) {
            // Labels are not available so request them
            AppUserSettings.INSTANCE.refreshPublishLabels();
        }
        else {
            setLabelsAndNotifyListener(labels);
        }
    }

    @Override
    public String getEmptyListTextTitle() {
        return SocialStudioApplication.getContext().getString(R.string.generic_list_view_no_labels);
    }

    @Override
    public String getEmptyListTextContent() {
        return SocialStudioApplication.getContext().getString(R.string.generic_list_view_publish_labels_load_fail);
    }

    @Subscribe
    public void receivedLabels(GetPublishLabelsResponse response) {
        setLabelsAndNotifyListener(response.getResponseLabels());
    }

    @Subscribe
    public void handleError(ErrorEvent error) {
        // Errors from other requests are ignored, so they do not end this refresh.
        if (error.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_PUBLISH_LABELS) {
            PrettyToast.show(R.string.generic_list_view_labels_load_fail);
            mListener.refreshCompleted();
        }
    }

    @Override
    public AdapterType getSelectionType() {
        return AdapterType.MULTI_SELECTION;
    }

    /**
     * Sets labels and notifies listener
     * @param labels Labels to display.
     */
    private void setLabelsAndNotifyListener(List<PublishLabel> labels) {
        // Updates the listview to display properly
        mItems = new ArrayList<>();
        // Each label becomes a row, label text as name and label id as id. The list is rebuilt
        // from scratch, so an empty response gives zero rows and the empty view.
        for(int i = 0; i < labels.size(); i++) {
            mItems.add(new GenericListViewItem(labels.get(i).getLabel(), labels.get(i).getId()));
        }
        notifyDataSetChanged();

        // Lets the List View know its done loading
        if (mListener != null) {
            mListener.refreshCompleted();
        }

    }
}
