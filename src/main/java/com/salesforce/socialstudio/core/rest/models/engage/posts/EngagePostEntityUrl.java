/*
 * Holds one URL entity of an engage post: the link, its expanded and display forms, and an indices
 * list. Gson fills the fields from JSON through the SerializedName keys, and Parceler rebuilds it
 * through the annotated constructor. Each ParcelProperty name on a constructor parameter must
 * match the one on its getter, because Parceler pairs them to decide which getter feeds which
 * argument. The getters return the stored values unchanged, including the list object itself.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.ui.generic.feedcard.DisplayableUrlInterface;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngagePostEntityUrl implements DisplayableUrlInterface {
	
	@ParcelConstructor
	public EngagePostEntityUrl(@ParcelProperty("mUrl") String url,
						@ParcelProperty("mExpandedUrl") String expandedUrl,
		                @ParcelProperty("mDisplayUrl") String displayUrl,
		                @ParcelProperty("mIndices") List<Integer> indices) {
    
		mUrl			= url;
		mExpandedUrl 	= expandedUrl;
		mDisplayUrl 	= displayUrl;
		mIndices 		= indices;
    }
    
    @SerializedName("url")
    private String mUrl;
    
    @Override
    @ParcelProperty("mUrl")
    public String getUrl() { return mUrl; }
    
    @SerializedName("expanded_url") 
    private String mExpandedUrl;
    
    @ParcelProperty("mExpandedUrl")
    public String getExpandedUrl() { return mExpandedUrl; }

    @SerializedName("display_url") 
    private String mDisplayUrl;
    
    @Override
    @ParcelProperty("mDisplayUrl")
    public String getDisplayUrl() { return mDisplayUrl; }
    
    /**
     * Parceling keeps both a null list and null elements inside it.
     */
    @SerializedName("indices") 
    private List<Integer> mIndices;
    
    @ParcelProperty("mIndices")
    public List<Integer> getIndices() { return mIndices; }

}
