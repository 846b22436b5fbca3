/*
 * Subscribes to the two bus events of the upload flow. GetUploaderTokenEvent fetches a token as
 * text through a string-converting RestClient. UploadMediaFileEvent sends the file as multipart
 * form data, with that token, to the uploader authority URL. Both calls run asynchronously and
 * report only by posting to EventBus. uploadMedia does not fetch a token itself, so the caller
 * must pass in the token delivered in GetUploaderTokenResponse.
 */
package com.salesforce.socialstudio.core.rest.services.uploader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.login.EndpointHelper;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.RestClient;
import com.salesforce.socialstudio.core.rest.StringConverterFactory;
import com.salesforce.socialstudio.core.rest.models.uploader.GetUploaderResponse;
import com.salesforce.socialstudio.core.rest.models.uploader.UploaderResponseErrorWrapper;
import com.salesforce.socialstudio.core.rest.services.Layer7Services;
import com.salesforce.socialstudio.core.rest.services.events.APIError;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.uploader.mediafilehelpers.MediaFileHelper;
import com.squareup.otto.Subscribe;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class UploaderServiceHandler {

    @Subscribe
    public void getUploaderToken(final GetUploaderTokenEvent event) {
        // Call<String> needs the string converter so that the body reaches the callback as text
        // rather than as parsed JSON.
        StringConverterFactory stringConverterFactory = new StringConverterFactory();
        RestClient restClient = new RestClient(stringConverterFactory);
        Layer7Services layer7Services = restClient.getLayer7Service();
        Call<String> token = layer7Services
                .getUploaderToken(event.getDestination().getName());
        token.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    // The original event is echoed back so that the subscriber knows which
                    // destination and Uri the token belongs to.
                    EventBus.post(new GetUploaderTokenResponse(response.body(), event));
                } else {
                    EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_UPLOADER_TOKEN, new APIError(response.errorBody(),
                            response.code()), event));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                EventBus.post(new ErrorEvent(ErrorEvent.ErrorRequestType.GET_UPLOADER_TOKEN, t, event));
            }
        });
    }

    @Subscribe
    public void uploadMedia(final UploadMediaFileEvent event) {
        Gson gson = new GsonBuilder().create();
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
        // Unlike the token request, this client is pointed at the uploader authority URL from
        // EndpointHelper.
        RestClient restClient = new RestClient(gsonConverterFactory, null, EndpointHelper.getUploaderAuthorityUrl());
        Layer7Services layer7Service = restClient.getLayer7Service();
        File mediaFile = event.getMediaFile();
        String mediaFileType = event.getDestination().getMediaFileType();
        ErrorEvent.ErrorRequestType uploadType = mediaFileType.equals("image/*")
                ? ErrorEvent.ErrorRequestType.UPLOAD_IMAGE
                : ErrorEvent.ErrorRequestType.UPLOAD_VIDEO;

        RequestBody mediaReqBody = RequestBody.create(MediaType.parse(mediaFileType), mediaFile);
        // The file is sent under the form field "file", with its local file name as the part's
        // filename.
        MultipartBody.Part mediaPart = MultipartBody.Part.createFormData("file", mediaFile.getName(), mediaReqBody);
        // The service receives the literal "100-continue", a fresh id from
        // MediaFileHelper.getUploadId() and the event's token, ahead of the media part.
        layer7Service.uploadMedia("100-continue", MediaFileHelper
                        .getUploadId(), event.getToken(), mediaPart)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // errorObj ends up as the result of whichever parse succeeds. Gson returns
                        // null for a null body, so a bodiless unsuccessful response falls through
                        // to the ErrorEvent branch.
                        String body = response.body();
                        Object errorObj = body;
                        // Parse as a success response first, then fall back to the error wrapper
                        try {
                            errorObj = gson.fromJson(body, GetUploaderResponse.class);
                        } catch (Exception e) {
                            try {
                                errorObj = gson.fromJson(body, UploaderResponseErrorWrapper.class);
                            } catch (Exception e2) {
                                errorObj = null;
                            }

                        }
                        if (errorObj != null) {
                            // Subscribers tell the outcome apart by the posted type, either
                            // GetUploaderResponse or UploaderResponseErrorWrapper.
                            EventBus.post(errorObj);
                        } else {
                            EventBus.post(new ErrorEvent(uploadType, new APIError(response.errorBody(),
                                    response.code()), event));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // uploadType was fixed before the call was made, so transport failures
                        // carry the same image or video tag.
                        EventBus.post(new ErrorEvent(uploadType, t, event));
                    }
                });
    }

}
