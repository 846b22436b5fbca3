/*
 * Shows the workflow activity of the post held by the host EngagePostInspectorActivity and lets
 * the user add a note. The post is read from that activity each time it is needed, so the fragment
 * works only when attached to it. While the activity is still loading, the note field and list are
 * hidden and the swipe layout spins. An EngageInspectorPostReceivedEvent then refills the list and
 * reveals them. Pressing Enter posts a SetEngageWorkflowEvent to create a note. On success the
 * fragment asks EngageManager for workflow updates and clears the field, and the later
 * WorkflowUpdatedEvent rebuilds the list. On error it shows a toast and stops the spinner. Bus
 * events reach the fragment only between onResume and onPause.
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.SetEngageWorkflowEvent;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.SetEngageWorkflowEventResponse;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.WorkflowUpdatedEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.engage.EngageManager;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.MCSwipeRefreshLayout;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/*
    This fragment displays the post inspector activity.
    The activity includes all of the workflow items that
    have happened on the post.
 */

public class EngagePostInspectorActivityFragment extends Fragment implements EmptyListView.EmptyListViewFragmentListener {

    private EngagePostInspectorActivityAdapter mActivityAdapter;
    private ListView mListView;
    private EditText mNoteEntryView;
    private EmptyListView mEmptyListView;
    private MCSwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions exist only while resumed, so events posted while the fragment is paused
        // are not delivered to it.
        EventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Construct the data source
        ArrayList<EngagePostWorkflow> activityArrayList = new ArrayList<EngagePostWorkflow>();
        // Create the adapter to convert the array to views
        mActivityAdapter =
                new EngagePostInspectorActivityAdapter(getActivity(), activityArrayList);
        // Attach the adapter to a ListView
        View rootView =
                inflater.inflate(R.layout.engage_post_inspector_activity_fragment,
                        container, false);
        mListView = (ListView) rootView.findViewById(R.id.list_view_engage_activity);
        mListView.setAdapter(mActivityAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping a row does nothing except dismiss the soft keyboard.
                hideSoftKeyBoardOnEditView(mNoteEntryView);
            }
        });
        mEmptyListView = (EmptyListView) rootView.findViewById(R.id.engage_activity_fragment_empty_list_view);
        mEmptyListView.setButtonTapListener(this);
        // The empty view stays visible until updateWorkflowActivityForPost finds workflow items.
        mEmptyListView.setVisibility(View.VISIBLE);

        // Both helpers must run before the loading check and the update call, because those use
        // mNoteEntryView and mSwipeRefreshLayout.
        setupNoteEntryEditView(rootView);
        setupSwipeToRefresh(rootView);
        // The cast requires the host to be an EngagePostInspectorActivity; any other host throws a
        // ClassCastException here.
        if(((EngagePostInspectorActivity)getActivity()).getIsLoadingPost()) {
            mNoteEntryView.setVisibility(View.GONE);
            // INVISIBLE keeps the list's layout space while it is hidden, whereas the note field
            // is removed from layout with GONE.
            mListView.setVisibility(View.INVISIBLE);

        }
        // If the post is already loaded, this fills the list now. Otherwise it returns early and
        // getInspectorPost fills the list later.
        updateWorkflowActivityForPost();
        return rootView;
    }

    @Subscribe
    public void getInspectorPost(EngageInspectorPostReceivedEvent event){
        // The list is refilled before the views become visible, so the stale empty state is never
        // shown with the note field.
        updateWorkflowActivityForPost();
        mNoteEntryView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        stopProgressIndicator();

    }

    private void setupNoteEntryEditView(View fragmentView) {

        mNoteEntryView = (EditText) fragmentView.findViewById(R.id.engage_activity_edit_text);
        SLDSHelper.updateFontRegular(mNoteEntryView);

        mNoteEntryView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN sends the note once per press. Returning true
                // consumes the Enter key, so no newline is typed into the field.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        handleAddNewNote(String.valueOf(mNoteEntryView.getText()));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void setupSwipeToRefresh(View fragmentView) {

        mSwipeRefreshLayout = (MCSwipeRefreshLayout) fragmentView.findViewById(R.id.ws_swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);
        // Uses the same loading flag as onCreateView, so the spinner runs exactly while the views
        // are hidden.
        if(((EngagePostInspectorActivity)getActivity()).getIsLoadingPost()) {
            startProgressIndicator();
        } else {
            stopProgressIndicator();
        }
    }

    private void startProgressIndicator() {

        // Enabled is toggled together with refreshing, so the pull-to-refresh gesture is
        // unavailable whenever the layout is not showing progress.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void stopProgressIndicator() {

        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /*
        Clear the contents of the new note once it has been posted
        and dismiss the soft keyboard.
     */

    private void clearNoteEntryViewAndDismissKeyboard() {

        // Runs only after a create-note success response, so a failed note keeps its text for
        // another try.
        mNoteEntryView.setText("");
        hideSoftKeyBoardOnEditView(mNoteEntryView);
    }

    private void hideSoftKeyBoardOnEditView(EditText newNoteEditView) {
        // setMenuVisibility can run before onCreateView has assigned the field, so a null view is
        // skipped.
        if (newNoteEditView != null) {
            newNoteEditView.clearFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mNoteEntryView.getWindowToken(), 0);
        }
    }

    private void handleAddNewNote(String newNoteText) {
        EventBus.post(new SetEngageWorkflowEvent(SetEngageWorkflowEvent.workflowType.CREATE_NOTE,
                Long.toString(((EngagePostInspectorActivity) getActivity()).getPost().getPostId().longValue()), newNoteText));
        startProgressIndicator();
    }

    public void updateWorkflowActivityForPost() {

        EngagePost post = ((EngagePostInspectorActivity)getActivity()).getPost();
        if(post == null) {
            //Fragment was created before post was loaded, no workflow items to display yet
            return;
        }
        List<EngagePostWorkflow> workflows = post.getActivityRelatedWorkflowItems();

        // The list is rebuilt from scratch on each call. With 3 rows shown and a post now holding
        // 4 items, it ends with 4 rows, not 7.
        mActivityAdapter.clear();
        mActivityAdapter.notifyDataSetChanged();
        // A null list and an empty list both lead to the empty view.
        if (workflows == null || workflows.size() == 0) {
            showEmptyListViewForNoItems();
        } else {
            mActivityAdapter.addAll(workflows);
            hideEmptyListView();
        }
    }

    private void hideEmptyListView() {
        mEmptyListView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyListViewForNoItems() {
        mEmptyListView.updateEmptyListView("", "No Recent Activity", null);
        mEmptyListView.setVisibility(View.VISIBLE);
        // The swipe layout is hidden together with the empty state, so only the message is
        // visible.
        mSwipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Any visibility change of this page, shown or hidden, dismisses the keyboard.
        hideSoftKeyBoardOnEditView(mNoteEntryView);
    }

    @Override
    public void emptyListViewButtonPressed(EmptyListView emptyListView) {
        // The empty view's button only hides the empty view.
        mEmptyListView.setVisibility(View.GONE);
    }

    @Subscribe
    public void receivedWorkflowEventAPIResponse(SetEngageWorkflowEventResponse event) {

        // Event result of Create A Note

        switch (event.getRequestedEvent().getWorkflowType()) {
            // Only note creation is handled; responses for other workflow types are ignored.
            case CREATE_NOTE:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_ADD_NOTE);
                // Request the workflow activity so the new note shows up
                requestWorkflowUpdates();
                // The field is cleared only after the request for updates has been sent.
                clearNoteEntryViewAndDismissKeyboard();
                break;
        }
    }

    @Subscribe
    public void receivedAPIError(ErrorEvent event) {

        switch (event.getErrorRequestType()) {
            // Only the create-note failure is handled here; other error types fall through
            // untouched.
            case SET_ENGAGE_WORKFLOW_CREATE_NOTE:
                displayFailedErrorMessage(R.string.engage_activity_create_note_failed);
                stopProgressIndicator();
                break;
        }
    }

    private void displayFailedErrorMessage(int stringResource) {
        PrettyToast.show(stringResource);
    }

    private void requestWorkflowUpdates() {
        EngagePost post = ((EngagePostInspectorActivity)getActivity()).getPost();
        // With no post loaded, no update is requested.
        if (post != null) {
            EngageManager.INSTANCE.getWorkflowUpdatesForPost(post);
        }
    }

    @Subscribe
    public void workflowUpdateReceived(WorkflowUpdatedEvent event) {

        // Updates that arrive before the post is loaded are ignored, and the spinner keeps
        // running.
        if(((EngagePostInspectorActivity) getActivity()).getPost() != null) {
            updateWorkflowActivityForPost();
            stopProgressIndicator();
        }
    }
}
