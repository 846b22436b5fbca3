/*
 * Lets Retrofit handle String bodies as raw text without any parsing. A response body is read
 * whole into a String and then closed. A String request argument is sent as a text/plain body.
 */
package com.salesforce.socialstudio.core.rest;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads response bodies as plain strings and sends String arguments as text/plain. Other types
 * get null, so Retrofit tries the next registered factory.
 */
public class StringConverterFactory extends Converter.Factory {

    /**
     * Parsed once and shared by every request body. It has no charset parameter, so OkHttp encodes
     * String bodies as UTF-8 and adds that charset to the content type.
     */
    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Exact type equality: only String matches, so types such as CharSequence or List<String>
        // fall through to the next factory.
        if (String.class.equals(type)) {
            return new ResponseBodyConverter();
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new RequestBodyConverter();
        }
        return null;
    }

    static class ResponseBodyConverter implements Converter<ResponseBody, String> {

        @Override
        public String convert(ResponseBody value) throws IOException {
            try {
                // Reads the entire body into memory; this suits small text responses, not large
                // downloads.
                return value.string();
            } finally {
                // Closing in finally releases the connection even when reading the body throws.
                value.close();
            }
        }
    }

    static class RequestBodyConverter implements Converter<String, RequestBody> {

        @Override
        public RequestBody convert(String value) throws IOException {
            return RequestBody.create(MEDIA_TYPE_TEXT, value);
        }
    }
}
