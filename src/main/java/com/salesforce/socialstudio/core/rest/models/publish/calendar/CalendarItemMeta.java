/*
 * Holds per-item metadata that Gson reads from the network, attributes, assets and author keys. It
 * also turns the comma-separated attributes string into known attribute values. The fields are
 * package-private so the parcel wrapper can assign them directly.
 */
package com.salesforce.socialstudio.core.rest.models.publish.calendar;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CalendarItemMeta {

    public String getNetwork() {
        return mNetwork;
    }

    public String getAttributes() {
        return mAttributes;
    }

    public List<CalendarItemAsset> getAssets() {
        return mAssets;
    }

    public CalendarItemAuthor getAuthor() {
        return mAuthor;
    }

    /**
     * Each value pairs the token matched in the attributes string with the drawable resource shown
     * for it.
     */
    public enum CalendarItemMetaAttribute {
        Promoted ("promoted_post", R.drawable.publishpants_promoted);

        private String mIdentifier;
        private int mImageResource;

        CalendarItemMetaAttribute(String identifier, int imageResource) {
            mIdentifier = identifier;
            mImageResource = imageResource;
        }

        public String getIdentifier() {
            return mIdentifier;
        }

        public int getImageResource() {
            return mImageResource;
        }
    }

    /**
     * Splits on commas and keeps each token that exactly equals a known identifier, including case
     * and spacing; null attributes give an empty list. For example, "promoted_post,other" gives
     * [Promoted], "other, promoted_post" gives [] because of the space, and a repeated token gives
     * a repeated entry.
     */
    public List<CalendarItemMetaAttribute> getMetaAttributes() {

        List<CalendarItemMetaAttribute> mItems = new ArrayList<>();

        if(mAttributes == null ) {
            return mItems;
        }

        List<String> items = Arrays.asList(mAttributes.split(","));

        if(items.size() > 0) {

            for (String item : items) {

                if (item.equals(CalendarItemMetaAttribute.Promoted.getIdentifier())) {
                    mItems.add(CalendarItemMetaAttribute.Promoted);
                }
            }
        }

        return mItems;
    }

    @SerializedName("network")
    String mNetwork;

    @SerializedName("attributes")
    String mAttributes;

    @SerializedName("assets")
    List<CalendarItemAsset> mAssets;

    @SerializedName("author")
    CalendarItemAuthor mAuthor;

}
