/*
 * Converts post activity records from a request into rows for the publishing inspector's activity
 * list. getAllPublishActivity walks the input and hands each entry to
 * getSimpleActivityUIObjectFromPostActivity, which switches on the activity type and calls one
 * builder per type. Each builder reads the nested metadata with null checks and assembles a title,
 * an optional detail line, the type's image resource, the activity date and, for some types, a
 * message. Types with no case, and rule-triggered activities without a rule list, produce null and
 * are left out. All text comes from string resources of the context returned by
 * SocialStudioApplication.getContext(), so that context must be available before any call.
 */
package com.salesforce.socialstudio.ui.publish.inspector.activity;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity;
import com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChange;
import com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowChangeObject;
import com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadataWorkflowTriggered;
import com.salesforce.socialstudio.core.utilities.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Publishing Inspector Activity adapter helper.
 */
public class PublishInspectorActivityHelper {

	/**
	 * Converts a list of {@link PublishPostActivity} into a list of {@link PublishInspectorActivityObject}.
	 * 
	 * @param activities The activities to convert.
	 * @return The list of {@link PublishInspectorActivityObject}, without the activities that are not displayed.
	 */
	public static List<PublishInspectorActivityObject> getAllPublishActivity(List<PublishPostActivity> activities) {
		// The returned list is never null: a null input yields an empty list, so callers need no
		// null check.
		List<PublishInspectorActivityObject> simpleActivity = new ArrayList<PublishInspectorActivityObject>();
		if (activities != null) {
			for (PublishPostActivity activity : activities) {
				// Builders return null for types without a case, and the rule-triggered builder
				// also returns null when its data is missing. Such entries are skipped, so the
				// result can be shorter than the input while keeping its order.
				PublishInspectorActivityObject result = getSimpleActivityUIObjectFromPostActivity(activity);
				if (result != null) {
					simpleActivity.add(result);
				}
			}
		}
		return simpleActivity;
	}

	/**
	 * Converts an activity into the object displayed by this inspector.
	 * 
	 * @param activity The {@link PublishPostActivity} retrieved from request.
	 * @return The object to display, or null if the activity type is not displayed.
	 */
	private static PublishInspectorActivityObject getSimpleActivityUIObjectFromPostActivity(PublishPostActivity activity) {
		PublishInspectorActivityObject result = null;

		// Switching on the enum throws a NullPointerException if getActivityType returns null, and
		// a null element in the list fails the same way, so every activity must be non-null and
		// carry a type.
		switch (activity.getActivityType()) {
			case DRAFT:
				result = getDraftActivity(activity);
				break;
			case SCHEDULED:
				result = getScheduledActivity(activity);
				break;
			case MODIFIED:
				result = getModifiedActivity(activity);
				break;
			case PUBLISHED:
				result = getPublishedActivity(activity);
				break;
			case FAILED:
				result = getFailedActivity(activity);
				break;
			case DELETED:
				result = getDeletedActivity(activity);
				break;
			case CLIP:
				result = getSharedContentActivity(activity);
				break;
			case WORKFLOW_POST_COMMENT:
				result = getWorkflowPostCommentActivity(activity);
				break;
			case WORKFLOW_APPROVED:
				result = getApprovedActivity(activity);
				break;
			case WORKFLOW_CANCELED:
				result = getCanceledActivity(activity);
				break;
			case WORKFLOW_APPROVAL_NOT_REQUIRED:
				result = getApprovalNotRequiredActivity(activity);
				break;
			case WORKFLOW_APPROVAL_RECEIVED:
				result = getApprovalReceivedActivity(activity);
				break;
			case WORKFLOW_REJECTION_RECEIVED:
				result = getRejectionReceivedActivity(activity);
				break;
			case WORKFLOW_RULE_TRIGGERED:
				result = getRuleTriggeredActivity(activity);
				break;
			case VIDEO_PLAYLIST_ADD_ERROR:
				result = getVideoPlaylistAddErrorActivity(activity);
				break;
			case VIDEO_STATUS_FAILED:
				result = getVideoStatusFailedActivity(activity);
				break;
			case VIDEO_STATUS_PROCESSED:
				result = getVideoStatusProcessedActivity(activity);
				break;
			case VIDEO_STATUS_REJECTED:
				result = getVideoStatusRejectedActivity(activity);
				break;
			case VIDEO_THUMBNAIL_ERROR:
				result = getVideoThumbnailErrorActivity(activity);
				break;
			case INSTAGRAM_ACKNOWLEDGED:
				result = getInstagramAcknowledgedActivity(activity);
				break;
			case INSTAGRAM_DECLINED:
				result = getInstagramDeclinedActivity(activity);
				break;
			default:
				result = null; // Other activities are not displayed
				break;
		}

		return result;
	}

	/**
	 * The detail is the "by" line from getDetailUserName, which is null when the metadata has no
	 * user name.
	 */
	private static PublishInspectorActivityObject getDraftActivity(PublishPostActivity activity){
		return new PublishInspectorActivityObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_draft),
				getDetailUserName(activity), 
				activity.getActivityType().getImageResource(),
				activity.getDate());

	}

	private static PublishInspectorActivityObject getScheduledActivity(PublishPostActivity activity){
		// The template takes one argument, the date formatted by DateHelper; getScheduledDate
		// falls back to the activity's own date when the metadata has no scheduled date.
		return new PublishInspectorActivityObject(String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_scheduled), 
				DateHelper.getDateForPublishActivity(getScheduledDate(activity))), 
				getDetailUserName(activity),
				activity.getActivityType().getImageResource(),
				activity.getDate());
	}

	private static PublishInspectorActivityObject getModifiedActivity(PublishPostActivity activity){
		// Uses the five-argument constructor so that the change summary is stored as the message,
		// which the adapter passes to the list item as extra content.
		return new PublishInspectorActivityObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_modified),
				getDetailUserName(activity),
				activity.getActivityType().getImageResource(),
				activity.getDate(),
				getChangesForModifiedActivity(activity));
	}

	private static PublishInspectorActivityObject getPublishedActivity(PublishPostActivity activity){
		// Here the detail holds the publish date in the "on" template rather than a user line,
		// using the same scheduled date with the activity-date fallback.
		return new PublishInspectorActivityObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_published),
				String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_on), 
						DateHelper.getDateForPublishActivity(getScheduledDate(activity))),
						activity.getActivityType().getImageResource(),
						activity.getDate());
	}

	private static PublishInspectorActivityObject getFailedActivity(PublishPostActivity activity){
		// The status comes from the metadata target's error. Each level is checked, so any missing
		// level leaves errorString null.
		String errorString = null;
		if (activity.getMetadata() != null) { 
			if (activity.getMetadata().getTarget() != null) {
				if (activity.getMetadata().getTarget().getError() != null) {
					errorString = activity.getMetadata().getTarget().getError().getStatus();
				} 
			}
		}

		// ErrorMapper receives null when no status was found; the mapped text becomes the row's
		// detail.
		String errorMessage = ErrorMapper.getErrorMessage(errorString);

		return new PublishInspectorActivityObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_failed),
				errorMessage,
				activity.getActivityType().getImageResource(),
				activity.getDate());
	}

	private static PublishInspectorActivityObject getDeletedActivity(PublishPostActivity activity){
		// This row has no detail line, only the fixed title, icon and date.
		return new PublishInspectorActivityObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_deleted),
				null,
				activity.getActivityType().getImageResource(),
				activity.getDate());
	}
	    
    private static PublishInspectorActivityObject getSharedContentActivity(PublishPostActivity activity){
        // CLIP activities get the shared-content title and no detail line.
        return new PublishInspectorActivityObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_shared_content),
                null,
                activity.getActivityType().getImageResource(),
                activity.getDate());
    }
    
    private static PublishInspectorActivityObject getRuleTriggeredActivity(final PublishPostActivity activity){
    	// A row is built only when the metadata, the workflow and its rule list are all present.
    	// Otherwise null is returned, and getAllPublishActivity drops the activity.
    	if (activity.getMetadata() != null && activity.getMetadata().getWorkflow() != null && activity.getMetadata().getWorkflow().getRulesTriggered() != null) {
    		String title;
    		// Exactly one rule selects the singular title. Any other size, including zero, fills
    		// the plural template with the count; for example, three rules give the plural title
    		// formatted with 3.
    		if (activity.getMetadata().getWorkflow().getRulesTriggered().size() == 1) {
    			title = SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_one_rule_triggered);
    		} else {
    			title = String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_many_rules_triggered), activity.getMetadata().getWorkflow().getRulesTriggered().size());
    		}
    		// Rule names are joined with ", " and the separator is added only after the first
    		// name, so rules A, B and C give "A, B, C". An empty list gives an empty detail.
    		String detail = "";
    		for (PublishPostActivityMetadataWorkflowTriggered rule : activity.getMetadata().getWorkflow().getRulesTriggered()) {
    			if (detail.length() > 0) {
    				detail += ", ";
    			}
    			detail += rule.getName();
    		}
    		return new PublishInspectorActivityObject(title, detail, activity.getActivityType().getImageResource(), activity.getDate());
    	}
    	return null;
    }
    
    /**
     * The detail is the workflow actor's "by" line, which is null when the metadata, workflow,
     * actor or name is missing.
     */
    private static PublishInspectorActivityObject getApprovalReceivedActivity(final PublishPostActivity activity){
        return new PublishInspectorActivityObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_approved),
                getDetailWorkflowActorName(activity),
                activity.getActivityType().getImageResource(),
                activity.getDate());
    }
    
    private static PublishInspectorActivityObject getRejectionReceivedActivity(final PublishPostActivity activity){
    	// The rejection message is optional. It stays null unless the metadata and workflow exist
    	// and carry one, and it is stored as the row's message while the actor line forms the
    	// detail.
    	String message = null;
    	if (activity.getMetadata() != null && activity.getMetadata().getWorkflow() != null && activity.getMetadata().getWorkflow().getMessage() != null) {
    		message = activity.getMetadata().getWorkflow().getMessage();
    	}
        return new PublishInspectorActivityObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_rejection),
                getDetailWorkflowActorName(activity),
                activity.getActivityType().getImageResource(),
                activity.getDate(),
                message);
    }
    
    private static PublishInspectorActivityObject getApprovedActivity(final PublishPostActivity activity){
    	// Only the scheduled date from the metadata is used here, with no fallback to the activity
    	// date. It is null when metadata, scheduled or its date is missing.
    	Date schedulePublish = null;
    	if (activity.getMetadata() != null && activity.getMetadata().getScheduled() != null) {
    		schedulePublish = activity.getMetadata().getScheduled().getDate();
    	}
    	
    	String title;
    	if (schedulePublish != null) {
    		title  = String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_publish_scheduld), DateHelper.getDateForPublishActivity(schedulePublish));
    	} else {
    		title  = SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_publish_immediately);
    	}
        return new PublishInspectorActivityObject(title,
                null,
                activity.getActivityType().getImageResource(),
                activity.getDate());
    }
    
    /**
     * The canceled and approval-not-required rows carry only a fixed title, icon and date.
     */
    private static PublishInspectorActivityObject getCanceledActivity(final PublishPostActivity activity){
        return new PublishInspectorActivityObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_approval_canceled),
                null,
                activity.getActivityType().getImageResource(),
                activity.getDate());
    }
    
    private static PublishInspectorActivityObject getApprovalNotRequiredActivity(final PublishPostActivity activity){
        return new PublishInspectorActivityObject(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_approval_not_required),
                null,
                activity.getActivityType().getImageResource(),
                activity.getDate());
    }

	private static PublishInspectorActivityObject getWorkflowPostCommentActivity(final PublishPostActivity activity) {
		// The title here is the commenter's name rather than an action label. It defaults to the
		// unknown-user string when the metadata, user or name is missing, and the comment text
		// becomes the detail.
		String userName = SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_unknown_user);
		if (activity.getMetadata() != null && activity.getMetadata().getUser() != null && activity.getMetadata().getUser().getName() != null) {
			userName = activity.getMetadata().getUser().getName();
		} 
		return new PublishInspectorActivityObject(userName, getMetadataComment(activity),
				activity.getActivityType().getImageResource(),
				activity.getDate());
	}

	private static PublishInspectorActivityObject getVideoPlaylistAddErrorActivity(
			PublishPostActivity activity) {
		// Video rows format the target name into the title and leave the detail null.
		// getTargetName returns an empty string when the metadata or target is missing.
		return new PublishInspectorActivityObject(String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_video_playlist_add_error), getTargetName(activity)),
				null, activity.getActivityType().getImageResource(), activity.getDate());
	}
    
    private static PublishInspectorActivityObject getVideoStatusFailedActivity(PublishPostActivity activity) {
        // The failed and rejected video templates take two arguments in this order: target name,
        // then metadata comment.
        return new PublishInspectorActivityObject(String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_video_status_failed), getTargetName(activity), getMetadataComment(activity)),
                null, activity.getActivityType().getImageResource(), activity.getDate());
    }
    
    private static PublishInspectorActivityObject getVideoStatusProcessedActivity(PublishPostActivity activity) {
        return new PublishInspectorActivityObject(String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_video_status_processed), getTargetName(activity)),
                null, activity.getActivityType().getImageResource(), activity.getDate());
    }
    
    private static PublishInspectorActivityObject getVideoStatusRejectedActivity(PublishPostActivity activity) {
        return new PublishInspectorActivityObject(String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_video_status_rejected), getTargetName(activity), getMetadataComment(activity)),
                null, activity.getActivityType().getImageResource(), activity.getDate());
    }
    
    private static PublishInspectorActivityObject getVideoThumbnailErrorActivity(PublishPostActivity activity) {
        return new PublishInspectorActivityObject(String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_video_thumbnail_error), getTargetName(activity)),
                null, activity.getActivityType().getImageResource(), activity.getDate());
    }

	private static PublishInspectorActivityObject getInstagramAcknowledgedActivity(PublishPostActivity activity) {
		// The assignee's "by" line goes into the title template. That line is null when the
		// assignee or its username is missing, and it is passed to the template as null.
		return new PublishInspectorActivityObject(String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_instagram_acknowledged), getDetailAssigneeUserName(activity)),
				null, activity.getActivityType().getImageResource(), activity.getDate());
	}

	private static PublishInspectorActivityObject getInstagramDeclinedActivity(PublishPostActivity activity) {
		return new PublishInspectorActivityObject(String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_instagram_declined), getDetailAssigneeUserName(activity)),
				null, activity.getActivityType().getImageResource(), activity.getDate());
	}

	// Start of getters for the various strings in the activity object

	private static String getMetadataComment(PublishPostActivity activity) {
		// Returns an empty string only when the metadata is absent. Otherwise it returns whatever
		// getComment returns, unchecked.
		String metadataComment = "";
		if (activity.getMetadata() != null) {
			metadataComment = activity.getMetadata().getComment();
		} 
		return metadataComment;
	}

	private static String getTargetName(PublishPostActivity activity) {
		String targetName = "";
		if (activity.getMetadata() != null && activity.getMetadata().getTarget() != null) {
			targetName = activity.getMetadata().getTarget().getName();
		} 
		return targetName;
	}

	/**
	 * Builds the shared "by" text from the metadata user's name. Each level is checked, so a
	 * missing user or name gives null instead of dereferencing null.
	 */
	private static String getDetailUserName(PublishPostActivity activity) {
		String userName = null;
		if (activity.getMetadata() != null) {
			if (activity.getMetadata().getUser() != null) {
				if (activity.getMetadata().getUser().getName() != null) {
					userName = String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_by), activity.getMetadata().getUser().getName());
				}
			}
		} 
		return userName;
	}

	/**
	 * Same pattern as getDetailUserName, but it reads the assignee's username field instead of a
	 * name.
	 */
	private static String getDetailAssigneeUserName(PublishPostActivity activity) {
		String assigneeUserName = null;
		if (activity.getMetadata() != null) {
			if (activity.getMetadata().getAssignee() != null) {
				if (activity.getMetadata().getAssignee().getUsername() != null) {
					assigneeUserName = String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_by), activity.getMetadata().getAssignee().getUsername());
				}
			}
		} 
		return assigneeUserName;
	}

	/**
	 * Applies the same "by" template to the workflow actor's name. If any of the four nested
	 * checks fails, the result stays null.
	 */
	private static String getDetailWorkflowActorName(PublishPostActivity activity) {
		String nameString = null;
		if (activity.getMetadata() != null) { 
			if (activity.getMetadata().getWorkflow() != null) {
				if (activity.getMetadata().getWorkflow().getActor() != null) {
					if (activity.getMetadata().getWorkflow().getActor().getName() != null) {
						nameString = String.format(SocialStudioApplication.getContext().getString(R.string.publish_inspector_activity_by), activity.getMetadata().getWorkflow().getActor().getName());
					}
				}
			}
		}
		return nameString;
	}

	/**
	 * Determines the scheduled date exposed in the metadata.
	 * If there is none, uses the date of the activity itself.
	 *   
	 * @param activity The post activity object.
	 * @return The scheduled date for this activity, or the activity date if none is available.
	 */
	private static Date getScheduledDate(PublishPostActivity activity) {
		Date scheduledDate = null;
		// A scheduled object whose date is null also falls back to the activity date, so the
		// result is null only when the activity date itself is null.
		if (activity.getMetadata() != null && activity.getMetadata().getScheduled() != null && activity.getMetadata().getScheduled().getDate() != null) {
			scheduledDate = activity.getMetadata().getScheduled().getDate();
		} else {
			scheduledDate = activity.getDate();
		}

		return scheduledDate;
	}
	
	/**
	 * Creates a string of the changes from an activity. Expecting it to be formatted
	 * as follows:
	 * <change type>
	 * <new label> <new text>
	 * <old label> <old text>
	 * <empty line>
	 * repeated...
	 * <empty line>
	 * <change type>
	 * <new label> <new text>
	 * <old label> <old text>
	 * 
	 * @param activity PublishPostActivity requested activity.
	 * @return String of all changes
	 */
	private static String getChangesForModifiedActivity(final PublishPostActivity activity) {
		String changeText = "";

		// A missing metadata or change list yields an empty string, which the modified row still
		// stores as its message.
		if (activity.getMetadata() != null && activity.getMetadata().getChanges() != null) {
			for (PublishPostActivityMetadataWorkflowChange change : activity.getMetadata().getChanges()) {
				// UNKNOWN change types are skipped entirely and add no separator, so they leave no
				// empty block behind.
				if (change.getChangeType() != PublishPostActivityMetadataWorkflowChange.ChangeType.UNKNOWN) {
					if (changeText.length() != 0) {
						// Two line separators go before every block except the first, which leaves
						// one blank line between blocks. With changes T1 and T2, the text reads:
						// T1, its new line, its old line, a blank line, T2, its new line, its old
						// line.
						changeText += System.getProperty("line.separator") + System.getProperty("line.separator");
					}
					// Each block is the change-type label followed by the new line and the old
					// line. getChangeText prefixes each with its own line separator, so the type
					// label stands alone on the block's first line.
					changeText += SocialStudioApplication.getContext().getString(change.getChangeType().getStringResource()) + 
							getChangeText(change.getNew(), SocialStudioApplication.getContext().getString(R.string.publish_activity_change_new)) +
							getChangeText(change.getOld(), SocialStudioApplication.getContext().getString(R.string.publish_activity_change_old));
				}
			}
		}
		return changeText;
	}

	/**
	 * Changes field can be a text based or date based, so accommodate for both. Assume that only one will have a value.
	 * 
	 * @param metadataWorkflowChangeObject The change object to read the value from.
	 * @param label The label to make: new or old.
	 * @return String containing given field. Will return default message if none is found.
	 */
	private static String getChangeText(final PublishPostActivityMetadataWorkflowChangeObject metadataWorkflowChangeObject, final String label) {
		String changeText = "";
		if (metadataWorkflowChangeObject != null) {
			// A date is used only when the text is null. Empty text with a date set gets the
			// no-content string, and so does null text with a null date.
			if (metadataWorkflowChangeObject.getText() == null && metadataWorkflowChangeObject.getDate() != null) {
				changeText = DateHelper.getDateForPublishActivity(metadataWorkflowChangeObject.getDate());
			} else if (metadataWorkflowChangeObject.getText() != null && metadataWorkflowChangeObject.getText().length() > 0) {
				changeText = metadataWorkflowChangeObject.getText();
			} else {
				changeText = SocialStudioApplication.getContext().getString(R.string.publish_activity_change_no_content);
			}
		} else {
			changeText = SocialStudioApplication.getContext().getString(R.string.publish_activity_change_no_content);
		}

		// The leading separator puts each value on its own line under the change-type label. For
		// example, a new object with the text "Hi" gives a separator, the new label, a space, then
		// "Hi".
		String output = System.getProperty("line.separator") + label + " " + changeText;

		return output;
	}
}
