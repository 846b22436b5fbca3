/*
 * Shows the thread a post belongs to as a refreshable list, with the inspected post highlighted.
 * On creation it reads the post and column id from the hosting activity and starts a fetch.
 * fetchConversation posts a request event on the shared EventBus, and the reply arrives in
 * onConversationReceived as an EngagePostInspectorConversationResponse. startConversationRefresh
 * turns the swipe spinner on, and it goes off only when a reply fills the list or the error view
 * appears; the error view's refresh button starts the cycle again.
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumnExtendedDataFilter;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumnTopicFilter;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostNetwork;
import com.salesforce.socialstudio.core.utilities.DateUtils;
import com.salesforce.socialstudio.ui.engage.EngageColumnAdapter;
import com.salesforce.socialstudio.ui.engage.EngageManager;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.MCSwipeRefreshLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class EngagePostInspectorConversationFragment extends Fragment {

    private MCSwipeRefreshLayout swipeRefreshLayout;

    private EmptyListView emptyListView;
    private ListView listView;

    private EngageColumnAdapter adapter;

    private EngagePost post;

    private String columnId;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.engage_post_inspector_conversation_fragment, container, false);

        swipeRefreshLayout = (MCSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) view.findViewById(R.id.list_view);
        emptyListView = (EmptyListView) view.findViewById(R.id.empty_list_view);

        // Built with an empty string, then given the real column id once the host activity
        // supplies it.
        adapter = new EngageColumnAdapter("");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(EngagePostInspectorNavUtils.getNavigateClickListener(getActivity(), adapter));

        // The host must be an EngagePostInspectorActivity for this cast to succeed. When no
        // activity is attached, post and columnId stay unset and no initial fetch runs.
        EngagePostInspectorActivity activity = (EngagePostInspectorActivity) getActivity();

        if (activity != null) {
            post = activity.getPost();
            columnId = activity.getColumnId();
            adapter.setColumnId(columnId);
            startConversationRefresh();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                startConversationRefresh();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the fragment is registered only between onStart and onStop, replies that arrive
        // while it is stopped are not delivered here.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    @Subscribe
    public void onConversationReceived(EngagePostInspectorConversationResponse response) {
        updateListViewWithMacros(response.getEngagePosts());
    }

    /**
     * An empty list is treated as a failed load. Otherwise the entry whose id equals the inspected
     * post's id is marked selected so it stands out in the thread, and the list replaces the
     * adapter's contents.
     */
    private void updateListViewWithMacros(List<EngagePost> posts) {
        if(posts.size() > 0) {
            for(EngagePost post : posts){
                if(post.getPostId().equals(this.post.getPostId())) {
                    post.getEngageCardViewModel().setSelected(true);
                }
            }

            adapter.setInitialPosts(posts);
            adapter.setShowViewFullConversation(true);

            swipeRefreshLayout.setRefreshing(false);
            emptyListView.setVisibility(View.GONE);
        } else {
            adapter.setShowViewFullConversation(false);
            showErrorViewFoUnableToLoadConversation();
        }
    }

    /**
     * Also stops the spinner, so a failed load never leaves it running; the button retries through
     * startConversationRefresh.
     */
    private void showErrorViewFoUnableToLoadConversation() {
        emptyListView.updateEmptyListView(this.getString(R.string.engage_conversation_error_title),
                this.getString(R.string.engage_conversation_error_description),
                this.getString(R.string.button_refresh));
        emptyListView.setButtonTapListener(new EmptyListView.EmptyListViewFragmentListener() {
            public void emptyListViewButtonPressed(EmptyListView view) {
                startConversationRefresh();
            }
        });

        emptyListView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Hides any earlier error before the request so only the spinner shows while waiting.
     */
    private void startConversationRefresh() {
        emptyListView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);

        fetchConversation();
    }

    private void fetchConversation() {
        // Facebook threads are rebuilt by walking up parent posts within the column's topics;
        // posts from other networks are fetched by post id in one request.
        if (post.getNetworkType().getMediaType() == EngagePostNetwork.MediaType.FACEBOOK) {
            EngageColumn column = EngageManager.INSTANCE.getColumn(columnId);

            if (column != null) {
                EngageColumnExtendedDataFilter filter = column.getExtendedDataFilter();
                StringBuilder topicIdsStringBuilder = new StringBuilder();

                // Joins the column's topic filter ids with commas; for example, ids 7 and 9 become
                // "7,9," and the trim below leaves "7,9". With no filters the result is an empty
                // string.
                for (EngageColumnTopicFilter topicFilter : filter.getTopicFilters()) {
                    topicIdsStringBuilder.append(topicFilter.getTopicFilterId());
                    topicIdsStringBuilder.append(",");
                }

                // Drop the trailing comma
                if (topicIdsStringBuilder.length() > 0) {
                    topicIdsStringBuilder.setLength(topicIdsStringBuilder.length() - 1);
                }
                String topicIds = topicIdsStringBuilder.toString();

                // Starts empty. The handler prepends each post it finds as it climbs the thread,
                // and this same list is delivered in the final response.
                List<EngagePost> engagePosts = new ArrayList<>();

                EngagePostInspectorGetFBConversationEvent fbConversationEvent =
                        new EngagePostInspectorGetFBConversationEvent(String.valueOf(post.getPostId()), topicIds,
                                DateUtils.formatDateForPost(post.getPublishedDateString()), engagePosts);

                EventBus.post(fbConversationEvent);
            } else {
                // A column id that EngageManager does not know gives no topics to search, so the
                // error view is shown at once.
                showErrorViewFoUnableToLoadConversation();
            }
        } else {
            EngagePostInspectorGetConversationEvent conversationEvent = new
                    EngagePostInspectorGetConversationEvent(String.valueOf(post.getPostId()));

            EventBus.post(conversationEvent);
        }
    }

}
