/*
 * Callback that receives the shared post on which the use or delete action was chosen.
 */
package com.salesforce.socialstudio.ui.publish.sharedcontent;

import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;

public interface UseSelectedContentListener {

    void useSelectedContent(PublishPost content);

    void deleteSelectedContent(PublishPost content);

}
