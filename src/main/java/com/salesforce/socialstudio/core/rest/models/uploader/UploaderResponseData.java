/*
 * Holds one data entry: whether it is active, expected and received byte counts, a list of files,
 * and request id, stage and upload key strings. Gson fills the fields from the JSON keys named in
 * the SerializedName annotations. Parceler rebuilds the object through the annotated constructor,
 * matching each parameter to a getter by their shared ParcelProperty name.
 */
package com.salesforce.socialstudio.core.rest.models.uploader;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class UploaderResponseData {

    @SerializedName("active")
    private boolean mActive;

    @SerializedName("bytesExpected")
    private long mBytesExpected;

    @SerializedName("bytesReceived")
    private long mBytesReceived;

    @SerializedName("file")
    private List<UploaderResponseDataFile> mFile;

    @SerializedName("requestId")
    private String mRequestId;

    @SerializedName("stage")
    private String mStage;

    @SerializedName("uploadKey")
    private String mUploadKey;

    /**
     * Each ParcelProperty name here equals the one on its getter. Parceler uses that name to pass
     * the value read through the getter into this parameter.
     */
    @ParcelConstructor
    public UploaderResponseData(@ParcelProperty("mActive") boolean active,
                                @ParcelProperty("mBytesExpected") long bytesExpected,
                                @ParcelProperty("mBytesReceived") long bytesReceived,
                                @ParcelProperty("mFile") List<UploaderResponseDataFile> file,
                                @ParcelProperty("mRequestId") String requestId,
                                @ParcelProperty("mStage") String stage,
                                @ParcelProperty("mUploadKey") String uploadKey) {
        mActive = active;
        mBytesExpected = bytesExpected;
        mBytesReceived = bytesReceived;
        mFile = file;
        mRequestId = requestId;
        mStage = stage;
        mUploadKey = uploadKey;
    }

    @ParcelProperty("mActive")
    public boolean getActive() {
        return mActive;
    }

    @ParcelProperty("mBytesExpected")
    public long getBytesExpected() {
        return mBytesExpected;
    }

    @ParcelProperty("mBytesReceived")
    public long getBytesReceived() {
        return mBytesReceived;
    }

    @ParcelProperty("mFile")
    public List<UploaderResponseDataFile> getFile() {
        return mFile;
    }

    @ParcelProperty("mRequestId")
    public String getRequestId() {
        return mRequestId;
    }

    @ParcelProperty("mStage")
    public String getStage() {
        return mStage;
    }

    @ParcelProperty("mUploadKey")
    public String getUploadKey() {
        return mUploadKey;
    }



}
