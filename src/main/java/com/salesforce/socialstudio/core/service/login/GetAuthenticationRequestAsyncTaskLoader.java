package com.salesforce.socialstudio.core.service.login;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.login.EndpointHelper;
import com.salesforce.socialstudio.core.service.APIConnectionInterface;
import com.salesforce.socialstudio.core.service.object.Authentication;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.io.IOException;

import org.json.JSONException;

/**
 * An asynchronous worker that performs a request to get an {@link Authentication}
 * to be used in SocialStudio.  An {@link Authentication} is an object that
 * is used to hold information used to represent a state of a user being logged
 * into SocialStudio.
 *
 * The request to get {@link Authentication} performs a web service call. Results are published via an
 * "onLoadFinished" callback,
 */
public class GetAuthenticationRequestAsyncTaskLoader extends AsyncTaskLoader<Authentication> {

    private APIConnectionInterface mSocialStudioAPIConnection;
    private String mCode;
    private Context mContext;

    public GetAuthenticationRequestAsyncTaskLoader(Context context, APIConnectionInterface connection,  String code) {
        super(context);
        mContext = context.getApplicationContext();
        mSocialStudioAPIConnection = connection;
        mCode = code;
        // Sets the content-changed flag so the first onStartLoading forces a load.
        // takeContentChanged clears the flag, so a later restart does not repeat the exchange.
        onContentChanged();
    }

    /**
     * Performs authentication request to obtain an initial {@link Authentication} object.
     *
     * @return the updated Authentication object.
     */
    @Override
    public Authentication loadInBackground() {
        // Returns null when there is no connection, the call throws IOException, or the response
        // is not valid JSON. That null is what onLoadFinished receives.
        String results = null;
        try {
            if (mSocialStudioAPIConnection != null) {
                mSocialStudioAPIConnection.initializeConnection(mContext, getLayer7AuthenticationRequestURL(), APIConnectionInterface.RequestMethod.POST);
                mSocialStudioAPIConnection.addRequestProperty(mContext.getResources().getString(R.string.request_header_key_content_type),
                        mContext.getResources().getString(R.string.request_header_key_content_type_value_url_encoded));
                mSocialStudioAPIConnection.addBodyData(getBodyData(mCode));
                // Marked as not authenticated, because this call is what obtains the first token.
                mSocialStudioAPIConnection.setAuthenticatedRequest(false);
                results = mSocialStudioAPIConnection.executeAPICall();
            }
        } catch (IOException e) {
            UsageAnalytics.logThrowable(e, true);
        }
        if (results != null) {
            try {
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

                // appendEncodedPath adds the path string as it is, with no further encoding, so
                // the resource must already be a valid path.
                builder.scheme(mContext.getResources().getString(R.string.https))
                .authority(EndpointHelper.getLayer7AuthorityUrl(mContext))
                .appendEncodedPath(mContext.getResources().getString(R.string.layer7_exchange_path));

        return builder.build().toString();
    }

    /**
     * The body data for layer7 authentication request
     * @param code auth code token
     * @return auth request body data
     */
    public String getBodyData(String code) {
        // Form-encoded body of the form
        // grantKey=authCodeValue&codeKey=code&clientIdKey=id&secretKey=secret. Values are
        // concatenated without encoding, so each one must already be form-safe.
        String body = mContext.getResources().getString(R.string.layer7_parameter_key_grant_type) + "="
                + mContext.getResources().getString(R.string.layer7_parameter_key_grant_type_value_auth_code);

        body += "&" + mContext.getResources().getString(R.string.layer7_parameter_key_code) + "=" + code;
        body += "&" + mContext.getResources().getString(R.string.layer7_parameter_key_client_id) + "=" + EndpointHelper.getLayer7Key(SocialStudioApplication.getContext());
        body += "&" + mContext.getResources().getString(R.string.layer7_parameter_key_client_secret) + "=" + EndpointHelper.getLayer7Secret(mContext);

        return body;
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override
    protected void onStartLoading() {
        // Loads only when the content-changed flag is set. Otherwise the earlier result stays as
        // it is.
        if (takeContentChanged()) {
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    protected void onStopLoading() {
        // Cancels any load in progress. Its result is not delivered.
        cancelLoad();
    }

}
