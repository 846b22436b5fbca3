/*
 * Maps one region XML element to its id, name, top-level domain, ISO country code and language id,
 * all kept as strings.
 */
package com.salesforce.socialstudio.core.rest.models.topicfilter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root (strict = false)
public class Region
{
	// Fields
	@Element(name = "regionid")
	private String mRegionId;

	@Element(name = "regionName")
	private String mRegionName;

	@Element(name = "regionTLD")
	private String mRegionTld;

	@Element(name = "isoCountryCode")
	private String mIsoCountryCode;

	@Element(name = "languageId")
	private String mLanguageId;

	// Simple XML builds each Region through this constructor before filling the fields.
	public Region() {
	}

	// Methods
	public String getRegionId(){
		return this.mRegionId;
	}

	public String getRegionName(){
		return this.mRegionName;
	}

	public String getRegionTld(){
		return this.mRegionTld;
	}

	public String getIsoCountryCode(){
		return this.mIsoCountryCode;
	}

	public String getLanguageId(){
		return this.mLanguageId;
	}

}
