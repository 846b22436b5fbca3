/*
 * Request for a post author's details, holding the network, external user ID, social property ID
 * and external user type. GetPostAuthorEventHandler passes the first three to the author lookup
 * and uses the user type to choose a company or user lookup.
 */
package com.salesforce.socialstudio.core.rest.services.engage.posts;

public class GetPostAuthorEvent {
    private String mNetwork;
    private String mExternalUserId;
    private String mSocialPropertyId;
    private String mExternalUserType;


    public GetPostAuthorEvent(String network,
                              String externalUserId,
                              String socialPropertyId,
                              String externalUserType) {
        mNetwork = network;
        mExternalUserId = externalUserId;
        mSocialPropertyId = socialPropertyId;
        mExternalUserType = externalUserType;
    }

    public String getExternalUserType() {
        return mExternalUserType;
    }

    public String getSocialPropertyId() {
        return mSocialPropertyId;
    }

    public String getExternalUserId() {
        return mExternalUserId;
    }

    public String getNetwork() {
        return mNetwork;
    }
}
