/*
 * Plain request holding the id of a publish macro whose targeting should be fetched; it does not
 * extend BaseEvent.
 */
package com.salesforce.socialstudio.core.rest.services.events;

public class GetWorkspacePublishMacroTargeting {
    private String macroId;

    public GetWorkspacePublishMacroTargeting(String macroId) {
        this.macroId = macroId;
    }



    public String getMacroId() {
        return macroId;
    }
}
