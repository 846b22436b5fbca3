package com.salesforce.socialstudio.core.service.authentication.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.services.auth.GetSocialStudioCookieRequest;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.events.GetAuthenticationRevocationEvent;
import com.salesforce.socialstudio.core.rest.services.pushnotifications.DeletePushDeviceEvent;
import com.salesforce.socialstudio.core.rest.services.pushnotifications.DeletePushDeviceResponse;
import com.salesforce.socialstudio.core.service.APIConnection;
import com.salesforce.socialstudio.core.service.login.RefreshAuthenticationRequestAsyncTask;
import com.salesforce.socialstudio.core.service.object.Authentication;
import com.salesforce.socialstudio.core.storage.EncryptedStorage;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.squareup.otto.Subscribe;

import java.util.Collections;

/**
 *  The authentication that allows a user to be authenticated into
 *  SocialStudio.
 *  
 *  We will store this object to disk.
 *
 */
public enum AuthenticationManager {
	
	/**
	 * Enum singleton. The constructor below runs once, on first use, so the one instance is
	 * registered with the EventBus exactly once.
	 */
	INSTANCE;

    public static final String AUTHENTICATION_OBJECT_STORAGE_NAME = "EncryptedStorage.AuthenticationObjectFile";

    private Context mContext = null;
	private Authentication mAuthentication = null;
    private boolean isAuthenticationValid;
    private boolean isRevocationAfterPushDeviceDelete;
    private String mAccessTokenToRevoke;

    AuthenticationManager() {
        EventBus.register(this);
    }
    
    public void clear () {
    	mContext = null;
    	mAuthentication = null;
    }
    
	/**
	 * Restores the record saved in the Session storage area. If nothing is stored, the state is
	 * left unchanged. Any load failure is logged, not thrown.
	 */
	public void loadFromStorage() {
		try {
            Authentication authentication = (Authentication)
                    EncryptedStorage.loadObject(AUTHENTICATION_OBJECT_STORAGE_NAME, EncryptedStorage.StorageArea.Session);
			if (authentication != null) {
				setAuthentication(authentication);
			}
		} catch (Exception e) {
			UsageAnalytics.logThrowable(e, true);
		}
	}

    /**
     * True only while the valid flag is set and an access token is present. Expiry is not checked
     * here. getAccessToken handles expiry.
     */
    public boolean isAlreadyAuthenticated() {
        return isAuthenticationValid && INSTANCE.hasAccessToken();
    }

    @Override
    public String toString(){
        return "Auth: " + mAuthentication.toString();
    }
	
	/**
	 * Determine if we have a different authentication record,
	 * and if so then do all post handling
	 * 
	 * @param authentication
	 */
	public void setAuthentication(Authentication authentication) {
        // Must run before mAuthentication is replaced, because the comparison is against the
        // current record.
        boolean isUniqueAuthentication = hasAuthenticationChanged(authentication);
		mContext = SocialStudioApplication.getContext();
		mAuthentication = authentication;
        // Every call marks the state valid again, even for an unchanged or expired record. Only a
        // changed, unexpired record posts the event and is saved.
        this.isAuthenticationValid = true;

        if (isUniqueAuthentication) {
            EventBus.post(new AuthenticationRefreshedEvent());
            new SaveAuthTask(mAuthentication).execute();
        }
    }
	
	/**
	 * Get the access token.  Will attempt to refresh if the access token
	 * is expired. Synchronized, so requests sent at once with an expired token refresh it once:
	 * the first refresh uses up the refresh token, and a second one would fail and log the user out.
	 * 
	 * @return
	 */
	public synchronized String getAccessToken() {
		if ((mAuthentication == null) || mAuthentication.isAuthenticationExpired()) {
            // Only try refresh when authentication is valid
            if (mAuthentication != null && mContext != null && isAuthenticationValid) {
                Authentication refreshedAuthentication = null;
                try {
                    // get() waits for the refresh task, so the caller receives the new token
                    // directly. Exceptions from the task or the wait are logged and handled as a
                    // failed refresh.
                    refreshedAuthentication = new RefreshAuthenticationRequestAsyncTask(new APIConnection()).execute(mAuthentication).get();
                } catch (Exception e) {
                    UsageAnalytics.logThrowable(e, true);
                }
                if (refreshedAuthentication != null && refreshedAuthentication.getAccessToken() != null) {
                    // Stores the new record, and posts AuthenticationRefreshedEvent and saves the
                    // record if it differs from the old one and is unexpired.
                    this.setAuthentication(refreshedAuthentication);
                    refreshSocialStudioCookieRequest();
                    return mAuthentication.getAccessToken();
                } else {
                    // Refreshing failed, so the user is logged out
                    isAuthenticationValid = false;
                    notifyApplicationOfLogoutEvent();
                    return null;
                }
			} else {
                // Reached when there is no record, no context (never set, or cleared), or the
                // state is already invalid. Returns null without posting a logout.
                this.isAuthenticationValid = false;
				return null;
			}
		}
		return mAuthentication.getAccessToken();
	}
	
	public boolean hasAccessToken() {
		return mAuthentication != null && mAuthentication.getAccessToken() != null;
	}

    private void notifyApplicationOfLogoutEvent() {
        EventBus.post(new AuthenticationRevokedEvent());
    }

    /**
     * Checks if the authentication changed.  An authentication has changed
     * if it differs from the current one and is not expired
     *
     * @param authentication
     * @return
     */
    private boolean hasAuthenticationChanged(Authentication authentication) {
        // Equal records count as unchanged. With no current record, any unexpired record counts as
        // changed.
        boolean nonEmptyResult = !authentication.equals(mAuthentication);
        boolean validAuthentication = !authentication.isAuthenticationExpired();
        return nonEmptyResult && validAuthentication;
    }

    public void revokeAuthenticationToken() {
        // Attempt to remove the push notification device id, if available
        if (AppUserSettings.INSTANCE.getPushDeviceId() != null) {
            // Clearing the stored id afterwards means a second revoke posts no second delete.
            // The delete is sent with the token, so the token is revoked once the delete is answered.
            EventBus.post(new DeletePushDeviceEvent(AppUserSettings.INSTANCE.getPushDeviceId()));
            AppUserSettings.INSTANCE.setPushDeviceId(null);
            isRevocationAfterPushDeviceDelete = true;
        }
        revokeAllTokens();
    }

    @Subscribe
    public void onPushDeviceDeleted(DeletePushDeviceResponse response) {
        postPendingRevocation();
    }

    @Subscribe
    public void onPushDeviceDeleteFailed(ErrorEvent event) {
        if (event.getErrorRequestType() == ErrorEvent.ErrorRequestType.DELETE_PUSH_DEVICE) {
            postPendingRevocation();
        }
    }

    private void postPendingRevocation() {
        if (isRevocationAfterPushDeviceDelete) {
            isRevocationAfterPushDeviceDelete = false;
            EventBus.post(new GetAuthenticationRevocationEvent(mAccessTokenToRevoke));
        }
    }

    public void refreshSocialStudioCookieRequest() {
        EventBus.post(new GetSocialStudioCookieRequest());
    }

    private void revokeAllTokens() {
        // Cleared first so the getAccessToken call below never tries a refresh. An expired token
        // is then sent as null in the revocation event.
        isAuthenticationValid = false;
        mAccessTokenToRevoke = getAccessToken();
        if (!isRevocationAfterPushDeviceDelete) {
            EventBus.post(new GetAuthenticationRevocationEvent(mAccessTokenToRevoke));
        }
        // Only the stored copy is deleted. mAuthentication stays in memory, but
        // isAlreadyAuthenticated now returns false because of the flag.
        EncryptedStorage.deleteSelectedObjectsInSession(Collections.singletonList(AUTHENTICATION_OBJECT_STORAGE_NAME));
        AppUserSettings.INSTANCE.clearLoggedInUser();
    }

    /**
     * Static, so it holds no reference to the manager. It saves the record passed in at creation,
     * not any later one.
     */
    private static class SaveAuthTask extends AsyncTask<Void, Void, Void> {

        private Authentication mAuthentication;

        SaveAuthTask(Authentication authentication) {
            this.mAuthentication = authentication;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                EncryptedStorage.saveObject(AUTHENTICATION_OBJECT_STORAGE_NAME, mAuthentication, EncryptedStorage.StorageArea.Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
            return null;
        }
    }
}
