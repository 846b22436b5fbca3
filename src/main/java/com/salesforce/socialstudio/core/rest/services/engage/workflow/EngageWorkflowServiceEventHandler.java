package com.salesforce.socialstudio.core.rest.services.engage.workflow;

import android.text.TextUtils;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.IgnoreResponseBodyConverterFactory;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.engage.posts.helper.EngagePostWorkflowHelper;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.squareup.otto.Subscribe;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bus subscriber that turns each SetEngageWorkflowEvent into one layer7 service call for its
 * workflow type. It then posts either a SetEngageWorkflowEventResponse or an ErrorEvent carrying
 * the event's getEvent().
 */
public class EngageWorkflowServiceEventHandler {

    /**
     * Body argument used by the sentiment, hide and unhide calls. The other setters pass an empty
     * string in that position.
     */
    public static final String SpecialPostBodyParameterForWorkflow = "x=42";

    /* Setting a Workflow on Engage Posts */

    /**
     * Listens on an event bus for a request to set Engage workflow parameter
     * @param event - Event to handle
     */
    @Subscribe
    public void setEngageWorkflow(SetEngageWorkflowEvent event) {
        // This converter ignores response bodies, so every callback is typed Void and only the
        // status code is inspected.
        RestClient restClient = new RestClient(new IgnoreResponseBodyConverterFactory());
        Layer7Services layer7Service = restClient.getLayer7Service();

        // Switching on a null enum throws NullPointerException, so the workflow type must be set.
        switch (event.getWorkflowType()) {
            case SENTIMENT:
                this.createSetSentimentAPIService(event, layer7Service);
                break;
            case CLASSIFICATION:
                this.createSetClassificationAPIService(event, layer7Service);
                break;
            case PRIORITY:
                this.createSetPriorityAPIService(event, layer7Service);
                break;
            case ASSIGNMENT:
                this.createSetAssignmentAPIService(event, layer7Service);
                break;
            case STATUS:
                this.createSetStatusApiService(event, layer7Service);
                break;
            case CREATE_NOTE:
                this.createNoteAPIService(event, layer7Service);
                break;
            case CREATE_NOTE_REPLY:
                this.createNoteReplyAPIService(event, layer7Service);
                break;
            case POST_LABELS:
                this.addPostLabelsAPIService(event, layer7Service);
                break;
            case POST_LABELS_DELETE:
                // Label removal passes the POST_LABELS note type as a numeric string. Its first
                // argument is the workflow value, not the post id.
                this.removePostLabelsAPIService(event, Integer.toString(EngagePostWorkflowHelper.NoteType.POST_LABELS.getType()), layer7Service);
                break;
            case HIDE:
                this.hidePost(event, layer7Service);
                break;
            case UNHIDE:
                this.unhidePost(event, layer7Service);
                break;
            // Unlisted types send nothing and post no response.
            default:
                break;
        }
    }

    /**
     * Creates a call to set the Engage Classification workflow parameter
     * @param event - The source event
     * @param layer7Service - L7 service object
     */
    private void createSetClassificationAPIService(final SetEngageWorkflowEvent event, Layer7Services layer7Service) {
        // The workflow value is sent as stored on the event. Most constructors URL-encode it, so
        // callers using the non-encoding constructors must pass it ready for the request.
        layer7Service.setEngageClassification(event.getPostId(), event.getWorkflowValue(), "").enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // isSuccessful covers every 2xx code, but the success flag is true only for
                    // exactly 200. For example, a 204 posts a response with false.
                    EventBus.post(new SetEngageWorkflowEventResponse(event, response.code() == 200));
                } else {
                    // The error carries the event returned by getEvent(), not this workflow event
                    // itself.
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_CLASSIFICATION, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Transport failures post the throwable, and no response event follows.
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_CLASSIFICATION, t, event.getEvent()));
            }
        });
    }

    /**
     * Creates a call to set the Engage Priority workflow parameter
     * @param event - The source event
     * @param layer7Service - L7 service object
     */
    private void createSetPriorityAPIService(final SetEngageWorkflowEvent event, Layer7Services layer7Service) {
        layer7Service.setEngagePriority(event.getPostId(), event.getWorkflowValue(), "").enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    EventBus.post(new SetEngageWorkflowEventResponse(event, response.code() == 200));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_PRIORITY, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_PRIORITY, t, event.getEvent()));
            }
        });
    }

    /**
     * Creates a call to set the Engage Sentiment workflow parameter
     * @param event - The source event
     * @param layer7Service - L7 service object
     */
    private void createSetSentimentAPIService(final SetEngageWorkflowEvent event, Layer7Services layer7Service) {
        // Sentiment is the only call that uses the single topic id. It is null unless the
        // constructor taking topicId was used.
        layer7Service.setEngageSentiment(event.getPostId(), event.getTopicId(), event.getWorkflowValue(), SpecialPostBodyParameterForWorkflow).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    EventBus.post(new SetEngageWorkflowEventResponse(event, response.code() == 200));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_SENTIMENT, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_SENTIMENT, t, event.getEvent()));
            }
        });
    }

    /**
     * Creates a call to create a note for the post
     * @param event - The source event
     * @param layer7Service - L7 service object
     */
    private void createNoteAPIService(final SetEngageWorkflowEvent event, Layer7Services layer7Service) {
        // We send the request as a text/plain instead of the default application/x-www-form-urlencoded
        layer7Service.setEngageCreateNote(
                event.getPostId(),
                RequestBody.create(MediaType.parse("text/plain"), "comment=" + event.getWorkflowValue()))
        .enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // The note body is "comment=" followed by the stored value. That value is
                    // already URL-encoded if the event's constructor encoded it.
                    EventBus.post(new SetEngageWorkflowEventResponse(event, response.code() == 200));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_CREATE_NOTE, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_CREATE_NOTE, t, event.getEvent()));
            }
        });
    }

    /**
     * Creates a call to create a note reply for the post
     * @param event - The source event
     * @param layer7Service - L7 service object
     */
    private void createNoteReplyAPIService(final SetEngageWorkflowEvent event, Layer7Services layer7Service) {
        // We send the request as a text/plain instead of the default application/x-www-form-urlencoded
        layer7Service.setEngageCreateNoteReply(
                event.getPostId(),
                RequestBody.create(MediaType.parse("text/plain"), "comment=" + event.getWorkflowValue()))
        .enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    EventBus.post(new SetEngageWorkflowEventResponse(event, response.code() == 200));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_CREATE_NOTE_REPLY, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_CREATE_NOTE_REPLY, t, event.getEvent()));
            }
        });
    }

    /**
     * Creates a call to set the Engage Status workflow parameter for the post
     * @param event - The source event
     * @param layer7Service - L7 service object
     */
    private void createSetStatusApiService(final SetEngageWorkflowEvent event, Layer7Services layer7Service) {
        layer7Service.setEngageStatus(event.getPostId(), event.getWorkflowValue(), "").enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    EventBus.post(new SetEngageWorkflowEventResponse(event, response.code() == 200));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_STATUS, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_STATUS, t, event.getEvent()));
            }
        });
    }

    /**
     * Creates a call to set the Engage Assignment workflow parameter for the post
     * @param event - The source event
     * @param layer7Service - L7 service object
     */
    private void createSetAssignmentAPIService(final SetEngageWorkflowEvent event, Layer7Services layer7Service) {
        // Topic ids are joined as comma-separated text, e.g. [3, 7] becomes "3,7". TextUtils.join
        // throws on a null list, so the event must come from a constructor that sets topic ids.
        layer7Service.setEngageAssignment(event.getPostId(), event.getWorkflowValue(), TextUtils.join(",", event.getTopicIds()), "").enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    EventBus.post(new SetEngageWorkflowEventResponse(event, response.code() == 200));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_ASSIGNMENT, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_ASSIGNMENT, t, event.getEvent()));
            }

        });
    }

    /**
     * Creates a call to set the Engage Post Labels workflow parameter for the post
     * @param event - The source event
     * @param layer7Service - L7 service object
     */
    private void addPostLabelsAPIService(final SetEngageWorkflowEvent event, Layer7Services layer7Service) {
        // Unlike the other setters, adding labels takes no trailing empty-string argument.
        layer7Service.addPostLabels(event.getPostId(), event.getWorkflowValue()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    EventBus.post(new SetEngageWorkflowEventResponse(event, response.code() == 200));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_POST_LABELS, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_POST_LABELS, t, event.getEvent()));
            }
        });
    }

    /**
     * Creates a call to remove the Engage Post Labels workflow parameter for the post
     * @param event - The source event
     * @param postLabelsType - The string equivalent of the Post Labels Type
     * @param layer7Service - L7 service object
     */
    private void removePostLabelsAPIService(final SetEngageWorkflowEvent event, String postLabelsType, Layer7Services layer7Service) {
        layer7Service.deleteLabels(event.getWorkflowValue(), postLabelsType, "").enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    EventBus.post(new SetEngageWorkflowEventResponse(event, response.code() == 200));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_POST_LABELS_DELETE, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_POST_LABELS_DELETE, t, event.getEvent()));
            }
        });
    }

    /**
     * Creates a call to set the Engage Hidden workflow parameter for the post
     * @param event - The source event
     * @param layer7Service - L7 service object
     */
    private void hidePost(final SetEngageWorkflowEvent event, Layer7Services layer7Service) {
        // Hide and unhide make the same call and differ only in the literal state value: "2" here,
        // "0" in unhidePost. Topic ids must be set, as for assignment.
        layer7Service.setHidden(event.getPostId(),TextUtils.join(",", event.getTopicIds()), "2", SpecialPostBodyParameterForWorkflow).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // Any 2xx counts as applied here, unlike the setters that require exactly 200.
                    EventBus.post(new SetEngageWorkflowEventResponse(event, true));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_HIDE, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_HIDE, t, event.getEvent()));
            }
        });
    }

    /**
     * Creates a call to set the Engage Hidden workflow parameter for the post
     * @param event - The source event
     * @param layer7Service - L7 service object
     */
    private void unhidePost(final SetEngageWorkflowEvent event, Layer7Services layer7Service) {
        // Same request as hidePost, with the state value "0".
        layer7Service.setHidden(event.getPostId(), TextUtils.join(",", event.getTopicIds()), "0", SpecialPostBodyParameterForWorkflow).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    EventBus.post(new SetEngageWorkflowEventResponse(event, true));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_UNHIDE, new APIError(response.errorBody(), response.code()), event.getEvent()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.SET_ENGAGE_WORKFLOW_UNHIDE, t, event.getEvent()));
            }
        });
    }
}
