/*
 * Lists Twitter accounts with the display name as the title, the unique name as the description
 * and the Twitter icon, keeping the parent adapter's loading and filtering.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

/**
 * Adapter that creates a generic list of twitter accounts.
 */
public class TwitterAccountsListViewAdapter extends SocialAccountsListViewAdapter {

   public TwitterAccountsListViewAdapter() {
      super(SocialProperties.MediaType.TWITTER);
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
