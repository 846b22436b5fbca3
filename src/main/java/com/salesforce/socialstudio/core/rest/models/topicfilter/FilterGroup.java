/*
 * Maps one filterGroup XML element with Simple XML: an id, name, type id and its nested
 * FilterQueries.
 */
package com.salesforce.socialstudio.core.rest.models.topicfilter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets XML elements without a matching field be ignored rather than rejected.
 */
@Root(strict = false)
public class FilterGroup
{
	@Element(name = "filterGroupId")
	private String mFilterGroupId;

	@Element(name = "name")
	private String mName;

	@Element(name = "filterGroupTypeId")
	private String mFilterGroupTypeId;

	/**
	 * Required by default, so a filterGroup lacking a filterQueries element fails to deserialize.
	 */
	@Element(name = "filterQueries")
	private FilterQueries mFilterQueries;

	public String getFilterGroupId() {
		return this.mFilterGroupId;
	}

	public String getName() {
		return this.mName;
	}

	public String getFilterGroupTypeId() {
		return this.mFilterGroupTypeId;
	}

	public FilterQueries getFilterQueries() {
		return this.mFilterQueries;
	}

}
