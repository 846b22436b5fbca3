/*
 * Wraps a Retrofit service in a dynamic proxy that forwards every call to the real service. For
 * interface methods annotated with TestResponseAssetPath, it also plants the annotation's path as
 * a DUMMY_RESPONSE_PATH header on the returned call. Placeholders such as {id} in the path are
 * filled from arguments whose parameter annotation's value() names them. The header is reached by
 * reflection through the call's private delegate, serviceMethod and headers fields.
 * TestResponseAssetInterceptor later reads and strips it.
 */
package com.salesforce.socialstudio.core.rest.services.testresponse;

import com.salesforce.socialstudio.core.rest.services.Layer7Services;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class TestResponseCallProxy {

    @SuppressWarnings("unchecked")
    public static <T> T getProxyInstance(final T originalService) {
        T proxy = (T) Proxy.newProxyInstance(
                Layer7Services.class.getClassLoader(),
                new Class<?>[]{Layer7Services.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        TestResponseAssetPath pathAnnotation = method.getAnnotation(TestResponseAssetPath.class);
                        // The real call is always made first; methods without the annotation get
                        // it back untouched.
                        Object callObject = method.invoke(originalService, args);

                        if (pathAnnotation != null) {
                            // A missing field here propagates out of invoke to the caller; unlike
                            // the substitution step below, it is not caught.
                            Field delegateField = callObject.getClass().getDeclaredField("delegate");
                            delegateField.setAccessible(true);
                            Object delegate = delegateField.get(callObject);

                            Field serviceMethodField = delegate.getClass().getDeclaredField("serviceMethod");
                            serviceMethodField.setAccessible(true);
                            Object serviceMethod = serviceMethodField.get(delegate);

                            Field headersField = serviceMethod.getClass().getDeclaredField("headers");
                            headersField.setAccessible(true);
                            Class<?> headersFieldType = headersField.getType();
                            Object headersFieldValue = headersField.get(serviceMethod);

                            // A method with no static headers has none stored. An empty instance
                            // is therefore built through the private String[] constructor and
                            // saved, giving the test header somewhere to live.
                            if (headersFieldValue == null) {
                                Constructor<?> headersFieldTypeConstructor = headersFieldType.getDeclaredConstructor(String[].class);
                                headersFieldTypeConstructor.setAccessible(true);

                                headersFieldValue = headersFieldTypeConstructor.newInstance(new Object[]{new String[]{}});

                                // Written to the serviceMethod object rather than to this call
                                // alone.
                                headersField.set(serviceMethod, headersFieldValue);
                            }

                            Field namesAndValues = headersFieldType.getDeclaredField("namesAndValues");
                            namesAndValues.setAccessible(true);

                            String[] headerValues = (String[]) (String[]) namesAndValues.get(headersFieldValue);
                            String responseFile = pathAnnotation.value();

                            try {
                                List<String> matchingValues = new ArrayList<>();
                                StringBuilder pathPart = new StringBuilder();

                                // Collects each brace-delimited token from the template; for
                                // example, dev/{id}/{kind}.json yields {id} and {kind}. A '{'
                                // starts collecting and a '}' ends it, so an unclosed token is
                                // never added.
                                for (int i = 0; i < responseFile.length(); i++) {
                                    char part = responseFile.charAt(i);

                                    if (part == '{' || pathPart.length() > 0) {
                                        pathPart.append(part);
                                    }

                                    if (part == '}') {
                                        matchingValues.add(pathPart.toString());
                                        pathPart.setLength(0);
                                    }
                                }

                                // For each parameter i, every annotation's value(), such as id
                                // from @Path("id"), is matched against the token names. With
                                // args[i] equal to 42, the template becomes dev/42/{kind}.json.
                                Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                                for (int i = 0; i < parameterAnnotations.length; i++) {
                                    for (int j = 0; j < parameterAnnotations[i].length; j++) {

                                        Annotation annotation = parameterAnnotations[i][j];
                                        String methodName;
                                        try {
                                            methodName = annotation.getClass().getMethod("value").invoke(annotation).toString();
                                        } catch (NoSuchMethodException e) {
                                            continue;
                                        }

                                        for (String matchValue : matchingValues) {
                                            if (matchValue.replace("{", "").replace("}", "").equals(methodName)) {
                                                responseFile = responseFile.replace(matchValue, args[i].toString());
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A parameter annotation without a value() method is skipped. Any
                                // other failure stops substitution and the partly filled path is used.
                                e.printStackTrace();
                            }

                            // Keeps every name/value pair except an earlier test header, so repeat
                            // calls replace the path instead of adding another. A lone trailing
                            // entry is dropped.
                            List<String> newValues = new ArrayList<>();
                            for (int j = 0; j + 1 < headerValues.length; j += 2) {
                                if (!TestResponseAssetPath.DUMMY_RESPONSE_PATH.equals(headerValues[j])) {
                                    newValues.add(headerValues[j]);
                                    newValues.add(headerValues[j + 1]);
                                }
                            }

                            // The filled path is appended last, as the header value.
                            newValues.add(TestResponseAssetPath.DUMMY_RESPONSE_PATH);
                            newValues.add(responseFile);

                            namesAndValues.set(headersFieldValue, newValues.toArray(new String[0]));
                        }

                        // The caller gets the same call object, now tied to the altered headers.
                        return callObject;
                    }
                }
        );

        return proxy;
    }
}
