/*
 * Shows the publish task list with pull-to-refresh and an empty/error panel, and opens the post
 * inspector for a tapped task. The host PublishTasksActivity drives it through
 * startProgressIndicator, setTaskList and showErrorView. A refresh, whether from a swipe or the
 * empty panel's button, clears the list, shows the spinner and asks AppUserSettings to reload. The
 * adapter and views are set only in onCreateView, so the other methods must run after the view is
 * created.
 */
package com.salesforce.socialstudio.ui.publish.tasks;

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
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.publish.tasks.PublishTask;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.MCSwipeRefreshLayout;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;

import java.util.ArrayList;

/**
 * Fragment that contains the list of Publishing tasks
 */
public class PublishTaskListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, EmptyListView.EmptyListViewFragmentListener {

    public final int INTENT_SHOW_PUBLISH_TASK_ACTIVITY = 1;
    private PublishTaskAdapter mAdapter;
    private EmptyListView mEmptyListView;
    private ListView mListView;
    private MCSwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity is cast to PublishTasksActivity, so this fragment works only inside
        // that activity; the adapter starts with an empty list.
        mAdapter = new PublishTaskAdapter((PublishTasksActivity) getActivity(), new ArrayList<PublishTask>());

        View v = inflater.inflate(R.layout.publish_tasks_fragment, container, false);

        mEmptyListView = (EmptyListView) v.findViewById(R.id.publish_task_list_empty_list_view);
        mEmptyListView.setButtonTapListener(this);

        mListView = (ListView) v.findViewById(R.id.listview_publish_tasks);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PublishTask publishTask = (PublishTask) mAdapter.getItem(position);

                // A tap opens the inspector only when the task, its item id and a selected
                // workspace are all present; otherwise the tap does nothing.
                if (publishTask != null && publishTask.getItem() != null) {
                    if (AppUserSettings.INSTANCE.getSelectedWorkspace() != null) {
                        showPublishInspectorView(publishTask.getItem(),
                                AppUserSettings.INSTANCE.getSelectedWorkspace().getId());
                    }
                }
            }
        });

        mSwipeRefreshLayout = (MCSwipeRefreshLayout) v.findViewById(R.id.publish_task_list_fragment_swipe_to_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);

        return v;
    }

    public void showPublishInspectorView(final String postId, final String workspaceId) {
        Intent intent = new Intent(getActivity(), PublishInspectorActivity.class);
        intent.putExtra(getString(R.string.publish_inspector_post_id_key), postId);
        intent.putExtra(getString(R.string.publish_inspector_workspace_id_key), workspaceId);
        // Launched for a result under request code INTENT_SHOW_PUBLISH_TASK_ACTIVITY (1).
        startActivityForResult(intent, INTENT_SHOW_PUBLISH_TASK_ACTIVITY);
    }

    public void setTaskList(final ArrayList<PublishTask> taskList) {
        // The spinner is stopped and old rows cleared first, so neither stale rows nor a running
        // spinner remain, even for an empty list.
        stopProgressIndicator();

        mAdapter.clear();

        // An empty list is shown as the no-data panel rather than as a blank list.
        if (taskList.size() > 0) {
            //Load tasks into adapter
            mAdapter.addAll(taskList);
            mEmptyListView.setVisibility(View.GONE);
        } else {
            showErrorView(
                    getResources().getString(R.string.publish_task_list_no_data_error_title),
                    getResources().getString(R.string.publish_task_list_no_data_error_text));
        }
    }

    public void showErrorView(String title, String description) {
        // The spinner is stopped and swipe refresh is then disabled while the panel shows, leaving
        // the panel's refresh button as the way to reload; startProgressIndicator enables swipe
        // again.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // hide pull to refresh
        mSwipeRefreshLayout.setEnabled(false);

        mEmptyListView.updateEmptyListView(
                title,
                description,
                getResources().getString(R.string.button_refresh));
        mEmptyListView.setVisibility(View.VISIBLE);
    }

    public void startProgressIndicator() {
        // Enabling first undoes the disable done by showErrorView, so the spinner can appear
        // again.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void scrollToTop() {
        // Scrolls only when there is at least one row.
        if (mAdapter.getCount() > 0) { mListView.setSelection(0); }
    }

    public void stopProgressIndicator() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void emptyListViewButtonPressed(EmptyListView view) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Rows are cleared and the empty panel hidden, so only the spinner shows until setTaskList
        // or showErrorView runs again.
        mAdapter.clear();
        startProgressIndicator();
        mEmptyListView.setVisibility(View.GONE);
        AppUserSettings.INSTANCE.refreshPublishTasks();
    }

}
