/*
 * Lets the user like or unlike a tweet from each listed Twitter account, with each row acting as
 * an action. Selecting a row posts a like request and deselecting it posts an unlike; both carry
 * the tweet's external id from the adapter extras and the account. The response toggles that
 * account's selection and posts a note on the post named by the internal id. An idling count is
 * raised before each request and lowered once per request: on the note's response, when no note is
 * posted, or on an error. Failures also clear the row's loading state.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.engage.twitter.like.PostTwitterLikeEvent;
import com.salesforce.socialstudio.core.rest.services.engage.twitter.like.PostTwitterLikeResponse;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.SetEngageWorkflowEvent;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.SetEngageWorkflowEventResponse;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.squareup.otto.Subscribe;

/**
 * Adapter that creates a generic list of twitter accounts that can like a tweet.
 */
public class TwitterLikeListViewAdapter extends SocialAccountsListViewAdapter {

	public TwitterLikeListViewAdapter() {
		super(SocialProperties.MediaType.TWITTER);
	}

	@Override
	String getName() {
		return SocialStudioApplication.getContext().getResources().getString(R.string.engage_twitter_like);
	}

	@Override
	public AdapterType getSelectionType() {
		return AdapterType.ACTION_ITEMS;
	}

	/**
	 * Rows still loading take the like color, and settled rows take the secondary text color.
	 */
	@Override
	protected int getImageColorForListView(Boolean loading) {
		int toReturn = R.color.twitter_like;

		if (!loading) {
			toReturn = R.color.text_secondary;
		}
		return toReturn;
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
	protected void callAPIActionForSelectingId(int position) {
		SocialProperty toLike = (SocialProperty) getItem(position);

		// Without an external post id in the extras there is nothing to like, so the else branch
		// reports the failure instead of posting a request.
		String externalId = getExternalPostIdFromAdapterExtras();

		if (externalId != null && toLike != null) {

			// call the endpoint
			SocialStudioApplication.getApplication().incrementIdlingResource();
			// The idling count raised just before this is lowered by setWorkflowResponse after the
			// note, by addLikeNote when no note is posted, or by getTwitterLikeError.
			EventBus.post(new PostTwitterLikeEvent(PostTwitterLikeEvent.TwitterLikeType.TWITTER_LIKE, externalId, toLike));

		} else {
			// display an error
			displayTwitterLikeError();

			// remove this social account from being shown as animating
			if (toLike != null) {
				mLoadingIds.remove(toLike.getGenericId());
			}
		}
	}

	@Override
	protected void callAPIActionForDeselectingId(int position) {
		SocialProperty toUnlike = (SocialProperty) getItem(position);

		String externalId = getExternalPostIdFromAdapterExtras();

		if (externalId != null && toUnlike != null) {

			// call the endpoint
			SocialStudioApplication.getApplication().incrementIdlingResource();
			// Same request as a like but with the unlike type, which later picks the unlike note
			// and the unlike error toast.
			EventBus.post(new PostTwitterLikeEvent(PostTwitterLikeEvent.TwitterLikeType.TWITTER_UNLIKE, externalId, toUnlike));

		} else {
			// display an error
			displayTwitterUnlikeError();

			// remove this social account from being shown as animating
			if (toUnlike != null) {
				mLoadingIds.remove(toUnlike.getGenericId());
			}
		}
	}

	@Subscribe
	public void getTwitterLikeResponse(PostTwitterLikeResponse response) {

		// The account comes from the original event carried by the response, so the row is found
		// by its generic id and not by a position.
		toggleSelectedId(response.getOriginalEvent().getSocialProperty().getGenericId());
		addLikeNote(response);
		notifyDataSetChanged();
	}

	@Subscribe
	public void setWorkflowResponse(SetEngageWorkflowEventResponse response) {
		// Lowers the count raised in callAPIActionForSelectingId or callAPIActionForDeselectingId
		// once the note has been posted.
		SocialStudioApplication.getApplication().decrementIdlingResource();
	}

	private void addLikeNote(PostTwitterLikeResponse wrapper) {
		String internalId = getInternalPostIdFromAdapterExtras();
		SocialProperty account = wrapper.getOriginalEvent().getSocialProperty();

		// Without an internal post id or an account no note can be made.
		if (internalId != null && account != null) {

			SetEngageWorkflowEvent workflowEvent;

			if (wrapper.getOriginalEvent().getTwitterLikeType() == PostTwitterLikeEvent.TwitterLikeType.TWITTER_LIKE) {
				// The note text formats the account's generic name into a string resource, so a
				// like by an account whose generic name is X yields that resource's text with X
				// filled in.
				workflowEvent = new SetEngageWorkflowEvent(
						SetEngageWorkflowEvent.workflowType.CREATE_NOTE_REPLY,
						internalId,
						String.format(SocialStudioApplication.getContext().getResources().getString(R.string.engage_twitter_like_success_note), account.getGenericName()));

				// log the usage event
				UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_TWITTER_LIKE);

			} else {
				workflowEvent = new SetEngageWorkflowEvent(
						SetEngageWorkflowEvent.workflowType.CREATE_NOTE_REPLY,
						internalId,
						String.format(SocialStudioApplication.getContext().getResources().getString(R.string.engage_twitter_unlike_success_note), account.getGenericName()));

				// log the usage event
				UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_TWITTER_UNLIKE);
			}
			EventBus.post(workflowEvent);
		} else {
			// No note is posted, so no workflow response will lower the count raised for the request.
			SocialStudioApplication.getApplication().decrementIdlingResource();
		}
	}

	/**
	 * Both post ids are read from the adapter extras under string resource keys and are null when
	 * the extras are missing or lack the key.
	 */
	private String getExternalPostIdFromAdapterExtras() {
		String toReturn = null;

		if (mAdapterExtras != null) {
			toReturn = ((String) mAdapterExtras.get(SocialStudioApplication.getContext().getResources().getString(R.string.generic_list_view_adapter_extra_external_post_id)));
		}

		return toReturn;
	}

	private String getInternalPostIdFromAdapterExtras() {
		String toReturn = null;

		if (mAdapterExtras != null) {
			toReturn = ((String) mAdapterExtras.get(SocialStudioApplication.getContext().getResources().getString(R.string.generic_list_view_adapter_extra_internal_post_id)));
		}

		return toReturn;
	}

	@Subscribe
	public void getTwitterLikeError(ErrorEvent error) {

		// Runs alongside the inherited handleError for each ErrorEvent; that one covers the
		// accounts load, while this one covers the like, unlike and note requests.
		if (error.getErrorRequestType() == ErrorEvent.ErrorRequestType.POST_TWITTER_LIKE) {
			//Dealt with incrementing the idling resource above.
			SocialStudioApplication.getApplication().decrementIdlingResource();
			displayTwitterLikeError();
			updateViewFromError(error);

		} else if (error.getErrorRequestType() == ErrorEvent.ErrorRequestType.POST_TWITTER_UNLIKE) {
			//Dealt with incrementing the idling resource above.
			SocialStudioApplication.getApplication().decrementIdlingResource();
			displayTwitterUnlikeError();
			updateViewFromError(error);

		} else if (error.getErrorRequestType() == ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_CREATE_NOTE_REPLY) {
			// A failed note still ends the request, so the count is lowered here instead of in
			// setWorkflowResponse.
			SocialStudioApplication.getApplication().decrementIdlingResource();
		}
	}

	private void updateViewFromError(ErrorEvent error) {
		// The cast assumes the error's event is a PostTwitterLikeEvent, which is why only the like
		// and unlike branches call this.
		PostTwitterLikeEvent likeEvent = (PostTwitterLikeEvent) error.getEvent();
		mLoadingIds.remove(likeEvent.getSocialProperty().getGenericId());
		notifyDataSetChanged();
	}

	private void displayTwitterLikeError() {
		PrettyToast.show(R.string.engage_twitter_like_failed);
	}

	private void displayTwitterUnlikeError() {
		PrettyToast.show(R.string.engage_twitter_unlike_failed);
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
	protected int getSelectedImageForListView(boolean liked) {
		// A liked account shows a filled heart, and the others show an outline.
		if (liked) {
			return R.drawable.heart;
		}
		return R.drawable.heart_outline;
	}

	@Override
	protected int getSmallImageResource() {
		return R.drawable.twitter;
	}

}
