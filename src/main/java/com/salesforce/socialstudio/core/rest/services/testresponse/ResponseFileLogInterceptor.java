/*
 * OkHttp interceptor that passes each request through unchanged and writes a copy of every
 * response body to a .txt file. The files go in a response_files folder under the app's files
 * directory, each named after the request's encoded path. Write failures are only logged, and the
 * response is returned either way.
 */
package com.salesforce.socialstudio.core.rest.services.testresponse;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseFileLogInterceptor implements Interceptor {
    /**
     * These characters are stripped from the path to make a flat file name.
     */
    private final char[] ILLEGAL_FILE_NAME_CHARACTERS = { '/', '\n', '\r', '\t', '\0', '\f', '`', '?', '*', '\\', '<', '>', '|', '\"', ':' };
    private Context context;
    private final String PATH = "/response_files/";

    private String dirPath;

    public ResponseFileLogInterceptor(Context context) {
        this.context = context;

        dirPath = context.getFilesDir() + PATH;
        File file = new File(dirPath);

        if (!file.exists()) {
            file.mkdir();
        }
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody body = response.body();

        if(body != null) {
            // For example, /api/devices/7 becomes apidevices7.txt. The query string is left out,
            // so requests that differ only in their query share one file.
            String fileName = response.request().url().encodedPath();

            for (char illegalCharacter: ILLEGAL_FILE_NAME_CHARACTERS) {
                fileName = fileName.replace(String.valueOf(illegalCharacter), "");
            }

            fileName = fileName + ".txt";

            // Peeking reads ahead without consuming the body, so the caller can still read the
            // returned response in full.
            InputStream is = body.source().peek().inputStream();
            FileOutputStream fos = null;

            try {
                File file = new File(dirPath, fileName);
                if(!file.exists()) {
                    file.createNewFile();
                }

                // Opening the stream truncates the file, so only the latest response for a given
                // path is kept.
                fos = new FileOutputStream(file);
                int n = 0;
                byte[] buffer = new byte[1024];
                while ( (n = is.read(buffer)) != -1 ) {
                    fos.write(buffer, 0, n);
                }
                Log.d(this.getClass().getSimpleName(), "Saved response log at file: " + dirPath + fileName);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(this.getClass().getSimpleName(), "Failed to save response log at file: " + dirPath + fileName);

            } finally {
                if(fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return response;
    }


}
