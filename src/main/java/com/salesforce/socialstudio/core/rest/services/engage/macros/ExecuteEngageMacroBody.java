/*
 * Request body for running a macro; Gson writes the two lists as JSON arrays under the keys
 * "posts" and "topics".
 */
package com.salesforce.socialstudio.core.rest.services.engage.macros;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExecuteEngageMacroBody {

	@SerializedName("posts")
	private List<Long> mPosts;

	@SerializedName("topics")
	private List<Long> mTopics;

	public ExecuteEngageMacroBody(final List<Long> posts, final List<Long> topics) {
		mPosts = posts;
		mTopics = topics;
	}
}
