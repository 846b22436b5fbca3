/*
 * Shows the macros that can be applied to the post held by the host inspector activity, and lets
 * the user pull to refresh them. Macros come from a cache in AppUserSettings when present;
 * otherwise a fetch is started, and the result comes back through bus handlers that fill the list
 * or show an empty or error view. The handlers only run between onStart and onStop, while the
 * fragment is registered on EventBus. The adapter's executing and completed macro ids are saved
 * with Parceler and restored when the view is rebuilt.
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.macro.EngageMacro;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.services.engage.macros.ExecuteEngageMacroEvent;
import com.salesforce.socialstudio.core.rest.services.engage.macros.ExecuteEngageMacroResponse;
import com.salesforce.socialstudio.core.rest.services.engage.macros.GetEngageWorkspaceMacrosResponse;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.ui.engage.EngageManager;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.MCSwipeRefreshLayout;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * The fragment that contains the list of macros for the user to tap and apply to the selected Inspector Post.
 */
public class EngagePostInspectorMacrosFragment extends Fragment {
    /**
     * Bundle keys for the adapter's executing and completed id lists. They are written in
     * onSaveInstanceState and read back in updateAdapterWithPost.
     */
    static final String STATE_LOADING_IDS = "stateLoadingIds";
    static final String STATE_COMPLETED_IDS = "stateCompletedIds";

    private MCSwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mListView;
    private EngageMacrosListViewAdapter mMacrosListViewAdapter;
    private EmptyListView mEmptyListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.engage_post_inspector_macros_fragment, container, false);

        mSwipeRefreshLayout = (MCSwipeRefreshLayout)view.findViewById(R.id.macros_swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                getMacrosFromAPI();
            }
        });
        // The spinner is shown from the start. It is cleared only when a non-empty macro list
        // arrives or when the empty or error view is shown.
        mSwipeRefreshLayout.setRefreshing(true);

        mListView = (ListView)view.findViewById(R.id.macros_list_view);

        mEmptyListView = (EmptyListView)view.findViewById(R.id.macros_empty_list_view);

        // If the activity has no post yet, no adapter is built here and the list waits for
        // EngageInspectorPostReceivedEvent.
        updateAdapterWithPost(savedInstanceState);
        return view;
    }

    /**
     * Rebuilds the adapter without saved state, so any executing or completed ids restored earlier
     * are not carried into the new adapter.
     */
    @Subscribe
    public void getInspectorPost(EngageInspectorPostReceivedEvent post) {
        updateAdapterWithPost(null);
    }

    private void updateAdapterWithPost(Bundle savedInstanceState) {
        // The cast requires the host to be EngagePostInspectorActivity; any other host throws
        // ClassCastException.
        EngagePost post = ((EngagePostInspectorActivity)getActivity()).getPost();
        if (post != null) {
            // The adapter gets a one-element id list holding this post's id, plus the post's topic
            // ids.
            List<Long> postIds = new ArrayList<>();
            postIds.add(post.getPostId());
            mMacrosListViewAdapter = new EngageMacrosListViewAdapter(postIds, post.getTopicIds());
            if (savedInstanceState != null) {
                // The unchecked casts rely on the bundle holding the lists that
                // onSaveInstanceState wrapped under these keys.
                mMacrosListViewAdapter.setAdapterState((List<Integer>)Parcels.unwrap(savedInstanceState.getParcelable(STATE_LOADING_IDS)),
                        (List<Integer>)Parcels.unwrap(savedInstanceState.getParcelable(STATE_COMPLETED_IDS)));
            }
            mListView.setAdapter(mMacrosListViewAdapter);
            // Must run after setAdapter, because filling the list goes through
            // mMacrosListViewAdapter.
            initializeListViewWithMacros();
        }
    }

    // Saves the executing and completed macro ids so the adapter state can be restored.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter is null when no post was available, and then no state is saved.
        if (mMacrosListViewAdapter != null) {
            outState.putParcelable(STATE_LOADING_IDS, Parcels.wrap(mMacrosListViewAdapter.getExecuting()));
            outState.putParcelable(STATE_COMPLETED_IDS, Parcels.wrap(mMacrosListViewAdapter.getCompleted()));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so the @Subscribe handlers below run only while
        // the fragment is started.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.unregister(this);
    }

    @Subscribe
    public void getMacros(GetEngageWorkspaceMacrosResponse response) {
        // Handles any workspace macros response posted on the bus, whether or not this fragment
        // started the fetch.
        updateListViewWithMacros(response.getEngageMacros());
    }

    @Subscribe
    public void getAPIError(ErrorEvent event) {
        // Only macro-load and macro-execute errors are handled; any other request type is ignored.
        // A 404 on load counts as "no macros" rather than as a failure.
        if (event.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_ENGAGE_MACROS) {
            if (event.getAPIError() != null && event.getAPIError().getCode() == 404) {
                showEmptyListViewForNoMacros();
            } else {
                showErrorViewFoUnableToLoadMacros();
            }
        } else if (event.getErrorRequestType() == ErrorEvent.ErrorRequestType.EXECUTE_ENGAGE_MACRO) {
            PrettyToast.show(R.string.engage_macro_apply_general_error);
        }
    }

    @Subscribe
    public void getMacroExecuted(ExecuteEngageMacroResponse response) {
        // Each of the three results gives a toast or a dialog. Any other result shows nothing, but
        // the macro is still marked completed below.
        if (response.getResult() == ExecuteEngageMacroResponse.Result.MACRO_SUCCESS) {
            PrettyToast.show(R.string.engage_macro_applied);
        } else if (response.getResult() == ExecuteEngageMacroResponse.Result.MACRO_PARTIAL_FAILURE) {
            displayPartialMacroFailure(response);
        } else if (response.getResult() == ExecuteEngageMacroResponse.Result.MACRO_FULL_FAILURE) {
            PrettyToast.show(R.string.engage_macro_apply_general_error);
        }
        // The response's originating event is cast to ExecuteEngageMacroEvent to get the macro id
        // the adapter should mark as completed.
        mMacrosListViewAdapter.macroCompleted(((ExecuteEngageMacroEvent)response.getEvent()).getMacroId());

        // Getting the updated Workflow views of the post.
        EngageManager.INSTANCE.getWorkflowUpdatesForPost(((EngagePostInspectorActivity)getActivity()).getPost());

        // Decrements the application's idling resource counter once for each execution response
        // handled.
        SocialStudioApplication.getApplication().decrementIdlingResource();
    }

    private void displayPartialMacroFailure(ExecuteEngageMacroResponse response) {
        // The title is formatted with the failed and total action counts, for example 2 and 5 from
        // a partial run. The message is the response's error text.
        String title = getString(R.string.engage_macro_apply_failed, response.getNumberOfFailedAction(), response.getTotalNumberOfActions());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(title)
                .setMessage(response.getErrors());

        // Add the button
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        // Tapping outside the dialog dismisses it just as OK does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Called after show(), once the dialog's views exist, so the font change can reach them.
        SLDSHelper.updateAlertDialogFont(dialog);
    }

    private void getMacrosFromAPI() {
        // Nothing is read back here; the list changes only when the response or error handlers
        // above receive a result.
        AppUserSettings.INSTANCE.fetchEngageMacros();
    }

    private void initializeListViewWithMacros() {
        GetEngageWorkspaceMacrosResponse macroResponse = AppUserSettings.INSTANCE.getEngageMacrosForSelectedWorkspace();
        // A null response or null list means nothing is cached. An empty cached list is passed on
        // and ends in the no-macros view.
        if (macroResponse == null || macroResponse.getEngageMacros() == null) {
            getMacrosFromAPI();
        } else {
            updateListViewWithMacros(macroResponse.getEngageMacros());
        }
    }

    private void updateListViewWithMacros(List<EngageMacro> macros) {
        // A non-empty list replaces the adapter contents and hides the empty view. With zero
        // macros, the no-macros view is shown instead.
        if (macros.size() > 0) {
            mMacrosListViewAdapter.setMacros(macros);
            mSwipeRefreshLayout.setRefreshing(false);
            mEmptyListView.setVisibility(View.GONE);
        } else {
            showEmptyListViewForNoMacros();
        }
    }

    private void showEmptyListViewForNoMacros() {
        // Shares its layout with the error view; only the strings differ. Its button starts the
        // same refresh.
        mEmptyListView.updateEmptyListView(getString(R.string.engage_no_macros_title), getString(R.string.engage_no_macros_description), getString(R.string.button_refresh));
        mEmptyListView.setButtonTapListener(new EmptyListView.EmptyListViewFragmentListener() {
            public void emptyListViewButtonPressed(EmptyListView emptyListView) {
                kickOffMacrosRefresh();
            }
        });
        mEmptyListView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reached for any macro-load error except 404.
     */
    private void showErrorViewFoUnableToLoadMacros() {
        mEmptyListView.updateEmptyListView(getString(R.string.engage_macros_error_title), getString(R.string.engage_macros_error_description), getString(R.string.button_refresh));
        mEmptyListView.setButtonTapListener(new EmptyListView.EmptyListViewFragmentListener() {
            public void emptyListViewButtonPressed(EmptyListView emptyListView) {
                kickOffMacrosRefresh();
            }
        });
        mEmptyListView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Hides the empty view and shows the spinner before fetching, so the next bus handler decides
     * what appears.
     */
    private void kickOffMacrosRefresh() {
        mEmptyListView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(true);
        AppUserSettings.INSTANCE.fetchEngageMacros();
    }
}
