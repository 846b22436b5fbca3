/*
 * Bus request to run one macro, by integer ID, on the given post and topic ID lists; the lists are
 * stored as given, not copied.
 */
package com.salesforce.socialstudio.core.rest.services.engage.macros;

import java.util.List;

public class ExecuteEngageMacroEvent {
	private int mMacroId;
	private List<Long> mPostIds;
	private List<Long> mTopicIds;

	public ExecuteEngageMacroEvent(final int macroId,
								   final List<Long> postIds,
								   final List<Long> topicIds) {
		mMacroId = macroId;
		mPostIds = postIds;
		mTopicIds = topicIds;
	}

	public int getMacroId() {
		return mMacroId;
	}

	public List<Long> getPostIds() {
		return mPostIds;
	}

	public List<Long> getTopicIds() {
		return mTopicIds;
	}
}
