/*
 * Lists Facebook social accounts as a multi-select list, so the base class draws check boxes and
 * each toggle adds or removes an account's id in the selection. The subscriber methods are
 * re-declared with @Subscribe and pass straight through to the parent's handling.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

public class FacebookMultiSelectListViewAdapter extends SocialAccountsListViewAdapter{

    public FacebookMultiSelectListViewAdapter(){
        super(SocialProperties.MediaType.FACEBOOK);
    }

    @Override
    String getName() {
        return SocialStudioApplication.getContext().getResources().getString(R.string.generic_list_view_account_multi_select);
    }

    @Override
    public AdapterType getSelectionType(){
        return AdapterType.MULTI_SELECTION;
    }

    @Override
    @Subscribe
    public void handleSocialPropertiesUpdate(SocialProperties mediaSocialProperties){
        setSocialAccountsAndNotifyListener(mediaSocialProperties);

    }

    @Override
    @Subscribe
    public void handleError(ErrorEvent errorEvent){
        super.handleError(errorEvent);
    }

    @Override
    protected String getDescriptionForSocialProperty(SocialProperty socialProperty){
        // Accounts are described by their unique name after a slash, for example /brand.
        return "/" + socialProperty.getUniqueName();
    }

    @Override
    protected int getSmallImageResource(){
        return R.drawable.facebook;

    }
}
