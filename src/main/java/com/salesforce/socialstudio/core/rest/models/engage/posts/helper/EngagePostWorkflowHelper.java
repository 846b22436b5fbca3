/*
 * Turns the workflow event list attached to an EngagePost into values the app can show and edit:
 * the latest status, priority, assignment, classification, labels and hidden state, plus styled
 * one-line activity descriptions. Most readers go through getMostRecentWorkflow, which takes the
 * first event in the post's list whose name matches a V2WorkflowEventName, or
 * getAllWorkflowOfType, which collects every such event. Numeric codes from the server are mapped
 * to the Priority and Sentiment enums, whose string resources are resolved through the application
 * context. Classification and engagement lookups search the lists held by
 * AppUserSettings.INSTANCE, so those settings must be loaded before the index and name lookups
 * give useful answers.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.classification.EngageWorkflowUpdateClassificationType;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup.ClassificationTypes;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup.EngagementTypes;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.status.EngageWorkflowUpdateEngagementType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helper class to help with managing and parsing workflows
 */

public class EngagePostWorkflowHelper {

    /**
     * Integer codes 0 to 2 for the kinds of note; nothing in this helper reads them.
     */
    public enum NoteType {
        POST_NOTE_REPLY(0),
        POST_NOTE(1),
        POST_LABELS(2);

        private int mType;

        NoteType(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }

    /**
     * Pairs each priority with its display string resource and the numeric level that workflow
     * content reports; levels run 1 (low) to 3 (high).
     */
    public enum Priority {
        LOW(R.string.post_inspector_priority_low, 1),
        MEDIUM(R.string.post_inspector_priority_medium, 2),
        HIGH(R.string.post_inspector_priority_high, 3);

        private int mStringResourceId;
        private int mPriorityId;

        Priority(int stringResourceId, int priorityId) {
            mStringResourceId = stringResourceId;
            mPriorityId = priorityId;
        }

        public int getStringResourceId() {
            return mStringResourceId;
        }
        public int getPriorityId() {
            return mPriorityId;
        }
    }

    /**
     * Post status codes compared against the postStatus of BLOG_POST_STATUS workflow content;
     * codes 1 and 2 make getIsHidden return true.
     */
    public enum StatusType {
        POST_NOT_DELETED(0),
        POST_IS_SPAM(1),
        POST_IS_DELETED(2);

        private int mStatus;

        StatusType(int status) {
            mStatus = status;
        }

        public int getStatus() {
            return mStatus;
        }
    }

    /**
     * Each sentiment carries a display string and a nominal score (10, 0, -10), but
     * getSentimentForSentimentId classifies scores by sign only, so these exact values matter only
     * as the zero point.
     */
    public enum Sentiment {
        POSITIVE(R.string.post_inspector_sentiment_positive, 10),
        NEUTRAL(R.string.post_inspector_sentiment_neutral, 0),
        NEGATIVE(R.string.post_inspector_sentiment_negative, -10);

        private int mStringResourceId;
        private int mSentimentId;

        Sentiment(int stringResourceId, int sentimentId) {
            mStringResourceId = stringResourceId;
            mSentimentId = sentimentId;
        }

        public int getStringResourceId() {
            return mStringResourceId;
        }
        public int getSentimentId() {
            return mSentimentId;
        }
    }

    /**
     * Reads only the newest BLOG_POST_STATUS event: status 1 (spam) or 2 (deleted) gives true,
     * while status 0, a missing event or missing content gives false.
     */
    public static boolean getIsHidden(EngagePost post) {
        boolean isHidden = false;
        EngagePostWorkflow statusWorkflow = getMostRecentWorkflow(post, EngagePost.V2WorkflowEventName.BLOG_POST_STATUS);

        if (statusWorkflow != null &&
            statusWorkflow.getContent() != null) {
            if (statusWorkflow.getContent().getPostStatus() == StatusType.POST_IS_SPAM.getStatus() ||
                statusWorkflow.getContent().getPostStatus() == StatusType.POST_IS_DELETED.getStatus()) {
                isHidden = true;
            }
        }

        return isHidden;
    }

    /**
     * Builds a name/id pair from the newest STATUS event, turning the numeric status id into its
     * decimal string; returns null when the post has no such event.
     */
    public static EngagePostSimpleWorkflow getMostRecentStatus(EngagePost post) {
        EngagePostSimpleWorkflow retval = null;

        EngagePostWorkflow statusWorkflow = getMostRecentWorkflow(post, EngagePost.V2WorkflowEventName.STATUS);
        if (statusWorkflow != null) {
            retval = new EngagePostSimpleWorkflow(statusWorkflow.getContent().getEngagementStatus().getName(), Integer.toString(statusWorkflow.getContent().getEngagementStatus().getStatusId()));
        }

        return retval;
    }

    /**
     * Returns null both when no PRIORITY event exists and when the newest one has a level outside
     * 1 to 3, so callers must handle null.
     */
    public static Priority getMostRecentPriority(EngagePost post) {
        Priority priority = null;

        EngagePostWorkflow priorityWorkflow = getMostRecentWorkflow(post, EngagePost.V2WorkflowEventName.PRIORITY);

        if (priorityWorkflow != null) {
            priority = getPriorityForPriorityId(priorityWorkflow.getContent().getPriorityLevel());
        }

        return priority;
    }

    /**
     * Pairs the assignee's name with their user id from the newest ASSIGNMENT event, or returns
     * null if there is none.
     */
    public static EngagePostSimpleWorkflow getMostRecentAssignment(EngagePost post) {
        EngagePostSimpleWorkflow assignment = null;

        EngagePostWorkflow assignmentWorkflow = getMostRecentWorkflow(post, EngagePost.V2WorkflowEventName.ASSIGNMENT);

        if (assignmentWorkflow != null) {
            assignment = new EngagePostSimpleWorkflow(assignmentWorkflow.getContent().getAssignedTo().getName(), assignmentWorkflow.getContent().getAssignedTo().getUserId());
        }

        return assignment;
    }

    /**
     * Reads the post's separate sentiment list rather than the workflow events, and only its
     * element 0; for example a value of -4 there yields NEGATIVE.
     */
    public static Sentiment getMostRecentSentiment(EngagePost post) {
        Sentiment sentiment = Sentiment.NEUTRAL;  // default to Neutral if nothing shows up
        if (post.getSentiment() != null) {
            if (post.getSentiment().size() > 0) {
                sentiment = getSentimentForSentimentId(post.getSentiment().get(0).getValue());
            }
        }

        return sentiment;
    }

    /**
     * Builds a description/id pair from the newest CLASSIFICATION event, with the numeric type id
     * turned into a decimal string; null when absent.
     */
    public static EngagePostSimpleWorkflow getMostRecentClassification(EngagePost post) {
        EngagePostSimpleWorkflow classification = null;

        EngagePostWorkflow classificationWorkflow = getMostRecentWorkflow(post,
                EngagePost.V2WorkflowEventName.CLASSIFICATION);

        if (classificationWorkflow != null) {
            classification = new EngagePostSimpleWorkflow(classificationWorkflow.getContent().getClassificationType().getDescription(),
            Integer.toString(classificationWorkflow.getContent().getClassificationType().getClassificationTypeId()));
        }

        return classification;
    }

    /**
     * Collects the value of every POST_LABEL event in the order the post lists them; returns an
     * empty list, never null, when there are none.
     */
    public static List<String> getPostLabels(EngagePost post) {
        List<EngagePostWorkflow> labels = EngagePostWorkflowHelper.getAllWorkflowOfType(post, EngagePost.V2WorkflowEventName.POST_LABEL);
        List<String> labelStrings = new ArrayList<String>();
        for (EngagePostWorkflow workflow : labels) {
            labelStrings.add(workflow.getContent().getValue());
        }
        return labelStrings;
    }

    /**
     * Returns a new list holding the same POST_LABEL workflow objects in list order, for callers
     * that need more than the label text.
     */
    public static List<EngagePostWorkflow> getPostLabelsWorkflow(EngagePost post) {
        List<EngagePostWorkflow> labels = EngagePostWorkflowHelper.getAllWorkflowOfType(post, EngagePost.V2WorkflowEventName.POST_LABEL);
        List<EngagePostWorkflow> labelsStrings = new ArrayList<EngagePostWorkflow>();
        for (EngagePostWorkflow workflow : labels) {
            labelsStrings.add(workflow);
        }
        return labelsStrings;
    }

    /**
     * Exact match against levels 1, 2 and 3; any other value, such as 0 or 4, returns null.
     */
    public static Priority getPriorityForPriorityId(int priorityId) {
        Priority priority = null;

        if (priorityId == Priority.LOW.getPriorityId()) {
            priority = Priority.LOW;
        }
        else if (priorityId == Priority.MEDIUM.getPriorityId()) {
            priority = Priority.MEDIUM;
        }
        else if (priorityId == Priority.HIGH.getPriorityId()) {
            priority = Priority.HIGH;
        }

        return priority;
    }

    /**
     * Compares against the localized display strings, so a name must match the current language's
     * resource text exactly, case included; priorityName must not be null because equals is called
     * on it, and an unmatched name returns null.
     */
    public static Priority getPriorityForPriorityName(String priorityName) {
        Priority priority = null;

        if (priorityName.equals(SocialStudioApplication.getContext().getString(Priority.LOW.getStringResourceId()))) {
            priority = Priority.LOW;
        }
        else if (priorityName.equals(SocialStudioApplication.getContext().getString(Priority.MEDIUM.getStringResourceId()))) {
            priority = Priority.MEDIUM;
        }
        else if (priorityName.equals(SocialStudioApplication.getContext().getString(Priority.HIGH.getStringResourceId()))) {
            priority = Priority.HIGH;
        }

        return priority;
    }

    /**
     * Dispatches on the event name to one formatter per event kind; names with no branch here,
     * such as BLOG_POST_STATUS, produce an empty SpannableString.
     */
    public static SpannableString getActivityStringForWorkflow(EngagePostWorkflow workflow) {
        // get what type of workflow it is
        SpannableString workflowString = new SpannableString("");

        if (workflow.getWorkflowName().equals(EngagePost.V2WorkflowEventName.SENTIMENT.getEventName())) {
            // sentiment
            workflowString = getSpannableStringForSentiment(workflow);
        }
        else if (workflow.getWorkflowName().equals(EngagePost.V2WorkflowEventName.PRIORITY.getEventName())) {
            // priority
            workflowString = getSpannableStringForPriority(workflow);
        }
        else if (workflow.getWorkflowName().equals(EngagePost.V2WorkflowEventName.STATUS.getEventName())) {
            // status
            workflowString = getSpannableStringForStatus(workflow);
        }
        else if (workflow.getWorkflowName().equals(EngagePost.V2WorkflowEventName.ASSIGNMENT.getEventName())) {
            // assignment
            workflowString = getSpannableStringForAssignment(workflow);
        }
        else if (workflow.getWorkflowName().equals(EngagePost.V2WorkflowEventName.CLASSIFICATION.getEventName())) {
            // classification
            workflowString = getSpannableStringForClassification(workflow);
        }
        else if (workflow.getWorkflowName().equals(EngagePost.V2WorkflowEventName.POST_NOTE.getEventName())) {
            // hidden comment
            workflowString = getSpannableStringForPostNote(workflow);
        }
        else if (workflow.getWorkflowName().equals(EngagePost.V2WorkflowEventName.POST_LABEL.getEventName())) {
            // label
            workflowString = getSpannableStringForPostLabel(workflow);
        }

        return workflowString;
    }

    /**
     * Note events record visibility changes by prefix: the hidden check string is tested first,
     * then the unhidden one. A match is replaced by a localized sentence with the visibility word
     * highlighted; any other text is shown as-is without styling, and a null value yields an empty
     * string.
     */
    private static SpannableString getSpannableStringForPostNote(EngagePostWorkflow workflow) {
        SpannableString retval = new SpannableString("");

        // visibility
        String value = workflow.getContent().getValue();

        if (value != null) {
            String translatedString;

            if (value.startsWith(SocialStudioApplication.getContext().getString(R.string.post_hidden_comment_check))) {
                translatedString = SocialStudioApplication.getContext().getString(R.string.engage_activity_set_visibility_hidden);
                retval = getHighlightedActivityStringForWorkflow(translatedString,
                        SocialStudioApplication.getContext().getString(R.string.engage_activity_visibilty));
            }
            else if (value.startsWith(SocialStudioApplication.getContext().getString(R.string.post_unhidden_comment_check))) {
                translatedString = SocialStudioApplication.getContext().getString(R.string.engage_activity_set_visibility_unhidden);
                retval = getHighlightedActivityStringForWorkflow(translatedString,
                        SocialStudioApplication.getContext().getString(R.string.engage_activity_visibilty));
            }
            else {
                // unknown
                retval = new SpannableString(value);
            }
        }

        return retval;
    }

    /**
     * Appends the classification description in double quotes after the localized lead-in and
     * highlights the classification word if it appears in the result.
     */
    private static SpannableString getSpannableStringForClassification(EngagePostWorkflow workflow) {
        // classification
        String translatedString = SocialStudioApplication.getContext().getString(R.string.engage_activity_set_classification);
        translatedString += " \"";
        translatedString += workflow.getContent().getClassificationType().getDescription();
        translatedString += "\"";

        return getHighlightedActivityStringForWorkflow(translatedString,
                SocialStudioApplication.getContext().getString(R.string.engage_activity_classification));
    }

    /**
     * Appends the assignee's name in quotes after the localized lead-in and highlights the
     * assignment word.
     */
    private static SpannableString getSpannableStringForAssignment(EngagePostWorkflow workflow) {
        // assignment
        String translatedString = SocialStudioApplication.getContext().getString(R.string.engage_activity_set_assignment);
        translatedString += " \"";
        translatedString += workflow.getContent().getAssignedTo().getName();
        translatedString += "\"";

        return getHighlightedActivityStringForWorkflow(translatedString,
                SocialStudioApplication.getContext().getString(R.string.engage_activity_assignment));
    }

    /**
     * Shows the engagement status name in quotes; the highlight target is the localized engagement
     * word.
     */
    private static SpannableString getSpannableStringForStatus(EngagePostWorkflow workflow) {
        // status
        String translatedString = SocialStudioApplication.getContext().getString(R.string.engage_activity_set_engagement);
        translatedString += " \"";
        translatedString += workflow.getContent().getEngagementStatus().getName();
        translatedString += "\"";

        return getHighlightedActivityStringForWorkflow(translatedString,
                SocialStudioApplication.getContext().getString(R.string.engage_activity_engagement));
    }

    /**
     * Known levels 1 to 3 produce the lead-in plus the quoted localized priority name; any other
     * level falls back to the second priority string, which carries no value.
     */
    private static SpannableString getSpannableStringForPriority(EngagePostWorkflow workflow) {
        // priority
        String translatedString;

        // the priority is returned as an int, which isn't predictable for translation.
        // We'll handle all possible values appropriately
        Priority priority = getPriorityForPriorityId(workflow.getContent().getPriorityLevel());

        // A null here means the level was not 1, 2 or 3, so there is no resource to quote.
        if (priority != null) {
            int priorityStringResource = priority.getStringResourceId();

            translatedString = SocialStudioApplication.getContext().getString(R.string.engage_activity_set_priority);
            translatedString += " \"";
            translatedString += SocialStudioApplication.getContext().getString(priorityStringResource);
            translatedString += "\"";
        }
        else {
            // No known priority set
            translatedString = SocialStudioApplication.getContext().getString(R.string.engage_activity_set_priority2);
        }

        return getHighlightedActivityStringForWorkflow(translatedString,
                SocialStudioApplication.getContext().getString(R.string.engage_activity_priority));
    }

    /**
     * The sentiment arrives as text inside the content value; Integer.parseInt throws
     * NumberFormatException if that text is not a whole number. Any parsed number maps to a
     * sentiment, so the result is never null here; for example "25" becomes POSITIVE.
     */
    private static SpannableString getSpannableStringForSentiment(EngagePostWorkflow workflow) {
        // sentiment
        String translatedString;

        // the sentiment is returned as an int, which isn't predictable for translation.  We'll
        // handle all possible values appropriately
        Sentiment sentiment = getSentimentForSentimentId(Integer.parseInt(workflow.getContent().getValue()));
        int sentimentStringResource = sentiment.getStringResourceId();

        translatedString = SocialStudioApplication.getContext().getString(R.string.engage_activity_set_sentiment);
        translatedString += " \"";
        translatedString += SocialStudioApplication.getContext().getString(sentimentStringResource);
        translatedString += "\"";

        return getHighlightedActivityStringForWorkflow(translatedString,
                SocialStudioApplication.getContext().getString(R.string.engage_activity_sentiment));
    }

    /**
     * Quotes the raw label text after the localized lead-in and highlights the label word.
     */
    private static SpannableString getSpannableStringForPostLabel(EngagePostWorkflow workflow) {
        // label
        String translatedString = SocialStudioApplication.getContext().getString(R.string.engage_activity_set_label);
        translatedString += " \"";
        translatedString += workflow.getContent().getValue();
        translatedString += "\"";

        return getHighlightedActivityStringForWorkflow(translatedString,
                SocialStudioApplication.getContext().getString(R.string.engage_activity_label));
    }

    /**
     * Applies a blue highlight style to the first occurrence of highlightString, found without
     * regard to case. Both strings are lowered with Locale.US so the search does not shift under
     * locale-specific case rules. The span starts at the found index and runs for
     * highlightString's length; with made-up text "Set Priority \"High\"" and highlight
     * "priority", the match is at index 4 and the span covers 4 to 12. If the word is not found,
     * the text is returned unstyled.
     */
    private static SpannableString getHighlightedActivityStringForWorkflow(String translatedString, String highlightString) {
        // highlight the translated attribute if it exists in the string
        SpannableString spannableString = new SpannableString(translatedString);

        // get the index
        int argIndex = translatedString.toLowerCase(Locale.US).indexOf(highlightString.toLowerCase(Locale.US), 0);
        // indexOf gives -1 when the highlight word is missing, for example in a translation that
        // phrases it differently; setSpan is skipped then.
        if (argIndex != -1) {
            // reformat highlighted string
            spannableString.setSpan(new TextAppearanceSpan(SocialStudioApplication.getContext(),
                    R.style.TextAppearanceBlueHighlight), argIndex, argIndex + highlightString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Same pattern as getPriorityForPriorityName: exact match against the localized names, null
     * for no match, and the argument must not be null.
     */
    public static Sentiment getSentimentForSentimentName(String sentimentName) {
        Sentiment sentiment = null;

        if (sentimentName.equals(SocialStudioApplication.getContext().getString(Sentiment.NEGATIVE.getStringResourceId()))) {
            sentiment = Sentiment.NEGATIVE;
        }
        else if (sentimentName.equals(SocialStudioApplication.getContext().getString(Sentiment.NEUTRAL.getStringResourceId()))) {
            sentiment = Sentiment.NEUTRAL;
        }
        else if (sentimentName.equals(SocialStudioApplication.getContext().getString(Sentiment.POSITIVE.getStringResourceId()))) {
            sentiment = Sentiment.POSITIVE;
        }
        return sentiment;
    }

    /**
     * Classifies by sign around NEUTRAL's id of 0: -3 gives NEGATIVE, 7 gives POSITIVE, and only 0
     * gives NEUTRAL, so any int has a result.
     */
    public static Sentiment getSentimentForSentimentId(int sentimentId) {
        Sentiment sentiment = null;

        if (sentimentId < Sentiment.NEUTRAL.getSentimentId()) {  // anything less than neutral (0)
            sentiment = Sentiment.NEGATIVE;
        }
        else if (sentimentId > Sentiment.NEUTRAL.getSentimentId()) {
            sentiment = Sentiment.POSITIVE;
        }
        else {
            sentiment = Sentiment.NEUTRAL;
        }

        return sentiment;
    }

    /**
     * Returns the position of the first classification type whose description equals the given
     * text. A missing match also returns 0, so a result of 0 cannot tell a first-entry match from
     * no match.
     */
    public static int getClassificationIndexByString(String classificationValue) {
        ClassificationTypes classificationTypes = AppUserSettings.INSTANCE.getClassificationTypes();

        // loop through the classification types to find the corresponding string
        for (int i=0; i<classificationTypes.getClassificationTypes().size(); i++) {
            if (classificationTypes.getClassificationTypes().get(i).getDescription().equals(classificationValue)) {
                return i;
            }
        }

        // default to the first entry
        return 0;
    }

    /**
     * Compares the decimal form of each numeric type id with the given string, so "7" matches id 7
     * but "07" does not. Returns null when the settings hold no classification types or no id
     * matches.
     */
    public static String getClassificationStringById(String classificationId) {
        String classificationName = null;

        ClassificationTypes classificationTypes = AppUserSettings.INSTANCE.getClassificationTypes();

        if (classificationTypes != null) {
            for (EngageWorkflowUpdateClassificationType classificationType : classificationTypes.getClassificationTypes()) {
                if (Integer.toString(classificationType.getClassificationTypeId()).equals(classificationId)) {
                    classificationName = classificationType.getDescription();
                    break;
                }
            }
        }

        return classificationName;
    }

    /**
     * Mirrors getClassificationIndexByString for engagement types: the index of the first
     * description match, and 0 both for that first entry and when nothing matches.
     */
    public static int getStatusIndexByString(String statusValue) {
        EngagementTypes statusTypes = AppUserSettings.INSTANCE.getEngagementTypes();

        // loop through the engagement types to find the corresponding string
        for (int i=0; i<statusTypes.getEngagementTypes().size(); i++) {
            if (statusTypes.getEngagementTypes().get(i).getDescription().equals(statusValue)) {
                return i;
            }
        }

        // default to the first entry
        return 0;
    }

    /**
     * Matches the engagement type id by string equality and returns that type's description; null
     * if the settings list is absent or no id matches.
     */
    public static String getStatusStringById(String statusId) {
        String engagementStatusName = null;

        EngagementTypes engagementTypes = AppUserSettings.INSTANCE.getEngagementTypes();

        if (engagementTypes != null) {
            for (EngageWorkflowUpdateEngagementType engagementType : engagementTypes.getEngagementTypes()) {
                if (engagementType.getEngagementTypeId().equals(statusId)) {
                    engagementStatusName = engagementType.getDescription();
                    break;
                }
            }
        }

        return engagementStatusName;
    }

    /**
     * Returns the first matching event in list order and stops there, so later events of the same
     * name are ignored. It returns null if the post has no workflow list or no event with that
     * name.
     */
    private static EngagePostWorkflow getMostRecentWorkflow(EngagePost post, EngagePost.V2WorkflowEventName workflowEventName) {
        // this assumes that the workflow is delivered in order of the most recent to the oldest
        if (post.getWorkflow() != null) {
            for (EngagePostWorkflow workflow : post.getWorkflow()) {
                if (workflow.getWorkflowName().equals(workflowEventName.getEventName())) {
                    return workflow;
                }
            }
        }

        return null;
    }

    /**
     * Keeps every matching event in the same order as the post's list; the result is a fresh list
     * that is empty rather than null when nothing matches.
     */
    private static List<EngagePostWorkflow> getAllWorkflowOfType(EngagePost post, EngagePost.V2WorkflowEventName workflowEventName) {
        List<EngagePostWorkflow> workflowList = new ArrayList<EngagePostWorkflow>();

        // this assumes that the workflow is delivered in order of the most recent to the oldest
        if (post.getWorkflow() != null) {
            for (EngagePostWorkflow workflow : post.getWorkflow()) {
                if (workflow.getWorkflowName().equals(workflowEventName.getEventName())) {
                    workflowList.add(workflow);
                }
            }
        }

        return workflowList;
    }
}
