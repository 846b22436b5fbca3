/*
 * Maps a source filter list block, keeping its filterIds and sourceFilters elements as raw
 * strings; both are optional and no getters expose them.
 */
package com.salesforce.socialstudio.core.rest.models.topicfilter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class SourceFilterList
{
	@Element(name = "filterIds", required = false)
	private String mFilterIds;

	@Element(name = "sourceFilters", required = false)
	private String mSourceFilters;
}
