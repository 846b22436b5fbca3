/*
 * Exchanges a stored refresh token for a new Authentication by POSTing a form body to the Layer7
 * exchange URL and parsing the JSON reply. The manager's getAccessToken runs this task with
 * execute and then blocks on get until it finishes. doInBackground hands its single argument to
 * getAuthenticationRefreshRequest, which builds the request from getLayer7AuthenticationRequestURL
 * and getBodyData. A missing connection, an I/O failure or an unparseable reply all end in null,
 * which the manager takes as a failed refresh.
 */
package com.salesforce.socialstudio.core.service.login;

import android.net.Uri;
import android.os.AsyncTask;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.login.EndpointHelper;
import com.salesforce.socialstudio.core.service.APIConnectionInterface;
import com.salesforce.socialstudio.core.service.object.Authentication;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.io.IOException;

import org.json.JSONException;

/**
 * An asynchronous worker that refreshes the authentication
 * @see com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager
 */
public class RefreshAuthenticationRequestAsyncTask extends AsyncTask<Authentication, Void, Authentication> {

    /**
     * Passed to setRequestTimeout; only this refresh request sets a timeout, the initial code
     * exchange loader does not.
     */
    private final int requestTimeout = 30000;
    private APIConnectionInterface mSocialStudioAPIConnection;

    public RefreshAuthenticationRequestAsyncTask(APIConnectionInterface connection) {
        mSocialStudioAPIConnection = connection;
    }

    /**
     * Performs a Get Authentication Request to update the current {@link Authentication} object.
     *
     * @param authentications the current authentication
     * @return the updated Authentication object.
     */
    @Override
    protected Authentication doInBackground(Authentication... authentications) {
        // Exactly one authentication is refreshed; zero or several arguments give null, which the
        // manager treats as a failed refresh and logs the user out.
        if (authentications.length == 1)
            return getAuthenticationRefreshRequest(authentications[0]);
        return null;
    }

    /**
     * Attempts to refresh the given authentication and return a potentially new instance of that authentication
     * when it is refreshed
     * @param refreshAuthentication authentication instance with updated refreshed token
     * @return the refreshed authentication
     */
    public Authentication getAuthenticationRefreshRequest(Authentication refreshAuthentication) {
        String results = null;
        try {
            // With no connection the call is skipped, results stays null and the method returns
            // null.
            if (mSocialStudioAPIConnection != null) {
                mSocialStudioAPIConnection.initializeConnection(SocialStudioApplication.getContext(), getLayer7AuthenticationRequestURL(), APIConnectionInterface.RequestMethod.POST);
                mSocialStudioAPIConnection.addRequestProperty(SocialStudioApplication.getContext().getResources().getString(R.string.request_header_key_content_type),
                        SocialStudioApplication.getContext().getResources().getString(R.string.request_header_key_content_type_value_url_encoded));
                // Java string concatenation turns a null refresh token into the text "null" in the
                // body rather than throwing.
                mSocialStudioAPIConnection.addBodyData(getBodyData(refreshAuthentication.getRefreshToken()));
                // The request is sent unauthenticated because it runs exactly when the current
                // access token is expired.
                mSocialStudioAPIConnection.setAuthenticatedRequest(false);
                mSocialStudioAPIConnection.setRequestTimeout(requestTimeout);
                results = mSocialStudioAPIConnection.executeAPICall();
            }
        } catch (IOException e) {
            // The failure is logged and swallowed, so results stays null and the caller sees null,
            // not an exception.
            UsageAnalytics.logThrowable(e, true);
        }

        if (results != null) {
            try {
                // The reply is expected to be JSON; a JSONException falls through to the null
                // return below.
                return new Authentication(results);
            } catch (JSONException e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }
        return null;
    }

    /**
     * Layer7 authentication request URL
     * @return layer7 auth URL
     */
    public String getLayer7AuthenticationRequestURL() {
        Uri.Builder builder = new Uri.Builder();

        // Same scheme, authority and exchange path as the initial login loader; only the grant
        // type and token parameter differ.
        builder.scheme(SocialStudioApplication.getContext().getResources().getString(R.string.https))
                .authority(EndpointHelper.getLayer7AuthorityUrl(SocialStudioApplication.getContext()))
                .appendEncodedPath(SocialStudioApplication.getContext().getResources().getString(R.string.layer7_exchange_path));

        return builder.build().toString();

    }

    /**
     * The body data for layer7 authentication request
     * @param refreshToken refresh token
     * @return auth request body data
     */
    public String getBodyData(String refreshToken) {
        // The body joins four key=value pairs with "&" in order: grant type, refresh token, client
        // id and client secret, matching the url-encoded content type header set above.
        String body = SocialStudioApplication.getContext().getResources().getString(R.string.layer7_parameter_key_grant_type) + "="
                + SocialStudioApplication.getContext().getResources().getString(R.string.layer7_parameter_key_grant_type_value_refresh_token);

        body += "&" + SocialStudioApplication.getContext().getResources().getString(R.string.layer7_parameter_key_refresh_token) + "=" + refreshToken;
        body += "&" + SocialStudioApplication.getContext().getResources().getString(R.string.layer7_parameter_key_client_id) + "=" + EndpointHelper.getLayer7Key(SocialStudioApplication.getContext());
        body += "&" + SocialStudioApplication.getContext().getResources().getString(R.string.layer7_parameter_key_client_secret) + "=" + EndpointHelper.getLayer7Secret(SocialStudioApplication.getContext());

        return body;
    }
}
