/*
 * Loads engage post labels into a multi-selection list, either from labels cached in
 * AppUserSettings or by posting GetEngageLabelsEvent on the event bus. The reply arrives at
 * receivedLabels. Both paths end in setLabelsAndNotifyListener, which replaces the items, redraws,
 * and tells the stored OnRefreshListener that the refresh has finished.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.label.EngageLabels;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.lookups.GetEngageLabelsEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.squareup.otto.Subscribe;

public class EngagePostLabelsListViewAdapter extends BaseGenericListViewAdapter {

    @Override
    public void refreshContent(OnRefreshListener listener, boolean forceRefresh){

        // Stored so that the asynchronous reply, or an error, can report completion later.
        mListener = listener;

        // forceRefresh skips the cache; an empty cache also falls through to a request.
        EngageLabels labels = forceRefresh ? null : AppUserSettings.INSTANCE.getEngageLabels();

        if(labels == null) {
            EventBus.post(new GetEngageLabelsEvent());
        } else {
            setLabelsAndNotifyListener(labels);
        }
    }

    @Override
    public String getName() {
        return SocialStudioApplication.getContext().getResources().getString(R.string.generic_list_view_engage_post_labels);
    }

    @Override
    public String getEmptyListTextTitle(){
        return SocialStudioApplication.getContext().getString(R.string.generic_list_view_no_labels);

    }

    @Override
    public String getEmptyListTextContent(){
        return SocialStudioApplication.getContext().getString(R.string.generic_list_view_no_labels_content);

    }

    @Subscribe
    public void receivedLabels(EngageLabels labels){
        setLabelsAndNotifyListener(labels);
    }

    private void setLabelsAndNotifyListener(EngageLabels labels){
        // Replaces the whole item list rather than merging into it, and redraws before the
        // listener is told.
        mItems = labels.getPostLabels().getLabelsForListView();

        notifyDataSetChanged();

        if(mListener != null){
            mListener.refreshCompleted();
        }
    }

    @Subscribe
    public void handleError(ErrorEvent errorEvent){
        // Only label-load failures are reported, and the refresh is still completed on failure.
        if(errorEvent.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_ENGAGE_LABELS){
            PrettyToast.show(R.string.generic_list_view_labels_load_fail);

            if(mListener != null){
                mListener.refreshCompleted();
            }
        }

    }

    /**
     * Multi selection gives check box icons and add-or-remove toggling from the base class.
     */
    @Override
    public AdapterType getSelectionType(){
        return AdapterType.MULTI_SELECTION;

    }
}
