/*
 * Shows the details tab of an Engage post inspector: a feed card for the post plus six type/value
 * rows (status, priority, assignment, sentiment, classification, post labels), all read from the
 * host EngagePostInspectorActivity's post. Tapping a row opens a single-choice dialog or a
 * GenericListView activity. A choice posts a SetEngageWorkflowEvent on the EventBus. The matching
 * SetEngageWorkflowEventResponse or ErrorEvent then updates the row or shows a toast, and asks
 * EngageManager for fresh workflow data. A counter of pending calls, kept across recreation,
 * drives the swipe-refresh spinner and the application's idling resource. Bus handlers run only
 * between onResume and onPause, and the host must be an EngagePostInspectorActivity, because every
 * access casts getActivity() to it.
 */
package com.salesforce.socialstudio.ui.engage.postinspector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostNetwork;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow;
import com.salesforce.socialstudio.core.rest.models.engage.posts.helper.EngagePostSimpleWorkflow;
import com.salesforce.socialstudio.core.rest.models.engage.posts.helper.EngagePostWorkflowHelper;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.classification.EngageWorkflowUpdateClassificationType;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup.ClassificationTypes;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup.EngagementTypes;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.status.EngageWorkflowUpdateEngagementType;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.SetEngageWorkflowEvent;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.SetEngageWorkflowEventResponse;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.WorkflowUpdatedEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.CreatePublishPostEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.CreatePublishPostSuccessful;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.core.utilities.WebIntentLauncher;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.engage.EngageManager;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.generic.ContentURLClickListener;
import com.salesforce.socialstudio.ui.generic.FullScreenImageViewActivity;
import com.salesforce.socialstudio.ui.generic.FullScreenVideoViewActivity;
import com.salesforce.socialstudio.ui.generic.MCSwipeRefreshLayout;
import com.salesforce.socialstudio.ui.generic.MediaType;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCard;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItemInterface;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

/**
 * Acts as the feed card's media and URL click listener and as the swipe layout's refresh listener.
 * The swipe layout is switched on only while a request is pending, so it works as a progress
 * spinner rather than a user-driven refresh.
 */
public class EngagePostInspectorDetailsFragment extends Fragment implements ContentMediaClickListener, ContentURLClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled from the post's card view model in prepareUIWithEngagePost; this fragment receives
     * its image and link taps.
     */
    private FeedCard mEngageCard;
    /**
     * Each row's value text is both the display and the input for choosing the preselected index
     * when its dialog opens, so the text has to match the strings the workflow helper maps back to
     * values.
     */
    private GenericTypeValueListItemView mStatusView;
    private GenericTypeValueListItemView mPriorityView;
    private GenericTypeValueListItemView mAssignmentView;
    private GenericTypeValueListItemView mSentimentView;
    private GenericTypeValueListItemView mClassificationView;
    private GenericTypeValueListItemView mPostLabelsView;
    private ScrollView mScrollView;
    private MCSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Bundle key under which mAPICalls survives recreation, for example after a rotation.
     */
    private final String STATE_NUMBER_API_CALLS = "stateAPICalls";
    /**
     * Number of requests started and not yet answered. addAPICallToProgressIndicator raises it and
     * removeAPICallFromProgressIndicator lowers it. Any value below 1 counts as idle and hides the
     * spinner.
     */
    private int mAPICalls = 0;

    /**
     * Request codes that let onActivityResult tell the single-item assignment result apart from
     * the multi-item post label result; both come from the same GenericListView screen.
     */
    private final int INTENT_ASSIGNMENT_CODE = 1;
    private final int INTENT_POST_LABELS_CODE = 2;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public EngagePostInspectorDetailsFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restores the pending count before the swipe layout is set up, so the deferred runnable
        // in setupSwipeToRefresh can show the spinner again for requests still in flight.
        if (savedInstanceState != null) {
            mAPICalls = savedInstanceState.getInt(STATE_NUMBER_API_CALLS);
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.engage_post_inspector_details_fragment, container, false);

        mScrollView = (ScrollView) view.findViewById(R.id.engage_post_inspector_scroll_view);

        mEngageCard = (FeedCard) view.findViewById(R.id.post_inspector_engage_card);
        // The card reports image, video and link taps back to contentMediaClicked and urlClicked.
        mEngageCard.setImageClickListener(this);
        mEngageCard.setURLClickListener(this);
        mEngageCard.onInspectorOpen();

        // All six rows must be found before prepareUIWithEngagePost runs, because it writes their
        // values and click listeners.
        mStatusView = (GenericTypeValueListItemView) view.findViewById(R.id.post_inspector_status);
        mPriorityView = (GenericTypeValueListItemView) view.findViewById(R.id.post_inspector_priority);
        mAssignmentView = (GenericTypeValueListItemView) view.findViewById(R.id.post_inspector_assignment);
        mSentimentView = (GenericTypeValueListItemView) view.findViewById(R.id.post_inspector_sentiment);
        mClassificationView = (GenericTypeValueListItemView) view.findViewById(R.id.post_inspector_classification);
        mPostLabelsView = (GenericTypeValueListItemView) view.findViewById(R.id.post_inspector_post_labels);

        setupSwipeToRefresh(view);
        // The activity may still be loading the post. In that case this call does nothing, and the
        // rows are filled later when getInspectorPost calls it again.
        prepareUIWithEngagePost();

        // While the post is loading, the content stays hidden but keeps its layout space.
        // getInspectorPost makes it visible once EngageInspectorPostReceivedEvent arrives.
        if (((EngagePostInspectorActivity) getActivity()).getIsLoadingPost()) {
            mScrollView.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /*
        Grabs the post from the EngagePostInspectorActivity and sets the data displayed on the
        sub UI elements.
     */
    private void prepareUIWithEngagePost() {

        // Runs again from getInspectorPost and workflowUpdateReceived. Each run rewrites the row
        // values and replaces the click listeners. With a null post it leaves everything
        // untouched, so the rows do not respond to taps until a post exists.
        EngagePost engagePost = ((EngagePostInspectorActivity) getActivity()).getPost();
        if (engagePost != null) {
            mEngageCard.setViewModel(engagePost.getEngageCardViewModel());

            // Only posts whose network has a known media type get the card's web-view launching
            // for their external link.
            if (engagePost.getNetworkType().getMediaType() != EngagePostNetwork.MediaType.UNKNOWN) {
                mEngageCard.enableWebViewLaunchingForPost(getActivity(), engagePost.getExternalLink());
            }

            // The activity decides whether workflow annotation is shown. When it is not, all six
            // rows are removed from the layout with GONE.
            if (!((EngagePostInspectorActivity) getActivity()).getIsWorkflowDisplayed()) {
                hideWorkflowViews();
            }

            // Values are written even when the rows are hidden, so they are current if the rows
            // are shown.
            setWorkflowValues(engagePost);

            setOnClickListenersForWorkflow();
        }
    }

    private void setupSwipeToRefresh(View rootView) {
        // Listener and brand color are set once. The enabled and refreshing state is then driven
        // only by the start and stop helpers.
        mSwipeRefreshLayout = (MCSwipeRefreshLayout) rootView.findViewById(R.id.inspector_details_swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);
        // The runnable goes through the view's message queue, so it runs after the layout is
        // attached. It shows the spinner if restored requests are pending or the post is still
        // loading. Otherwise it disables the layout so the user cannot pull it.
        mSwipeRefreshLayout.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         if (mAPICalls > 0) {
                                             startProgressIndicator();
                                         } else if (((EngagePostInspectorActivity) getActivity()).getIsLoadingPost()) {
                                             startProgressIndicator();
                                         } else {
                                             stopProgressIndicatorIfComplete();
                                         }
                                     }
                                 }

        );
    }

    /**
     * Every call must be paired with exactly one removeAPICallFromProgressIndicator. The
     * application's idling resource is raised first, so it reports busy for as long as the spinner
     * can be showing.
     */
    private void addAPICallToProgressIndicator() {
        SocialStudioApplication.getApplication().incrementIdlingResource();
        mAPICalls++;
        startProgressIndicator();
    }

    /**
     * Lowers the counter before checking it, then releases the idling resource. Example: a label
     * edit that both deletes and adds leaves the counter at 2; the first response brings it to 1
     * and the spinner stays, the second brings it to 0 and hides it.
     */
    private void removeAPICallFromProgressIndicator() {
        mAPICalls--;
        stopProgressIndicatorIfComplete();
        SocialStudioApplication.getApplication().decrementIdlingResource();
    }

    private void startProgressIndicator() {
        // The layout has to be enabled again because stopProgressIndicatorIfComplete disables it
        // whenever it is idle.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void stopProgressIndicatorIfComplete() {
        // Requests that are still pending keep the spinner running, even when another handler
        // calls this method, for example getInspectorPost after the post loads.
        if (mAPICalls < 1) {
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The count is stored so that a recreated fragment still waits for responses to requests
        // started before recreation.
        outState.putInt(STATE_NUMBER_API_CALLS, mAPICalls);
        super.onSaveInstanceState(outState);
    }

    private void hideWorkflowViews() {
        mSentimentView.setVisibility(View.GONE);
        mPriorityView.setVisibility(View.GONE);
        mAssignmentView.setVisibility(View.GONE);
        mStatusView.setVisibility(View.GONE);
        mClassificationView.setVisibility(View.GONE);
        mPostLabelsView.setVisibility(View.GONE);
    }

    /*
        Sets the values of the workflow annotations; post labels default to "None" if none are found
     */
    private void setWorkflowValues(EngagePost engagePost) {

        // Each row is updated only when the helper finds a value. Otherwise it keeps its earlier
        // text, which is the layout default the first time. Post labels are the one row that falls
        // back explicitly to the "none" string.
        EngagePostSimpleWorkflow currentStatus = EngagePostWorkflowHelper.getMostRecentStatus(engagePost);
        if (currentStatus != null) {
            mStatusView.setValueText(currentStatus.getName());
        }

        EngagePostWorkflowHelper.Priority priority = EngagePostWorkflowHelper.getMostRecentPriority(engagePost);
        if (priority != null) {
            // Priority and sentiment are enums whose display text comes from string resources, so
            // they are localized here. Status, assignment and classification show the name stored
            // on the workflow entry.
            mPriorityView.setValueText(getActivity().getResources().getString(priority.getStringResourceId()));
        }

        EngagePostSimpleWorkflow assignment = EngagePostWorkflowHelper.getMostRecentAssignment(engagePost);
        if (assignment != null) {
            mAssignmentView.setValueText(assignment.getName());
        }

        EngagePostWorkflowHelper.Sentiment sentiment = EngagePostWorkflowHelper.getMostRecentSentiment(engagePost);
        if (sentiment != null) {
            mSentimentView.setValueText(getActivity().getResources().getString(sentiment.getStringResourceId()));
        }

        EngagePostSimpleWorkflow classification = EngagePostWorkflowHelper.getMostRecentClassification(engagePost);
        if (classification != null) {
            mClassificationView.setValueText(classification.getName());
        }

        List<String> labels = EngagePostWorkflowHelper.getPostLabels(engagePost);

        // Example: labels Urgent and Billing are shown as "Urgent, Billing". A null or empty list
        // shows the "none" string, which the dialogs also compare against.
        if (labels != null && labels.size() > 0) {
            mPostLabelsView.setValueText(TextUtils.join(", ", labels));
        } else {
            mPostLabelsView.setValueText(getString(R.string.post_inspector_option_none));
        }
    }

    @Override
    public void onResume() {
        // Subscriptions last only while the fragment is resumed. Responses that arrive while
        // another screen covers it, such as GenericListView, are not delivered to it, so their
        // pending calls stay counted.
        EventBus.register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBus.unregister(this);
        super.onPause();
    }

    @Subscribe
    public void getInspectorPost(EngageInspectorPostReceivedEvent event) {
        // Rebuilds the UI from the newly loaded post, reveals the content hidden in onCreateView,
        // and stops the loading spinner only if no workflow request is still pending.
        prepareUIWithEngagePost();
        mScrollView.setVisibility(View.VISIBLE);
        stopProgressIndicatorIfComplete();
    }

    /*
        Sets up the onClick listeners for the annotation views, which handle displaying the annotation
        options
     */
    private void setOnClickListenersForWorkflow() {

        // The status, priority, sentiment and classification rows open in-place dialogs. The
        // assignment and post label rows start a list activity whose result comes back through
        // onActivityResult.
        mStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayStatusDialog();
            }
        });

        mPriorityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayPriorityDialog();
            }
        });

        mAssignmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayAssignmentView();
            }
        });

        mSentimentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displaySentimentDialog();
            }
        });

        mClassificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayClassificationDialog();
            }
        });

        mPostLabelsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayPostLabelsView();
            }
        });
    }

    /*
        Catches the event notifying that the annotation workflow has been updated, so the UI can
        be refreshed.
     */
    @Subscribe
    public void workflowUpdateReceived(WorkflowUpdatedEvent event) {
        ((EngagePostInspectorActivity) getActivity()).getPost();
        ((EngagePostInspectorActivity) getActivity()).postWorkflowUpdated();
        // Re-reads every row and re-attaches the listeners from the activity's post. This is how
        // the rows catch up after requestWorkflowUpdates.
        prepareUIWithEngagePost();
    }

    @Subscribe
    public void workflowUpdatesEvent(SetEngageWorkflowEvent event) {
        // The fragment also receives the events it posts itself while registered. Those were
        // already counted before posting, so only HIDE and UNHIDE, which this class does not post,
        // are counted here. Their responses and errors lower the count again.
        if (event.getWorkflowType() == SetEngageWorkflowEvent.workflowType.HIDE || event.getWorkflowType() == SetEngageWorkflowEvent.workflowType.UNHIDE) {
            addAPICallToProgressIndicator();
        }
    }

    /*
        Displays the view for updating the assignment annotation
     */
    private void displayAssignmentView() {
        // The list screen gets at most one preselected id: the value of the post's most recent
        // assignment, or nothing if it has none.
        List<String> listOfAssignmentIds = new ArrayList<>();

        EngagePostSimpleWorkflow assignments = EngagePostWorkflowHelper.getMostRecentAssignment(((EngagePostInspectorActivity) getActivity()).getPost());
        if (assignments != null) {
            listOfAssignmentIds.add(assignments.getValue());
        }

        Intent assignmentIntent = new Intent(getActivity(), GenericListView.class);
        // Extra keys come from string resources shared with GenericListView. The id list is
        // wrapped with Parceler so it can travel in the Intent.
        assignmentIntent.putExtra(getActivity().getString(R.string.generic_list_view_adapter_key), GenericListView.Type.ENGAGE_INSPECTOR_ASSIGNMENT);
        assignmentIntent.putExtra(getActivity().getString(R.string.generic_list_view_selected_ids_key), Parcels.wrap(listOfAssignmentIds));
        // Starting from the fragment, not the activity, routes the result back to this fragment's
        // onActivityResult with INTENT_ASSIGNMENT_CODE.
        startActivityForResult(assignmentIntent, INTENT_ASSIGNMENT_CODE);
        // Replaces the default activity transition with the popup animation. It has to follow the
        // start call to apply to it.
        getActivity().overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    /*
        Called after a selection is returned from the displayed list view
     */
    private void updateAssignmentWithNewAssignment(String assignmentId, String assignmentName) {
        // Skips the request when the chosen id equals the current assignment's value. Example: the
        // current value is "42" and the user picks "42", so no event is posted and no spinner is
        // shown. With no current assignment, any choice is sent.
        EngagePostSimpleWorkflow assignment = EngagePostWorkflowHelper.getMostRecentAssignment(((EngagePostInspectorActivity) getActivity()).getPost());
        if (assignment == null || !assignment.getValue().equals(assignmentId)) {
            addAPICallToProgressIndicator();

            // The post id goes as a decimal string together with the topic ids. The chosen name
            // travels in the event and is read back by handleUpdateOnAssignment to update the row
            // text.
            EventBus.post(new SetEngageWorkflowEvent(SetEngageWorkflowEvent.workflowType.ASSIGNMENT, Long.toString(((EngagePostInspectorActivity) getActivity()).getPost().getPostId()), ((EngagePostInspectorActivity) getActivity()).getPost().getTopicIds(), assignmentId, assignmentName));
        }
    }

    /*
        Displays the classification options
     */
    private void displayClassificationDialog() {

        // Choice order follows the cached classification type list. The click position indexes
        // that same list, so the shown description and the sent id always belong to the same
        // entry.
        ArrayList<String> choiceList = new ArrayList<String>();
        ClassificationTypes classificationTypes = AppUserSettings.INSTANCE.getClassificationTypes();
        if (classificationTypes != null) {
            for (EngageWorkflowUpdateClassificationType type : classificationTypes.getClassificationTypes()) {
                choiceList.add(type.getDescription());
            }
            ArrayAdapter<String> arrayAdapter = SLDSHelper.updateAlertChoiceListDialogFont(choiceList);
            // The current row text picks the checked item. The "none" text, and any text the
            // helper cannot place, should give -1, which leaves the AlertDialog choice list with
            // nothing checked.
            String currentSelectionString = mClassificationView.getValueText();
            int currentSelectionIndex;

            if (!currentSelectionString.equals(getActivity().getString(R.string.post_inspector_option_none))) {
                currentSelectionIndex = EngagePostWorkflowHelper.getClassificationIndexByString(currentSelectionString);
            } else {
                currentSelectionIndex = -1;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
            builder.setCancelable(true)
                    .setSingleChoiceItems(arrayAdapter, currentSelectionIndex,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int position) {
                                    // The position comes from the same list the choices were built
                                    // from, so no string lookup is needed here, unlike the
                                    // priority and sentiment dialogs.
                                    EngageWorkflowUpdateClassificationType selection = classificationTypes.getClassificationTypes().get(position);
                                    if (selection != null) {
                                        addAPICallToProgressIndicator();
                                        // The type id is sent as a decimal string. That same
                                        // string comes back as the response's workflow value and
                                        // is turned into display text by
                                        // getClassificationStringById.
                                        EventBus.post(new SetEngageWorkflowEvent(SetEngageWorkflowEvent.workflowType.CLASSIFICATION, Long.toString(((EngagePostInspectorActivity) getActivity()).getPost().getPostId()),
                                                Integer.toString(selection.getClassificationTypeId())));
                                    }
                                    dialog.dismiss();
                                }
                            });

            // Cancelable, with outside touches dismissing it. Dismissing without a choice posts
            // nothing and leaves the counter unchanged.
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {

            // Classification data not available
            displayFailedErrorMessage(R.string.post_inspector_set_classification_failed);
            // The lookup data is missing. After the error toast, a reload of the lookup is started
            // so that a later tap can show the list.
            AppUserSettings.INSTANCE.refreshWorkflowLookup();
        }
    }

    /*
        Displays the priority annotation options
     */
    private void displayPriorityDialog() {

        // Fixed order LOW, MEDIUM, HIGH, so positions 0 to 2 map to those levels.
        final ArrayList<String> choiceList = new ArrayList<>();
        choiceList.add(getActivity().getResources().getString(EngagePostWorkflowHelper.Priority.LOW.getStringResourceId()));
        choiceList.add(getActivity().getResources().getString(EngagePostWorkflowHelper.Priority.MEDIUM.getStringResourceId()));
        choiceList.add(getActivity().getResources().getString(EngagePostWorkflowHelper.Priority.HIGH.getStringResourceId()));

        int currentSelectionIndex;

        // Row text is mapped to an enum, then back to its localized string, then to its list
        // position. Example: a row showing HIGH's text gives index 2. Text that matches no
        // priority gives -1 and nothing is checked.
        EngagePostWorkflowHelper.Priority currentSelection = EngagePostWorkflowHelper.getPriorityForPriorityName(mPriorityView.getValueText());
        if (currentSelection != null) {
            currentSelectionIndex = choiceList.indexOf(getActivity().getResources().getString(currentSelection.getStringResourceId()));
        } else {
            currentSelectionIndex = -1;
        }

        ArrayAdapter<String> arrayAdapter = SLDSHelper.updateAlertChoiceListDialogFont(choiceList);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true)
                .setSingleChoiceItems(arrayAdapter, currentSelectionIndex,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int position) {
                                // The clicked string is mapped back to its enum. The priority id
                                // is sent as a decimal string, which handleUpdateOnPriority parses
                                // back with Integer.parseInt.
                                EngagePostWorkflowHelper.Priority selection = EngagePostWorkflowHelper.getPriorityForPriorityName(choiceList.get(position));
                                if (selection != null) {
                                    addAPICallToProgressIndicator();
                                    EventBus.post(new SetEngageWorkflowEvent(SetEngageWorkflowEvent.workflowType.PRIORITY, Long.toString(((EngagePostInspectorActivity) getActivity()).getPost().getPostId()), Integer.toString(selection.getPriorityId())));
                                }
                                dialog.dismiss();
                            }
                        });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /*
        Displays the status annotation options
     */
    private void displayStatusDialog() {
        // Same pattern as the classification dialog, but built from the cached engagement types.
        // Positions in the dialog match positions in that list.
        ArrayList<String> choiceList = new ArrayList<String>();
        EngagementTypes engagementTypes = AppUserSettings.INSTANCE.getEngagementTypes();

        if (engagementTypes != null) {
            for (EngageWorkflowUpdateEngagementType type : engagementTypes.getEngagementTypes()) {
                choiceList.add(type.getDescription());
            }

            String currentSelectionString = mStatusView.getValueText();
            int currentSelectionIndex;

            if (!currentSelectionString.equals(getActivity().getString(R.string.post_inspector_option_none))) {
                // A helper maps the shown status name to its position in the engagement type list;
                // the "none" text gives -1.
                currentSelectionIndex = EngagePostWorkflowHelper.getStatusIndexByString(currentSelectionString);
            } else {
                currentSelectionIndex = -1;
            }

            ArrayAdapter<String> arrayAdapter = SLDSHelper.updateAlertChoiceListDialogFont(choiceList);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(true)
                    .setSingleChoiceItems(arrayAdapter, currentSelectionIndex,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int position) {
                                    final EngageWorkflowUpdateEngagementType selection = engagementTypes.getEngagementTypes().get(position);
                                    if (selection != null) {
                                        addAPICallToProgressIndicator();
                                        // The engagement type id is passed as the workflow value.
                                        // handleUpdateOnStatus looks it up again with
                                        // getStatusStringById.
                                        SetEngageWorkflowEvent event = new SetEngageWorkflowEvent(SetEngageWorkflowEvent.workflowType.STATUS, Long.toString(((EngagePostInspectorActivity) getActivity()).getPost().getPostId()), selection.getEngagementTypeId());
                                        EventBus.post(event);
                                    }
                                    dialog.dismiss();
                                }
                            });

            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            // Engagement type data not available
            displayFailedErrorMessage(R.string.post_inspector_set_status_failed);
            // With no engagement types cached, the dialog is not shown. The user sees the status
            // failure toast, and a reload of the lookup is started.
            AppUserSettings.INSTANCE.refreshWorkflowLookup();
        }
    }

    /*
        Displays the sentiment annotation options
     */
    private void displaySentimentDialog() {

        // Fixed order NEGATIVE, NEUTRAL, POSITIVE; the preselection and click mapping work as in
        // the priority dialog.
        final ArrayList<String> choiceList = new ArrayList<String>();
        choiceList.add(getActivity().getResources().getString(EngagePostWorkflowHelper.Sentiment.NEGATIVE.getStringResourceId()));
        choiceList.add(getActivity().getResources().getString(EngagePostWorkflowHelper.Sentiment.NEUTRAL.getStringResourceId()));
        choiceList.add(getActivity().getResources().getString(EngagePostWorkflowHelper.Sentiment.POSITIVE.getStringResourceId()));

        int currentSelectionIndex;

        EngagePostWorkflowHelper.Sentiment currentSelection = EngagePostWorkflowHelper.getSentimentForSentimentName(mSentimentView.getValueText());
        if (currentSelection != null) {
            currentSelectionIndex = choiceList.indexOf(getActivity().getResources().getString(currentSelection.getStringResourceId()));
        } else {
            currentSelectionIndex = -1;
        }

        ArrayAdapter<String> arrayAdapter = SLDSHelper.updateAlertChoiceListDialogFont(choiceList);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true)
                .setSingleChoiceItems(arrayAdapter, currentSelectionIndex,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int position) {
                                EngagePostWorkflowHelper.Sentiment selection = EngagePostWorkflowHelper.getSentimentForSentimentName(choiceList.get(position));
                                if (selection != null) {
                                    // Sentiment is set per topic, so one choice can start several
                                    // requests.
                                    setSentimentForAllTopicProfiles(selection);
                                }
                                dialog.dismiss();
                            }
                        });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void setSentimentForAllTopicProfiles(EngagePostWorkflowHelper.Sentiment selection) {
        // Posts one SENTIMENT event per topic of the post, each counted as one pending call. A
        // post with no topic ids posts nothing.
        for (Long topicId : ((EngagePostInspectorActivity) getActivity()).getPost().getTopicIds()) {
            // Example: a post in three topics raises the counter by 3. The spinner stays until all
            // three responses or errors have each lowered it once.
            addAPICallToProgressIndicator();
            // The event carries the post id, one topic id and the sentiment id, all as strings.
            // handleUpdateOnSentiment parses the sentiment id back.
            final SetEngageWorkflowEvent event = new SetEngageWorkflowEvent(SetEngageWorkflowEvent.workflowType.SENTIMENT, Long.toString(((EngagePostInspectorActivity) getActivity()).getPost().getPostId()), Long.toString(topicId), Integer.toString(selection.getSentimentId()));

            EventBus.post(event);
        }
    }

    /*
        Called when the API responds after a attempted annotation workflow update
     */
    @Subscribe
    public void receivedWorkflowEventAPIResponse(SetEngageWorkflowEventResponse event) {
        // Branches on the type of the original request. HIDE and UNHIDE responses match no case
        // but still pass through the refresh and decrement below, which pairs with their increment
        // in workflowUpdatesEvent.
        switch (event.getRequestedEvent().getWorkflowType()) {
            case ASSIGNMENT:
                handleUpdateOnAssignment(event);
                break;
            case CLASSIFICATION:
                handleUpdateOnClassification(event);
                break;
            case PRIORITY:
                handleUpdateOnPriority(event);
                break;
            case SENTIMENT:
                handleUpdateOnSentiment(event);
                break;
            case STATUS:
                handleUpdateOnStatus(event);
                break;
            case POST_LABELS:
                handleUpdateOnPostLabels(event);
                break;
            case POST_LABELS_DELETE:
                handleUpdateOnPostLabelsDelete(event);
                break;
        }

        // Every response, successful or not, asks for fresh workflow data and releases exactly one
        // pending call.
        requestWorkflowUpdates();
        removeAPICallFromProgressIndicator();
    }

    private void handleUpdateOnAssignment(SetEngageWorkflowEventResponse event) {
        // On success the row shows the name sent with the request, not a value read back from the
        // server. On failure the row keeps its old text until the refresh.
        if (event.getWorkflowAppliedSuccessfully()) {
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_ASSIGNMENT_SET);
            mAssignmentView.setValueText(event.getRequestedEvent().getWorkflowName());
        } else {
            displayFailedErrorMessage(R.string.post_inspector_set_assignment_failed);
        }
    }

    private void handleUpdateOnClassification(SetEngageWorkflowEventResponse event) {
        if (event.getWorkflowAppliedSuccessfully()) {
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_CLASSIFICATION_SET);
            // The workflow value is the classification id string sent by
            // displayClassificationDialog; the helper turns it back into the description shown in
            // the dialog.
            String newClassification = EngagePostWorkflowHelper.getClassificationStringById(event.getRequestedEvent().getWorkflowValue());
            mClassificationView.setValueText(newClassification);
        } else {
            displayFailedErrorMessage(R.string.post_inspector_set_classification_failed);
        }
    }

    private void handleUpdateOnPriority(SetEngageWorkflowEventResponse event) {
        if (event.getWorkflowAppliedSuccessfully()) {
            // The value was made with Integer.toString in displayPriorityDialog, so it parses back
            // to the same id. An id with no matching priority leaves the row unchanged.
            final EngagePostWorkflowHelper.Priority priority = EngagePostWorkflowHelper.getPriorityForPriorityId(Integer.parseInt(event.getRequestedEvent().getWorkflowValue()));
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_PRIORITY_SET);
            if (priority != null) {
                mPriorityView.setValueText(getActivity().getResources().getString(priority.getStringResourceId()));
            }

        } else {
            displayFailedErrorMessage(R.string.post_inspector_set_priority_failed);
        }
    }

    private void handleUpdateOnSentiment(SetEngageWorkflowEventResponse event) {
        if (event.getWorkflowAppliedSuccessfully()) {
            // Each topic's response rewrites the row with the same sentiment, so several responses
            // for one choice all show the same text.
            EngagePostWorkflowHelper.Sentiment sentiment = EngagePostWorkflowHelper.getSentimentForSentimentId(Integer.parseInt(event.getRequestedEvent().getWorkflowValue()));
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_SENTIMENT_SET);
            if (sentiment != null) {
                mSentimentView.setValueText(getActivity().getResources().getString(sentiment.getStringResourceId()));
            }
        } else {
            displayFailedErrorMessage(R.string.post_inspector_set_sentiment_failed);
        }
    }

    private void handleUpdateOnStatus(SetEngageWorkflowEventResponse event) {
        if (event.getWorkflowAppliedSuccessfully()) {
            // A null lookup result leaves the old status text in place instead of blanking the
            // row.
            String newStatus = EngagePostWorkflowHelper.getStatusStringById(event.getRequestedEvent().getWorkflowValue());
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_STATUS_SET);
            if (newStatus != null) {
                mStatusView.setValueText(newStatus);
            }
        } else {
            displayFailedErrorMessage(R.string.post_inspector_set_status_failed);
        }
    }

    private void handleUpdateOnPostLabels(SetEngageWorkflowEventResponse event) {
        // The row text is not changed here. It is rewritten only when setWorkflowValues runs
        // again, for example through prepareUIWithEngagePost after a workflow update.
        if (event.getWorkflowAppliedSuccessfully()) {
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_POST_LABELS_SET);
        } else {
            displayFailedErrorMessage(R.string.post_inspector_add_post_label);
        }
    }

    private void handleUpdateOnPostLabelsDelete(SetEngageWorkflowEventResponse event) {
        if (event.getWorkflowAppliedSuccessfully()) {
            //the getWorkflowValue() is a comma-delimited list- convert it to a list and pass it on to our EngageManager
            String workflowIDValues = event.getRequestedEvent().getWorkflowValue();
            // The value holds the workflow ids that deleteLabels joined with commas. Example:
            // "11,12" becomes ["11", "12"]. Those entries are removed from the local post and the
            // rows are re-read, so the deleted labels disappear without waiting for the refresh.
            EngageManager.INSTANCE.removeWorkflowIdFromPost(((EngagePostInspectorActivity) getActivity()).getPost(), Arrays.asList(workflowIDValues.split(",")));
            setWorkflowValues(((EngagePostInspectorActivity) getActivity()).getPost());
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_POST_LABELS_DELETE);
        } else {
            displayFailedErrorMessage(R.string.post_inspector_remove_post_label);
        }
    }

    /*
        Called if the annotation update cannot be applied
     */
    @Subscribe
    public void receivedAPIError(ErrorEvent error) {
        // Each workflow error shows its toast, refreshes the workflow and releases one pending
        // call. CREATE_PUBLISH_POST only releases the call that catchRetweetEvent counted. Other
        // error types do not touch the counter.
        switch (error.getErrorRequestType()) {
            case SET_ENGAGE_WORKFLOW_ASSIGNMENT:
                displayFailedErrorMessage(R.string.post_inspector_set_assignment_failed);
                requestWorkflowUpdates();
                removeAPICallFromProgressIndicator();
                break;
            case SET_ENGAGE_WORKFLOW_CLASSIFICATION:
                displayFailedErrorMessage(R.string.post_inspector_set_classification_failed);
                requestWorkflowUpdates();
                removeAPICallFromProgressIndicator();
                break;
            case SET_ENGAGE_WORKFLOW_PRIORITY:
                displayFailedErrorMessage(R.string.post_inspector_set_priority_failed);
                requestWorkflowUpdates();
                removeAPICallFromProgressIndicator();
                break;
            case SET_ENGAGE_WORKFLOW_SENTIMENT:
                displayFailedErrorMessage(R.string.post_inspector_set_sentiment_failed);
                requestWorkflowUpdates();
                removeAPICallFromProgressIndicator();
                break;
            case SET_ENGAGE_WORKFLOW_STATUS:
                displayFailedErrorMessage(R.string.post_inspector_set_status_failed);
                requestWorkflowUpdates();
                removeAPICallFromProgressIndicator();
                break;
            case SET_ENGAGE_WORKFLOW_POST_LABELS:
                displayFailedErrorMessage(R.string.post_inspector_add_post_label);
                requestWorkflowUpdates();
                removeAPICallFromProgressIndicator();
                break;
            case SET_ENGAGE_WORKFLOW_POST_LABELS_DELETE:
                displayFailedErrorMessage(R.string.post_inspector_remove_post_label);
                requestWorkflowUpdates();
                removeAPICallFromProgressIndicator();
                break;
            case SET_ENGAGE_WORKFLOW_HIDE:
                displayFailedErrorMessage(R.string.post_inspector_hide_failed);
                requestWorkflowUpdates();
                removeAPICallFromProgressIndicator();
                break;
            case SET_ENGAGE_WORKFLOW_UNHIDE:
                displayFailedErrorMessage(R.string.post_inspector_unhide_failed);
                requestWorkflowUpdates();
                removeAPICallFromProgressIndicator();
                break;
            case CREATE_PUBLISH_POST:
                removeAPICallFromProgressIndicator();
                break;
        }
    }

    /*
        Displays the error message if an annotation update cannot be persisted to the API
     */
    private void displayFailedErrorMessage(int stringResource) {
        // Takes a string resource id, not text.
        PrettyToast.show(stringResource);
    }

    private void requestWorkflowUpdates() {
        // Fetches the latest workflow of the post currently held by the activity. Callers rely on
        // this to correct rows after a failure or a partial update.
        EngagePost post = ((EngagePostInspectorActivity) getActivity()).getPost();
        EngageManager.INSTANCE.getWorkflowUpdatesForPost(post);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled screens and missing data are ignored. The assignment screen returns one item;
        // the post label screen returns the full list of selected items.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == INTENT_ASSIGNMENT_CODE) {
                GenericListViewItemInterface selection = Parcels.unwrap(data.getExtras().getParcelable(getString(R.string.generic_list_view_results_key)));
                // The chosen item's generic id and name become the assignment value and display
                // name.
                updateAssignmentWithNewAssignment(selection.getGenericId(), selection.getGenericName());
            } else if (requestCode == INTENT_POST_LABELS_CODE) {
                List<GenericListViewItemInterface> selectedIds = Parcels.unwrap(data.getExtras().getParcelable(getString(R.string.generic_list_view_results_key)));
                updatePostLabelsWithSelectedItems(selectedIds);
            }
        }
    }

    /*
        Displays the view for adding new post labels for the post
     */
    private void displayPostLabelsView() {
        // The current label values are passed as preselected ids. The returned selection is later
        // compared with these same values to work out what to add and what to delete.
        List<String> listOfExistingPostLabels = EngagePostWorkflowHelper.getPostLabels(((EngagePostInspectorActivity) getActivity()).getPost());
        Intent postLabelsIntent = new Intent(getActivity(), GenericListView.class);
        postLabelsIntent.putExtra(getActivity().getString(R.string.generic_list_view_adapter_key), GenericListView.Type.ENGAGE_INSPECTOR_POST_LABELS);
        postLabelsIntent.putExtra(getActivity().getString(R.string.generic_list_view_selected_ids_key), Parcels.wrap(listOfExistingPostLabels));
        // The result comes back to onActivityResult with INTENT_POST_LABELS_CODE.
        startActivityForResult(postLabelsIntent, INTENT_POST_LABELS_CODE);
        getActivity().overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    /*
        Called after a selection is returned from the displayed list view
     */
    private void updatePostLabelsWithSelectedItems(List<GenericListViewItemInterface> selectedPostLabels) {

        EngagePost currentPost = ((EngagePostInspectorActivity) getActivity()).getPost();

        // Deletions and additions are both worked out from the post as it was before any request
        // was sent. Example: existing labels A and B with selection B and C delete A's workflow
        // entry and add C. An empty selection deletes every existing label.
        List<EngagePostWorkflow> existingPostLabelsWorkflowObjects = EngagePostWorkflowHelper.getPostLabelsWorkflow(currentPost);
        deleteLabels(selectedPostLabels, existingPostLabelsWorkflowObjects);

        List<String> existingPostLabels = EngagePostWorkflowHelper.getPostLabels(currentPost);
        addLabels(selectedPostLabels, currentPost, existingPostLabels);

        // This refresh runs at once. Each delete or add response later triggers its own refresh as
        // well.
        requestWorkflowUpdates();
    }

    /*
     * @param selectedPostLabels items which the user selected in the update post label screen
     * @param existingPostLabelsWorkflowObjects the post label workflows currently on the post
     */
    private void deleteLabels(List<GenericListViewItemInterface> selectedPostLabels, List<EngagePostWorkflow> existingPostLabelsWorkflowObjects) {
        // Deletion needs workflow ids, not label values. So each existing label workflow whose
        // content value is missing from the selection contributes its workflow id.
        List<String> workflowIdsToDelete = new ArrayList<>();

        //if the workflow value is not among the selected items, delete it
        for (EngagePostWorkflow workflow : existingPostLabelsWorkflowObjects) {
            boolean bFound = false;
            for (GenericListViewItemInterface item : selectedPostLabels) {
                if (item.getGenericId().equals(workflow.getContent().getValue())) {
                    bFound = true;
                    break;
                }
            }

            if (!bFound) {
                workflowIdsToDelete.add(workflow.getWorkflowId());
            }
        }

        // All removals go in one batched request with comma-joined ids and no post id.
        // handleUpdateOnPostLabelsDelete splits them back apart.
        if (workflowIdsToDelete.size() > 0) {
            addAPICallToProgressIndicator();
            EventBus.post(new SetEngageWorkflowEvent(SetEngageWorkflowEvent.workflowType.POST_LABELS_DELETE, TextUtils.join(",", workflowIdsToDelete)));
        }
    }

    private void addLabels(List<GenericListViewItemInterface> selectedPostLabels, EngagePost currentPost, List<String> existingPostLabels) {
        //build a list of labels which are in selectedPostLabels, but not in existingPostLabels. These are new workflow pieces to add to the user's post
        List<String> workflowIdsToAdd = new ArrayList<>();
        for (GenericListViewItemInterface item : selectedPostLabels) {
            // Only selected ids not already on the post are added. An unchanged selection sends
            // nothing and starts no spinner.
            if (existingPostLabels.indexOf(item.getGenericId()) < 0) {
                workflowIdsToAdd.add(item.getGenericId());
            }
        }

        if (workflowIdsToAdd.size() > 0) {
            addAPICallToProgressIndicator();
            // All new label ids go in one request, joined with commas, for this post.
            EventBus.post(new SetEngageWorkflowEvent(SetEngageWorkflowEvent.workflowType.POST_LABELS, Long.toString(currentPost.getPostId()), TextUtils.join(",", workflowIdsToAdd), false));
        }
    }

    @Subscribe
    public void catchRetweetEvent(CreatePublishPostEvent event) {
        // Counts any publish request seen while resumed. CreatePublishPostSuccessful or a
        // CREATE_PUBLISH_POST error releases it.
        addAPICallToProgressIndicator();
    }

    @Subscribe
    public void retweetSuccess(CreatePublishPostSuccessful response) {
        removeAPICallFromProgressIndicator();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void contentMediaClicked(MediaType mediaType, String url) {
        // Images and uploaded videos open in full-screen activities. External videos open through
        // a web intent. Other media types are ignored.
        if (mediaType == MediaType.IMAGE) {
            displayFullScreenImageView(url);
        } else if (mediaType == MediaType.VIDEO) {
            displayFullScreenVideoView(url);
        } else if (mediaType == MediaType.EXTERNALVIDEO) {
            displayExternalVideo(url);
        }
    }

    private void displayFullScreenImageView(String imagePath) {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_IMAGE_DISPLAYED);
        Intent fullScreenImageView = new Intent(getActivity(), FullScreenImageViewActivity.class);
        // The URL is passed under a resource-defined key that the full-screen viewer reads.
        fullScreenImageView.putExtra(getResources().getString(R.string.fullscreen_image_view_url_key), imagePath);
        startActivity(fullScreenImageView);
        getActivity().overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    private void displayFullScreenVideoView(String videoPath) {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_VIDEO_DISPLAYED);
        Intent fullScreenVideoView = new Intent(getActivity(), FullScreenVideoViewActivity.class);
        fullScreenVideoView.putExtra(getResources().getString(R.string.fullscreen_video_view_url_key), videoPath);
        startActivity(fullScreenVideoView);
        getActivity().overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    private void displayExternalVideo(String videoPath) {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_EXTERNAL_VIDEO_DISPLAYED);
        // Unlike images and uploaded videos, external videos leave the app's own viewers and go to
        // whatever handles the web intent.
        WebIntentLauncher.launchWebIntent(getActivity(), videoPath);
    }

    @Override
    public void urlClicked(String uri) {
        // Links tapped in the post body open through the same web intent launcher as external
        // videos, with no analytics event.
        WebIntentLauncher.launchWebIntent(getActivity(), uri);
    }
}
