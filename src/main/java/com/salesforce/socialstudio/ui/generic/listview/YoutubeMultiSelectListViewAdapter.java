/*
 * Lists YouTube accounts so that several can be chosen at once. Each row is titled with the
 * account's title rather than a display name, described by its unique name and marked with the red
 * YouTube icon, while loading and filtering are inherited.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

/**
 * Adapter that creates a multi select generic list of youtube accounts.
 */
public class YoutubeMultiSelectListViewAdapter extends SocialAccountsListViewAdapter {

   public YoutubeMultiSelectListViewAdapter() {
      // Passing YOUTUBE makes the parent keep only YouTube properties when it filters the loaded
      // list.
      super(SocialProperties.MediaType.YOUTUBE);
   }

	@Override
	String getName() {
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
      return social.getTitle();
   }

   @Override
   protected String getDescriptionForSocialProperty(SocialProperty social) {
      return social.getUniqueName();
   }

	@Override
	protected int getSmallImageResource() {
      return R.drawable.ic_youtube_red;
   }

}
