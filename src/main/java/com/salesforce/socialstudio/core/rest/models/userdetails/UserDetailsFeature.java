/*
 * Describes one feature entry inside Packages by ID and description; both elements are required
 * when reading.
 */
package com.salesforce.socialstudio.core.rest.models.userdetails;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class UserDetailsFeature implements Serializable {
    @Element(name = "description")
    private String mDescription;

    @Element(name = "featureId")
    private int mFeatureId;
}
