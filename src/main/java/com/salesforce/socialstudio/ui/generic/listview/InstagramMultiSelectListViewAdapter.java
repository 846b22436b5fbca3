package com.salesforce.socialstudio.ui.generic.listview;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

/**
 * This class is used for a Generic List View to display a list of Instagram accounts
 * The current user is able to select/deselect Instagram account(s) for the current selection
 */
public class InstagramMultiSelectListViewAdapter extends SocialAccountsListViewAdapter {

    /**
     * Passes INSTAGRAM_BUSINESS as the media type to SocialAccountsListViewAdapter.
     */
    public InstagramMultiSelectListViewAdapter() {
        super(SocialProperties.MediaType.INSTAGRAM_BUSINESS);
    }

    /**
     * Title for the adapter.
     *
     * @return Title for the adapter.
     */
    @Override
    String getName() {
        return SocialStudioApplication.getContext().getResources().getString(R.string.generic_list_view_account_multi_select);
    }

    @Override
    public AdapterType getSelectionType() {
        return AdapterType.MULTI_SELECTION;
    }

    @Subscribe
    @Override
    public void handleSocialPropertiesUpdate(SocialProperties socialProperties) {
        setSocialAccountsAndNotifyListener(socialProperties);
    }

    @Subscribe
    @Override
    public void handleError(ErrorEvent error) {
        super.handleError(error);
    }

    @Override
    protected String getTitleForSocialProperty(SocialProperty property) {
        return property.getTitle();
    }

    @Override
    protected String getDescriptionForSocialProperty(SocialProperty property) {
        // The unique name is shown as each account's description line.
        return property.getUniqueName();
    }

    @Override
    protected int getSmallImageResource() {
        return R.drawable.instagram;
    }
}
