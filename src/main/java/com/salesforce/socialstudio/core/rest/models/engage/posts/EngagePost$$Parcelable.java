/*
 * Converts an EngagePost to and from an Android Parcel field by field, so posts can be passed
 * between components through the Parcelable interface. The static write and read methods mirror
 * each other exactly. Every value written in one order is read back in that same order, and nested
 * objects go to their matching wrapper classes with the same flags and IdentityCollection. The
 * IdentityCollection is created fresh for each top-level parcel in writeToParcel and
 * createFromParcel. It maps each object to an int key, so an instance met twice is written once
 * and afterwards referenced by its key. A post is rebuilt through its all-arguments constructor
 * only after every one of its fields has been read.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import com.salesforce.socialstudio.core.rest.models.engage.author.PostAuthor;
import com.salesforce.socialstudio.core.rest.models.engage.author.PostAuthor$$Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a single EngagePost so it can be placed in a Parcel; getParcel hands the same instance
 * back.
 */
public class EngagePost$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePost>
{

    private EngagePost engagePost;

    /**
     * Android uses this creator to rebuild wrappers when unparcelling; each call starts a new
     * identity map, so keys from one parcel are never resolved against another.
     */
    public static final Parcelable.Creator<EngagePost$$Parcelable> CREATOR = new Parcelable.Creator<EngagePost$$Parcelable>() {


        @Override
        public EngagePost$$Parcelable createFromParcel(Parcel parcel) {
            return new EngagePost$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public EngagePost$$Parcelable[] newArray(int size) {
            return new EngagePost$$Parcelable[size] ;
        }

    } ;

    /**
     * Stores the reference as given; no copy is made and null is not rejected here.
     */
    public EngagePost$$Parcelable(EngagePost post) {
        engagePost = post;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call keeps keys scoped to this one parcel write, matching
        // the fresh collection that createFromParcel uses when reading.
        write(engagePost, parcel, flags, new IdentityCollection());
    }

    public static void write(EngagePost post, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this exact instance was already written earlier in this
        // parcel, for example as another post's parent, so only the key is written and the reader
        // resolves it from its own map.
        int identity = identityMap .getKey(post);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            // Registers the post before its fields are written, so any later reference to the same
            // instance inside the nested objects is emitted as just its key.
            parcel .writeInt(identityMap .put(post));
            // A nullable Long is encoded as a marker int followed by the value: an id of 42
            // becomes 1 then 42, while null becomes a lone -1, which read turns back into null.
            if ((post .getPostId() == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeLong(post .getPostId());
            }
            parcel .writeString(post .getTitle());
            parcel .writeString(post .getPublishedDateString());
            parcel .writeString(post .getExternalPostId());
            parcel .writeString(post .getExternalLink());
            parcel .writeString(post .getSourceApplication());
            parcel .writeString(post .getContent());
            parcel .writeString(post .getSummaryContent());
            parcel .writeString(post .getHarvestDateString());
            parcel .writeInt(post .getLanguageId());
            parcel .writeString(post .getLanguage());
            parcel .writeInt(post .getRegionId());
            parcel .writeString(post .getRegion());
            parcel .writeInt(post .getPostStatus());
            // Nested objects are written in a fixed order that read must follow exactly; swapping
            // any two calls on one side misaligns every value after them.
            EngagePostMediaProvider$$Parcelable.write(post .getMediaProvider(), parcel, flags, identityMap);
            EngagePostSource$$Parcelable.write(post .getSource(), parcel, flags, identityMap);
            EngagePostAuthor$$Parcelable.write(post .getAuthor(), parcel, flags, identityMap);
            EngagePostAuthor$$Parcelable.write(post .getParentAuthor(), parcel, flags, identityMap);
            // Lists are written as their size followed by each element, or as -1 for null, so an
            // empty list (size 0) stays distinct from a missing one after a round trip.
            if ((post .getSentiment() == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(post .getSentiment().size());
                for (EngagePostSentiment sentiment : post .getSentiment()) {
                    EngagePostSentiment$$Parcelable.write(sentiment, parcel, flags, identityMap);
                }
            }
            write(post .getParent(), parcel, flags, identityMap);
            // getWorkflow creates an empty list when the field is null, so this branch writes 0
            // rather than -1, and the reader rebuilds an empty list instead of null.
            if ((post .getWorkflow() == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(post .getWorkflow().size());
                for (EngagePostWorkflow workflow : post .getWorkflow()) {
                    EngagePostWorkflow$$Parcelable.write(workflow, parcel, flags, identityMap);
                }
            }
            if ((post .getPostDynamics() == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(post .getPostDynamics().size());
                for (EngagePostDynamics dynamics : post .getPostDynamics()) {
                    EngagePostDynamics$$Parcelable.write(dynamics, parcel, flags, identityMap);
                }
            }
            EngagePostMetaData$$Parcelable.write(post .getMetadata(), parcel, flags, identityMap);
            if ((post .getTopicIds() == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(post .getTopicIds().size());
                for (Long topicId : post .getTopicIds()) {
                    // Each topic id carries its own null marker, the same scheme used for the post
                    // id, because the list may hold null entries.
                    if ((topicId == null)) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeLong(topicId);
                    }
                }
            }
            if ((post .getSourceFilterMatches() == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(post .getSourceFilterMatches().size());
                for (EngagePostSourceFilterMatches matches : post .getSourceFilterMatches()) {
                    EngagePostSourceFilterMatches$$Parcelable.write(matches, parcel, flags, identityMap);
                }
            }
            // getHarvestDate and getPublishedDate parse their date strings when the Date field is
            // still null, so the parcel carries the Date they return rather than the unset field.
            parcel .writeSerializable(post .getHarvestDate());
            parcel .writeSerializable(post .getPublishedDate());
            EngagePostEntities$$Parcelable.write(post .getEntities(), parcel, flags, identityMap);
            PostAuthor$$Parcelable.write(post .getPIIPostAuthor(), parcel, flags, identityMap);
            parcel .writeInt(post .getManagedAccountTypeId());
        }
    }

    @Override
    public EngagePost getParcel() {
        return engagePost;
    }

    /**
     * Reads one post written by write, or returns the earlier instance when the leading int is a
     * key already in identityMap. The same collection must be passed to every nested read within
     * one parcel, because keys written by reference only resolve against instances read before
     * them.
     */
    public static EngagePost read(Parcel parcel, IdentityCollection identityMap) {
        EngagePost post;
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved key belongs to a post that is still being read. Reaching it again means a
            // nested object refers back to a post that cannot exist yet, since the post is built
            // through its constructor only after all fields are read, so reading stops with an
            // exception.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EngagePost) identityMap .get(identity));
        } else {
            // Reserving a slot before reading the fields marks this post as in progress, which is
            // what lets the check above detect a reference back to it.
            int reservedKey = identityMap .reserve();
            Long postId;
            // Any negative marker means null here, although write only emits -1 or 1.
            if ((parcel .readInt() < 0)) {
                postId = null;
            } else {
                postId = parcel .readLong();
            }
            String title = parcel .readString();
            String publishedDateString = parcel .readString();
            String externalPostId = parcel .readString();
            String externalLink = parcel .readString();
            String sourceApplication = parcel .readString();
            String content = parcel .readString();
            String summaryContent = parcel .readString();
            String harvestDateString = parcel .readString();
            int languageId = parcel .readInt();
            String language = parcel .readString();
            int regionId = parcel .readInt();
            String region = parcel .readString();
            int postStatus = parcel .readInt();
            EngagePostMediaProvider mediaProvider = EngagePostMediaProvider$$Parcelable.read(parcel, identityMap);
            EngagePostSource source = EngagePostSource$$Parcelable.read(parcel, identityMap);
            EngagePostAuthor author = EngagePostAuthor$$Parcelable.read(parcel, identityMap);
            EngagePostAuthor parentAuthor = EngagePostAuthor$$Parcelable.read(parcel, identityMap);
            // A negative size stands for a null list; otherwise the list is sized up front and
            // filled with exactly that many elements, read in order.
            int sentimentSize = parcel .readInt();
            ArrayList<EngagePostSentiment> sentiments;
            if ((sentimentSize < 0)) {
                sentiments = null;
            } else {
                sentiments = new ArrayList<EngagePostSentiment>(sentimentSize);
                for (int i = 0; (i < sentimentSize); i++) {
                    EngagePostSentiment sentiment = EngagePostSentiment$$Parcelable.read(parcel, identityMap);
                    sentiments .add(sentiment);
                }
            }
            // The parent post is read recursively with the same identity map, so a parent also
            // written elsewhere in this parcel resolves to one shared instance.
            EngagePost parent = read(parcel, identityMap);
            int workflowSize = parcel .readInt();
            ArrayList<EngagePostWorkflow> workflows;
            if ((workflowSize < 0)) {
                workflows = null;
            } else {
                workflows = new ArrayList<EngagePostWorkflow>(workflowSize);
                for (int i = 0; (i < workflowSize); i++) {
                    EngagePostWorkflow workflow = EngagePostWorkflow$$Parcelable.read(parcel, identityMap);
                    workflows .add(workflow);
                }
            }
            int dynamicsSize = parcel .readInt();
            ArrayList<EngagePostDynamics> postDynamics;
            if ((dynamicsSize < 0)) {
                postDynamics = null;
            } else {
                postDynamics = new ArrayList<EngagePostDynamics>(dynamicsSize);
                for (int i = 0; (i < dynamicsSize); i++) {
                    EngagePostDynamics dynamics = EngagePostDynamics$$Parcelable.read(parcel, identityMap);
                    postDynamics .add(dynamics);
                }
            }
            EngagePostMetaData metaData = EngagePostMetaData$$Parcelable.read(parcel, identityMap);
            int topicIdsSize = parcel .readInt();
            ArrayList<Long> topicIds;
            if ((topicIdsSize < 0)) {
                topicIds = null;
            } else {
                topicIds = new ArrayList<Long>(topicIdsSize);
                for (int i = 0; (i < topicIdsSize); i++) {
                    Long topicId;
                    if ((parcel .readInt() < 0)) {
                        topicId = null;
                    } else {
                        topicId = parcel .readLong();
                    }
                    topicIds .add(topicId);
                }
            }
            int matchesSize = parcel .readInt();
            ArrayList<EngagePostSourceFilterMatches> sourceFilterMatches;
            if ((matchesSize < 0)) {
                sourceFilterMatches = null;
            } else {
                sourceFilterMatches = new ArrayList<EngagePostSourceFilterMatches>(matchesSize);
                for (int i = 0; (i < matchesSize); i++) {
                    EngagePostSourceFilterMatches matches = EngagePostSourceFilterMatches$$Parcelable.read(parcel, identityMap);
                    sourceFilterMatches .add(matches);
                }
            }
            // Both Dates come back through Java serialization in the order they were written, and
            // are cast back from Serializable.
            Date harvestDate = ((Date) parcel .readSerializable());
            Date publishedDate = ((Date) parcel .readSerializable());
            EngagePostEntities entities = EngagePostEntities$$Parcelable.read(parcel, identityMap);
            PostAuthor piiPostAuthor = PostAuthor$$Parcelable.read(parcel, identityMap);
            int managedAccountTypeId = parcel .readInt();
            // The all-arguments constructor also sorts the workflow list by updated date, newest
            // first, so the rebuilt post may list workflow items in a different order than the
            // list that was written.
            post = new EngagePost(postId, title, publishedDateString, externalPostId, externalLink, sourceApplication, content, summaryContent, harvestDateString, languageId, language, regionId, region, postStatus, mediaProvider, source, author, parentAuthor, sentiments, parent, workflows, postDynamics, metaData, topicIds, sourceFilterMatches, harvestDate, publishedDate, entities, piiPostAuthor, managedAccountTypeId);
            // The post is stored under both the reserved key and the key read from the parcel, so
            // later references using either key return this same instance rather than a copy.
            identityMap .put(reservedKey, post);
            identityMap .put(identity, post);
        }
        return post;
    }

    /**
     * Returns 0 because none of the written values are file descriptors or other special objects
     * that Parcelable flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
