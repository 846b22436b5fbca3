/*
 * Turns a list of Facebook social accounts into like buttons for one post: tapping a row makes
 * that account like or unlike the post. The base applyActionToId marks the row loading and calls
 * the overridden hooks here, which post PostFacebookLikeEvent on the event bus using the post ids
 * from the adapter extras. getFacebookLikeResponse then flips the row's selected state and posts a
 * note on the internal post. getFacebookLikeError clears the loading mark and shows a toast. An
 * idling counter on the application brackets each request and its note.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.engage.facebook.like.PostFacebookLikeEvent;
import com.salesforce.socialstudio.core.rest.services.engage.facebook.like.PostFacebookLikeResponse;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.SetEngageWorkflowEvent;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.SetEngageWorkflowEventResponse;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.squareup.otto.Subscribe;

public class FacebookLikeListViewAdapter extends SocialAccountsListViewAdapter {

    public FacebookLikeListViewAdapter(){
        super(SocialProperties.MediaType.FACEBOOK);
    }

    @Override
    String getName() {
        return SocialStudioApplication.getContext().getResources().getString(R.string.engage_facebook_like);
    }

    @Override
    public AdapterType getSelectionType(){
        // ACTION_ITEMS is not SINGLE_SELECTION, so toggles take the add-or-remove path, which also
        // clears the row's loading mark.
        return AdapterType.ACTION_ITEMS;
    }

    @Override
    protected String getDescriptionForSocialProperty(SocialProperty socialProperty){
        // A property with the unique name brand is shown as /brand.
        return "/" + socialProperty.getUniqueName();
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
    protected void callAPIActionForSelectingId(int position){

        SocialProperty socialProperty = (SocialProperty) getItem(position);
        String externalPostId = getExternalPostIdFromAdapterExtras();

        // Without an external post id there is nothing to like. The loading mark is dropped so the
        // row stops spinning, and applyActionToId redraws after this returns.
        if(externalPostId == null || socialProperty == null) {
            displayFacebookLikeError();
            if(socialProperty != null) {
                mLoadingIds.remove(socialProperty.getGenericId());
            }
            return;
        }

        // Each like or unlike request increments the idling count. It is decremented in
        // setWorkflowResponse after the follow-up note, in addLikeNote when no note is posted,
        // or in getFacebookLikeError.
        SocialStudioApplication.getApplication().incrementIdlingResource();
        EventBus.post(new PostFacebookLikeEvent(PostFacebookLikeEvent.FacebookLikeType.FACEBOOK_LIKE, externalPostId, socialProperty));
    }

    @Override
    protected void callAPIActionForDeselectingId(int position){

        SocialProperty socialProperty = (SocialProperty) getItem(position);
        String externalPostId = getExternalPostIdFromAdapterExtras();

        if(externalPostId == null || socialProperty == null) {
            displayFacebookUnlikeError();
            if(socialProperty != null) {
                mLoadingIds.remove(socialProperty.getGenericId());
            }
            return;
        }

        SocialStudioApplication.getApplication().incrementIdlingResource();
        EventBus.post(new PostFacebookLikeEvent(PostFacebookLikeEvent.FacebookLikeType.FACEBOOK_UNLIKE, externalPostId, socialProperty));
    }

    @Subscribe
    public void getFacebookLikeResponse(PostFacebookLikeResponse response){
        // Toggling here, rather than when the request was sent, shows the liked state only after
        // the request succeeded; the toggle also removes the loading mark.
        toggleSelectedId(response.getOriginalEvent().getSocialProperty().getGenericId());
        addLikeNote(response);
        notifyDataSetChanged();

    }

    private void addLikeNote(PostFacebookLikeResponse response){

        String internalPostId = getInternalPostIdFromAdapterExtras();
        SocialProperty socialProperty = response.getOriginalEvent().getSocialProperty();

        // No note can be posted without the internal post id, so the counter is released here
        // instead of in setWorkflowResponse.
        if(internalPostId == null || socialProperty == null){
            SocialStudioApplication.getApplication().decrementIdlingResource();
            return;
        }

        SetEngageWorkflowEvent noteEvent;

        // The note template depends on whether the original request was a like or an unlike, and
        // it is filled with the account's display name.
        if(response.getOriginalEvent().getFacebookLikeType() == PostFacebookLikeEvent.FacebookLikeType.FACEBOOK_LIKE){
            noteEvent = new SetEngageWorkflowEvent(SetEngageWorkflowEvent.workflowType.CREATE_NOTE_REPLY, internalPostId,
                    String.format(SocialStudioApplication.getContext().getResources().getString(R.string.engage_facebook_like_success_note), socialProperty.getGenericName()));
        } else {
            noteEvent = new SetEngageWorkflowEvent(SetEngageWorkflowEvent.workflowType.CREATE_NOTE_REPLY, internalPostId,
                    String.format(SocialStudioApplication.getContext().getResources().getString(R.string.engage_facebook_unlike_success_note), socialProperty.getGenericName()));
        }

        EventBus.post(noteEvent);

    }

    @Subscribe
    public void setWorkflowResponse(SetEngageWorkflowEventResponse response){
        // Ends the counter span that was opened when the like or unlike request was sent.
        SocialStudioApplication.getApplication().decrementIdlingResource();

    }

    private String getExternalPostIdFromAdapterExtras(){
        if(mAdapterExtras != null){
            // The extras key is itself a string resource, so whoever calls setExtras must use the
            // same resource string; the value is cast to String.
            String externalPostIdKey = SocialStudioApplication.getContext().getResources().getString(R.string.generic_list_view_adapter_extra_external_post_id);
            return (String)mAdapterExtras.get(externalPostIdKey);
        }

        return null;
    }

    private String getInternalPostIdFromAdapterExtras(){
        if(mAdapterExtras != null){
            String internalPostIdKey = SocialStudioApplication.getContext().getResources().getString(R.string.generic_list_view_adapter_extra_internal_post_id);
            return (String)mAdapterExtras.get(internalPostIdKey);
        }

        return null;
    }

    @Subscribe
    public void getFacebookLikeError(ErrorEvent errorEvent){
        if(errorEvent.getErrorRequestType() == ErrorEvent.ErrorRequestType.POST_FACEBOOK_LIKE){
            SocialStudioApplication.getApplication().decrementIdlingResource();
            displayFacebookLikeError();
            updateViewFromError(errorEvent);

        } else if (errorEvent.getErrorRequestType() == ErrorEvent.ErrorRequestType.POST_FACEBOOK_UNLIKE){
            SocialStudioApplication.getApplication().decrementIdlingResource();
            displayFacebookUnlikeError();
            updateViewFromError(errorEvent);
        } else if(errorEvent.getErrorRequestType() == ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_CREATE_NOTE_REPLY){
            SocialStudioApplication.getApplication().decrementIdlingResource();
        }

    }

    private void updateViewFromError(ErrorEvent errorEvent){
        // The cast holds because this method is only called for like and unlike errors. The
        // selected state is left unchanged, so the row shows its earlier state again.
        PostFacebookLikeEvent facebookLikeEvent = (PostFacebookLikeEvent) errorEvent.getEvent();
        mLoadingIds.remove(facebookLikeEvent.getSocialProperty().getGenericId());
        notifyDataSetChanged();

    }

    private void displayFacebookLikeError(){
        PrettyToast.show(R.string.engage_facebook_like_failed);
    }

    private void displayFacebookUnlikeError(){
        PrettyToast.show(R.string.engage_facebook_unlike_failed);
    }

    @Override
    protected int getSmallImageResource(){
        return R.drawable.facebook;

    }

    @Override
    protected int getSelectedImageForListView(boolean selected){
        return R.drawable.ico_actions_like_action;
    }

    @Override
    protected int getImageColorForListView(Boolean selected){
        return selected ? R.color.default_brand_color : R.color.text_secondary;
    }


}
