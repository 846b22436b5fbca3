package com.salesforce.socialstudio.core.rest.services.lookup.user;

import com.salesforce.socialstudio.core.rest.BaseEvent;

/**
 * Triggers a GET call to retrieve SocialStudios users
 */
public class GetSocialStudioUsersEvent extends BaseEvent {

}
