/*
 * Collects the filterQuery elements inside a filterQueries block.
 */
package com.salesforce.socialstudio.core.rest.models.topicfilter;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class FilterQueries
{
	/**
	 * required = false means a block with no filterQuery elements leaves this list null, so
	 * callers must check before iterating.
	 */
	@ElementList(name = "filterQuery", inline = true, required = false)
	private List<FilterQuery> mFilterQueries;

	public List<FilterQuery> getFilterQueries() {
		return this.mFilterQueries;
	}

}
