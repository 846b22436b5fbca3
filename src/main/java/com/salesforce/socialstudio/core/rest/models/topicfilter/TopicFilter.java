package com.salesforce.socialstudio.core.rest.models.topicfilter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Maps a topicFilter XML root element with Simple XML into a flat set of values plus nested
 * regions, filter groups and three source filter lists. Most elements are required by default, so
 * a response missing one of them fails to deserialize; only bCode, projects, sentimentQueries and
 * the three source filter lists are optional and stay null when absent. strict = false lets
 * unknown elements pass. Counts, dates and flags such as public are kept as strings, so callers
 * parse them themselves; only emvStatus and evp are converted on read.
 */
@Root(name = "topicFilter", strict = false)
public class TopicFilter
{
	@Element(name = "topicFilterId")
	private String mTopicFilterId;

	@Element(name = "name")
	private String mName;

	@Element(name = "status")
	private String mStatus;

	/**
	 * The XML element is "estimateVolume", while the field and getter say "Estimated".
	 */
	@Element(name = "estimateVolume")
	private String mEstimatedVolume;

	/**
	 * Converted to int on read, so a non-numeric value fails deserialization.
	 */
	@Element(name = "emvStatus")
	private int mEmvStatus;

	@Element(name = "complexity")
	private String mComplexity;

	/**
	 * Optional: getBCode returns null when the element is absent.
	 */
	@Element(name = "bCode", required = false)
	private String mBCode;

	@Element(name = "topicFilterTypeId")
	private String mTopicFilterTypeId;

	@Element(name = "creatorId")
	private String mCreatorId;

	@Element(name = "creatorName")
	private String mCreatorName;

	@Element(name = "creatorEmail")
	private String mCreatorEmail;

	@Element(name = "createDate")
	private String mCreateDate;

	@Element(name = "deactivationDate")
	private String mDeactivationDate;

	@Element(name = "historicalData")
	private String mHistoricalData;

	/**
	 * Kept as a string, so callers must parse the public flag themselves.
	 */
	@Element(name = "public")
	private String mIsPublic;

	@Element(name = "inboundOnTopicLinksCount")
	private String mInboundOnTopicLinksCount;

	@Element(name = "languages")
	private String mLanguages;

	@Element(name = "mediaType")
	private String mMediaType;

	@Element(name = "projects", required = false)
	private String mProjects;

	/**
	 * Nested element handled by RegionsList, which requires at least one region.
	 */
	@Element(name = "regions")
	private RegionsList mRegionsList;

	/**
	 * Converted to boolean on read; required, so the evp element must be present.
	 */
	@Element(name = "evp")
	private boolean mEvp;

	/**
	 * The XML element name uses an underscore, unlike the others.
	 */
	@Element(name = "number_queries")
	private String mNumberQueries;

	/**
	 * Nested element handled by FilterGroups and its FilterGroup entries.
	 */
	@Element(name = "filterGroups")
	private FilterGroups mFilterGroups;

	@Element(name = "sentimentQueries", required = false)
	private String mSentimentQueries;

	/**
	 * The three source filter lists share the SourceFilterList type and are each optional, staying
	 * null when absent.
	 */
	@Element(name = "includeSourceFilterList", required = false)
	private SourceFilterList mIncludeSourceFilterList;

	/**
	 * Holds the excludeSourceFilterList element.
	 */
	@Element(name = "excludeSourceFilterList", required = false)
	private SourceFilterList mEncludeSourceFilterList;

	@Element(name = "includeAllSourceFilterList", required = false)
	private SourceFilterList mIncludeAllSourceFilterList;

	/**
	 * Simple XML builds each TopicFilter through this constructor before filling the fields.
	 */
	public TopicFilter() {

	}

	// Methods
	public String getName() {
		return this.mName;
	}

	public String getIsPublic() {
		return this.mIsPublic;
	}

	public String getStatus() {
		return this.mStatus;
	}

	public String getEstimatedVolume() {
		return this.mEstimatedVolume;
	}

	public int getEmvStatus() {
		return this.mEmvStatus;
	}

	public String getComplexity() {
		return this.mComplexity;
	}

	public String getTopicFilterTypeId() {
		return this.mTopicFilterTypeId;
	}

	public String getBCode() {
		return this.mBCode;
	}

	public String getCreatorId() {
		return this.mCreatorId;
	}

	public String getCreatorName() {
		return this.mCreatorName;
	}

	public String getCreatorEmail() {
		return this.mCreatorEmail;
	}

	public String getCreateDate() {
		return this.mCreateDate;
	}

	public String getHistoricalData() {
		return this.mHistoricalData;
	}

	public String getTopicFilterId() {
		return this.mTopicFilterId;
	}

	public String getInboundOnTopicLinksCount() {
		return this.mInboundOnTopicLinksCount;
	}

	public String getLanguages() {
		return this.mLanguages;
	}

	public String getMediaType() {
		return this.mMediaType;
	}

	public String getProjects() {
		return this.mProjects;
	}

	public RegionsList getRegionsList() {
		return this.mRegionsList;
	}

	public boolean isEvp() {
		return this.mEvp;
	}

	public String getNumberQueries() {
		return this.mNumberQueries;
	}

	public String getDeactivationDate()
	{
		return this.mDeactivationDate;
	}

	public FilterGroups getFilterGroups()
	{
		return this.mFilterGroups;
	}

	public String getSentimentQueries()
	{
		return mSentimentQueries;
	}

	public SourceFilterList getIncludeSourceFilterList()
	{
		return this.mIncludeSourceFilterList;
	}

	/**
	 * Returns the value read from the excludeSourceFilterList element.
	 */
	public SourceFilterList getEncludeSourceFilterList()
	{
		return this.mEncludeSourceFilterList;
	}

	public SourceFilterList getIncludeAllSourceFilterList()
	{
		return this.mIncludeAllSourceFilterList;
	}

}
