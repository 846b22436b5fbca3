package com.salesforce.socialstudio.core.rest.models.publish.shortener;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishWorkspaceLinkShortener implements Serializable {
	/**
	 * The SerializedName keys are the JSON keys Gson reads and writes, so renaming a field leaves
	 * the JSON format unchanged.
	 */
	@SerializedName("customShortDomain") private String mCustomShortDomain;
    @SerializedName("id") private String mId;
    @SerializedName("login") private String mLogin;
    @SerializedName("fullName") private String mFullName;
    
    /**
     * The parameter order matches the order in which the wrapper reads the strings: domain, id,
     * login, full name.
     */
    @ParcelConstructor
    public PublishWorkspaceLinkShortener(@ParcelProperty("mCustomShortDomain") String customShortDomain,
    								     @ParcelProperty("mId") String id,
    								     @ParcelProperty("mLogin") String login,
    								     @ParcelProperty("mFullName") String fullName) {
    	mCustomShortDomain = customShortDomain;
    	mId = id;
    	mLogin = login;
    	mFullName = fullName;
	}

    /** 
     * Returns the full name associated with the Link Shortener. 
     * 
     * @return  Link Shortener's full name.
     */
    @ParcelProperty("mFullName")
    public String getFullName() {
		return mFullName;
	}

    /**
     * Returns the login of the Link Shortener.
     * 
     * @return  Link Shortener's login
     */
    @ParcelProperty("mLogin")
	public String getLogin() {
		return mLogin;
	}

    /**
     * Returns the ID of the Link Shortener.
     * 
     * @return  Link Shortener's ID
     */
	@ParcelProperty("mId")
	public String getId() {
		return mId;
	}

	/**
     * Returns the custom short domain of the Link Shortener.
     * 
     * @return  Custom short domain of the Link Shortener.
     */
    @ParcelProperty("mCustomShortDomain")
	public String getCustomShortDomain() {
		return mCustomShortDomain;
	}
    
    /**
     * Returns the Link Shortener's display name for use in text views. 
     * 
     * The following rules are used for constructing this name:
     * 	-	(1)	When the 'mId' is the default system ID or the "do not shorten" ID:
     * 				-	display only the shortener's full name
     * 	-	(2) When the 'mId' is something else:
     * 				-	display the custom domain (or the default bitly domain) together
     * 					with the full name (or the login) using the display url format
     * 
     * @return  Formatted display name
     */
    public String getDisplayName() {
    	// Both ids come from string resources on every call, so the application context must be
    	// available. A null id skips this branch and goes to case (2).
    	if (mId != null && (mId.equals(SocialStudioApplication.getContext().getString(R.string.publish_link_shortener_default_id))
    			|| mId.equals(SocialStudioApplication.getContext().getString(R.string.publish_link_shortener_do_not_shorten_id)))) {
			
			// 	-	(1)
    		return mFullName;
    		
    	} else {
    		
    		// 	-	(2) 
        	String customDomain = (mCustomShortDomain != null && mCustomShortDomain.length() > 0) 
        			? mCustomShortDomain : 
        				SocialStudioApplication.getContext().getString(R.string.publish_link_shortener_bitly);
        	// Uses a non-empty full name first, then a non-empty login, and otherwise "". For
        	// example, fullName "" and login "acme" give "acme", and null is never passed to the
        	// format.
        	String login = (mFullName != null && mFullName.length() > 0) 
        			? mFullName : (mLogin != null && mLogin.length() > 0) 
        					? mLogin : "";
        	
        	// The format string takes the domain first and the name second.
        	return String.format(SocialStudioApplication.getContext().getString(R.string.publish_link_shortener_display_url),
        			customDomain, login);
    	}
    }

    /*********************************************
     * Overrides
     *********************************************/

    /**
     * Overridden 'equals' to compare ID's or display names and 
     * determine whether the two objects are the same.
     * 
     * Returns true if the objects are the same. False otherwise.
     * 
     * @param object    Object to be compared against.
     */
    @Override
    public boolean equals(Object object) {
    	// The class must match exactly, so instances of a subclass go to super.equals instead.
    	if (object != null && object.getClass() == PublishWorkspaceLinkShortener.class) {
    		
    		PublishWorkspaceLinkShortener compareTo = (PublishWorkspaceLinkShortener)object;
			
			// 	-	if ID is null, we check string comparison of 'getDisplayName' for equal values
    		if (mId == null || compareTo.getId() == null) {
				
    			// If either id is null, equality falls back to the formatted display names, so a
    			// shortener without an id can equal one that has an id.
    			return getDisplayName().equals(compareTo.getDisplayName());
			
    		} else {
    			
    			// if IDs the same, we assume 'equals'
    			return mId.equals(compareTo.getId());
    			
    		}
    		
    	} else {
			
    		return super.equals(object);
			
		}
    }
}
