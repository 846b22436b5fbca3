/*
 * Turns an EngageTab into a Parcel and back, wrapping it so it can travel as an Android
 * Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the
 * static write and read. Other writers can call those with a shared collection, so a tab written
 * twice is sent in full once and afterwards only as its index. write and read must keep the same
 * field order, and read returns the same instance when it meets an index it has already seen.
 */
package com.salesforce.socialstudio.core.rest.models.engage.tabs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngageTab$$Parcelable implements Parcelable, ParcelWrapper<EngageTab> {

    /**
     * Rebuilds the wrapper by reading one tab from the parcel with an empty identity table, so no
     * earlier references are known.
     */
    public static final Creator<EngageTab$$Parcelable> CREATOR = new Creator<EngageTab$$Parcelable>() {

        @Override
        public EngageTab$$Parcelable createFromParcel(Parcel parcel) {
            return new EngageTab$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public EngageTab$$Parcelable[] newArray(int size) {
            return new EngageTab$$Parcelable[size];
        }

    };

    private EngageTab mEngageTab;

    public EngageTab$$Parcelable(EngageTab engageTab) {
        mEngageTab = engageTab;
    }

    @Override
    public EngageTab getParcel() {
        return mEngageTab;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(mEngageTab, parcel, flags, new IdentityCollection());
    }

    public static void write(EngageTab engageTab, Parcel parcel, int flags, IdentityCollection identityCollection) {

        // A tab already in the collection is written as its index alone, and the reader hands back
        // the instance it built when that index first appeared.
        int index = identityCollection.getKey(engageTab);
        if (index != -1) {
            parcel.writeInt(index);
        } else {
            parcel.writeInt(identityCollection.put(engageTab));
            // The reader takes these six values in exactly this order. The sort-order getters put
            // "0" in place of null, so a tab sent with no sort order comes back holding "0".
            parcel.writeInt(engageTab.getTabId());
            parcel.writeString(engageTab.getTabName());
            parcel.writeInt(engageTab.getCreatorId());
            parcel.writeString(engageTab.getWorkspaceId());
            parcel.writeString(engageTab.getColumnSortOrder());
            parcel.writeString(engageTab.getDashboardSortOrder());
        }

    }

    public static EngageTab read(Parcel parcel, IdentityCollection identityCollection) {

        int reference = parcel.readInt();

        // A known index that is still reserved means that tab is still being built, which read
        // treats as an instance loop and stops with an exception.
        if (identityCollection.containsKey(reference)) {
            if (identityCollection.isReserved(reference)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EngageTab) identityCollection.get(reference);
        } else {

            // Reserving first marks this instance as under construction before any of its fields
            // are read.
            int index = identityCollection.reserve();


            int mTabId = parcel.readInt();
            String mTabName = parcel.readString();
            int mCreatorId = parcel.readInt();
            String mWorkspaceId = parcel.readString();
            String mColumnSortOrder = parcel.readString();
            String mDashboardSortOrder = parcel.readString();

            EngageTab engageTab = new EngageTab(mTabId, mTabName,
                    mCreatorId, mWorkspaceId, mColumnSortOrder, mDashboardSortOrder);

            // Fill in the reserved index with the actual object
            identityCollection.put(index, engageTab);

            // Add the actual object to the identity set
            identityCollection.put(reference, engageTab);

            return engageTab;
        }
    }
}
