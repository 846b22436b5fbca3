/*
 * Represents one sentiment entry whose value and label both come from XML attributes, not from
 * child elements.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

public class SentimentValue implements Serializable {

    /**
     * Attributes are required by default, so an entry without val or label fails to parse.
     */
    @Attribute(name = "val")
    private String mValue;

    @Attribute(name = "label")
    private String mLabel;

    public String getValue() {
        return mValue;
    }

    public String getLabel() {
        return mLabel;
    }
}
