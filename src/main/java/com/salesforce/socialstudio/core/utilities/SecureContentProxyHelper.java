/*
 * Adds an access token to URLs that point at the CDN, serving as a URL hook through UrlModifier.
 * Each URL is first forced to https. If it starts with the CDN base, a token is requested from a
 * remote JWT service. If that yields nothing, an HS256 JWT is built locally and signed with the
 * current access token as its key. The token goes into a token query parameter, any exception
 * leaves the https URL without one, and the remote call runs synchronously on the calling thread.
 */
package com.salesforce.socialstudio.core.utilities;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.login.EndpointHelper;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.models.uploader.jwt.Jwt;
import com.salesforce.socialstudio.core.rest.models.uploader.jwt.JwtRequest;
import com.salesforce.socialstudio.core.rest.models.uploader.jwt.JwtResponse;
import com.salesforce.socialstudio.core.rest.models.uploader.jwt.JwtResponses;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;
import com.salesforce.socialstudio.core.utilities.token.JWTClaim;
import com.salesforce.socialstudio.core.utilities.token.JWTClaimRequest;
import com.salesforce.socialstudio.core.utilities.token.JWTHeader;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.timmystudios.webservicesutils.model.UrlModifier;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.converter.gson.GsonConverterFactory;

public class SecureContentProxyHelper implements UrlModifier {

    private static SecureContentProxyHelper instance;

    private SecureContentProxyHelper(){}

    /**
     * The single instance is created on first use; it holds no other state.
     */
    public static SecureContentProxyHelper getInstance() {

        if(instance == null) {
            instance = new SecureContentProxyHelper();
        }

        return instance;
    }

    @Override
    public String modifyUrl(String url) {

        return updateUrlWithTokenIfRequired(url);
    }


    /*
    Checks if the urls needs a jwt token.
    If it does, fetch the token and return the url with the token appended
     */
    public String updateUrlWithTokenIfRequired(String url) {

        // The upgrade happens before the proxy check, so the returned URL is https even when no
        // token is added.
        String updatedUrl = ensureUrlIsHTTPS(url);

        // A null URL, or one outside the CDN, is returned without a token.
        if (updatedUrl != null && isProxyUrl(updatedUrl)) {

            try {

                //try to get the access token using the url
                //if we can't resolve using this, then use old jwt
                String jwt = fetchAccessToken(updatedUrl);

                if (jwt == null) {

                    String fileName = updatedUrl.substring(updatedUrl.lastIndexOf("/") + 1);
                    String claimURL = getClaimURL(updatedUrl);

                    jwt = getPCPToken(fileName, claimURL);
                }

                if (jwt != null) {
                    // The token is appended as it is, after & when a query already exists and
                    // after ? otherwise. A locally built token holds only base64url characters and
                    // dots.
                    if (updatedUrl.contains("?")) {
                        updatedUrl = updatedUrl + "&token=" + jwt;
                    } else {
                        updatedUrl = updatedUrl + "?token=" + jwt;
                    }
                }
            } catch (Exception e) {
                //just return original url if there's an error while adding the token
                UsageAnalytics.logThrowable(e);
            }
        }

        return updatedUrl;
    }

    private String ensureUrlIsHTTPS(String url) {

        //Make insecure urls secure before proceeding
        return url != null ? url.replaceFirst("(?i)^http://", "https://") : null;
    }

    private String fetchAccessToken(String url) {

        try {
            JwtRequest jwtRequest = getJWTRequest(url);

            GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(new GsonBuilder().create());
            // Any exception here is logged and yields null, as does a missing or empty response
            // list, and the caller then builds the token locally.
            Call<JwtResponses> call = new RestClient(gsonConverterFactory, null, EndpointHelper.getSocialStudioAuthorityUrl()).getLayer7Service().getJwt(jwtRequest);

            // execute() blocks until the response arrives, so this path must not run on the
            // Android main thread.
            JwtResponses responses = call.execute().body();

            if (responses != null && responses.getResponses() != null && responses.getResponses().size() > 0) {
                // Only the first response entry is used.
                JwtResponse token = responses.getResponses().get(0);
                return token.getJwt();
            }

        } catch (Exception e) {
            UsageAnalytics.logThrowable(e);
        }

        return null;
    }

    /**
     * Returns null unless the user details hold a user id that parses as an int; a
     * NumberFormatException is swallowed into that null. The same string resource is both the
     * request's constructor argument and the Jwt audience.
     */
    private JwtRequest getJWTRequest(final String url) {

        JwtRequest jwtRequest = new JwtRequest(SocialStudioApplication.getContext().getString(R.string.load_image_value_layer7));

        try {
            if (AppUserSettings.INSTANCE.getUserDetails() != null && AppUserSettings.INSTANCE.getUserDetails().getUser() != null && AppUserSettings.INSTANCE.getUserDetails().getUser().getUserId() != null) {

                int clientId = AppUserSettings.INSTANCE.getUserDetails().getUser().getClientId();
                int userId = Integer.valueOf(AppUserSettings.INSTANCE.getUserDetails().getUser().getUserId());
                String audience = SocialStudioApplication.getContext().getString(R.string.load_image_value_layer7);
                // entity is the last path segment, and uri is the full https URL.
                String entity = url.substring(url.lastIndexOf("/") + 1);
                String uri = url;

                Jwt jwt = new Jwt(clientId, userId, audience, entity, uri);

                jwtRequest.addRequest(jwt);

                return jwtRequest;
            }
        } catch (Exception e) {
        }

        return null;
    }


    /**
     * This is a plain prefix test against the CDN base, so url must not be null.
     */
    public static boolean isProxyUrl(String url) {
        return url.startsWith(EndpointHelper.getCDNURL());
    }


    /**
     * Returns the path without its leading slash, or null for an empty path or a bare "/", which
     * makes getPCPToken give up. A MalformedURLException propagates to the caller's catch.
     */
    private static String getClaimURL(String url) throws MalformedURLException {

        URL uri = new URL(url);
        String path = uri.getPath();

        if (path != null && path.length() > 1 && path.charAt(0) == '/') {
            //remove forward slash
            return path.substring(1, path.length());
        }

        return null;
    }

    /**
     * Both inputs are required, and a null from any encoding step, such as no user or no access
     * token, means no token.
     */
    private String getPCPToken(String fileName, String url) {

        if (fileName == null || url == null) {
            return null;
        }

        String header = getEncodedHeader();
        String claim = getEncodedClaim(fileName, url);
        // The signature covers exactly the header.claim string that appears in the token, so both
        // must be built from the same values.
        String signature = getEncodedSignature(header + "." + claim);

        if (header != null && claim != null && signature != null) {
            return header + "." + claim + "." + signature;
        }

        return null;
    }

    private String getEncodedHeader() {
        JWTHeader header = new JWTHeader("JWT", "HS256");
        Gson gson = new Gson();

        // JWT parts use URL-safe base64 without padding or line breaks; either would break the
        // dot-separated token.
        return Base64.encodeToString(gson.toJson(header).getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private String getEncodedClaim(String fileName, String url) {

        // getTime() / 1000 below gives whole seconds since the epoch, the unit of JWT time claims.
        Date timeOfCall = new Date();
        Gson gson = new Gson();

        if (AppUserSettings.INSTANCE.getUserDetails() != null && AppUserSettings.INSTANCE.getUserDetails().getUser() != null && AppUserSettings.INSTANCE.getUserDetails().getUser().getUserId() != null) {

            String userId = AppUserSettings.INSTANCE.getUserDetails().getUser().getUserId();
            int clientId = AppUserSettings.INSTANCE.getUserDetails().getUser().getClientId();

            // Integer.parseInt throws on a non-numeric user id. The exception reaches the catch in
            // updateUrlWithTokenIfRequired, and the URL goes out without a token.
            JWTClaimRequest jwtClaimRequest = new JWTClaimRequest(Integer.parseInt(userId), clientId);

            JWTClaim jwtClaim = new JWTClaim(
                    EndpointHelper.getLayer7Key(SocialStudioApplication.getContext()),
                    SocialStudioApplication.getContext().getString(R.string.load_image_value_r6_web),
                    SocialStudioApplication.getContext().getString(R.string.load_image_value_layer7),
                    fileName,
                    jwtClaimRequest,
                    timeOfCall.getTime() / 1000,
                    url
            );

            return Base64.encodeToString(gson.toJson(jwtClaim).getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }

        return null;
    }

    private String getEncodedSignature(String headerAndClaim) {

        // The access token is the HMAC key, so with no access token the signature is null and
        // getPCPToken returns null.
        String accessToken = AuthenticationManager.INSTANCE.getAccessToken();
        if (accessToken != null) {

            SecretKeySpec signingKey = new SecretKeySpec(accessToken.getBytes(), "HmacSHA256");

            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(signingKey);

                byte[] digest = mac.doFinal(headerAndClaim.getBytes());

                return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

            } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                // Both checked exceptions are logged and become a null signature.
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return null;
    }

}
