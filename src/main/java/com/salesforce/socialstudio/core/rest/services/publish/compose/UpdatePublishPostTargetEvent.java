/*
 * Carries the post id, target id and status body for one post-target update. The values are set
 * only in the constructor and are read back by the handler that sends the update request.
 */
package com.salesforce.socialstudio.core.rest.services.publish.compose;

import com.salesforce.socialstudio.core.rest.models.publish.post.UpdatePublishPostTargetBody;

public class UpdatePublishPostTargetEvent {

	private String mPostId;
	private String mTargetId;
	/**
	 * Sent as the request body. The success event keeps this whole event, so listeners can read it
	 * back.
	 */
	private UpdatePublishPostTargetBody mTargetStatus;

	public UpdatePublishPostTargetEvent(String postId, String targetId,
			UpdatePublishPostTargetBody status) {
		mPostId = postId;
		mTargetId = targetId;
		mTargetStatus = status;
	}
	
	public UpdatePublishPostTargetBody getTargetStatus() {
		return mTargetStatus;
	}
	
	public String getPostId() {
		return mPostId;
	}
	
	public String getTargetId() {
		return mTargetId;
	}
}
