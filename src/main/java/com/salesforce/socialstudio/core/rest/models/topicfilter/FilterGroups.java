/*
 * Collects the filterGroup elements of a topic filter's filterGroups block into a list.
 */
package com.salesforce.socialstudio.core.rest.models.topicfilter;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class FilterGroups
{
	/**
	 * inline = true reads repeated filterGroup elements sitting directly under this root, with no
	 * wrapping list element.
	 */
	@ElementList(name = "filterGroup", inline=true)
	public List<FilterGroup> mFilterGroup;

	public List<FilterGroup> getFilterGroup() {
		return this.mFilterGroup;
	}

}
