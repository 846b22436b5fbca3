/*
 * Shows the drafts in a ListView inside a SwipeRefreshLayout, with an EmptyListView for the
 * no-data and error states. A refresh can come from a pull, from the empty view's button or from
 * the hosting activity. It clears the adapter, starts the spinner and asks AppUserSettings to
 * reload drafts. The activity later passes the result to setPublishDrafts or calls showErrorView.
 * The adapter and views are created only in onCreateView, so every other public method needs that
 * to have run first. Image and video taps open full-screen viewer activities.
 */
package com.salesforce.socialstudio.ui.publish.drafts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.FullScreenImageViewActivity;
import com.salesforce.socialstudio.ui.generic.FullScreenVideoViewActivity;
import com.salesforce.socialstudio.ui.generic.MediaType;
import com.salesforce.socialstudio.ui.publish.sharedcontent.UseSelectedContentListener;

import java.util.ArrayList;

/**
 * Fragment for displaying the Publish Drafts list
 */
public class PublishDraftsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, EmptyListView.EmptyListViewFragmentListener, ContentMediaClickListener {

    private PublishDraftsAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EmptyListView mEmptyListView;
    private ListView mListView;
    private UseSelectedContentListener mSelectedContentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cast requires the host to be a PublishDraftsActivity; any other host throws a
        // ClassCastException here.
        mAdapter = new PublishDraftsAdapter((PublishDraftsActivity) getActivity(), new ArrayList<PublishPost>());
        mAdapter.setImageSelectedListener(this);

        View view = inflater.inflate(R.layout.publish_drafts_fragment, container, false);

        mEmptyListView = (EmptyListView) view.findViewById(R.id.publish_drafts_content_empty_list_view);

        mEmptyListView.setButtonTapListener(this);

        mListView = (ListView) view.findViewById(R.id.listview_publish_drafts);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PublishPost publishPost = (PublishPost) mAdapter.getItem(position);
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.publish_drafts_fragment_swipe_to_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);

        return view;
    }

    /**
     * mAdapter is created only in onCreateView, so calling this earlier would hit a null adapter.
     */
    public void setSelectedContentListener(UseSelectedContentListener selectedContentListener) {
        mSelectedContentListener = selectedContentListener;
        mAdapter.setContentClickedListener(mSelectedContentListener);
    }

    /**
     * Replaces rather than appends: the adapter is cleared, then refilled. An empty list shows the
     * no-data view through showErrorView, which also disables pull-to-refresh. A null list throws
     * at size().
     */
    public void setPublishDrafts(ArrayList<PublishPost> publishDrafts) {
        stopProgressIndicator();
        mAdapter.clear();

        if(publishDrafts.size() > 0){
            mAdapter.addAll(publishDrafts);
            mEmptyListView.setVisibility(View.GONE);
        } else {
            showErrorView(getResources().getString(R.string.publish_drafts_no_data_error_title), getResources().getString(R.string.publish_drafts_no_data_error_text));
        }
    }

    /**
     * Pull-to-refresh is disabled while the empty or error view shows, so its refresh button is
     * the way back. startProgressIndicator enables it again.
     */
    public void showErrorView(String title, String description) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        mSwipeRefreshLayout.setEnabled(false);
        mEmptyListView.updateEmptyListView(title, description, getResources().getString(R.string.button_refresh));
        mEmptyListView.setVisibility(View.VISIBLE);
    }

    /**
     * The change is posted to the layout's message queue instead of running at once, so it lands
     * after the code running in the current pass.
     */
    public void startProgressIndicator() {

        /* Re-enable pull-to-refresh and start the progress indicator on the layout's message queue */
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    public void stopProgressIndicator() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Only scrolls when there is at least one row, so an empty list gets no selection call.
     */
    public void scrollToTop() {
        if (mAdapter.getCount() > 0) {
            mListView.setSelection(0);
        }
    }

    public void clearContent() {
        mAdapter.clear();
    }

    /**
     * The refresh button on the empty or error view starts the same reload as a pull.
     */
    @Override
    public void emptyListViewButtonPressed(EmptyListView emptyListView) {
        onRefresh();
    }

    /**
     * Called when a user invokes the pull-to-refresh pattern on the Card Feed
     */
    @Override
    public void onRefresh() {
        // Marks this load as pending work in the application's idling resource before the request
        // starts.
        SocialStudioApplication.getApplication().incrementIdlingResource();
        // Old drafts are cleared and the empty view is hidden before the reload, so only the
        // spinner shows until setPublishDrafts or showErrorView runs.
        clearContent();
        startProgressIndicator();
        mEmptyListView.setVisibility(View.GONE);
        AppUserSettings.INSTANCE.refreshPublishDrafts();
    }

    @Override
    public void contentMediaClicked(MediaType mediaType, String mediaUrl) {
        // Media types other than IMAGE and VIDEO are ignored.
        if(mediaType == MediaType.IMAGE){
            displayFullScreenImageView(mediaUrl);
        } else if(mediaType == MediaType.VIDEO) {
            displayFullScreenVideoView(mediaUrl);
        }
    }

    private void displayFullScreenImageView(String mediaUrl) {
        Intent intent = new Intent(getActivity(), FullScreenImageViewActivity.class);
        intent.putExtra(getResources().getString(R.string.fullscreen_image_view_url_key), mediaUrl);
        startActivity(intent);
        // Called right after startActivity so the popup animations replace the default transition
        // for the new screen.
        getActivity().overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    private void displayFullScreenVideoView(String mediaUrl) {
        Intent intent = new Intent(getActivity(), FullScreenVideoViewActivity.class);
        intent.putExtra(getResources().getString(R.string.fullscreen_video_view_url_key), mediaUrl);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }
}
