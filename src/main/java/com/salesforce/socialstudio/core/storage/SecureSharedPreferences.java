/*
 * Stores string preferences encrypted: the value is UTF-8 encoded, AES-encrypted with Encryption,
 * Base64-encoded and then put in the app's default SharedPreferences under the given key.
 * getPreference reverses these steps and returns null when the key is absent.
 */
package com.salesforce.socialstudio.core.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.security.Encryption;

import java.nio.charset.Charset;

/**
 * This class stores and retrieves AES-encrypted values in the default SharedPreferences
 * 
 */
public class SecureSharedPreferences {
    /**
     * Key name for callers to pass in; nothing in this class reads it.
     */
    public static String SELECTED_WORKSPACE_KEY = "SelectedWorkspaceKey";

    public static void savePreference(String value, String key) throws Exception {
        String base64EncodedEncryptedValue = Base64.encodeToString(Encryption.AESEncrypt(value
                .getBytes(Charset.forName("UTF-8"))), Base64.DEFAULT);
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(SocialStudioApplication.getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, base64EncodedEncryptedValue);
        // commit writes synchronously before returning, so a getPreference call made right after
        // sees the new value.
        editor.commit();
    }

    public static String getPreference(String key) throws Exception {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(SocialStudioApplication.getContext());
        String base64EncodedEncryptedValue = sharedPreferences.getString(key, null);
        if (base64EncodedEncryptedValue == null) {
            // Returns null for a missing key without attempting decryption.
            return base64EncodedEncryptedValue;
        }
        byte[] encryptedValueFromPreferences = Base64.decode(base64EncodedEncryptedValue, Base64.DEFAULT);
        byte[] decryptedPreference = Encryption.AESDecrypt(encryptedValueFromPreferences);
        String value = new String(decryptedPreference);
        return value;
    }
}
