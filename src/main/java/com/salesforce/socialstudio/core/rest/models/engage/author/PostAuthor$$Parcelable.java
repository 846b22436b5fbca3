/*
 * Lets a PostAuthor travel through an Android Parcel by writing its id, name and avatar URL as
 * strings and rebuilding it through its three-argument constructor. The IdentityCollection passed
 * to write and read maps each instance to an integer key. An author met twice in one parcel is
 * therefore written once and referenced by key after that, and read returns the same object both
 * times.
 */
package com.salesforce.socialstudio.core.rest.models.engage.author;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PostAuthor$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.engage.author.PostAuthor>
{

  private com.salesforce.socialstudio.core.rest.models.engage.author.PostAuthor postAuthor;

  public PostAuthor$$Parcelable(com.salesforce.socialstudio.core.rest.models.engage.author.PostAuthor author) {
    postAuthor = author;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(postAuthor, parcel, flags, new IdentityCollection());
  }

  public static void write(com.salesforce.socialstudio.core.rest.models.engage.author.PostAuthor author, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A key other than -1 means this author is already in this parcel, so only its key is written.
    int key = identityMap.getKey(author);
    if (key != -1) {
      parcel . writeInt(key); 
    } else {
      parcel . writeInt(identityMap . put(author));
      // These strings must stay in the same order as the reads below, because the parcel carries
      // no field names.
      parcel . writeString(author . getId());
      parcel . writeString(author . getName());
      parcel . writeString(author . getAvatarURL());
      
    }
  }

  @Override
  public com.salesforce.socialstudio.core.rest.models.engage.author.PostAuthor getParcel() {
    return postAuthor;
  }

  public static PostAuthor read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel . readInt();
    if (identityMap . containsKey(identity)) {
      // A reserved key belongs to an author whose constructor has not returned yet, so meeting it
      // again means a reference cycle that cannot be rebuilt.
      if (identityMap . isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.salesforce.socialstudio.core.rest.models.engage.author.PostAuthor)identityMap . get(identity));
    } else {
      int reservation = identityMap . reserve();
      String id = parcel . readString();
      String name = parcel . readString();
      String avatarURL = parcel . readString();
      com.salesforce.socialstudio.core.rest.models.engage.author.PostAuthor author = new PostAuthor(
          id, name, avatarURL);
      // Filling both the reservation slot and the written key makes later references in this
      // parcel resolve to this instance.
      identityMap . put(reservation, author);
      identityMap . put(identity, author);
      return author;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<PostAuthor$$Parcelable> CREATOR = new Parcelable.Creator<PostAuthor$$Parcelable>()
  {

    @Override
    public PostAuthor$$Parcelable createFromParcel(Parcel parcel) {
      return new PostAuthor$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PostAuthor$$Parcelable[] newArray(int size) {
      return new PostAuthor$$Parcelable[size];
    }

  };
  
}
