/*
 * Converts a PublishPostLabel to and from an Android Parcel. Write puts an identity key and then
 * the label text and id; read takes those two strings in the same order and passes them to the
 * label's constructor. A shared IdentityCollection lets a repeated label be written once as its
 * key and come back as one shared instance.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostLabel$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel>
{

    private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel publishPostLabel;

    /**
     * Each rebuild uses a new IdentityCollection so keys are matched only within this parcel.
     */
    public static final Parcelable.Creator<PublishPostLabel$$Parcelable> CREATOR = (new Parcelable.Creator<PublishPostLabel$$Parcelable>() {


        public PublishPostLabel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PublishPostLabel$$Parcelable(PublishPostLabel$$Parcelable.read(parcel, new IdentityCollection()));
        }


        public PublishPostLabel$$Parcelable[] newArray(int size)
        {
            return new PublishPostLabel$$Parcelable[size];
        }

    });

    public PublishPostLabel$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel label)
    {
        publishPostLabel = label;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel getParcel()
    {
        return publishPostLabel;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(publishPostLabel, parcel, flags, new IdentityCollection());
    }

    /**
     * Write {@link com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel} to parcel given an {@link org.parceler.IdentityCollection}.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel label, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // A key other than -1 means this label instance was already written here, so only its key
        // is written.
        int key = identityMap.getKey(label);
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // The key is written ahead of the two strings, and read consumes it first.
            parcel.writeInt(identityMap.put(label));
            // Text comes before id; read and the constructor both expect this order, so swapping
            // these lines would swap the two values.
            parcel.writeString(label.getLabel());
            parcel.writeString(label.getId());
        }
    }

    /**
     * Read {@link com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel} from the parcel.
     */
    public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel read(Parcel parcel, IdentityCollection identityMap)
    {
        // Reads the identity key and returns a label already built under it, if any.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                // A reserved key means the parcel points back to a label still being built, and
                // reading stops with an exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel)identityMap.get(identity);
            }
        }
        // The reservation holds this label's slot while its two strings are read.
        int reservation = identityMap.reserve();
        // Text first and then id, mirroring write.
        String labelText = parcel.readString();
        String id = parcel.readString();
        // Arguments follow the constructor's order of label first, then id.
        com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel label = new com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostLabel(labelText, id);
        identityMap.put(reservation, label);
        // Registered under the parcel's key so later references to that key return this same
        // label.
        identityMap.put(identity, label);
        return label;
    }
}
