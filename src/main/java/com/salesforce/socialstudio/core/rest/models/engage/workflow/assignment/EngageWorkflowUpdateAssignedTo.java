/*
 * Holds the user that Simple XML reads from a nested user element. The getter returns that parsed
 * object unchanged.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.assignment;

import com.salesforce.socialstudio.core.rest.models.userdetails.EngageUser;

import org.simpleframework.xml.Element;

public class EngageWorkflowUpdateAssignedTo {

    /**
     * Required by default, so parsing fails when the user element is missing.
     */
    @Element(name = "user")
    private EngageUser mUser;

    /**
     *
     * @return The User
     */
    public EngageUser getUser() {
        return mUser;
    }
}
