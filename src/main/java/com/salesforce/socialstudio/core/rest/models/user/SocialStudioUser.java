package com.salesforce.socialstudio.core.rest.models.user;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItemInterface;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * Represents a Social Studio user
 */
@Parcel
public class SocialStudioUser implements GenericListViewItemInterface, Serializable {

    @SerializedName("id")
    private String mUserId;

    @SerializedName("title")
    private String mUserTitle;

    @SerializedName("username")
    private String mUsername;

    @SerializedName("displayName")
    private String mDisplayName;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("timeZone")
    private String mTimeZone;

    /**
     * A missing "enabled" key leaves this false.
     */
    @SerializedName("enabled")
    private boolean mEnabled;

    @SerializedName("avatarURL")
    private String mAvatarURL;

    /**
     * These ids are ints. An absent JSON key leaves 0, which cannot be told apart from a real 0.
     */
    @SerializedName("userRoleId")
    private int mUserRoleId;

    @SerializedName("orgRoleId")
    private int mOrgRoleId;

    @SerializedName("languageId")
    private int mLanguageId;

    /**
     * Kept as the raw string from the JSON. Nothing here parses it.
     */
    @SerializedName("createdDate")
    private String mCreatedDateString;

    @SerializedName("internalUserAvatarUrl")
    private String mInternalUserAvatarUrl;

    @SerializedName("userAvatarUrl")
    private String mUserAvatarUrl;

    /**
     * Held as a String here, while Jwt carries clientId as an int. Moving between them needs a
     * conversion.
     */
    @SerializedName("clientId")
    private String mClientId;

    /**
     * Constructs a user
     */
    @ParcelConstructor
    SocialStudioUser(
            @ParcelProperty("mUserId")
            String userId,
            @ParcelProperty("mUserTitle")
            String userTitle,
            @ParcelProperty("mUsername")
            String username,
            @ParcelProperty("mDisplayName")
            String displayName,
            @ParcelProperty("mEmail")
            String email,
            @ParcelProperty("mTimeZone")
            String timezone,
            @ParcelProperty("mEnabled")
            boolean enabled,
            @ParcelProperty("mAvatarURL")
            String avatarURL,
            @ParcelProperty("mUserRoleId")
            int userRoleId,
            @ParcelProperty("mOrgRoleId")
            int orgRoleId,
            @ParcelProperty("mLanguageId")
            int languageId,
            @ParcelProperty("mCreatedDateString")
            String createdDateString,
            @ParcelProperty("mInternalUserAvatarUrl")
            String internalUserAvatarUrl,
            @ParcelProperty("mUserAvatarUrl")
            String userAvatarUrl,
            @ParcelProperty("mClientId")
            String clientId) {
        // Package-private; Parceler rebuilds the user through this constructor. Every argument is
        // stored as given, and null strings are kept.
        mUserId = userId;
        mUserTitle = userTitle;
        mUsername = username;
        mDisplayName = displayName;
        mEmail = email;
        mTimeZone = timezone;
        mEnabled = enabled;
        mAvatarURL = avatarURL;
        mUserRoleId = userRoleId;
        mOrgRoleId = orgRoleId;
        mLanguageId = languageId;
        mCreatedDateString = createdDateString;
        mInternalUserAvatarUrl = internalUserAvatarUrl;
        mUserAvatarUrl = userAvatarUrl;
        mClientId = clientId;
    }

    /**
     * Returns the user ID
     *
     * @return String SSUser ID
     */
    @ParcelProperty("mUserId")
    public String getUserId() {
        return mUserId;
    }

    /**
     * Returns the user title
     *
     * @return String SSUser Title
     */
    @ParcelProperty("mUserTitle")
    public String getUserTitle() {
        return mUserTitle;
    }

    /**
     * Returns the username
     *
     * @return String User's username
     */
    @ParcelProperty("mUsername")
    public String getUsername() {
        return mUsername;
    }

    /**
     * Returns the user's display name
     *
     * @return String SSUser Display Name
     */
    @ParcelProperty("mDisplayName")
    public String getDisplayName() {
        return mDisplayName;
    }

    /**
     * Returns the user's email
     *
     * @return String SSUser email
     */
    @ParcelProperty("mEmail")
    public String getEmail() {
        return mEmail;
    }

    /**
     * Returns the user's timezone
     *
     * @return String SSUser Timezone
     */
    @ParcelProperty("mTimeZone")
    public String getTimezone() {
        // The getter name differs from the field, so Parceler links the two through the
        // @ParcelProperty name "mTimeZone", not through the method name.
        return mTimeZone;
    }

    /**
     * Returns whether the user is enabled
     *
     * @return boolean SSUser Enabled
     */
    @ParcelProperty("mEnabled")
    public boolean getEnabled() {
        return mEnabled;
    }

    /**
     * Returns the user avatar
     *
     * @return String SSUser Avatar
     */
    @ParcelProperty("mAvatarURL")
    public String getAvatarURL() {
        return mAvatarURL;
    }

    /**
     * Returns the user role ID
     *
     * @return int Role ID
     */
    @ParcelProperty("mUserRoleId")
    public int getUserRoleId() {
        return mUserRoleId;
    }

    /**
     * Returns the user's org role ID
     *
     * @return int Org Role ID
     */
    @ParcelProperty("mOrgRoleId")
    public int getOrgRoleId() {
        return mOrgRoleId;
    }

    /**
     * Returns the user's language ID
     *
     * @return int Language ID
     */
    @ParcelProperty("mLanguageId")
    public int getLanguageId() {
        return mLanguageId;
    }

    /**
     * Returns the user's created date
     *
     * @return String Created Date
     */
    @ParcelProperty("mCreatedDateString")
    public String getCreatedDateString() {
        return mCreatedDateString;
    }

    /**
     * Returns the user's internal user avatar url
     *
     * @return String URL
     */
    @ParcelProperty("mInternalUserAvatarUrl")
    public String getInternalUserAvatarUrl() {
        return mInternalUserAvatarUrl;
    }

    /**
     * Returns the user avatar URL
     *
     * @return String URL
     */
    @ParcelProperty("mUserAvatarUrl")
    public String getUserAvatarUrl() {
        return mUserAvatarUrl;
    }

    /**
     * Returns the user's client ID
     *
     * @return String SSUSer client ID
     */
    @ParcelProperty("mClientId")
    public String getClientId() {
        return mClientId;
    }

    /**
     * Returns the user's name
     *
     * @return String Name
     */
    @Override
    public String getGenericName() {
        // Returns the display name even when it is null. There is no fallback to the username.
        return mDisplayName;
    }

    /**
     * Returns the user ID as a string
     *
     * @return String Id
     */
    @Override
    public String getGenericId() {
        // The generic id is the user ID string as received.
        return mUserId;
    }
}
