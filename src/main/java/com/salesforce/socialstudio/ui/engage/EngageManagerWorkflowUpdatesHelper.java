/*
 * Applies incoming workflow updates to posts and removes workflow entries from them. Update events
 * arrive in a v1 shape. A type dispatch converts each one into an EngagePostWorkflow, which is
 * then added to every post whose id matches. That post may sit in a plain list or in a column
 * adapter's visible or pending list. When a post accepts a converted sentiment workflow, a
 * matching EngagePostSentiment is added as well. The removal methods delete workflow entries whose
 * workflow id appears in a given list, walking each post's workflow list from the end.
 */
package com.salesforce.socialstudio.ui.engage;

import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostSentiment;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostUserInformation;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflow;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContent;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentClassificationType;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentEngagementStatus;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostWorkflowContentNoteType;
import com.salesforce.socialstudio.core.rest.models.engage.posts.helper.EngagePostWorkflowHelper;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.EngageWorkflowUpdate;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.EngageWorkflowUpdateEvent;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.EngageWorkflowUpdates;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.classification.EngageWorkflowUpdateClassificationType;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.status.EngageWorkflowUpdateEngagementType;

import java.util.Date;
import java.util.List;

public class EngageManagerWorkflowUpdatesHelper {

    /**
     * A null update list does nothing, and updates with a null event list are skipped before any
     * post is scanned. A post whose id appears in several updates receives all of them, in update
     * order.
     */
    public void updatePostsBasedOnWorkflowUpdates(List<EngagePost> posts, EngageWorkflowUpdates engageWorkflowUpdates) {
        if (engageWorkflowUpdates.getPosts() != null) {
            for (EngageWorkflowUpdate workflowUpdate : engageWorkflowUpdates.getPosts()) {
                if (workflowUpdate.getEvents() != null) {

                    for (EngagePost post : posts) {
                        // Matching is by post id equality, so every post in the list with that id
                        // receives the events, duplicates included.
                        if (post.getPostId().equals(workflowUpdate.getPostId())) {
                            addWorkflowUpdatesToPost(post, workflowUpdate);
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like the list version but visits each adapter's visible and pending posts. A post
     * shown in several columns is therefore updated once per copy.
     */
    public void updateAdaptersBasedOnWorkflowUpdates(List<EngageColumnAdapter> adapters, EngageWorkflowUpdates engageWorkflowUpdates) {
        if (engageWorkflowUpdates.getPosts() != null) {
            for (EngageWorkflowUpdate workflowUpdate : engageWorkflowUpdates.getPosts()) {
                if (workflowUpdate.getEvents() != null) {

                    for (EngageColumnAdapter adapter : adapters) {

                        for (EngagePost post : adapter.getPosts()) {
                            if (post.getPostId().equals(workflowUpdate.getPostId())) {
                                addWorkflowUpdatesToPost(post, workflowUpdate);
                            }
                        }

                        // Pending posts are updated too, so they already carry the change when
                        // they become visible.
                        for (EngagePost post : adapter.getNewPostsNotYetVisible()) {
                            if (post.getPostId().equals(workflowUpdate.getPostId())) {
                                addWorkflowUpdatesToPost(post, workflowUpdate);
                            }
                        }
                    }
                }
            }
        }
    }

    private void addWorkflowUpdatesToPost(EngagePost post, EngageWorkflowUpdate engageWorkflowUpdate) {

        if (engageWorkflowUpdate.getEvents() != null) {

            for (EngageWorkflowUpdateEvent engageWorkflowUpdateEvent : engageWorkflowUpdate.getEvents()) {
                EngagePostWorkflow engagePostWorkflow = createWorkflowFromV1Event(engageWorkflowUpdateEvent);
                // The post's addWorkflow result gates the sentiment step, so a workflow the post
                // does not accept adds no sentiment either.
                boolean workflowAdded = post.addWorkflow(engagePostWorkflow);

                // Only a non-null, accepted workflow whose name is the sentiment event name leads
                // to a sentiment entry.
                if (engagePostWorkflow != null && workflowAdded) {
                    if (engagePostWorkflow.getWorkflowName().equals(EngagePost.V2WorkflowEventName.SENTIMENT.getEventName())) {
                        addSentimentToPost(post, engagePostWorkflow);
                    }
                }
            }
        }
    }

    private void addSentimentToPost(EngagePost post, EngagePostWorkflow engagePostWorkflow) {
        // The workflow content's value string is parsed as a decimal int, and the topic id comes
        // from the same content. A non-numeric value throws NumberFormatException out of the
        // update loop.
        EngagePostSentiment postSentiment = new EngagePostSentiment(engagePostWorkflow.getContent().getTopicId(), Integer.parseInt(engagePostWorkflow.getContent()
                                                                                                                                                      .getValue()), true);

        post.addSentiment(postSentiment);
    }

    /**
     * Dispatches on the event's type string, and any type matching none of the branches yields
     * null. POST_LABEL events split further by note type id: the labels type builds a label
     * workflow, note and note-reply types build a note workflow, and any other note type yields
     * null.
     */
    private EngagePostWorkflow createWorkflowFromV1Event(EngageWorkflowUpdateEvent engageWorkflowUpdateEvent) {
        EngagePostWorkflow engagePostWorkflow = null;

        if (engageWorkflowUpdateEvent.getType().equals(EngageWorkflowUpdateEvent.Type.CLASSIFICATION.getType())) {
            engagePostWorkflow = getClassificationWorkflowFromV1Event(engageWorkflowUpdateEvent);
        } else if (engageWorkflowUpdateEvent.getType().equals(EngageWorkflowUpdateEvent.Type.PRIORITY.getType())) {
            engagePostWorkflow = getPriorityWorkflowFromV1Event(engageWorkflowUpdateEvent);
        } else if (engageWorkflowUpdateEvent.getType().equals(EngageWorkflowUpdateEvent.Type.SENTIMENT.getType())) {
            engagePostWorkflow = getSentimentWorkflowFromV1Event(engageWorkflowUpdateEvent);
        } else if (engageWorkflowUpdateEvent.getType().equals(EngageWorkflowUpdateEvent.Type.STATUS.getType())) {
            engagePostWorkflow = getStatusWorkflowFromV1Event(engageWorkflowUpdateEvent);
        } else if (engageWorkflowUpdateEvent.getType().equals(EngageWorkflowUpdateEvent.Type.ASSIGNMENT.getType())) {
            engagePostWorkflow = getAssignmentWorkflowFromV1Event(engageWorkflowUpdateEvent);
        } else if (engageWorkflowUpdateEvent.getType().equals(EngageWorkflowUpdateEvent.Type.POST_LABEL.getType()) &&
            engageWorkflowUpdateEvent.getNote().getNoteType().getNoteTypeId() == EngagePostWorkflowHelper.NoteType.POST_LABELS.getType()) {
            engagePostWorkflow = getPostLabelsWorkflowFromV1Event(engageWorkflowUpdateEvent);
        } else if (engageWorkflowUpdateEvent.getType().equals(EngageWorkflowUpdateEvent.Type.POST_LABEL.getType()) &&
            (engageWorkflowUpdateEvent.getNote().getNoteType().getNoteTypeId() == EngagePostWorkflowHelper.NoteType.POST_NOTE.getType() ||
                engageWorkflowUpdateEvent.getNote().getNoteType().getNoteTypeId() == EngagePostWorkflowHelper.NoteType.POST_NOTE_REPLY.getType())) {
            engagePostWorkflow = getPostNoteWorkflowFromV1Event(engageWorkflowUpdateEvent);
        } else if (engageWorkflowUpdateEvent.getType().equals(EngageWorkflowUpdateEvent.Type.BLOG_POST_PSE.getType())) {
             engagePostWorkflow = getHiddenWorkflowFromV1Event(engageWorkflowUpdateEvent);
        }

        return engagePostWorkflow;
    }

    /**
     * The BLOG_POST_PSE type maps to the blog post status workflow, whose content is the event
     * description and post status id.
     */
    private EngagePostWorkflow getHiddenWorkflowFromV1Event(EngageWorkflowUpdateEvent engageWorkflowUpdateEvent) {

        // Every builder turns the event's epoch string into a Date with Long.parseLong, read as
        // milliseconds, so a non-numeric epoch throws NumberFormatException.
        return new EngagePostWorkflow(EngagePost.V2WorkflowEventName.BLOG_POST_STATUS.getEventName(), new EngagePostUserInformation(engageWorkflowUpdateEvent.getUserId(),
            engageWorkflowUpdateEvent.getUsername(), engageWorkflowUpdateEvent.getEmail()), new EngagePostWorkflowContent(engageWorkflowUpdateEvent.getDescription(),
            engageWorkflowUpdateEvent.getPostStatusId()), new Date(Long.parseLong(engageWorkflowUpdateEvent.getEpoch())));
    }

    private EngagePostWorkflow getClassificationWorkflowFromV1Event(EngageWorkflowUpdateEvent engageWorkflowUpdateEvent) {

        EngageWorkflowUpdateClassificationType classificationType = engageWorkflowUpdateEvent.getClassification().getClassificationType();
        // Copies the classification type id, description and type id from the update's
        // classification into the post-side content type.
        EngagePostWorkflowContentClassificationType postWorkflowClassificationType = new EngagePostWorkflowContentClassificationType(classificationType.getClassificationTypeId
            (), classificationType.getDescription(), classificationType.getTypeId());

        return new EngagePostWorkflow(EngagePost.V2WorkflowEventName.CLASSIFICATION.getEventName(), new EngagePostUserInformation(engageWorkflowUpdateEvent.getUserId(),
            engageWorkflowUpdateEvent.getUsername(), engageWorkflowUpdateEvent.getEmail()), new EngagePostWorkflowContent(postWorkflowClassificationType), new Date(Long.parseLong
            (engageWorkflowUpdateEvent.getEpoch())));
    }

    private EngagePostWorkflow getPriorityWorkflowFromV1Event(EngageWorkflowUpdateEvent engageWorkflowUpdateEvent) {

        // Content is only the priority level id, taken from the event's nested level object.
        return new EngagePostWorkflow(EngagePost.V2WorkflowEventName.PRIORITY.getEventName(), new EngagePostUserInformation(engageWorkflowUpdateEvent.getUserId(),
            engageWorkflowUpdateEvent.getUsername(), engageWorkflowUpdateEvent.getEmail()), new EngagePostWorkflowContent(engageWorkflowUpdateEvent.getLevel().getPriorityLevel()
            .getPriorityLevelId()), new Date(Long.parseLong(engageWorkflowUpdateEvent.getEpoch())));
    }

    private EngagePostWorkflow getSentimentWorkflowFromV1Event(EngageWorkflowUpdateEvent engageWorkflowUpdateEvent) {

        // Content keeps the raw value string with the topic filter id and name. addSentimentToPost
        // later parses that value and reads the topic id from this content.
        return new EngagePostWorkflow(EngagePost.V2WorkflowEventName.SENTIMENT.getEventName(), new EngagePostUserInformation(engageWorkflowUpdateEvent.getUserId(),
            engageWorkflowUpdateEvent.getUsername(), engageWorkflowUpdateEvent.getEmail()), new EngagePostWorkflowContent(engageWorkflowUpdateEvent.getValue(), engageWorkflowUpdateEvent
            .getTopicFilterId(), engageWorkflowUpdateEvent.getTopicFilterName()), new Date(Long.parseLong(engageWorkflowUpdateEvent.getEpoch())));
    }

    private EngagePostWorkflow getStatusWorkflowFromV1Event(EngageWorkflowUpdateEvent engageWorkflowUpdateEvent) {

        EngageWorkflowUpdateEngagementType engageWorkflowUpdateEngagementType = engageWorkflowUpdateEvent.getEngagementType().getEngagementType();
        // The engagement type id arrives as a string and is parsed to int here, so a non-numeric
        // id throws NumberFormatException.
        int engagementTypeId = Integer.parseInt(engageWorkflowUpdateEngagementType.getEngagementTypeId());

        return new EngagePostWorkflow(EngagePost.V2WorkflowEventName.STATUS.getEventName(), new EngagePostUserInformation(engageWorkflowUpdateEvent.getUserId(),
            engageWorkflowUpdateEvent.getUsername(), engageWorkflowUpdateEvent.getEmail()), new EngagePostWorkflowContent(new EngagePostWorkflowContentEngagementStatus
            (engagementTypeId, engageWorkflowUpdateEngagementType.getDescription())), new Date(Long.parseLong(engageWorkflowUpdateEvent.getEpoch())));
    }

    private EngagePostWorkflow getAssignmentWorkflowFromV1Event(EngageWorkflowUpdateEvent engageWorkflowUpdateEvent) {

        // The acting user comes from the event's own user fields. The content holds a second user
        // built from the assignee's id, display name and email address.
        return new EngagePostWorkflow(EngagePost.V2WorkflowEventName.ASSIGNMENT.getEventName(), new EngagePostUserInformation(engageWorkflowUpdateEvent.getUserId(),
            engageWorkflowUpdateEvent.getUsername(), engageWorkflowUpdateEvent.getEmail()), new EngagePostWorkflowContent(new EngagePostUserInformation(engageWorkflowUpdateEvent
            .getAssignedTo().getUser().getUserId(), engageWorkflowUpdateEvent.getAssignedTo().getUser().getDisplayName(), engageWorkflowUpdateEvent.getAssignedTo().getUser()
            .getEmailAddress())), new Date(Long.parseLong(engageWorkflowUpdateEvent.getEpoch())));
    }

    private EngagePostWorkflow getPostLabelsWorkflowFromV1Event(EngageWorkflowUpdateEvent engageWorkflowUpdateEvent) {

        // Label and note workflows also pass the event id to the workflow. Their content holds the
        // value, deleted flag, deletor name and note type id with its description.
        return new EngagePostWorkflow

            (EngagePost.V2WorkflowEventName
                 .POST_LABEL
                 .getEventName(),

                engageWorkflowUpdateEvent.getId(),

                new EngagePostUserInformation(engageWorkflowUpdateEvent.getUserId(),
                    engageWorkflowUpdateEvent.getUsername(),
                    engageWorkflowUpdateEvent.getEmail()),

                new EngagePostWorkflowContent(engageWorkflowUpdateEvent.getValue(), engageWorkflowUpdateEvent.getIsDeleted(), engageWorkflowUpdateEvent.getDeletorName(), new
                    EngagePostWorkflowContentNoteType(engageWorkflowUpdateEvent.getNote().getNoteType().getNoteTypeId(), engageWorkflowUpdateEvent.getNote().getNoteType()
                    .getDescription())),

                new Date(Long.parseLong(engageWorkflowUpdateEvent.getEpoch())));
    }

    private EngagePostWorkflow getPostNoteWorkflowFromV1Event(EngageWorkflowUpdateEvent engageWorkflowUpdateEvent) {

        // Built the same way as the label workflow but under the post note event name. It serves
        // both note and note-reply types.
        return new EngagePostWorkflow

            (EngagePost.V2WorkflowEventName
                 .POST_NOTE
                 .getEventName(),

                engageWorkflowUpdateEvent
                    .getId(),

                new EngagePostUserInformation(engageWorkflowUpdateEvent
                    .getUserId(),
                    engageWorkflowUpdateEvent
                        .getUsername(),
                    engageWorkflowUpdateEvent
                        .getEmail()),

                new EngagePostWorkflowContent(engageWorkflowUpdateEvent
                    .getValue(),
                    engageWorkflowUpdateEvent
                        .getIsDeleted(),
                    engageWorkflowUpdateEvent
                        .getDeletorName(),
                    new EngagePostWorkflowContentNoteType(engageWorkflowUpdateEvent
                        .getNote()
                        .getNoteType()
                        .getNoteTypeId(),
                        engageWorkflowUpdateEvent
                            .getNote()
                            .getNoteType()
                            .getDescription())),

                new Date(Long.parseLong(engageWorkflowUpdateEvent
                    .getEpoch())));
    }

    /**
     * Removes every workflow entry whose id is in hashedNoteIds. Ids that match nothing leave the
     * list unchanged, and an empty id list removes nothing.
     */
    public void removeWorkflowFromPost(EngagePost post, List<String> hashedNoteIds) {
        // Walks from the last index down, so removing an entry does not shift the indexes still to
        // be visited.
        for (int i = post.getWorkflow().size() - 1; i >= 0; i = i - 1) {
            EngagePostWorkflow postWorkflow = post.getWorkflow().get(i);

            for (String id : hashedNoteIds) {
                // Calling equals on the list entry means a workflow with a null id is never
                // matched.
                if (id.equals(postWorkflow.getWorkflowId())) {
                    post.getWorkflow().remove(postWorkflow);
                }
            }
        }
    }

    /**
     * Applies the same removal to every copy of the post found by id across all adapters, in both
     * the visible and pending lists. The post argument is used only for its id.
     */
    public void removeWorkflowFromPostsWithinAdapter(List<EngageColumnAdapter> adapters, EngagePost post, List<String> hashedNoteIds) {
        for (EngageColumnAdapter adapter : adapters) {
            for (EngagePost adapterPost : adapter.getPosts()) {
                if (adapterPost.getPostId().equals(post.getPostId())) {
                    for (int i = adapterPost.getWorkflow().size() - 1; i >= 0; i = i - 1) {
                        EngagePostWorkflow postWorkflow = adapterPost.getWorkflow().get(i);

                        for (String hashedId : hashedNoteIds) {
                            if (hashedId.equals(postWorkflow.getWorkflowId())) {
                                adapterPost.getWorkflow().remove(postWorkflow);
                            }
                        }
                    }
                }
            }

            // Pending posts get the same removal, so a post waiting to be shown also loses the
            // entries.
            for (EngagePost adapterPost : adapter.getNewPostsNotYetVisible()) {
                if (adapterPost.getPostId().equals(post.getPostId())) {
                    for (int i = adapterPost.getWorkflow().size() - 1; i >= 0; i = i - 1) {
                        EngagePostWorkflow postWorkflow = adapterPost.getWorkflow().get(i);

                        for (String hashedId : hashedNoteIds) {
                            if (hashedId.equals(postWorkflow.getWorkflowId())) {
                                adapterPost.getWorkflow().remove(postWorkflow);
                            }
                        }
                    }
                }
            }
        }
    }
}
