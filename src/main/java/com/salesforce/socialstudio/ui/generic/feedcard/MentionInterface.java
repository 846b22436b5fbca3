/*
 * A mention's external id and name, its indices and a URL.
 */
package com.salesforce.socialstudio.ui.generic.feedcard;

import java.util.List;

public interface MentionInterface {

    String getExternalId();

    String getExternalName();

    List<Integer> getIndices();

    String getUrl();

}
