/*
 * Models one workflow step of a published post's activity: the acting user, a message and the
 * rules it triggered, read from JSON by Gson under actor, message and rules_triggered. The fields
 * are set only by the package-private constructor and exposed through getters. The getters'
 * ParcelProperty names pair with the constructor parameters, so the parcel wrapper can read each
 * value out and pass it back in.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostActivityMetadataWorkflow {

    @SerializedName("actor")
    private PublishPostActivityMetadataUser mActor;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("rules_triggered")
    private List<PublishPostActivityMetadataWorkflowTriggered> mRulesTriggered;

    @ParcelConstructor
    PublishPostActivityMetadataWorkflow(@ParcelProperty("mActor") final PublishPostActivityMetadataUser actor,
                                        @ParcelProperty("mMessage") final String message,
                                        @ParcelProperty("mRulesTriggered") final List<PublishPostActivityMetadataWorkflowTriggered> rulesTriggered) {
        this.mActor = actor;
        this.mMessage = message;
        this.mRulesTriggered = rulesTriggered;
    }

    @ParcelProperty("mActor")
    public PublishPostActivityMetadataUser getActor() {
        return mActor;
    }

    @ParcelProperty("mMessage")
    public String getMessage() {
        return mMessage;
    }

    @ParcelProperty("mRulesTriggered")
    public List<PublishPostActivityMetadataWorkflowTriggered> getRulesTriggered() {
        return mRulesTriggered;
    }
}
