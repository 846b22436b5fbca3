/*
 * Lets a PublishPostMetrics cross Android Parcel boundaries by writing and reading its fields in
 * one fixed order. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read methods. Those methods share that
 * collection with the wrappers for click types and negative feedback. An object already met in the
 * same parcel is therefore written as just its integer key and read back as the same instance.
 * write and read must list the same fields in the same order with the same types, so any change to
 * one needs the matching change to the other.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.salesforce.socialstudio.core.rest.models.publish.sharedcontent.EngagementRates;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostMetrics$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics> {

  /**
   * The wrapped instance. It is set once by the constructor and handed back unchanged by
   * getParcel.
   */
  private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics publishPostMetrics;

  public PublishPostMetrics$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics publishPostMetrics) {
    this.publishPostMetrics = publishPostMetrics;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics metrics = publishPostMetrics;
    // A new IdentityCollection for each top-level write means keys only deduplicate objects within
    // this one parcel.
    write(metrics, parcel, flags, new IdentityCollection());
  }

  public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics metrics, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // The check against -1 treats -1 as "not seen yet". For a seen object only its key is written,
    // and read turns that key back into the instance it already built.
    int identity = identityCollection.getKey(metrics);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put records the object and returns a new key, which is written before the fields. read
      // takes this int first and stores the rebuilt object under it. The 40 values that follow (38
      // longs, one Serializable, one double) come in exactly the order read consumes them.
      parcel.writeInt(identityCollection.put(metrics));parcel.writeLong(metrics.getRetweets());
      parcel.writeLong(metrics.getReplies());
      parcel.writeLong(metrics.getFavorites());
      parcel.writeLong(metrics.getClicks());
      // Engagement rate goes through Java serialization, so its type must stay Serializable, and
      // read casts it back to EngagementRates.
      parcel.writeSerializable(metrics.getEngagementRate());
      parcel.writeLong(metrics.getEngagement());
      // This is the only double in the stream; read must call readDouble at this same position or
      // every later value shifts.
      parcel.writeDouble(metrics.getAverageEngagement());
      parcel.writeLong(metrics.getTweetFollowers());
      parcel.writeLong(metrics.getLikes());
      parcel.writeLong(metrics.getComments());
      parcel.writeLong(metrics.getShares());
      parcel.writeLong(metrics.getReach());
      // Nested objects are written inline with the same identityCollection, so an instance shared
      // between them is written in full only once.
      PublishPostMetricsClickTypes$$Parcelable.write(metrics.getClickTypes(), parcel, flags, identityCollection);
      PublishPostMetricsNegativeFeedback$$Parcelable.write(metrics.getNegativeFeedback(), parcel, flags, identityCollection);
      parcel.writeLong(metrics.getOrganicReach());
      parcel.writeLong(metrics.getViralReach());
      parcel.writeLong(metrics.getPaidReach());
      parcel.writeLong(metrics.getPaidImpressions());
      parcel.writeLong(metrics.getFanReach());
      parcel.writeLong(metrics.getFanPaidReach());
      parcel.writeLong(metrics.getFanPaidImpressions());
      parcel.writeLong(metrics.getOrganicVideoViews());
      parcel.writeLong(metrics.getOrganicVideoViewsUnique());
      parcel.writeLong(metrics.getCompleteOrganicVideoViews());
      parcel.writeLong(metrics.getCompleteOrganicVideoViewsUnique());
      parcel.writeLong(metrics.getPlusOnes());
      parcel.writeLong(metrics.getReshares());
      parcel.writeLong(metrics.getViews());
      parcel.writeLong(metrics.getDislikes());
      parcel.writeLong(metrics.getRepins());
      parcel.writeLong(metrics.getImpressions());
      parcel.writeLong(metrics.getSaved());
      parcel.writeLong(metrics.getVideoViews());
      parcel.writeLong(metrics.getCarouselAlbumEngagement());
      parcel.writeLong(metrics.getCarouselAlbumImpressions());
      parcel.writeLong(metrics.getCarouselAlbumSaved());
      parcel.writeLong(metrics.getCarouselAlbumReach());
      parcel.writeLong(metrics.getCarouselAlbumVideoViews());
      parcel.writeLong(metrics.getExits());
      parcel.writeLong(metrics.getTapsBack());
      parcel.writeLong(metrics.getTapsForward());
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because none of the written values is a file descriptor or other special object.
    return 0;
  }

  @Override
  public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics getParcel() {
    return publishPostMetrics;
  }

  /**
   * Android looks this field up by name to rebuild the wrapper. Each call decodes a whole object
   * graph with its own fresh IdentityCollection.
   */
  public static final Parcelable.Creator<PublishPostMetrics$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostMetrics$$Parcelable>() {
    @Override
    public PublishPostMetrics$$Parcelable createFromParcel(Parcel parcel) {
      return new PublishPostMetrics$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PublishPostMetrics$$Parcelable[] newArray(int size) {
      // The array holds only nulls; callers fill it.
      return new PublishPostMetrics$$Parcelable[size];
    }
  };

  /**
   * Mirrors write step for step: an int key, then either nothing more (a repeat) or every field in
   * write's order, ending with a constructor call.
   */
  public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    // A known key means this object was already met in the parcel, so the cached instance is
    // returned instead of reading fields.
    if (identityCollection.containsKey(identity)) {
      // A key that is reserved but not yet filled means an object refers back to one still being
      // read. PublishPostMetrics only comes into being after all its constructor arguments are
      // read, so no instance exists to hand back, and reading stops with this exception.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics) identityCollection.get(identity);
    }

    // The slot is reserved before nested reads so that a back-reference to this object hits the
    // reserved check above instead of recursing.
    int key = identityCollection.reserve();
    long retweets = parcel.readLong();
    long replies = parcel.readLong();
    long favorites = parcel.readLong();
    long clicks = parcel.readLong();
    // If the serialized object is not an EngagementRates, this cast throws ClassCastException.
    EngagementRates engagementRate = (EngagementRates) parcel.readSerializable();
    long engagement = parcel.readLong();
    double mAverageEngagement = parcel.readDouble();
    long tweetFollowers = parcel.readLong();
    long likes = parcel.readLong();
    long comments = parcel.readLong();
    long shares = parcel.readLong();
    long reach = parcel.readLong();
    com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsClickTypes clickTypes = PublishPostMetricsClickTypes$$Parcelable.read(parcel, identityCollection);
    com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsNegativeFeedback negativeFeedback = PublishPostMetricsNegativeFeedback$$Parcelable.read(parcel, identityCollection);
    long organicReach = parcel.readLong();
    long viralReach = parcel.readLong();
    long paidReach = parcel.readLong();
    long paidImpressions = parcel.readLong();
    long fanReach = parcel.readLong();
    long fanPaidReach = parcel.readLong();
    long fanPaidImpressions = parcel.readLong();
    long organicVideoViews = parcel.readLong();
    long organicVideoViewsUnique = parcel.readLong();
    long completeOrganicVideoViews = parcel.readLong();
    long completeOrganicVideoViewsUnique = parcel.readLong();
    long plusOnes = parcel.readLong();
    long reshares = parcel.readLong();
    long views = parcel.readLong();
    long dislikes = parcel.readLong();
    long repins = parcel.readLong();
    long impressions = parcel.readLong();
    long saved = parcel.readLong();
    long videoViews = parcel.readLong();
    long carouselAlbumEngagement = parcel.readLong();
    long carouselAlbumImpressions = parcel.readLong();
    long carouselAlbumSaved = parcel.readLong();
    long carouselAlbumReach = parcel.readLong();
    long carouselAlbumVideoViews = parcel.readLong();
    long exits = parcel.readLong();
    long tapsBack = parcel.readLong();
    long tapsForward = parcel.readLong();
    // The arguments follow the constructor's parameter order, which matches the read order above,
    // with the engagement rate, click types and negative feedback in slots 5, 13 and 14.
    com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics metrics = new com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics(retweets, replies, favorites, clicks, engagementRate, engagement, mAverageEngagement, tweetFollowers, likes, comments, shares, reach, clickTypes, negativeFeedback, organicReach, viralReach, paidReach, paidImpressions, fanReach, fanPaidReach, fanPaidImpressions, organicVideoViews, organicVideoViewsUnique, completeOrganicVideoViews, completeOrganicVideoViewsUnique, plusOnes, reshares, views, dislikes, repins, impressions, saved, videoViews, carouselAlbumEngagement, carouselAlbumImpressions, carouselAlbumSaved, carouselAlbumReach, carouselAlbumVideoViews, exits, tapsBack, tapsForward);
    // Filling the reserved slot and the writer's key with the same instance lets later repeats of
    // either key resolve to this object.
    identityCollection.put(key, metrics);
    identityCollection.put(identity, metrics);

    return metrics;
  }
}
