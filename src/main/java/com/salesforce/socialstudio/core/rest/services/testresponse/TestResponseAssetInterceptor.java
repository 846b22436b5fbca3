/*
 * OkHttp interceptor that answers a request from a classpath resource instead of the network when
 * the request carries the DUMMY_RESPONSE_PATH header. It first strips that header by rewriting,
 * through reflection, the private namesAndValues array of the request's Headers. It then reads the
 * resource named by the header value and picks a content type by trying JSON object, JSON array
 * and XML parsing in turn. The result is a locally built 200 response. Without the header, or when
 * the resource can't be read, the request proceeds to the network.
 */
package com.salesforce.socialstudio.core.rest.services.testresponse;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestResponseAssetInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Headers headers = chain.request().headers();

        // The value is read here, before the header is stripped below.
        String dummyResponsePath = headers.get(TestResponseAssetPath.DUMMY_RESPONSE_PATH);
        try {
            // Relies on Headers holding names and values alternately in a private array. If that
            // field isn't there, the error is logged and the header stays on the request.
            Field field = headers.getClass().getDeclaredField("namesAndValues");
            field.setAccessible(true);

            String[] headerArray = (String[]) field.get(headers);
            List<String> headerList = new ArrayList<>();

            // The flag is set on the test header's name so that its value, the next entry, is
            // skipped too. For example, [A, a, Dummy Response Path, x.json] becomes [A, a].
            final boolean [] isHeaderValue = {false};
            for (String h : headerArray) {
                if (h.equals(TestResponseAssetPath.DUMMY_RESPONSE_PATH)) {
                    isHeaderValue[0] = true;
                } else if (!isHeaderValue[0]) {
                    headerList.add(h);
                } else {
                    isHeaderValue[0] = false;
                }
            }

            String[] finalArray = new String[headerList.size()];
            for (int i = 0; i < finalArray.length; i++) {
                finalArray[i] = headerList.get(i);
            }

            // Writes into the same Headers object, so chain.request() below no longer carries the
            // test header.
            field.set(headers, finalArray);
        } catch (Exception e) {
            Log.e(this.getClass().getName(), " Error removing test header from the request");
        }

        if (!TextUtils.isEmpty(dummyResponsePath)) {
            dummyResponsePath = dummyResponsePath.replaceAll("\n", "");
            try {
                String responseBody = null;
                // A missing resource yields null, which makes the reader throw. The outer catch
                // logs the error, and the request goes to the network.
                InputStream is = getClass().getClassLoader().getResourceAsStream(dummyResponsePath);
                try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
                    StringBuilder sb = new StringBuilder();

                    String line;
                    // readLine drops line endings, so a newline is appended after each line read.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                        sb.append('\n');
                    }
                    responseBody = sb.toString();
                }

                String contentType = null;

                try {
                    // Only whether the text parses is checked. For example, [1,2] fails as an
                    // object, passes as an array, and is served as application/json.
                    new JSONObject(responseBody);
                    contentType = "application/json";
                } catch (Exception jsonObjectException) {
                    try {
                        new JSONArray(responseBody);
                        contentType = "application/json";
                    } catch (Exception jsonArrayException) {
                        try {
                            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                            InputStream xmlInputStream = new ByteArrayInputStream(responseBody.getBytes(StandardCharsets.UTF_8));
                            DocumentBuilder builder = builderFactory.newDocumentBuilder();
                            builder.parse(xmlInputStream);
                            contentType = "application/xml";
                        } catch (Exception xmlException) {
                            Log.e(this.getClass().getName(), " The test response is not Json nor XML");
                            contentType = "text/plain";
                        }
                    }
                }

                if (!TextUtils.isEmpty(contentType)) {
                    // Built with HTTP/2, status 200 and message OK. chain.proceed is not called on
                    // this path, so the request never reaches the network.
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_2).code(HttpURLConnection.HTTP_OK).message("OK").body(ResponseBody.create(MediaType.parse(contentType), responseBody)).build();
                } else {
                    Log.e(this.getClass().getName(), " Error parsing test response asset");
                }
            } catch (Exception e) {
                Log.e(this.getClass().getName(), " Error parsing test response asset");
            }

        }

        // Reached when there is no test header or the asset could not be served.
        Request request = chain.request();
        return chain.proceed(request);
    }
}
