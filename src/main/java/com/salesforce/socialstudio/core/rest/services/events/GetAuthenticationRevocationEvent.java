/*
 * Request carrying the access token whose authorization should be revoked; it holds nothing else
 * and does not call setEvent.
 */
package com.salesforce.socialstudio.core.rest.services.events;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetAuthenticationRevocationEvent extends BaseEvent {

    private String mAccessToken;

    public GetAuthenticationRevocationEvent(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessToken(){
        return mAccessToken;
    }

}
