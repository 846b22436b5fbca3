/*
 * Lists Twitter accounts so that several can be chosen at once, showing each account's display
 * name, unique name and the Twitter icon, with loading and account filtering left to the parent
 * adapter.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

/**
 * Adapter that creates a multi select generic list of twitter accounts.
 */
public class TwitterMultiSelectListViewAdapter extends SocialAccountsListViewAdapter {

   public TwitterMultiSelectListViewAdapter() {
      super(SocialProperties.MediaType.TWITTER);
   }

	@Override
	String getName() {
		// Shares its title string with the YouTube multi-select adapter.
		return SocialStudioApplication.getContext().getResources().getString(R.string.generic_list_view_account_multi_select);
	}

	@Override
	public AdapterType getSelectionType() {
		return AdapterType.MULTI_SELECTION;
	}

	@Override
	@Subscribe
   public void handleSocialPropertiesUpdate(SocialProperties properties) {
		setSocialAccountsAndNotifyListener(properties);
   }

	@Override
	@Subscribe
	public void handleError(ErrorEvent error) {
		super.handleError(error);
	}

   @Override
   protected String getTitleForSocialProperty(SocialProperty social) {
      return social.getDisplayName();
   }

   @Override
   protected String getDescriptionForSocialProperty(SocialProperty social) {
      return social.getUniqueName();
   }

	@Override
	protected int getSmallImageResource() {
      return R.drawable.twitter;
   }

}
