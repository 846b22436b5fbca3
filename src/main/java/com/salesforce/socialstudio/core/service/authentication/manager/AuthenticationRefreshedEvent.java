package com.salesforce.socialstudio.core.service.authentication.manager;

import com.salesforce.socialstudio.core.rest.BaseEvent;

/**
 * Posted when the {@link AuthenticationManager} has been updated with a new authentication
 */
public class AuthenticationRefreshedEvent extends BaseEvent { }
