package com.salesforce.socialstudio.ui.publish.sharedcontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.sharedcontent.PublishSharedContentResponse;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.publish.sharedcontent.GetSharedContentEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.FullScreenImageViewActivity;
import com.salesforce.socialstudio.ui.generic.FullScreenVideoViewActivity;
import com.salesforce.socialstudio.ui.generic.MCSwipeRefreshLayout;
import com.salesforce.socialstudio.ui.generic.MediaType;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

/**
 * Lists the shared posts of the selected workspace one page at a time. Pages arrive as bus events,
 * and only while the fragment is started.
 */
public class SharedContentFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, EmptyListView.EmptyListViewFragmentListener, ContentMediaClickListener {

    private SharedContentAdapter mAdapter;
    private ListView mListView;
    private MCSwipeRefreshLayout mSwipeRefreshLayout;
    private EmptyListView mEmptyListView;

    private List<PublishPost> mSharedContent;
    private String mWorkspaceId;

    private final String STATE_WORKSPACE_ID = "stateWorkspaceId";
    private final String STATE_SHARED_CONTENT = "stateSharedContent";
    private final String STATE_PAGE_NUMBER = "statePageNumber";
    private final String STATE_LOAD_MORE = "stateLoadMore";

    private int mPage = 1;
    private boolean mLoadMore = false;
    private boolean mRequestPending = false;
    private boolean mStoppedWhilePending = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Set up the adapter for the list of shared content
        mAdapter = new SharedContentAdapter(new SharedContentAdapter.MoreSharedContentRequestListener() {

            @Override
            public void requestMoreSharedContent() {
                // The adapter asks for the next page here. With false, a request is posted only
                // while mLoadMore is true, so asks after the last page do nothing.
                refreshSharedContent(false);
            }
        });

        mAdapter.setImageSelectedListener(this);

        View view = inflater.inflate(R.layout.shared_content_fragment, container, false);

        mEmptyListView = (EmptyListView) view.findViewById(R.id.publish_shared_content_empty_list_view);
        mEmptyListView.setButtonTapListener(this);

        mListView = (ListView) view.findViewById(R.id.listview_publish_shared_content);
        mListView.setAdapter(mAdapter);

        mSwipeRefreshLayout = (MCSwipeRefreshLayout) view.findViewById(R.id.publish_shared_content_fragment_swipe_to_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);

        updateViewWithState(savedInstanceState);

        return view;
    }

    private void updateViewWithState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mWorkspaceId = savedInstanceState.getString(STATE_WORKSPACE_ID);

            // The saved list is restored only if it belongs to the workspace selected now.
            // Otherwise posts from another workspace would show.
            if (mWorkspaceId != null &&
                    mWorkspaceId.equals(AppUserSettings.INSTANCE.getSelectedWorkspace().getId())) {
                //The current state workspace is the saved one
                @SuppressWarnings("unchecked")
                final List<PublishPost> content = (List<PublishPost>) Parcels.unwrap(savedInstanceState.getParcelable(STATE_SHARED_CONTENT));
                mSharedContent = content;
                // The page and load-more flag are restored with the list, so the next scroll
                // continues from the saved page instead of page 1.
                mPage = savedInstanceState.getInt(STATE_PAGE_NUMBER);
                mLoadMore = savedInstanceState.getBoolean(STATE_LOAD_MORE);

                if (mSharedContent != null) {
                    //There is data to be displayed
                    setSharedContentList(mSharedContent, mLoadMore);
                } else {
                    //There is no data to be displayed, initiate a call
                    startWaitingForSharedContent();
                }
            } else {
                //The current workspace has changed since the bundle was saved
                //Update the global workspace id
                mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
                //and download new data
                startWaitingForSharedContent();
            }
        } else {
            //This is a fresh instance of the fragment with no persisted state
            mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
            //Force a download of data for the current workspace
            startWaitingForSharedContent();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putString(STATE_WORKSPACE_ID, mWorkspaceId);
        // mSharedContent may be null here, after a refresh or before the first response. On
        // restore, null triggers a new download.
        outState.putParcelable(STATE_SHARED_CONTENT, Parcels.wrap(mSharedContent));
        outState.putInt(STATE_PAGE_NUMBER, mPage);
        outState.putBoolean(STATE_LOAD_MORE, mLoadMore);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Responses posted while the fragment is stopped are not received. onStart therefore
        // rechecks the workspace and reloads if it changed, or repeats a request left pending.
        EventBus.register(this);
        final boolean missedResponse = mStoppedWhilePending;
        mStoppedWhilePending = false;

        //Check if the workspace has changed since the last time we were started
        if (mWorkspaceId != null &&
                !mWorkspaceId.equals(AppUserSettings.INSTANCE.getSelectedWorkspace().getId())) {
            //Update the workspace
            mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
            //Scroll to the top
            scrollToTop();
            //Refresh content
            startWaitingForSharedContent();
        } else if (missedResponse) {
            //Repeat the request whose response was missed while stopped
            EventBus.post(new GetSharedContentEvent(mWorkspaceId, Integer.toString(mPage)));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
        mStoppedWhilePending = mRequestPending;
    }

    @Subscribe
    public void handleSharedContent(final PublishSharedContentResponse response) {
        mRequestPending = false;
        // A refresh sets the list to null, so the first response after a refresh starts a new list
        // here.
        if (mSharedContent == null) {
            mSharedContent = new ArrayList<>();
        }

        if (response.getSharedContent() != null && response.getSharedContent().size() > 0) {

            //Filter out incoming content that we already have
            for (PublishPost post : response.getSharedContent()) {
                boolean contentExists = false;

                Iterator<PublishPost> iterator = mSharedContent.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getId().equals(post.getId())) {
                        contentExists = true;
                        break;
                    }
                }

                if (!contentExists) {
                    mSharedContent.add(post);
                }
            }
        }

        if (response.getMetaData() != null) {
            // The next page is one past the page just returned. Example: currentPage 2, perPage
            // 20, totalPosts 45 gives 40 < 45, so loading continues with page 3. With totalPosts
            // 40, loading stops.
            mPage = response.getMetaData().getCurrentPage() + 1;
            if (response.getMetaData().getCurrentPage() * response.getMetaData().perPage() >= response.getMetaData().getTotalPosts()) {
                mLoadMore = false;
            } else {
                mLoadMore = true;
            }
        } else {
            // Without paging metadata, no further pages are requested.
            mLoadMore = false;
        }

        setSharedContentList(mSharedContent, mLoadMore);
    }

    @Subscribe
    public void handleError(final ErrorEvent error) {
        switch (error.getErrorRequestType()) {
            case GET_SHARED_CONTENT:
                mRequestPending = false;
                // A null list means no page has arrived since the last refresh, so the full error
                // view replaces the list. Otherwise the loaded posts stay and only a toast is
                // shown.
                if (mSharedContent != null) {
                    PrettyToast.show(R.string.publish_shared_content_load_error_text);
                } else {
                    showErrorView(
                            getResources().getString(R.string.title_publish_shared_content),
                            getResources().getString(R.string.publish_shared_content_load_error_text));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The refresh sets the list to null before the request is posted, so the response builds the
     * list from page 1.
     */
    public void startWaitingForSharedContent() {
        clearContent();
        refreshSharedContent(true);
        startProgressIndicator();
    }

    /**
     * Only valid after onCreateView, which creates mAdapter.
     */
    public void setSelectedContentListener(UseSelectedContentListener listener) {
        mAdapter.setContentClickedListener(listener);
    }

    /**
     * The adapter is rebuilt from the whole list each time, not appended to. sharedContent must be
     * non-null, and an empty list shows the no-data view.
     */
    public void setSharedContentList(final List<PublishPost> sharedContent, boolean loadMore) {
        stopProgressIndicator();

        mAdapter.clear();

        if (sharedContent.size() > 0) {
            if (mEmptyListView.getVisibility() == View.VISIBLE) {
                mEmptyListView.setVisibility(View.GONE);
            }

            mAdapter.setSharedContent(sharedContent, loadMore);
        } else {
            showErrorView(
                    getResources().getString(R.string.title_publish_shared_content),
                    getResources().getString(R.string.publish_shared_content_no_data_error_text));
        }
    }

    public void showErrorView(final String title, final String message) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Swipe stays off while the empty view shows, leaving its refresh button as the retry.
        // startProgressIndicator turns swipe back on.
        mSwipeRefreshLayout.setEnabled(false);
        mEmptyListView.updateEmptyListView(
                title,
                message,
                getResources().getString(R.string.button_refresh));
        mEmptyListView.setVisibility(View.VISIBLE);
    }

    public void startProgressIndicator() {
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void stopProgressIndicator() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void scrollToTop() {
        // Only selects a row when the adapter has one.
        if (mAdapter.getCount() > 0) {
            mListView.setSelection(0);
        }
    }

    public void clearContent() {
        mAdapter.clear();
    }

    @Override
    public void emptyListViewButtonPressed(EmptyListView emptyListView) {
        // The empty view's button runs the same full reload as a swipe.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        clearContent();
        startProgressIndicator();
        // Unlike startWaitingForSharedContent, this also hides the empty view, so a retry from the
        // error state shows the spinner.
        mEmptyListView.setVisibility(View.GONE);
        //Do a full refresh, which will reload all content from page 1
        refreshSharedContent(true);
    }

    @Override
    public void contentMediaClicked(MediaType mediaType, String url) {
        if (mediaType == MediaType.IMAGE) {
            displayFullScreenImageView(url);
        } else if (mediaType == MediaType.VIDEO) {
            displayFullScreenVideoView(url);
        }
    }

    private void displayFullScreenImageView(String url) {
        final Intent fullScreenIntent = new Intent(getActivity(), FullScreenImageViewActivity.class);
        fullScreenIntent.putExtra(getResources().getString(R.string.fullscreen_image_view_url_key), url);
        startActivity(fullScreenIntent);
        // Called after startActivity so the animation applies to that launch.
        getActivity().overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    private void displayFullScreenVideoView(String url) {
        final Intent fullScreenIntent = new Intent(getActivity(), FullScreenVideoViewActivity.class);
        fullScreenIntent.putExtra(getResources().getString(R.string.fullscreen_video_view_url_key), url);
        startActivity(fullScreenIntent);
        getActivity().overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    /**
     * Posts a GetSharedContentEvent for the current page. A refresh means
     * starting at page 1 and clearing out all previous posts while the
     * fragment reloads the list.
     * @param isRefresh True if the request should be treated as a refresh,
     *                  false if the request is a continuation of an existing
     *                  set of requests that have already been initiated
     */
    public void refreshSharedContent(boolean isRefresh) {
        if (isRefresh) {
            //This is a refresh, use page 1 and clear the list
            mLoadMore = false;
            mPage = 1;
            mSharedContent = null;
        }

        if (mLoadMore || isRefresh) {
            //If mLoadMore is false then there is no more content
            //However, if we are doing a refresh then we should
            //make the request (see above clear of mSharedContent)
            mRequestPending = true;
            EventBus.post(new GetSharedContentEvent(mWorkspaceId, Integer.toString(mPage)));
        }
    }
}
