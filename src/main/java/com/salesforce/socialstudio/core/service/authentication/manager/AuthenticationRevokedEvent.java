package com.salesforce.socialstudio.core.service.authentication.manager;

import com.salesforce.socialstudio.core.rest.BaseEvent;

/**
 * Posted when the AuthenticationManager determines that the user is no longer authenticated.
 */
public class AuthenticationRevokedEvent extends BaseEvent {}
