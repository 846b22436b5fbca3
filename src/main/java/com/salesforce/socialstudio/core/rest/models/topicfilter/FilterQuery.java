/*
 * Maps one filterQuery XML element to its id, type id and query text.
 */
package com.salesforce.socialstudio.core.rest.models.topicfilter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class FilterQuery
{
	/**
	 * All three elements are required by default; a missing one makes deserialization fail.
	 */
	@Element(name = "filterQueryId")
	private String mFilterQueryId;

	@Element(name = "filterQueryTypeId")
	private String mFilterQueryTypeId;

	@Element(name = "query")
	private String mQuery;

	public String getQuery() {
		return this.mQuery;
	}

	public String getFilterQueryId() {
		return this.mFilterQueryId;
	}

	public String getFilterQueryTypeId() {
		return this.mFilterQueryTypeId;
	}
}
