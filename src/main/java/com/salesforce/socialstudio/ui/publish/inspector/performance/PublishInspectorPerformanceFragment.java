/*
 * Shows the performance tab of the publish inspector as a list: the post's feed card, a duplicate
 * action, and one metrics section per available breakdown. All data is read from the hosting
 * PublishInspectorActivity, so this fragment only works inside that activity. The list is rebuilt
 * when the view is created and whenever a PublishInspectorDataLoaded event arrives between onStart
 * and onStop. The fragment also acts as the card's media and URL click listener, opening
 * full-screen image or video activities or a web intent. It passes the host's duplicate listener
 * on to the adapter.
 */
package com.salesforce.socialstudio.ui.publish.inspector.performance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase;
import com.salesforce.socialstudio.core.utilities.WebIntentLauncher;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.generic.ContentURLClickListener;
import com.salesforce.socialstudio.ui.generic.FullScreenImageViewActivity;
import com.salesforce.socialstudio.ui.generic.FullScreenVideoViewActivity;
import com.salesforce.socialstudio.ui.generic.MediaType;
import com.salesforce.socialstudio.ui.publish.PublishPostInspectorViewModel;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorDataLoaded;
import com.salesforce.socialstudio.ui.publish.inspector.info.PublishInspectorInfoListViewAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PublishInspectorPerformanceFragment extends Fragment implements ContentMediaClickListener, ContentURLClickListener {

    private ListView mListView;
    private PublishInspectorPerformanceListViewAdapter mListViewAdapter;
    /**
     * Null when the host does not implement the interface or the fragment is detached; it is
     * passed to the adapter either way.
     */
    private PublishInspectorPerformanceFragmentListener listener;

    public interface PublishInspectorPerformanceFragmentListener {
        void onDuplicatePost();
    }

    public PublishInspectorPerformanceFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PublishInspectorPerformanceFragmentListener) {
            listener = (PublishInspectorPerformanceFragmentListener) context;
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity it has left.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.publish_inspector_performance_fragment, container, false);
        mListView = (ListView) view.findViewById(R.id.publish_inspector_performance_list_view);

        setListViewAdapter();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are not delivered, so the list only
        // refreshes on events that arrive while it is started.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    @Subscribe
    public void updatePerformanceViewModel(PublishInspectorDataLoaded viewModel) {
        setListViewAdapter();
    }

    public View getListView() {
        return mListView;
    }

    private void setListViewAdapter() {

        // Before post and cases are loaded, the method returns and keeps the current adapter; a
        // later data-loaded event rebuilds the list.
        if(getPost() == null || getCases() == null) {
            return;
        }

        List<Object> items = new ArrayList<>();

        // When the feed card belongs to another tab, items stays empty and an empty adapter is
        // still set, which clears the list.
        if (showFeedCard()) {
            items.add(new PublishPostInspectorViewModel(getCalendarItem(), getPost(), getCases()));
            items.add(PublishInspectorInfoListViewAdapter.SEPARATOR_CELL);
            items.add(PublishInspectorInfoListViewAdapter.DUPLICATE_CELL);
            items.add(PublishInspectorInfoListViewAdapter.SEPARATOR_CELL);

            // Any helper may return null, which drops that section and its separator. If only
            // reach is null, the list is card, separator, duplicate, separator, then engagement
            // summary, engagement breakdown, click and negative feedback, each followed by a
            // separator.
            List<PublishPostMetric> engagements = PublishInspectorPerformanceHelper.getEngagementSummary(getPost());
            List<PublishPostMetric> reach = PublishInspectorPerformanceHelper.getReachBreakdown(getPost());
            List<PublishPostMetric> eBreakdown = PublishInspectorPerformanceHelper.getEngagementBreakdown(getPost());
            List<PublishPostMetric> click = PublishInspectorPerformanceHelper.getClickTypes(getPost());
            List<PublishPostMetric> nFeedback = PublishInspectorPerformanceHelper.getNegativeFeedback(getPost());

            if (engagements != null) {
                items.add(new PublishInspectorPerformanceMetricsSet(getString(R.string.publish_inspector_performance_engagement_summary), engagements));
                items.add(PublishInspectorInfoListViewAdapter.SEPARATOR_CELL);
            }

            if (reach != null) {
                items.add(new PublishInspectorPerformanceMetricsSet(getString(R.string.publish_inspector_performance_reach_breakdown), reach));
                items.add(PublishInspectorInfoListViewAdapter.SEPARATOR_CELL);
            }

            if (eBreakdown != null) {
                items.add(new PublishInspectorPerformanceMetricsSet(getString(R.string.publish_inspector_performance_engagement_breakdown), eBreakdown ));
                items.add(PublishInspectorInfoListViewAdapter.SEPARATOR_CELL);
            }

            if (click != null) {
                items.add(new PublishInspectorPerformanceMetricsSet(getString(R.string.publish_inspector_performance_click_breakdown), click ));
                items.add(PublishInspectorInfoListViewAdapter.SEPARATOR_CELL);
            }

            if (nFeedback != null) {
                items.add(new PublishInspectorPerformanceMetricsSet(getString(R.string.publish_inspector_performance_negative_feedback), nFeedback ));
                items.add(PublishInspectorInfoListViewAdapter.SEPARATOR_CELL);
            }
        }

        // A new adapter is built on every call, and this fragment handles media and URL clicks
        // from the card.
        mListViewAdapter = new PublishInspectorPerformanceListViewAdapter(getContext(), items);
        mListViewAdapter.setCardImageClickListener(this);
        mListViewAdapter.setURLClickListener(this);
        mListViewAdapter.setFragmentListener(listener);
        mListView.setAdapter(mListViewAdapter);
    }

    private boolean showFeedCard() {
        // Like the three getters below, this casts the host activity, so any other host throws
        // ClassCastException.
        return ((PublishInspectorActivity)getActivity()).getTabWithFeedCard() == PublishInspectorActivity.InspectorTab.PERFORMANCE;
    }

    private PublishPost getPost() {
        return ((PublishInspectorActivity)getActivity()).getPost();
    }

    private List<PublishPostCase> getCases() {
        return ((PublishInspectorActivity)getActivity()).getCases();
    }

    private CalendarItem getCalendarItem() {
        return ((PublishInspectorActivity)getActivity()).getCalendarItem();
    }


    @Override
    public void contentMediaClicked(MediaType type, String url) {

        // Media types other than image and video are ignored.
        if (type == MediaType.IMAGE) {
            displayFullScreenImageView(url);
        } else if (type == MediaType.VIDEO) {
            displayFullScreenVideoView(url);
        }
    }

    private void displayFullScreenImageView(String url) {

        Intent intent = new Intent(getActivity(), FullScreenImageViewActivity.class);

        // The extra's key comes from a string resource, so the full-screen activity can read it
        // under the same key.
        String keyName = getResources().getString(R.string.fullscreen_image_view_url_key);
        intent.putExtra(keyName, url);

        startActivity(intent);
        // Called right after startActivity so the popup animations replace the default transition.
        getActivity().overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    private void displayFullScreenVideoView(String url) {

        Intent intent = new Intent(getActivity(), FullScreenVideoViewActivity.class);

        String keyName = getResources().getString(R.string.fullscreen_video_view_url_key);
        intent.putExtra(keyName, url);

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    @Override
    public void urlClicked(String url) {
        // Hands the tapped URL from the card to WebIntentLauncher with the host activity.
        WebIntentLauncher.launchWebIntent(getActivity(), url);
    }
}
