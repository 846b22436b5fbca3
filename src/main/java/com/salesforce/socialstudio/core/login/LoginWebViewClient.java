package com.salesforce.socialstudio.core.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

/**
 * The class for monitoring the loading of the Layer7 login page and waiting for
 * the secret code agreed upon in a successful login.
 *
 */
public class LoginWebViewClient extends WebViewClient {

    public LoginWebViewClientListener mListener;
    private Context mContext;
    private String mState;

    public LoginWebViewClient(Context context, LoginWebViewClientListener listener, String stateCode) {
        mContext = context;
        mListener = listener;
        mState = stateCode;
    }

    /**
     * After this, both callbacks skip the listener because each one checks it for null.
     */
    public void unregisterClientListener() {
        mListener = null;
    }

    /**
     * Runs on every page start, redirects included, so the callback URL is seen as soon as
     * navigation reaches it.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // URL found to be a part of the success page?
        String getCode = checkForLoginCallbackCodeFromURL(url, mState);

        // Got the code?? We did it! yay!
        if (getCode != null) {
            if (mListener != null) {
                mListener.webClientReceivedCode(getCode);
            }
        }
    }

    /**
     * Checks and makes sure whether the callback string matches that
     * which we expect to constitute a successful login, and if so, returns the
     * code used to complete the token getting process.
     *
     * @param url The URL to check.
     * @param stateCode The state code Identifier.
     * @return A String representing the success code, or null if this did not qualify as a success URL.
     */
    public String checkForLoginCallbackCodeFromURL(String url, String stateCode) {
        // Returns a code only when the state query value exactly equals stateCode. A null url or
        // stateCode, or an opaque URI such as about:blank, throws, is logged and returns null. A
        // matching state with no code also returns null.
        try {
            Uri uri = Uri.parse(url);
            String statePath = uri.getQueryParameter(mContext.getResources().getString(
                    R.string.layer7_parameter_key_state));
            if (stateCode.equals(statePath)) {
                String code = uri.getQueryParameter(mContext.getResources().getString(
                        R.string.layer7_parameter_key_code));
                return code;
            }
        } catch (Exception e) {
            UsageAnalytics.logThrowable(e);
        }
        return null;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        // Handle the error
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Loading about:blank starts another page, which onPageStarted rejects without calling the
        // listener.
        view.loadUrl("about:blank");
        if (null != mListener) {
            mListener.displayLoadingErrorMessage();
        }
    }
}
