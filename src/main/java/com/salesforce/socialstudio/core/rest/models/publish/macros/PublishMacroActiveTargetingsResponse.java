/*
 * Wraps the list found under the JSON key "activeTargetings"; Gson leaves it null if that key is
 * absent.
 */
package com.salesforce.socialstudio.core.rest.models.publish.macros;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublishMacroActiveTargetingsResponse {

    @SerializedName("activeTargetings")
    public List<PublishMacroActiveTargeting> activeTargetings;

    public PublishMacroActiveTargetingsResponse() {
        //Default
    }
}
