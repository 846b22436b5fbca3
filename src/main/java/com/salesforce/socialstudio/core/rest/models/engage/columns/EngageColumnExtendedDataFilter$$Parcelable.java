/*
 * Serializes an EngageColumnExtendedDataFilter into an Android Parcel and rebuilds it from one,
 * wrapping a single instance so it can travel as a Parcelable. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and pass it to the static write and read methods. Nested
 * EngageColumnTopicFilter$$Parcelable calls share that collection, so an instance met twice is
 * stored once and comes back as the same object. read must consume values in exactly the order
 * write produces them: identity key, id, name, ten length-prefixed lists, the scalar fields, then
 * two serialized dates. The rebuilt object comes from the filter's all-arguments constructor, not
 * from setters.
 */
package com.salesforce.socialstudio.core.rest.models.engage.columns;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngageColumnExtendedDataFilter$$Parcelable implements Parcelable, ParcelWrapper<EngageColumnExtendedDataFilter> {
    /**
     * The platform uses this to unparcel. Each call starts its own identity table, so shared
     * instances are only matched up within one top-level read.
     */
    public static final Creator<EngageColumnExtendedDataFilter$$Parcelable> CREATOR = new Creator<EngageColumnExtendedDataFilter$$Parcelable>() {
        @Override
        public EngageColumnExtendedDataFilter$$Parcelable createFromParcel(Parcel parcel) {
            return new EngageColumnExtendedDataFilter$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public EngageColumnExtendedDataFilter$$Parcelable[] newArray(int size) {
            return new EngageColumnExtendedDataFilter$$Parcelable[size];
        }
    };
    /**
     * The wrapped filter is held by reference and handed back unchanged by getParcel.
     */
    private EngageColumnExtendedDataFilter extendedDataFilter$$0;

    public EngageColumnExtendedDataFilter$$Parcelable(EngageColumnExtendedDataFilter extendedDataFilter) {
        this.extendedDataFilter$$0 = extendedDataFilter;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call makes keys start over for every top-level write,
        // matching the fresh collection CREATOR uses when reading. flags is only passed down to
        // the nested topic filter writes.
        write(this.extendedDataFilter$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes one filter, or only a back-reference if it was already written with this
     * identityCollection. The leading int is the instance key in both cases, and the reader tells
     * them apart by whether it has already seen that key.
     */
    public static void write(EngageColumnExtendedDataFilter extendedDataFilter, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(extendedDataFilter);
        // The filter was already written in this pass, so only its key is emitted and the reader
        // returns the instance it already built. For example, the same filter referenced twice
        // costs a single int the second time.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put registers the object before its fields are written, so a reference back to it
            // from a nested topic filter resolves to this key instead of recursing.
            parcel.writeInt(identityCollection.put(extendedDataFilter));
            parcel.writeString(extendedDataFilter.getExtendedDataFilterId());
            parcel.writeString(extendedDataFilter.getExtendedDataFilterName());
            // Each list is length-prefixed, with -1 for null and the size otherwise, so null and
            // empty lists stay distinct after a round trip. For example, keywords ["a","b"]
            // becomes 2, "a", "b".
            if (extendedDataFilter.getTopicFilters() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(extendedDataFilter.getTopicFilters().size());
                Iterator<EngageColumnTopicFilter> topicFilterIterator = extendedDataFilter.getTopicFilters().iterator();

                while(topicFilterIterator.hasNext()) {
                    EngageColumnTopicFilter topicFilter = topicFilterIterator.next();
                    // Topic filters are written through their own wrapper with the shared
                    // identityCollection, so a topic filter object repeated in the list is stored
                    // once.
                    EngageColumnTopicFilter$$Parcelable.write(topicFilter, parcel, flags, identityCollection);
                }
            }

            if (extendedDataFilter.getMediaTypeIds() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(extendedDataFilter.getMediaTypeIds().size());
                Iterator<String> mediaTypeIdIterator = extendedDataFilter.getMediaTypeIds().iterator();

                while(mediaTypeIdIterator.hasNext()) {
                    String mediaTypeId = mediaTypeIdIterator.next();
                    parcel.writeString(mediaTypeId);
                }
            }

            if (extendedDataFilter.getExtendedMediaTypeIds() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(extendedDataFilter.getExtendedMediaTypeIds().size());
                Iterator<String> extendedMediaTypeIdIterator = extendedDataFilter.getExtendedMediaTypeIds().iterator();

                while(extendedMediaTypeIdIterator.hasNext()) {
                    String extendedMediaTypeId = extendedMediaTypeIdIterator.next();
                    parcel.writeString(extendedMediaTypeId);
                }
            }

            if (extendedDataFilter.getKeywordGroupIds() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(extendedDataFilter.getKeywordGroupIds().size());
                Iterator<String> keywordGroupIdIterator = extendedDataFilter.getKeywordGroupIds().iterator();

                while(keywordGroupIdIterator.hasNext()) {
                    String keywordGroupId = keywordGroupIdIterator.next();
                    parcel.writeString(keywordGroupId);
                }
            }

            if (extendedDataFilter.getKeywords() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(extendedDataFilter.getKeywords().size());
                Iterator<String> keywordIterator = extendedDataFilter.getKeywords().iterator();

                while(keywordIterator.hasNext()) {
                    String keyword = keywordIterator.next();
                    parcel.writeString(keyword);
                }
            }

            if (extendedDataFilter.getLanguages() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(extendedDataFilter.getLanguages().size());
                Iterator<String> languageIterator = extendedDataFilter.getLanguages().iterator();

                while(languageIterator.hasNext()) {
                    String language = languageIterator.next();
                    parcel.writeString(language);
                }
            }

            if (extendedDataFilter.getRegions() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(extendedDataFilter.getRegions().size());
                Iterator<String> regionIterator = extendedDataFilter.getRegions().iterator();

                while(regionIterator.hasNext()) {
                    String region = regionIterator.next();
                    parcel.writeString(region);
                }
            }

            if (extendedDataFilter.getPostLabels() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(extendedDataFilter.getPostLabels().size());
                Iterator<String> postLabelIterator = extendedDataFilter.getPostLabels().iterator();

                while(postLabelIterator.hasNext()) {
                    String postLabel = postLabelIterator.next();
                    parcel.writeString(postLabel);
                }
            }

            if (extendedDataFilter.getStatuses() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(extendedDataFilter.getStatuses().size());
                Iterator<String> statusIterator = extendedDataFilter.getStatuses().iterator();

                while(statusIterator.hasNext()) {
                    String status = statusIterator.next();
                    parcel.writeString(status);
                }
            }

            if (extendedDataFilter.getSentiments() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(extendedDataFilter.getSentiments().size());
                Iterator<String> sentimentIterator = extendedDataFilter.getSentiments().iterator();

                while(sentimentIterator.hasNext()) {
                    String sentiment = sentimentIterator.next();
                    parcel.writeString(sentiment);
                }
            }

            // The scalars follow the lists, and this order is the contract read relies on. Any
            // added or moved field must change both methods in the same way.
            parcel.writeString(extendedDataFilter.getEndDateString());
            parcel.writeString(extendedDataFilter.getStartDateString());
            parcel.writeInt(extendedDataFilter.getRealTimeDateId());
            parcel.writeInt(extendedDataFilter.getAssignment());
            parcel.writeString(extendedDataFilter.getSourceLabel());
            parcel.writeString(extendedDataFilter.getPriority());
            parcel.writeString(extendedDataFilter.getSortBy());
            parcel.writeString(extendedDataFilter.getClassification());
            // Booleans are written as ints, 1 for true and 0 for false.
            parcel.writeInt(extendedDataFilter.getShowDeletedItemsAndSpam() ? 1 : 0);
            parcel.writeInt(extendedDataFilter.getShowUnassigned() ? 1 : 0);
            // getEngageStartDate and getEngageEndDate parse and cache the date on the source
            // filter while it is still null. Writing can therefore change which format a later
            // analyze getter on that same object returns.
            parcel.writeSerializable(extendedDataFilter.getEngageStartDate());
            parcel.writeSerializable(extendedDataFilter.getEngageEndDate());
        }
    }

    /**
     * Returns the same instance that was wrapped or read, not a copy.
     */
    public EngageColumnExtendedDataFilter getParcel() {
        return this.extendedDataFilter$$0;
    }

    /**
     * Reads one filter in the layout write produces, returning the already-built instance when its
     * key was seen earlier in this read.
     */
    public static EngageColumnExtendedDataFilter read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key means this filter is still being read further up the stack. Its
            // object only exists once the constructor runs, so a reference back to it cannot be
            // satisfied and reading stops with an exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (EngageColumnExtendedDataFilter)identityCollection.get(identity);
        } else {
            // The slot is reserved before the fields are read, so a nested reference to this key
            // is detected as a loop rather than read as a new object.
            int reservation = identityCollection.reserve();
            String extendedDataFilterId = parcel.readString();
            String extendedDataFilterName = parcel.readString();
            int topicFiltersSize = parcel.readInt();
            List<EngageColumnTopicFilter> topicFilters;
            // Any negative size, as written for a null list, yields null; zero yields an empty
            // list.
            if (topicFiltersSize < 0) {
                topicFilters = null;
            } else {
                topicFilters = new ArrayList<>(topicFiltersSize);

                for(int i = 0; i < topicFiltersSize; ++i) {
                    // Nested reads share identityCollection, so topic filters already seen in this
                    // parcel come back as the same objects.
                    topicFilters.add(EngageColumnTopicFilter$$Parcelable.read(parcel, identityCollection));
                }
            }

            int mediaTypeIdsSize = parcel.readInt();
            List<String> mediaTypeIds;
            if (mediaTypeIdsSize < 0) {
                mediaTypeIds = null;
            } else {
                mediaTypeIds = new ArrayList<>(mediaTypeIdsSize);

                for(int i = 0; i < mediaTypeIdsSize; ++i) {
                    mediaTypeIds.add(parcel.readString());
                }
            }

            int extendedMediaTypeIdsSize = parcel.readInt();
            List<String> extendedMediaTypeIds;
            if (extendedMediaTypeIdsSize < 0) {
                extendedMediaTypeIds = null;
            } else {
                extendedMediaTypeIds = new ArrayList<>(extendedMediaTypeIdsSize);

                for(int i = 0; i < extendedMediaTypeIdsSize; ++i) {
                    extendedMediaTypeIds.add(parcel.readString());
                }
            }

            int keywordGroupIdsSize = parcel.readInt();
            List<String> keywordGroupIds;
            if (keywordGroupIdsSize < 0) {
                keywordGroupIds = null;
            } else {
                keywordGroupIds = new ArrayList<>(keywordGroupIdsSize);

                for(int i = 0; i < keywordGroupIdsSize; ++i) {
                    keywordGroupIds.add(parcel.readString());
                }
            }

            int keywordsSize = parcel.readInt();
            List<String> keywords;
            if (keywordsSize < 0) {
                keywords = null;
            } else {
                keywords = new ArrayList<>(keywordsSize);

                for(int i = 0; i < keywordsSize; ++i) {
                    keywords.add(parcel.readString());
                }
            }

            int languagesSize = parcel.readInt();
            List<String> languages;
            if (languagesSize < 0) {
                languages = null;
            } else {
                languages = new ArrayList<>(languagesSize);

                for(int i = 0; i < languagesSize; ++i) {
                    languages.add(parcel.readString());
                }
            }

            int regionsSize = parcel.readInt();
            List<String> regions;
            if (regionsSize < 0) {
                regions = null;
            } else {
                regions = new ArrayList<>(regionsSize);

                for(int i = 0; i < regionsSize; ++i) {
                    regions.add(parcel.readString());
                }
            }

            int postLabelsSize = parcel.readInt();
            List<String> postLabels;
            if (postLabelsSize < 0) {
                postLabels = null;
            } else {
                postLabels = new ArrayList<>(postLabelsSize);

                for(int i = 0; i < postLabelsSize; ++i) {
                    postLabels.add(parcel.readString());
                }
            }

            int statusesSize = parcel.readInt();
            List<String> statuses;
            if (statusesSize < 0) {
                statuses = null;
            } else {
                statuses = new ArrayList<>(statusesSize);

                for(int i = 0; i < statusesSize; ++i) {
                    statuses.add(parcel.readString());
                }
            }

            int sentimentsSize = parcel.readInt();
            List<String> sentiments;
            if (sentimentsSize < 0) {
                sentiments = null;
            } else {
                sentiments = new ArrayList<>(sentimentsSize);

                for(int i = 0; i < sentimentsSize; ++i) {
                    sentiments.add(parcel.readString());
                }
            }

            // The scalars are read in the same order write emitted them. Reading them in a
            // different order would assign values to the wrong fields or misread the stream.
            String endDateString = parcel.readString();
            String startDateString = parcel.readString();
            int realTimeDateId = parcel.readInt();
            int assignment = parcel.readInt();
            String sourceLabel = parcel.readString();
            String priority = parcel.readString();
            String sortBy = parcel.readString();
            String classification = parcel.readString();
            // Only the value 1 maps to true, matching the 1 or 0 that write emits.
            boolean showDeletedItemsAndSpam = parcel.readInt() == 1;
            boolean showUnassigned = parcel.readInt() == 1;
            // The casts expect a Date or null, which is what write emits through the engage date
            // getters.
            Date startDate = (Date)parcel.readSerializable();
            Date endDate = (Date)parcel.readSerializable();
            EngageColumnExtendedDataFilter extendedDataFilter;
            // The reservation slot and the identity key both end up pointing at the finished
            // object, so later reads of the key return it instead of hitting the reserved check.
            // The dates read back are passed in, so the rebuilt filter starts with its date cache
            // already filled.
            identityCollection.put(reservation, extendedDataFilter = new EngageColumnExtendedDataFilter(extendedDataFilterId, extendedDataFilterName, topicFilters, mediaTypeIds, extendedMediaTypeIds, keywordGroupIds, keywords, languages, regions, postLabels, statuses, sentiments, endDateString, startDateString, realTimeDateId, assignment, sourceLabel, priority, sortBy, classification, showDeletedItemsAndSpam, showUnassigned, startDate, endDate));
            identityCollection.put(identity, extendedDataFilter);
            return extendedDataFilter;
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
