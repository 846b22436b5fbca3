/*
 * Collects the region elements of a topic filter's regions block.
 */
package com.salesforce.socialstudio.core.rest.models.topicfilter;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class RegionsList
{
	// Fields
	@ElementList(name = "region", inline = true)
	private List<Region> mRegions;

	public RegionsList() {

	}

	// Methods
	public List<Region> getRegions(){
		return this.mRegions;
	}
}
