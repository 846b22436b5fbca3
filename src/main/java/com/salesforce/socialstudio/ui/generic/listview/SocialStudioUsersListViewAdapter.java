package com.salesforce.socialstudio.ui.generic.listview;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.user.SocialStudioUsers;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.lookup.user.GetSocialStudioUsersEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Adapter that creates a generic list of users that can be assigned to a post.
 */
public class SocialStudioUsersListViewAdapter extends BaseGenericListViewAdapter {

	@Override
	public String getName() {
		return SocialStudioApplication.getContext().getResources().getString(R.string.generic_list_view_assignment);
	}

	@Override
	public void refreshContent(OnRefreshListener listener, boolean resetContent) {
		mListener = listener;

		// use the cached users unless a reset is requested
		SocialStudioUsers users = null;

		if (!resetContent) {
			users = AppUserSettings.INSTANCE.getUsers();
		}

		// Reached on reset or with no cached users. The list is filled when receivedUsers gets the
		// reply to this event.
		if (users == null) {
			EventBus.post(new GetSocialStudioUsersEvent());
		} else {
			setUsersAndNotifyListener(users);
		}
	}

	@Override
	public String getEmptyListTextTitle() {
		return SocialStudioApplication.getContext().getString(R.string.generic_list_view_no_users);
	}

	@Override
	public String getEmptyListTextContent() {
		return SocialStudioApplication.getContext().getString(R.string.generic_list_view_no_users_content);
	}

	/**
	 * Otto handler for the user list posted in reply to GetSocialStudioUsersEvent.
	 */
	@Subscribe
	public void receivedUsers(SocialStudioUsers users) {
		setUsersAndNotifyListener(users);
	}

	@Subscribe
	public void handleError(ErrorEvent error) {

		// get the id of the request
		ErrorEvent.ErrorRequestType id = error.getErrorRequestType();

		// get what to display
		if (id == ErrorEvent.ErrorRequestType.GET_SOCIALSTUDIO_USERS) {
			// Show a toast and, like the social accounts adapter, call refreshCompleted on this
			// failure.
			PrettyToast.show(R.string.generic_list_view_assignment_load_fail);
			if (mListener != null) {
				mListener.refreshCompleted();
			}
		}
	}

	private void setUsersAndNotifyListener(SocialStudioUsers users) {
		// The raw List step allows the unchecked cast between generic list types.
		mItems = (List<GenericListViewItemInterface>) (List) users.getUsers();
		notifyDataSetChanged();

		// also we want to run the listener callback.
		if (mListener != null) {
			mListener.refreshCompleted();
		}
	}
}
