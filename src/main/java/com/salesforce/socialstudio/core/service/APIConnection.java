/*
 * Runs a single HTTP request with HttpURLConnection and returns the response body as text. A
 * caller first calls initializeConnection, which opens the connection and sets the method. It may
 * then add headers, a timeout, a body and whether a token is needed, and finally calls
 * executeAPICall, which sends, reads and disconnects. Method names and the token header name come
 * from string resources, which is why a Context is kept.
 */
package com.salesforce.socialstudio.core.service;

import android.content.Context;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each instance serves one request, because executeAPICall disconnects the connection and a new
 * one exists only after another initializeConnection.
 */
public class APIConnection implements APIConnectionInterface {
    private URL mURL;
    private HttpURLConnection mURLConnection;
    private String mBodyData;
    private Context mContext;
    /**
     * Defaults to true, so without a stored access token executeAPICall returns null unless this
     * is cleared first.
     */
    private boolean mIsAuthenticatedRequest = true;

    /**
     * Connect timeout in milliseconds: 600000 ms is ten minutes. Only the connect phase gets a
     * timeout here; no read timeout is set.
     */
    private int mConnectTimeout = 600000;

    @Override
    public void initializeConnection(Context context, String urlString, RequestMethod method) throws IOException {
        // The application context must be stored before setRequestMethod, because
        // getRequestMethodString reads resources through it.
        mContext = context.getApplicationContext();

        mURL = new URL(urlString);
        mURLConnection = (HttpURLConnection) mURL.openConnection();
        mURLConnection.setRequestMethod(getRequestMethodString(method));
    }

    @Override
    public void addRequestProperty(String field, String newValue) {
        mURLConnection.addRequestProperty(field, newValue);
    }

    @Override
    public void setRequestTimeout(int requestTimeout) {
        mConnectTimeout = requestTimeout;
    }

    @Override
    public void setAuthenticatedRequest(boolean authenticatedRequest) {
        mIsAuthenticatedRequest = authenticatedRequest;
    }

    @Override
    public void addBodyData(String bodyData) {
        mBodyData = bodyData;
    }

    /**
     * Maps each enum value to its resource string; the return after the switch falls back to the
     * GET string.
     */
    private String getRequestMethodString(RequestMethod method) {
        switch (method) {
            case GET: return mContext.getResources().getString(R.string.request_method_get);
            case POST:return mContext.getResources().getString(R.string.request_method_post);
            case PUT:return mContext.getResources().getString(R.string.request_method_put);
            case DELETE:return mContext.getResources().getString(R.string.request_method_delete);
        }
        return mContext.getResources().getString(R.string.request_method_get);
    }

    @Override
    public String executeAPICall() throws IOException {
        String result = null;
        // There are three cases. An authenticated request with a token gets the token header. An
        // authenticated request without a token returns null before any network traffic. An
        // unauthenticated request is sent without a token.
        if(mIsAuthenticatedRequest && AuthenticationManager.INSTANCE.getAccessToken() != null) {
            addRequestProperty(mContext.getResources().getString(R.string.request_header_key_access_token), AuthenticationManager.INSTANCE.getAccessToken());
        } else if(mIsAuthenticatedRequest) {
            return null;
        }
        OutputStreamWriter outputStreamWriter = null;
        BufferedReader reader = null;
        mURLConnection.setConnectTimeout(mConnectTimeout);
        try {
            if (mBodyData != null) {
                // Android's connection accepts a body for POST by itself; the JVM's needs doOutput.
                mURLConnection.setDoOutput(true);
                // Opening the output stream already connects, so the later connect() has no
                // further effect when a body is sent.
                outputStreamWriter = new OutputStreamWriter(mURLConnection.getOutputStream());
                outputStreamWriter.write(mBodyData);
                outputStreamWriter.flush();
            }
            mURLConnection.connect();
            // Retrieve the response body as an InputStream
            InputStream inputStream = mURLConnection.getInputStream();
            StringBuffer buffer = new StringBuffer();

            if (inputStream != null) {
                // Read the response into a buffered reader
                reader = new BufferedReader(new InputStreamReader(inputStream));

                // Add the responses
                String line;
                while ((line = reader.readLine()) != null) {
                    // Every line gets "\n" appended, so a one-line body "ok" comes back as "ok\n",
                    // and "\r\n" endings become "\n".
                    buffer.append(line + "\n");
                }

                // An empty response stays null
                if (buffer.length() != 0) {
                    result = buffer.toString();
                }
            }

        } finally {
            // Cleanup runs whether or not anything above threw.
            if (mURLConnection != null) {
                mURLConnection.disconnect();
            }
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException e) {
                    UsageAnalytics.logThrowable(e, true);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    UsageAnalytics.logThrowable(e, true);
                }
            }
        }

        return result;
    }
}
