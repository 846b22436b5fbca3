/*
 * Screen for the shared content feed, hosting a list fragment and a slide-up network chooser. When
 * the fragment reports a post to use, the activity stores it and shows the chooser. The chosen
 * media type then opens the compose screen with that post, closes the chooser and forgets the
 * post. The stored post is the only state linking those two callbacks, so
 * launchPublishComposeActivity relies on useSelectedContent having run first.
 */
package com.salesforce.socialstudio.ui.publish.sharedcontent;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.UpdatedPublishTasksEvent;
import com.salesforce.socialstudio.ui.generic.SlideUpModalView;
import com.salesforce.socialstudio.ui.navigation.BaseNavigationActivity;
import com.salesforce.socialstudio.ui.publish.PublishComposerOptionsHelper;
import com.salesforce.socialstudio.ui.publish.compose.PublishComposeActivity;

import org.parceler.Parcels;

/**
 * This class handles the user interaction with the Shared Content feed.
 */
public class SharedContentActivity extends BaseNavigationActivity
        implements PublishComposerOptionsHelper.LaunchOptionListener,
        UseSelectedContentListener {
    /**
     * Request code passed to startActivityForResult when opening the composer.
     */
    public static final int INTENT_EDIT_PUBLISH_COMPOSE = 1;

    private SlideUpModalView mSlideUpModalNetworksView;
    private SharedContentFragment mSharedContentFragment;
    /**
     * Post picked in the feed, held between showing the network chooser and the launch callback.
     */
    private PublishPost mPublishPostToUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_content_activity);


        mSlideUpModalNetworksView = (SlideUpModalView) findViewById(R.id.shared_content_slide_up_modal_networks);
        // This activity implements LaunchOptionListener, whose launchPublishComposeActivity method
        // starts the composer for the chosen media type.
        mSlideUpModalNetworksView.setItems(getString(R.string.publish_compose_network_selector_header), PublishComposerOptionsHelper.getNetworksForSlideUpModal(this));

        // Looked up after setContentView; the activity then registers itself so that picks in the
        // list reach useSelectedContent.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.shared_content_list_fragment);
        if (fragment instanceof SharedContentFragment) {
            mSharedContentFragment = (SharedContentFragment) fragment;
        }

        mSharedContentFragment.setSelectedContentListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the composer, so shared content is stored as
        // the most recent section.
        AppUserSettings.INSTANCE.setMostRecentSection(AppUserSettings.ApplicationSection.SHARED_CONTENT);
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return R.id.menu_item_shared_content;
    }

    @Override
    protected void handlePublishTasks(UpdatedPublishTasksEvent event) {
        setPublishTasksTitle(false);
    }

    /**
     * The media type and post travel as extras under keys read from string resources; the post is
     * wrapped with Parceler so it can go into the Intent.
     */
    public void startEditCompose(SocialProperties.MediaType mediaType, PublishPost sharedContent) {
        Intent i = new Intent(this, PublishComposeActivity.class);
        i.putExtra(getString(R.string.compose_publish_media_type_key), mediaType);
        i.putExtra(getString(R.string.shared_content_use_post_key), Parcels.wrap(sharedContent));
        startActivityForResult(i, INTENT_EDIT_PUBLISH_COMPOSE);
    }

    @Override
    public void useSelectedContent(PublishPost content) {
        mPublishPostToUse = content;
        mSlideUpModalNetworksView.showModal();
    }

    @Override
    public void deleteSelectedContent(PublishPost content) {

    }

    @Override
    public void launchPublishComposeActivity(SocialProperties.MediaType mediaType) {
        // The chooser is hidden and the stored post cleared after launch, so the next pick starts
        // from nothing.
        startEditCompose(mediaType, mPublishPostToUse);
        mSlideUpModalNetworksView.hideModal();
        mPublishPostToUse = null;
    }
}
