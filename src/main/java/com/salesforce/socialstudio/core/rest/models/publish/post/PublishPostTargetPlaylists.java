/*
 * Holds the playlist choices for a post as PublishPostMetaObject entries under the JSON key
 * playlists. The constructor and the getter share the @ParcelProperty name mPlaylists, so the
 * parcel wrapper can pass the restored list back in when rebuilding.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostTargetPlaylists
{
    @SerializedName("playlists")
    private List<PublishPostMetaObject> mPlaylists;

    @ParcelConstructor
    public PublishPostTargetPlaylists(@ParcelProperty(value = "mPlaylists") List<PublishPostMetaObject> playlistObjects) {
        super();
        mPlaylists = playlistObjects;
    }

    @ParcelProperty(value = "mPlaylists")
    public List<PublishPostMetaObject> getPlaylistObjects() {
        return mPlaylists;
    }
}
