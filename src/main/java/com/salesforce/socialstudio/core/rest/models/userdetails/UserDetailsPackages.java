/*
 * Lists the feature entries found under the Packages element.
 */
package com.salesforce.socialstudio.core.rest.models.userdetails;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class UserDetailsPackages implements Serializable {
    /**
     * Inline, so feature elements appear directly inside Packages rather than under a wrapper.
     */
    @ElementList(entry = "feature", inline = true, required = false)
    private List<UserDetailsFeature> mFeature;
}
