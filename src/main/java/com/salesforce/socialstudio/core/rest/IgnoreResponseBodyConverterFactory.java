/*
 * Retrofit converter factory that turns every request body value, whatever it is, into an empty
 * text/plain body and supplies no response conversion.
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

public class IgnoreResponseBodyConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory cannot handle the response type, so Retrofit
        // looks for a response converter in the other registered factories.
        return null;
    }

    static class RequestBodyConverter<T> implements Converter<T, RequestBody> {

        @Override
        public RequestBody convert(T value) throws IOException {
            // The value is ignored, so every request body is an empty text/plain body.
            return RequestBody.create(MediaType.parse("text/plain"), "");
        }
    }
}
