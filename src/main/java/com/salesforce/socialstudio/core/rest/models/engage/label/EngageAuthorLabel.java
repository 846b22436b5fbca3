package com.salesforce.socialstudio.core.rest.models.engage.label;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Non-strict, so XML elements this class doesn't map are ignored.
 */
@Root(strict = false)
public class EngageAuthorLabel implements Serializable {

    @ElementList(entry = "BlogNote", inline = true, required = false) private List<String> mLabelNames;

    /**
     * Gets a list of all labels given to this author.
     * @return A list of label names, empty if there are none.
     */
    public List<String> getLabelNames() {
        // Returns a new empty list when no BlogNote entries were present, so adding to it stores
        // nothing.
        return mLabelNames == null ? new ArrayList<String>() : mLabelNames;
    }

}
