/*
 * Root of a TagList XML document, holding post labels under BlogPostNotes and author labels under
 * BlogNotes; either may be absent, and then its getter returns null.
 */
package com.salesforce.socialstudio.core.rest.models.engage.label;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TagList")
public class EngageLabels implements Serializable {

    @Element(name = "BlogPostNotes", required = false) private EngagePostLabel mPostLabels;
    @Element(name = "BlogNotes", required = false) private EngageAuthorLabel mAuthorLabels;

    public EngagePostLabel getPostLabels() {
        return mPostLabels;
    }

    public EngageAuthorLabel getAuthorLabels() {
        return mAuthorLabels;
    }
}
