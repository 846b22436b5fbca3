package com.salesforce.socialstudio.core.login;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A class for abstracting the creation of Endpoints for the App, such as Login,
 * API calls, etc...
 */
public class EndpointHelper {
    /**
     * Returns the login URL that the client WebView should begin loading in
     * order to start the OAuth login process.
     * 
     * @param context
     *            A Context object used for retrieving stored application
     *            strings.
     * @param stateString
     *            A string value that Layer7 will send back to us in the
     *            callback in order to verify that this authentication sequence
     *            originated with us.
     * @return A string value representing the URL for the login prompt.
     */
    public static String getLayer7LoginURL(Context context, String stateString) {
        // The callback URL is built first because it is sent as the redirect URI query value of
        // the login URL below.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(context.getResources().getString(R.string.https))
                .authority(getLayer7AuthorityUrl(context))
                .appendEncodedPath(context.getResources().getString(R.string.layer7_callback_path));
        String callbackUrl = builder.build().toString();

        builder = new Uri.Builder();
        // appendEncodedPath inserts the stored path as it is. appendQueryParameter percent-encodes
        // each value, so the callback URL and state each arrive as one encoded parameter.
        builder.scheme(context.getResources().getString(R.string.https))
                .authority(getLayer7AuthorityUrl(context))
                .appendEncodedPath(context.getResources().getString(R.string.layer7_full_path))
                .appendQueryParameter(
                        context.getResources().getString(R.string.layer7_parameter_key_view),
                        context.getResources().getString(
                                R.string.layer7_parameter_key_view_value_mobile))
                .appendQueryParameter(
                        context.getResources().getString(R.string.layer7_parameter_key_client_id),
                        EndpointHelper.getLayer7Key(context))
                .appendQueryParameter(
                        context.getResources().getString(R.string.layer7_parameter_key_state),
                        stateString)
                .appendQueryParameter(
                        context.getResources().getString(
                                R.string.layer7_parameter_key_response_type),
                        context.getResources().getString(
                                R.string.layer7_parameter_key_response_type_value_code))
                .appendQueryParameter(
                        context.getResources().getString(R.string.layer7_parameter_key_scope),
                        context.getResources().getString(
                                R.string.layer7_parameter_key_scope_value_oob))
                .appendQueryParameter(
                        context.getResources().getString(R.string.layer7_parameter_key_redirect_uri),
                        callbackUrl);
        return builder.build().toString();
    }

    /**
     * Returns the current Layer7 URL. Each QA environment has its own Layer7 URL.
     * 
     * @param context
     *            A Context object used for retrieving stored application
     *            strings.
     * @return A string value representing the current URL for Layer7.
     */
    public static String getLayer7AuthorityUrl(Context context) {
        // A QA environment chosen in the picker preference overrides production. With no stored
        // choice, the production authority is returned.
        String url = context.getResources().getString(R.string.layer7_production_authority);
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
                context.getResources().getString(R.string.pref_qa_picker_key), url);
    }

    /**
     * Gets the URL for a Quick Search on the analyze page.
     * @param searchTerm The search term to be passed to the analyze/quick-search endpoint.
     * @return A string value representing the URL for the request.
     */
    public static String getQuickSearchAnalyzeURL(String searchTerm) {
        // searchTerm goes in through appendEncodedPath and is not encoded here, so callers must
        // encode it first. A raw '/' or '?' would change the path or start a query.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(SocialStudioApplication.getContext().getString(R.string.https))
                .authority(getSocialStudioAuthorityUrl())
                .appendEncodedPath("analyze")
                .appendEncodedPath("quick-search").appendEncodedPath(searchTerm);
        return builder.build().toString();
    }

    /**
     * Returns the base URL for fetching CDN type files (such as images)
     * 
     * @return A String value representing the base URL for CDN file fetching.
     */
    public static String getCDNURL() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(SocialStudioApplication.getContext().getString(R.string.https))
                .authority(getCDNAuthorityURL());
        return builder.build().toString();
    }

    /**
     * A helper method for getCDNURL that is responsible for retrieving the current
     * CDN URL - QA or Prod, based on what Layer7 URL is currently being used, as the two
     * are linked (Layer7 prod - CDN prod, Layer7 QA - CDN QA).
     * @return A string value representing the CDN authority for the current Layer7 URL.
     */
    private static String getCDNAuthorityURL() {
        // Each staging Layer7 authority maps to its CDN counterpart. Any other value, including an
        // unrecognised stored one, falls back to the production CDN.
        String layer7URL = getLayer7AuthorityUrl(SocialStudioApplication.getContext());
        if (layer7URL.equals(SocialStudioApplication.getContext().getString(
                R.string.layer7_staging1_authority))) {
            return SocialStudioApplication.getContext().getString(R.string.cdn_staging1_authority);
        } else if (layer7URL.equals(SocialStudioApplication.getContext().getString(
                R.string.layer7_staging2_authority))) {
            return SocialStudioApplication.getContext().getString(R.string.cdn_staging2_authority);
        } else if (layer7URL.equals(SocialStudioApplication.getContext().getString(
                R.string.layer7_staging3_authority))) {
            return SocialStudioApplication.getContext().getString(R.string.cdn_staging3_authority);
        } else if (layer7URL.equals(SocialStudioApplication.getContext().getString(
                R.string.layer7_staging4_authority))) {
            return SocialStudioApplication.getContext().getString(R.string.cdn_staging4_authority);
        } else {
            return SocialStudioApplication.getContext().getString(R.string.cdn_production_authority);
        }
    }

    /**
     * Returns the base URL for making calls to the actual Social Studio site.
     * 
     * @return A String value representing the base URL for interacting with
     *         Social Studio.
     */
    public static String getSocialStudioAuthorityUrl() {
        // Uses the same mapping as the CDN lookup. A staging Layer7 authority selects the matching
        // Social Studio host, and anything else selects production.
        String layer7URL = getLayer7AuthorityUrl(SocialStudioApplication.getContext());
        if (layer7URL.equals(SocialStudioApplication.getContext().getString(
                R.string.layer7_staging1_authority))) {
            return SocialStudioApplication.getContext().getString(
                    R.string.social_studio_staging1);
        } else if (layer7URL.equals(SocialStudioApplication.getContext().getString(
                R.string.layer7_staging2_authority))) {
            return SocialStudioApplication.getContext().getString(
                    R.string.social_studio_staging2);
        } else if (layer7URL.equals(SocialStudioApplication.getContext().getString(
                R.string.layer7_staging3_authority))) {
            return SocialStudioApplication.getContext().getString(
                    R.string.social_studio_staging3);
        } else if (layer7URL.equals(SocialStudioApplication.getContext().getString(
                R.string.layer7_staging4_authority))) {
            return SocialStudioApplication.getContext().getString(
                    R.string.social_studio_staging4);
        } else {
            return SocialStudioApplication.getContext().getString(
                    R.string.social_studio_prod);
        }
    }

    /**
     * Returns the Uploader URL Authority for the current environment.
     * @return A string value representing the authority portion of the URL for Uploader.
     */
    public static String getUploaderAuthorityUrl() {
        // Follows the same rule as the other hosts: only an exact staging match selects a staging
        // uploader.
        String layer7URL = getLayer7AuthorityUrl(SocialStudioApplication.getContext());
        if (layer7URL.equals(SocialStudioApplication.getContext().getString(
                R.string.layer7_staging1_authority))) {
            return SocialStudioApplication.getContext().getString(R.string.uploader_staging1_authority);
        } else if (layer7URL.equals(SocialStudioApplication.getContext().getString(
                R.string.layer7_staging2_authority))) {
            return SocialStudioApplication.getContext().getString(R.string.uploader_staging2_authority);
        } else if (layer7URL.equals(SocialStudioApplication.getContext().getString(
                R.string.layer7_staging3_authority))) {
            return SocialStudioApplication.getContext().getString(R.string.uploader_staging3_authority);
        } else if (layer7URL.equals(SocialStudioApplication.getContext().getString(
                R.string.layer7_staging4_authority))) {
            return SocialStudioApplication.getContext().getString(R.string.uploader_staging4_authority);
        } else {
            return SocialStudioApplication.getContext().getString(R.string.uploader_production_authority);
        }
    }

    /**
     * Returns the Layer7 key based on whether the prod or beta keys are
     * appropriate.
     * 
     * @param context
     *            The current Context.
     * @return The key appropriate for the current Context - Alpha or Prod.
     */
    public static String getLayer7Key(Context context) {
        // The production key is used only when the stored authority equals the production one.
        // Every staging choice gets the QA key.
        return isProduction(context) ? "LAYER7_PROD_KEY_PLACEHOLDER"
                : "LAYER7_QA_KEY_PLACEHOLDER";
    }
    
    /**
     * Returns the Layer7 secret based on whether the prod or beta keys are
     * appropriate.
     * 
     * @param context
     *            The current Context.
     * @return The secret appropriate for the current Context - Alpha or Prod.
     */
    public static String getLayer7Secret(Context context) {
        // Uses the same isProduction test as the key, so the key and secret always come from the
        // same environment.
        return isProduction(context) ? "LAYER7_PROD_SECRET_PLACEHOLDER"
                : "LAYER7_QA_SECRET_PLACEHOLDER";
    }

    /**
     * Returns whether the build_debug resource is not set to "release".
     * 
     * @param context
     *            The current Context.
     * @return True if the build_debug resource does not equal "release".
     */
    public static boolean isDebug(Context context) {
        // False only when the resource is exactly "release", since the comparison is
        // case-sensitive.
        String buildType = context.getResources().getString(R.string.build_debug);
        return !"release".equals(buildType);
    }

    /**
     * Returns whether the current app build is using prod or beta endpoints.
     * 
     * @param context
     *            The current Context.
     * @return Whether or not the current build is a production build or an
     *         alpha/qa build.
     */
    private static boolean isProduction(Context context) {
        String defaultUrl = context.getResources().getString(
                R.string.layer7_production_authority);
        // A missing preference yields the default, which equals itself, so an unset picker counts
        // as production.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getResources()
                .getString(R.string.pref_qa_picker_key), defaultUrl).equals(defaultUrl);
    }

    /**
     * Helper method that determines if the first staging Social Studio host
     * answers a HEAD request.
     *
     * @return True if the staging host could be reached, false if we're unable to.
     */
    public static boolean canReachQAEnvironments() {
        // This does blocking network I/O, so call it off the main thread, where Android rejects
        // network access.
        boolean isAbleToConnect = false;
        try {
            URL url = new URL(
                    "https://" + SocialStudioApplication.getContext().getString(
                            R.string.social_studio_staging1));
            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
            // Connect and read each wait up to 5 seconds, so an unresponsive host can hold the
            // caller for about 10 seconds.
            urlc.setConnectTimeout(5000);
            urlc.setReadTimeout(5000);
            urlc.setRequestMethod("HEAD");
            int responseCode = urlc.getResponseCode();
            // Any HTTP status counts as reachable, error codes included. getResponseCode returns
            // -1 only when the reply is not valid HTTP. Any exception leaves the result false.
            isAbleToConnect = (responseCode > -1);
        } catch (Exception e) {
            // Was not able to connect.
        }
        return isAbleToConnect;

    }
}
