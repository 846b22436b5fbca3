package com.salesforce.socialstudio.core.rest.services.testresponse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  Class in charge of create the annotation TestResponseAssetPath which will be used to set a value
 *  containing the relative path with the expected response.
 *
 *  DUMMY_RESPONSE_PATH constant kept to be used in the interceptor used by OkHttp to obtain the value
 *  from the implementation of the Proxy created in TestResponseCallProxy
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TestResponseAssetPath {
    /**
     * The interceptor tries to strip this header again before the request proceeds.
     */
    String DUMMY_RESPONSE_PATH = "Dummy Response Path";
    /**
     * An empty value still adds the header, but the interceptor ignores an empty path and lets the
     * request go to the network.
     */
    String value() default "";
}
