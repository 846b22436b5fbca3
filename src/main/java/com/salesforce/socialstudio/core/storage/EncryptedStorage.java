/*
 * Stores Serializable objects as AES-encrypted files in a Session or Permanent subfolder of the
 * app's files directory, and keeps the AES key and IV as RSA-encrypted private files beside those
 * folders. Saving serializes with Serializer, encrypts with Encryption.AESEncrypt and writes the
 * bytes, and loading reverses the same steps. If AES decryption fails with a padding or block-size
 * error, loadObject wipes the Session folder and both key files before rethrowing. The delete
 * helpers act only on the Session folder and can keep or remove files by name substring.
 */
package com.salesforce.socialstudio.core.storage;

import android.content.Context;

import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.security.Encryption;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * This Class provides an abstraction layer for storing objects taking care of serialization,
 * storage location management and encryption/decryption. The AES key and the IV are stored
 * RSA-encrypted in private application files.
 */
public class EncryptedStorage {

    /**
     * File name, directly under the app's files directory, of the RSA-encrypted serialized AES
     * key; saveAESKey writes it, loadAESKey reads it, clearEncryptedStorage deletes it.
     */
    private static final String AES_KEY_NAME = "AES_Key";

    /**
     * File name of the RSA-encrypted serialized IV, handled by saveIV, loadIV and
     * clearEncryptedStorage in the same way as the AES key file.
     */
    private static final String IV_KEY_NAME = "IV_Key";

    private static final String PERMANENT = "permanent";

    private static final String SESSION = "session";

    private static final String NO_DIR_EXCEPTION_MESSAGE = "Could not create a directory for Encrypted Storage File";

    /**
     * Each area maps to a subfolder of getFilesDir; only the Session folder is ever emptied by
     * this class, so Permanent files outlive clearEncryptedStorage.
     */
    public enum StorageArea {
        Session(SESSION), Permanent(PERMANENT);

        private final String folderName;

        StorageArea(String folderName) {
            this.folderName = folderName;
        }

        public String folderName() {
            return folderName;
        }
    }

    public static void saveObject(String objectName, Serializable object, StorageArea storageArea) throws Exception {
        byte[] serializedObject = Serializer.serialize(object);
        byte[] encryptedObject = Encryption.AESEncrypt(serializedObject);
        File folder = new File(SocialStudioApplication.getContext().getFilesDir(), storageArea.folderName());
        // The mkdirs result is not checked; if the folder cannot be created, the FileOutputStream
        // below throws FileNotFoundException instead.
        folder.mkdirs();
        // A non-append FileOutputStream truncates an existing file, so saving under the same name
        // replaces the earlier object.
        FileOutputStream fileOutputStream = new FileOutputStream(new File(folder, objectName));
        fileOutputStream.write(encryptedObject);
        fileOutputStream.close();
    }

    /**
     * A missing file raises FileNotFoundException, which is not caught here and reaches the caller
     * unchanged; only decryption errors trigger the wipe.
     */
    public static Serializable loadObject(String objectName, StorageArea storageArea) throws Exception {
        Serializable object;
        try {
            File folder = new File(SocialStudioApplication.getContext().getFilesDir(), storageArea.folderName());
            folder.mkdirs();
            FileInputStream fileInputStream = new FileInputStream(new File(folder, objectName));
            byte[] encryptedObject = toByteArray(fileInputStream);
            byte[] decryptedObject = Encryption.AESDecrypt(encryptedObject);
            object = (Serializable) Serializer.deserialize(decryptedObject);
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            // Decryption failed: wipe the encrypted storage and report the issue.
            clearEncryptedStorage();
            UsageAnalytics.logError(UsageAnalytics.EventKeys.ENCRYPTED_STORAGE_DECRYPTION_ISSUE.toString(),
                    UsageAnalytics.EventKeys.ENCRYPTED_STORAGE_DECRYPTION_ISSUE.toString(), e);
            // The same exception is rethrown after the wipe and log, so the caller still sees the
            // failure.
            throw e;
        }

        return object;
    }

    /**
     * Session files go first, then both key files; File.delete returns false when a file is
     * absent, so calling this on empty storage does nothing.
     */
    public static void clearEncryptedStorage() {
        deleteObjectsInSessionArea();
        SocialStudioApplication.getContext().getFileStreamPath(AES_KEY_NAME).delete();
        SocialStudioApplication.getContext().getFileStreamPath(IV_KEY_NAME).delete();
    }

    public static void deleteObjectsInSessionArea() {
        File folder = new File(SocialStudioApplication.getContext().getFilesDir(), StorageArea.Session.folderName());
        File[] fileList = folder.listFiles();
        // listFiles returns null when the Session folder does not exist yet, and then there is
        // nothing to delete.
        if (fileList == null) {
            return;
        }
        for (File file : fileList) {
            // Only direct entries are deleted; a non-empty subdirectory makes delete return false
            // and stays in place.
            file.delete();
        }
    }

    /**
     * 
     * @param exceptions
     *            - substrings of file names that should not be deleted.
     */
    public static void deleteObjectsInSessionAreaWithExceptions(List<String> exceptions) {
        // Keeps every file whose name contains one of the given substrings. For example, with
        // ["draft"] and files "draft_1" and "feed", only "feed" is deleted; a null list deletes
        // everything.
        File folder = new File(SocialStudioApplication.getContext().getFilesDir(), StorageArea.Session.folderName());
        File[] fileList = folder.listFiles();
        if (fileList == null) {
            return;
        }
        for (File file : fileList) {
            boolean isException = isException(exceptions, file);
            if (!isException) {
                file.delete();
            }
        }
    }

    /**
     * Inverse of deleteObjectsInSessionAreaWithExceptions: it deletes only the matching names, so
     * ["draft"] removes "draft_1" and keeps "feed", and a null or empty list deletes nothing.
     */
    public static void deleteSelectedObjectsInSession(List<String> exceptions) {
        File folder = new File(SocialStudioApplication.getContext().getFilesDir(), StorageArea.Session.folderName());
        File[] fileList = folder.listFiles();
        if (fileList == null) {
            return;
        }
        for (File file : fileList) {
            boolean isException = isException(exceptions, file);
            if (isException) {
                file.delete();
            }
        }
    }

    private static boolean isException(List<String> exceptions, File file) {
        if (exceptions != null) {
            for (String exception : exceptions) {
                String regex = exception;
                // This is a plain substring test, so the string is never treated as a regular
                // expression.
                if (file.getName().contains(regex)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void saveIV(byte[] iv) throws Exception {
        // The byte array is Java-serialized before RSA encryption, which is why loadIV
        // deserializes and casts back to byte[].
        byte[] serializedIV = Serializer.serialize(iv);
        byte[] encryptedIV = Encryption.RSAEncrypt(serializedIV);
        FileOutputStream fileOutputStream = SocialStudioApplication.getContext().openFileOutput(IV_KEY_NAME,
                Context.MODE_PRIVATE);
        fileOutputStream.write(encryptedIV);
        fileOutputStream.close();
    }

    /**
     * Any failure, including a missing file, is logged and turns into null, so callers must check
     * for null.
     */
    public static IvParameterSpec loadIV() {
        IvParameterSpec iv;
        try {
            FileInputStream fileInputStream = SocialStudioApplication.getContext().openFileInput(IV_KEY_NAME);
            byte[] encryptedIV = toByteArray(fileInputStream);
            byte[] decryptedIV = Encryption.RSADecrypt(encryptedIV);
            byte[] serializedIV = (byte[]) Serializer.deserialize(decryptedIV);
            iv = new IvParameterSpec(serializedIV);
        } catch (Exception e) {
            UsageAnalytics.logThrowable(e, true);
            iv = null;
        }

        return iv;
    }

    public static void saveAESKey(SecretKey aesKey) throws Exception {

        // The SecretKey object itself is serialized, so loadAESKey gets it back through
        // deserialization and a cast.
        byte[] serializedAESKey = Serializer.serialize(aesKey);
        byte[] encryptedSerializedAESKey = Encryption.RSAEncrypt(serializedAESKey);
        FileOutputStream fileOutputStream = SocialStudioApplication.getContext().openFileOutput(AES_KEY_NAME,
                Context.MODE_PRIVATE);
        fileOutputStream.write(encryptedSerializedAESKey);
        fileOutputStream.close();
    }

    /**
     * Returns null on any failure after logging it, including when no key has been saved yet.
     */
    public static SecretKey loadAESKey() {
        SecretKey aesKey;
        try {
            FileInputStream fileInputStream = SocialStudioApplication.getContext().openFileInput(AES_KEY_NAME);
            byte[] encryptedSerializedAESKey = toByteArray(fileInputStream);
            byte[] decryptedSerializedAESKey = Encryption.RSADecrypt(encryptedSerializedAESKey);
            aesKey = (SecretKey) Serializer.deserialize(decryptedSerializedAESKey);
        } catch (Exception e) {
            UsageAnalytics.logThrowable(e, true);
            aesKey = null;
        }

        return aesKey;
    }

    private static byte[] toByteArray(FileInputStream fileInputStream) throws IOException {

        // The buffer is sized from available() and cast to int, and the stream is closed here, so
        // callers must not reuse it.
        long filesize = fileInputStream.available();
        byte[] buffer = new byte[(int) filesize];
        long offset = 0L;

        while (offset < filesize) {
            fileInputStream.read(buffer, (int) offset, (int) (filesize - offset));
            offset += filesize;
        }

        fileInputStream.close();

        return buffer;
    }

}
