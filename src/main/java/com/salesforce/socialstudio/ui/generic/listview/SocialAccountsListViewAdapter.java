/*
 * Shows social accounts of one media type in a generic list, taking them from the cached settings
 * or, when none are cached or a reset is asked for, asking the settings to reload them. Loaded
 * properties reach setSocialAccountsAndNotifyListener either directly from refreshContent or
 * through the SocialProperties bus handler. That method filters them by mOfType and by an optional
 * id list in the adapter extras, replaces mItems and calls the stored refresh listener. getView
 * fills each row through protected hooks for title, description and icons, which subclasses
 * override per network.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import android.view.View;
import android.view.ViewGroup;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.ui.generic.GenericListItemView;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Adapter that creates a generic list of social accounts.
 */
public class SocialAccountsListViewAdapter extends BaseGenericListViewAdapter {

   /**
    * Media type passed to both getSocialPropertiesBy calls, so only accounts of this type are
    * listed.
    */
   SocialProperties.MediaType mOfType = null;

   public SocialAccountsListViewAdapter(SocialProperties.MediaType ofType) {
      mOfType = ofType;
   }

	@Override
	String getName() {
		return SocialStudioApplication.getContext().getResources().getString(R.string.generic_list_view_social_accounts);
	}

   @Override
   void refreshContent(OnRefreshListener listener, boolean resetContent) {
      // The listener is kept because the list may only be filled later, when
      // handleSocialPropertiesUpdate or handleError runs.
      mListener = listener;

      // use the cached properties unless a reset is requested
      SocialProperties properties = null;

		if (!resetContent) {
			properties = AppUserSettings.INSTANCE.getSocialProperties();
		}

      // A null cache and a reset both lead here, and mItems stays as it is until updated
      // properties arrive at handleSocialPropertiesUpdate.
      if (properties == null) {
         AppUserSettings.INSTANCE.refreshSocialProperties();
      } else {
         setSocialAccountsAndNotifyListener(properties);
      }
   }

   @Override
   public View getView(int position, View convertView, ViewGroup container) {

      // get the list view
      GenericListItemView listItem = (GenericListItemView) super.getView(position, convertView, container);

      // Items were stored as SocialProperty objects through a raw cast, so this cast back is what
      // lets the hooks below read them.
      SocialProperty socialProperty = (SocialProperty) getItem(position);

      // set the title
      listItem.setTitleText(getTitleForSocialProperty(socialProperty));

      // set the short description
      listItem.setDescriptionText(getDescriptionForSocialProperty(socialProperty));

      // set the small image
      listItem.setSmallIcon(getSmallImageResource());

      // set the large image
      listItem.setLargeIcon(getLargeIconUrlForSocialProperty(socialProperty));

      return listItem;
   }

   protected String getTitleForSocialProperty(SocialProperty social) {
      return social.getTitle();
   }

   protected String getDescriptionForSocialProperty(SocialProperty social) {
      return social.getUniqueName();
   }

   protected String getLargeIconUrlForSocialProperty(SocialProperty social) {
      return social.getAvatar();
   }

   @Override
   public String getEmptyListTextTitle() {
      return SocialStudioApplication.getContext().getString(R.string.generic_list_view_no_social_accounts);
   }

   @Override
   public String getEmptyListTextContent() {
      return SocialStudioApplication.getContext().getString(R.string.generic_list_view_no_social_accounts_content);
   }

	protected int getSmallImageResource() {
      return R.drawable.default_image;
   }

   @Subscribe
   public void handleSocialPropertiesUpdate(SocialProperties properties) {
      setSocialAccountsAndNotifyListener(properties);
   }

   @Subscribe
   public void handleError(ErrorEvent error) {

      // get the id of the request
      ErrorEvent.ErrorRequestType id = error.getErrorRequestType();

      // get what to display
      if (id == ErrorEvent.ErrorRequestType.GET_SOCIAL_PROPERTIES) {
         // Only the social properties request is handled here, so errors from other requests pass
         // through untouched.
         PrettyToast.show(R.string.generic_list_view_social_accounts_load_fail);
         // also we want to run the listener callback.
         mListener.refreshCompleted();
      }
   }

   protected void setSocialAccountsAndNotifyListener(SocialProperties socialProperties) {
      List<Long> accountsToDisplay = getAccountsForDisplay();
      if (accountsToDisplay != null) {
         // The raw List step is needed because a list of SocialProperty cannot be cast straight to
         // a list of the item interface.
         mItems = (List<GenericListViewItemInterface>) (List) socialProperties.getSocialPropertiesBy(mOfType, accountsToDisplay);
      } else {
         mItems = (List<GenericListViewItemInterface>) (List) socialProperties.getSocialPropertiesBy(mOfType);
      }
      // Views are refreshed before the listener hears that the refresh is done.
      notifyDataSetChanged();

      // also we want to run the listener callback.
      if (mListener != null) {
         mListener.refreshCompleted();
      }
   }

   private List<Long> getAccountsForDisplay() {
      List<Long> toReturn = null;
      if (mAdapterExtras != null) {
         // Null when there are no extras or the key is missing, in which case every account of the
         // type is listed.
         toReturn = (List<Long>)mAdapterExtras.get(SocialStudioApplication.getContext().getResources().getString(R.string.generic_list_view_adapter_extra_accounts));
      }
      return toReturn;
   }
}
