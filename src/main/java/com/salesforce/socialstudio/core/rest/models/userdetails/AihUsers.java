/*
 * Gathers aihUser entries into one list.
 */
package com.salesforce.socialstudio.core.rest.models.userdetails;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class AihUsers implements Serializable {
    /**
     * Inline, so each aihUser entry sits directly inside this element with no wrapper of its own.
     */
    @ElementList(entry = "aihUser", inline = true, required = false)
    private List<AihUser> mUsers;
}
