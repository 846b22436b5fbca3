package com.salesforce.socialstudio.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.SocialCloudMediaTypes;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.GetMediaTypesEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationRevokedEvent;
import com.salesforce.socialstudio.core.service.object.Authentication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.login.LoginActivity;
import com.squareup.otto.Subscribe;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * AuthenticationManager, AuthenticationInterceptor and a handler's error path: an expired token is
 * refreshed (grant_type=refresh_token) before a request goes out, and the request succeeds with the
 * new token; a refused refresh sends the request without a token, the 401 reaches the handler's
 * subscribers as an ErrorEvent with the status, and the revoked session returns to the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshRulesTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** What the bus delivers, as a screen would receive it. */
    public static class Received {
        final List<Object> mediaTypes = new ArrayList<>();
        final List<ErrorEvent> errors = new ArrayList<>();
        int revoked;
        @Subscribe public void on(SocialCloudMediaTypes event) { mediaTypes.add(event); }
        @Subscribe public void on(ErrorEvent event) {
            if (event.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_MEDIA_TYPES_EVENT) {
                errors.add(event);
            }
        }
        @Subscribe public void on(AuthenticationRevokedEvent event) { revoked++; }
    }

    @Test
    public void expiredTokenIsRefreshedAndARefusedRefreshLogsOut() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        Received received = new Received();
        EventBus.register(received);
        String oldAccess = AuthenticationManager.INSTANCE.getAccessToken();
        String oldRefresh = server.getServer().refreshTokens.keySet().iterator().next();

        // The token has expired: requests sent at once refresh it once and go out with the new one.
        AuthenticationManager.INSTANCE.setAuthentication(expired(oldAccess, oldRefresh));
        EventBus.post(new GetMediaTypesEvent());
        EventBus.post(new GetMediaTypesEvent());
        AppTestSupport.idleUntil("media types", () -> received.mediaTypes.size() + received.errors.size() == 2);
        assertEquals(2, received.mediaTypes.size());
        assertEquals(0, received.revoked);
        String newAccess = AuthenticationManager.INSTANCE.getAccessToken();
        assertNotEquals(oldAccess, newAccess);
        assertTrue(server.getServer().accessTokens.containsKey(newAccess));
        assertFalse(server.getServer().refreshTokens.containsKey(oldRefresh));

        // The refresh token is refused: the user is logged out and the request fails with 401.
        AuthenticationManager.INSTANCE.setAuthentication(expired(newAccess, "unknown-refresh-token"));
        EventBus.post(new GetMediaTypesEvent());
        AppTestSupport.idleUntil("error", () -> received.errors.size() == 1);
        assertTrue(received.revoked > 0);
        ErrorEvent error = received.errors.get(0);
        assertEquals(ErrorEvent.ErrorRequestType.GET_MEDIA_TYPES_EVENT, error.getErrorRequestType());
        assertNotNull(error.getAPIError());
        assertEquals(401, error.getAPIError().getCode());
        assertFalse(AuthenticationManager.INSTANCE.isAlreadyAuthenticated());
        Intent login = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private static Authentication expired(String access, String refresh) throws Exception {
        return new Authentication("{\"access_token\":\"" + access + "\",\"refresh_token\":\"" + refresh
                + "\",\"expires_in\":-60}");
    }
}
