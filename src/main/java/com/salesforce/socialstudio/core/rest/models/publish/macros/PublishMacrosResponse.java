/*
 * Wraps the macro list that Gson reads from the JSON key "publishprofiles", exposed as the public
 * field publishMacros.
 */
package com.salesforce.socialstudio.core.rest.models.publish.macros;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublishMacrosResponse {

    @SerializedName("publishprofiles")
    public List<PublishMacro> publishMacros;

    public PublishMacrosResponse() {
        //Default
    }
}
