/*
 * Lists the quick search media types for multi-selection, using the same flow as the labels
 * adapter. It takes the cached list from AppUserSettings unless forced, or else requests a refresh
 * and waits for a SocialCloudMediaTypes or an ErrorEvent on the event bus. Each outcome ends in
 * the listener's refreshCompleted.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.SocialCloudMediaTypes;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.squareup.otto.Subscribe;

public class QuickSearchMediaTypesListViewAdapter extends BaseGenericListViewAdapter {
    @Override
    public String getName() {
        return SocialStudioApplication.getContext().getResources().
                getString(R.string.generic_list_view_quick_search_media_types);
    }

    @Override
    void refreshContent(OnRefreshListener listener, boolean forceRefresh) {
        // Stored for the bus handlers. handleError calls it directly, so refreshContent must run
        // first.
        mListener = listener;
        SocialCloudMediaTypes mediaTypes = null;

        // A forced refresh leaves mediaTypes null and always triggers a new request.
        if (!forceRefresh) {
            // First check if data already downloaded
            mediaTypes = AppUserSettings.INSTANCE.getMediaTypeList();
        }

        // The request path returns here. The list appears only once receiveMediaTypes fires.
        if (mediaTypes == null) {
            // Media types are not available so request them
            AppUserSettings.INSTANCE.refreshMediaTypeList();
        }
        else {
            setMediaTypesAndNotifyListener(mediaTypes);
        }
    }

    @Override
    public String getEmptyListTextTitle() {
        return SocialStudioApplication.getContext().getString(R.string.generic_list_view_no_media_types);
    }

    @Override
    public String getEmptyListTextContent() {
        return SocialStudioApplication.getContext().getString(R.string.generic_list_view_no_media_types_content);
    }

    @Subscribe
    public void receiveMediaTypes(SocialCloudMediaTypes mediaTypes) {
        setMediaTypesAndNotifyListener(mediaTypes);
    }

    /**
     * Handles any errors.
     *
     * @param error Error from service.
     */
    @Subscribe
    public void handleError(ErrorEvent error) {
        // Only media-type failures end this refresh. Other request errors pass by.
        if (error.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_MEDIA_TYPES_EVENT) {
            PrettyToast.show(R.string.generic_list_view_media_types_load_fail);
            mListener.refreshCompleted();
        }
    }

    @Override
    public AdapterType getSelectionType() {
        return AdapterType.MULTI_SELECTION;
    }

    /**
     * The whole item list is replaced with what the media types object returns, and the view is
     * then told the data changed.
     */
    private void setMediaTypesAndNotifyListener(SocialCloudMediaTypes mediaTypes) {
        // Updates the list view to display properly
        mItems = mediaTypes.perpareForListView();
        notifyDataSetChanged();

        // Lets the List View know its done loading
        if (mListener != null) {
            mListener.refreshCompleted();
        }
    }
}
