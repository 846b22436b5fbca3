/*
 * Loads the workspace list in pages of 25 over the event bus and lets the user pick one. Each
 * refresh resets the adapter and counters, then posts a request for page 1. The subscriber
 * showWorkspaceList stores page 1's total, appends each page to the adapter's full list, and
 * requests the next page until that list reaches the total. Filter text from the activity goes
 * through the adapter's Filter, which rebuilds the visible list from the full list. Bus
 * registration lasts only from onStart to onStop, so responses posted while the fragment is
 * stopped are not delivered here.
 */
package com.salesforce.socialstudio.ui.workspaces;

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
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.workspaces.Workspace;
import com.salesforce.socialstudio.core.rest.models.workspaces.Workspaces;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.events.GetWorkspacesEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Loads workspaces page by page over the event bus, 25 per page, until the full list's count reaches
 * the total from the first page.
 */
public class WorkspaceFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, EmptyListView.EmptyListViewFragmentListener
{
	/**
	 * Page to request next; showWorkspaceList treats a response as the first page only while this
	 * is 1.
	 */
	private int mCurrentPageNumber = 1;
	private int mCurrentNumberOfWorkspaces = 0;
	/**
	 * Total from page 1's meta; stays 0 until that page arrives.
	 */
	private int mTotalWorkspaces = 0;
	private EmptyListView mEmptyListView;
	private WorkspaceAdapter mWorkspaceAdapter;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	// Default filter text is empty.
	private String filterText = "";

	@Override
	public void onStart()
	{
		super.onStart();

		EventBus.register(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Each resume loads the list again from the first page, so a return from the background
		// adds no page twice.
		onRefresh();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Workspaces workspaces = new Workspaces();
		// The adapter shows the new Workspaces object's list, which clear and addAll change;
		// getItems is a separate full list that the filter reads.
		mWorkspaceAdapter = new WorkspaceAdapter(getActivity(), (ArrayList<Workspace>) workspaces.workspaces);
		View view = inflater.inflate(R.layout.workspace_fragment, container, false);

		ListView workspaceListView = view.findViewById(R.id.listview_workspaces);
		workspaceListView.setAdapter(mWorkspaceAdapter);

		setupSwipeToRefresh(view);

		mEmptyListView = view.findViewById(R.id.ws_empty_list_view);
		mEmptyListView.setButtonTapListener(this);

		workspaceListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				mWorkspaceAdapter.setCurrentPosition(position);
				// The comparison is by reference, so it matches only when the stored workspace is
				// the same object as the tapped item; otherwise the tapped one is stored and the
				// activity runs its delayed leave.
				if (AppUserSettings.INSTANCE.getSelectedWorkspace() != null
						&& AppUserSettings.INSTANCE.getSelectedWorkspace() == mWorkspaceAdapter.getSelectedWorkspace())
				{
					((WorkspaceActivity) getActivity()).onBackPressed();
				}
				else
				{
					// It must be stored before workspaceSelected, because leaveWorkspaceSelector
					// reads the stored value to choose between the logout dialog and leaving.
					AppUserSettings.INSTANCE.setSelectedWorkspace(mWorkspaceAdapter.getSelectedWorkspace());
					((WorkspaceActivity) getActivity()).workspaceSelected();
				}
			}
		});

		UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MENU_WORKSPACE_SELECTED);

		return view;
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EventBus.unregister(this);
	}

	@Override
	public void onRefresh()
	{
		clearWorkspaceList();
		updateWorkspaces();
	}

	@Override
	public void emptyListViewButtonPressed(EmptyListView emptyListView)
	{
		mEmptyListView.setVisibility(View.GONE);
		onRefresh();
	}

	public void setupSwipeToRefresh(View view)
	{
		// Setup the pull to refresh
		mSwipeRefreshLayout = view.findViewById(R.id.ws_swipe_refresh);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);
		// Posting runs setRefreshing after the view is laid out, so the spinner shows during the
		// first load started from onResume.
		mSwipeRefreshLayout.post(new Runnable()
		{
			@Override
			public void run()
			{
				mSwipeRefreshLayout.setRefreshing(true);
			}
		});
	}

	public void showWorkspaceErrorView(String title, String description)
	{
		if (mSwipeRefreshLayout.isRefreshing())
		{
			mSwipeRefreshLayout.setRefreshing(false);
		}
		// With pull-to-refresh disabled, the empty view's button, through
		// emptyListViewButtonPressed, is the way to retry.
		mSwipeRefreshLayout.setEnabled(false);
		mEmptyListView.updateEmptyListView(title, description, getResources().getString(R.string.button_refresh));
		mEmptyListView.setVisibility(View.VISIBLE);
	}

	public void clearWorkspaceList()
	{
		// Both lists are emptied: the full list the filter reads, and the visible list the
		// ListView shows.
		mWorkspaceAdapter.getItems().clear();
		mWorkspaceAdapter.clear();
		mWorkspaceAdapter.clearSelectedWorkspace();
		mWorkspaceAdapter.notifyDataSetChanged();
		mCurrentPageNumber = 1;
		mTotalWorkspaces = 0;
		mCurrentNumberOfWorkspaces = 0;
	}

	public void enablePullToRefresh()
	{
		mSwipeRefreshLayout.setEnabled(true);
	}

	public void updateWorkspaces()
	{
		EventBus.post(new GetWorkspacesEvent(mCurrentPageNumber, 25));
	}

	@Subscribe
	public void showWorkspaceList(final Workspaces workspaces)
	{
		AppUserSettings.INSTANCE.getSelectedWorkspace();

		if (workspaces != null)
		{
			if (mCurrentPageNumber == 1)
			{
				// Only page 1's meta total is read; totals on later pages are ignored.
				mTotalWorkspaces = workspaces.meta.total;

				if (mTotalWorkspaces == 0)
				{
					// Returns before adding anything, so an empty account requests no further
					// page.
					showWorkspaceErrorView(getResources().getString(R.string.workspaces_none_header), getResources().getString(R.string.workspaces_none_content));
					return;
				}

				mSwipeRefreshLayout.setEnabled(false);
			}

			mWorkspaceAdapter.getItems().addAll(workspaces.workspaces);

			// With filter text set, only filter() below changes the visible list for this page.
			if(filterText.equals(""))
			{
				mWorkspaceAdapter.addAll(workspaces.workspaces);
				mWorkspaceAdapter.notifyDataSetChanged();
			}

			filter();
			// The full list is counted, not the filtered one. For example, with a total of 60: 25 is
			// below it, so page 2 is requested. 50 leads to page 3. At 60 paging stops.
			mCurrentNumberOfWorkspaces = mWorkspaceAdapter.getItems().size();
			// Storing and checking the current number of workspaces and total number of workspaces is a way to polling the client if all workspaces are loaded.
			if (mCurrentNumberOfWorkspaces < mTotalWorkspaces)
			{
				// The counter is bumped before posting, since updateWorkspaces sends the current
				// page number.
				mCurrentPageNumber++;
				updateWorkspaces();
			}
			else if (mCurrentNumberOfWorkspaces == mTotalWorkspaces)
			{
				/**
				 * Decrement the accepted idling resource
				 **/
				SocialStudioApplication.getApplication().decrementIdlingResource();

				// If the count ever exceeds the total, neither branch runs: no page is requested
				// and refresh stays as filter() left it.
				if (mSwipeRefreshLayout.isRefreshing())
				{
					mSwipeRefreshLayout.setRefreshing(false);
					mSwipeRefreshLayout.setEnabled(true);
				}
				else
				{
					mSwipeRefreshLayout.setEnabled(true);
				}
			}
		}
	}

	@Subscribe
	public void showErrors(ErrorEvent errorEvent)
	{
		if (errorEvent.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_WORKSPACES)
		{
			// With nothing shown, the empty view replaces the list. Otherwise the partial list
			// stays, a toast reports the error, and refresh is enabled again.
			if (mWorkspaceAdapter == null || mWorkspaceAdapter.getCount() == 0)
			{
				showWorkspaceErrorView(getResources().getString(R.string.workspaces_error_header), getString(R.string.workspaces_error_content));
			}
			else
			{
				PrettyToast.show(R.string.workspaces_error_content);
				mSwipeRefreshLayout.setRefreshing(false);
				enablePullToRefresh();
			}
		}
	}

	public WorkspaceAdapter getWorkspaceAdapter()
	{
		return mWorkspaceAdapter;
	}

	public SwipeRefreshLayout getSwipeRefreshLayout()
	{
		return mSwipeRefreshLayout;
	}

	public String getFilterText()
	{
		return filterText;
	}

	public void setFilterText(String filterText)
	{
		this.filterText = filterText;
		filter();
	}

	public void filter()
	{
		WorkspaceAdapter adapter = (WorkspaceAdapter)mWorkspaceAdapter;
		// Filtering runs on a worker thread, so the visible list changes later, in publishResults.
		adapter.getFilter().filter(filterText);
		// Refresh is allowed only with no filter text and once all pages are in.
		mSwipeRefreshLayout.setEnabled(filterText.equals("") && mWorkspaceAdapter.getItems().size() >= mTotalWorkspaces);
	}
}
