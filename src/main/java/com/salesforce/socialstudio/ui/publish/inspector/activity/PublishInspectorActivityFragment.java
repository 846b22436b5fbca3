/*
 * Shows a post's activity history as a list, or shows a message panel in the same place when there
 * is no activity or loading failed. The first data comes from the hosting PublishInspectorActivity
 * when the view is built. Later results and failures arrive as Otto bus events, which reach the
 * fragment only between onStart and onStop. Tapping retry after an error posts a request for the
 * current post, and its response or error comes back through the two subscriber methods.
 */
package com.salesforce.socialstudio.ui.publish.inspector.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.publish.activity.GetPublishPostActivityEvent;
import com.salesforce.socialstudio.core.rest.services.publish.activity.GetPublishPostActivityEventResponse;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Publish Inspector Activity Tab fragment.
 */
public class PublishInspectorActivityFragment extends Fragment {

    /**
     * Post Activity List View (Scrolling)
     */
    private ListView mListView;

    /**
     * The Empty List View Use when no posts should be shown.(Replaces Post Activity List View)
     */
    private EmptyListView mEmptyListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View fragmentView = inflater.inflate(R.layout.publish_inspector_activity_fragment, container, false);

        mListView = (ListView) fragmentView.findViewById(R.id.publish_inspector_activity_scroll_view);
        mEmptyListView = (EmptyListView) fragmentView.findViewById(R.id.publish_inspector_activity_empty_list_view);

        // If the host has not loaded activity yet, both views keep their layout-defined visibility
        // until a bus event arrives.
        if (getPostActivity() != null) {
            updateAdapterWithPostActivity(getPostActivity());
        }

        return fragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits delivery to the started state.
        // Responses posted while the fragment is stopped are not delivered to it.
        EventBus.register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    /**
     * Called when we fail to load post activities.
     */
    @Subscribe
    public void postActivityErrorReceived(final ErrorEvent errorEvent) {
        // ErrorEvent is shared by many request types, so only failures of the post-activity
        // request switch this screen to the error panel.
        if (errorEvent.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_PUBLISH_POST_ACTIVITY) {
            showLoadingError();
        }
    }

    /**
     * Called when we load post activities.
     */
    @Subscribe
    public void postActivityReceived(final GetPublishPostActivityEventResponse response) {
        updateAdapterWithPostActivity(response.getResponse());
    }

    public View getListView() {
        return mListView;
    }

    /**
     * Each call converts the raw activities and replaces the whole adapter rather than appending
     * to it.
     */
    private void updateAdapterWithPostActivity(final List<PublishPostActivity> postActivities) {
        final List<PublishInspectorActivityObject> publishInspectorActivityObjects =
                PublishInspectorActivityHelper.getAllPublishActivity(postActivities);

        // An empty converted list falls through to the empty panel. For example, zero
        // PublishInspectorActivityObject items show the "no activity" message instead of a blank
        // list.
        if (publishInspectorActivityObjects.size() > 0) {

            // update our list view to contain our post activities
            mListView.setAdapter(new PublishInspectorActivityListViewAdapter(getActivity(), publishInspectorActivityObjects));
            mListView.setVisibility(View.VISIBLE);
            mEmptyListView.setVisibility(View.GONE);
        } else {
            // when we have no post activities, update our empty list view
            showEmptyList();
        }
    }

    /**
     * Shows the loading error view
     */
    private void showLoadingError() {
        mListView.setVisibility(View.GONE);
        mEmptyListView.setVisibility(View.VISIBLE);
        // The error panel gets a title, no second line, and a refresh button label. The tap
        // listener below gives that button its retry action.
        mEmptyListView.updateEmptyListView(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_loading_error_title),
                null,
                SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_loading_refresh));

        // set up a reload listener on the button
        mEmptyListView.setButtonTapListener(new EmptyListView.EmptyListViewFragmentListener() {

            @Override
            public void emptyListViewButtonPressed(final EmptyListView emptyListView) {
                // The panel is hidden before the request goes out, and the list stays hidden too,
                // so nothing shows until the response or error event arrives.
                mEmptyListView.setVisibility(View.GONE);
                requestPublishPostActivity();
            }
        });
    }

    /**
     * Asks for the post activity again
     */
    private void requestPublishPostActivity() {
        // The request carries only the post id taken from the host. Its answer returns as a
        // GetPublishPostActivityEventResponse on the bus.
        EventBus.post(new GetPublishPostActivityEvent(getPost().getId()));
    }

    /**
     * Shows the empty list view
     */
    private void showEmptyList() {
        mListView.setVisibility(View.GONE);
        mEmptyListView.setVisibility(View.VISIBLE);
        // Unlike the error panel, this one passes no button text and sets no tap listener.
        mEmptyListView.updateEmptyListView(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_loading_no_activity),
                null, null);
    }

    private PublishPost getPost() {
        // Both accessors cast getActivity(), so the fragment must be attached to a
        // PublishInspectorActivity. A different host throws ClassCastException.
        return ((PublishInspectorActivity) getActivity()).getPost();
    }

    private List<PublishPostActivity> getPostActivity() {
        return ((PublishInspectorActivity) getActivity()).getPostActivity();
    }
}
