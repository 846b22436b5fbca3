/*
 * Holds a token response parsed from JSON: the access and refresh tokens, plus an absolute expiry
 * time worked out at parse time from the relative expires_in seconds. The expiry check, toString
 * and equals all depend on that computed time.
 */
package com.salesforce.socialstudio.core.service.object;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Authentication implements Serializable {
	private final String KEY_ACCESS_TOKEN = "access_token";
	private final String KEY_TOKEN_TYPE = "token_type";
	private final String KEY_EXPIRES_IN = "expires_in";
	private final String KEY_REFRESH_TOKEN = "refresh_token";
	private final String KEY_SCOPE = "scope";

	private String mAccessToken = "";
	private String mRefreshToken = "";
	private Date mAuthenticationValidUntil;

	public Authentication(String jsonStringAuthentication) throws JSONException {
		parseJSONRequest(jsonStringAuthentication);
	}

	/**
	 * getString and getInt throw JSONException when a key is absent, so construction fails unless
	 * access_token, refresh_token and expires_in are all present.
	 */
	private void parseJSONRequest(String jsonStringAuthentication) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonStringAuthentication);

		mAccessToken = jsonObject.getString(KEY_ACCESS_TOKEN);
		mRefreshToken = jsonObject.getString(KEY_REFRESH_TOKEN);
		setAuthenticationValidUntil(jsonObject.getInt(KEY_EXPIRES_IN));
	}

	/**
	 * The expiry is measured from the moment of parsing: expires_in 3600 parsed at 10:00:00 gives
	 * 11:00:00, so two objects parsed from the same JSON at different times hold different
	 * expiries.
	 */
	private void setAuthenticationValidUntil(int secondsToAdd) {
		Calendar currentTimeCal = Calendar.getInstance();
		currentTimeCal.setTime(new Date());
		currentTimeCal.add(Calendar.SECOND, secondsToAdd);
		mAuthenticationValidUntil = currentTimeCal.getTime();

	}

	public Date getAuthenticationValidUntil() {
		return mAuthenticationValidUntil;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public String getRefreshToken() {
		return mRefreshToken;
	}

	public boolean isAuthenticationExpired() {
		// True only once the current time is past the stored expiry; a time exactly equal to the
		// expiry still counts as valid.
		return mAuthenticationValidUntil.before(new Date());
	}
	
	public String toString(){
		return "Access: " + getAccessToken() + "\nRefresh: " + getRefreshToken() + "\nExpiring: " + mAuthenticationValidUntil.toString(); 
	}

	@Override
	public boolean equals(Object o) {
		// Equality requires both tokens and the computed expiry to match, and Date compares the
		// expiry to the millisecond.
		if(o instanceof Authentication) {
			Authentication oAuth = (Authentication) o;
			if(oAuth.getAccessToken().equals(mAccessToken) && oAuth.getRefreshToken().equals(mRefreshToken) && oAuth.getAuthenticationValidUntil().equals(mAuthenticationValidUntil)) {
				return true;
			}
		}
		return false;
	}
}
