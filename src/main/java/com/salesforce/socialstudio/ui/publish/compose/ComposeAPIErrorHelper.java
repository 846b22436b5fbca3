/*
 * Turns a failed post-creation REST call into a message for the user. It reads the error body as
 * JSON and uses the first error's text, or falls back to a generic compose error string.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import com.google.gson.Gson;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.post.CreatePostErrorResponse;
import com.salesforce.socialstudio.core.rest.models.publish.post.CreatePostErrorResponseError;
import com.salesforce.socialstudio.core.rest.services.events.APIError;

public class ComposeAPIErrorHelper {

    public static String getErrorMessageForRestError(APIError error) {
        // This default is returned when error is null, when reading or parsing the body throws
        // (the empty catch swallows it), or when no usable message is found.
        String message = SocialStudioApplication.getContext().getString(R.string.publish_compose_error);
        if(error != null) {
            try {
                String responseString = error.getErrorResponseBody().string();
                Gson gson = new Gson();

                CreatePostErrorResponse errorResponse = gson.fromJson(responseString, CreatePostErrorResponse.class);
                if ((errorResponse != null) &&
                    (errorResponse.getResponse() != null) &&
                        (errorResponse.getResponse().getErrors() != null) &&
                        (errorResponse.getResponse().getErrors().size() > 0)) {
                    CreatePostErrorResponseError firstError = errorResponse.getResponse().getErrors().get(0);
                    // Only the first error is consulted, and a null or empty message there keeps
                    // the default.
                    if ((firstError.getMessage() != null) && (firstError.getMessage().length() > 0)) {
                        message = firstError.getMessage();
                    }
                }
            } catch (Exception e) {
            }
        }
        return message;
    }
}
