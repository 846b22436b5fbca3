/*
 * These tests check EncryptedStorage against real files under the app's files directory. Each
 * object is stored under its name inside a folder for its storage area, and that is the layout the
 * file helper rebuilds to inspect or damage it. A save is followed by a load or a look at the raw
 * bytes. One file is overwritten with bytes that cannot be decrypted, and the test then checks
 * what a failed load removes: other session files and the key file go, permanent files stay.
 * Deleting by a list of names and deleting with exceptions are checked on the session area.
 */
package com.salesforce.socialstudio.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.salesforce.socialstudio.core.storage.EncryptedStorage;
import com.salesforce.socialstudio.core.storage.EncryptedStorage.StorageArea;
import com.salesforce.socialstudio.testsupport.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * What a resumed session and a log-out rest on (EncryptedStorage): objects come back as saved and
 * are not readable on disk; a missing object fails without touching the rest; an undecryptable one
 * wipes the session and the keys but keeps permanent objects; log-out deletes by name.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedStorageRulesTest {
    /**
     * The device context from the shared set-up; its files directory is the root the storage
     * writes under.
     */
    private Context mContext;

    @Before
    public void setUp() {
        // A fresh device for each test, so files from one test do not reach the next.
        mContext = AppTestSupport.setUpDevice();
    }

    /**
     * Rebuilds the path an object is expected at: the files directory, then the area's folder,
     * then the object's name. The tests rely on this layout to read or overwrite a stored file
     * directly.
     */
    private File file(StorageArea area, String name) {
        return new File(new File(mContext.getFilesDir(), area.folderName()), name);
    }

    @Test
    public void objectsComeBackAsSavedAndAreEncryptedOnDisk() throws Exception {
        ArrayList<String> terms = new ArrayList<>(Arrays.asList("brand", "refund"));
        // The same name is saved in two areas; each area has its own folder, so neither save
        // overwrites the other.
        EncryptedStorage.saveObject("Terms", terms, StorageArea.Session);
        EncryptedStorage.saveObject("Terms", "kept", StorageArea.Permanent);
        assertEquals(terms, EncryptedStorage.loadObject("Terms", StorageArea.Session));
        assertEquals("kept", EncryptedStorage.loadObject("Terms", StorageArea.Permanent));
        // ISO-8859-1 maps every byte to exactly one character. So if the word were stored in plain
        // bytes it would show up as a substring, whatever bytes surround it.
        assertFalse(new String(Files.readAllBytes(file(StorageArea.Session, "Terms").toPath()), "ISO-8859-1").contains("refund"));
    }

    @Test
    public void aMissingObjectFailsAndLeavesTheRest() throws Exception {
        EncryptedStorage.saveObject("Other", "value", StorageArea.Session);
        try {
            // A load with no file behind it throws FileNotFoundException instead of returning
            // null.
            EncryptedStorage.loadObject("Missing", StorageArea.Session);
            fail("loaded a missing object");
        } catch (FileNotFoundException expected) {
            // as a first start finds it
        }
        // The failed load above leaves other session objects in place.
        assertEquals("value", EncryptedStorage.loadObject("Other", StorageArea.Session));
    }

    @Test
    public void anUndecryptableObjectWipesTheSessionAndKeys() throws Exception {
        EncryptedStorage.saveObject("Auth", "token", StorageArea.Session);
        EncryptedStorage.saveObject("Other", "value", StorageArea.Session);
        EncryptedStorage.saveObject("Settings", "kept", StorageArea.Permanent);
        // Replaces the stored ciphertext with a few bytes that cannot decrypt, so the next load
        // fails inside the cipher.
        Files.write(file(StorageArea.Session, "Auth").toPath(), new byte[] {1, 2, 3});
        try {
            EncryptedStorage.loadObject("Auth", StorageArea.Session);
            fail("loaded a damaged object");
        } catch (IllegalBlockSizeException | BadPaddingException expected) {
            // passed on to the caller
        }
        // The failed decrypt also removes the other session files, not just the damaged one.
        assertFalse(file(StorageArea.Session, "Other").exists());
        // The key file sits directly in the app's file stream area, outside the area folders, and
        // is removed as well.
        assertFalse(mContext.getFileStreamPath("AES_Key").exists());
        // Objects in the permanent area survive the wipe.
        assertTrue(file(StorageArea.Permanent, "Settings").exists());
    }

    @Test
    public void deletingByNameKeepsTheOthers() throws Exception {
        // Names are plain strings; these two happen to contain dots and are stored under exactly
        // these names.
        EncryptedStorage.saveObject("EncryptedStorage.AuthenticationObjectFile", "token", StorageArea.Session);
        EncryptedStorage.saveObject("EncryptedStorage.WorkspaceObjectFile", "2001", StorageArea.Session);
        // Only the listed name is deleted; the other session object still loads afterwards.
        EncryptedStorage.deleteSelectedObjectsInSession(Collections.singletonList("EncryptedStorage.AuthenticationObjectFile"));
        assertFalse(file(StorageArea.Session, "EncryptedStorage.AuthenticationObjectFile").exists());
        assertEquals("2001", EncryptedStorage.loadObject("EncryptedStorage.WorkspaceObjectFile", StorageArea.Session));
        // The exception given is only part of the file name, yet the file that contains it is
        // expected to be kept.
        EncryptedStorage.deleteObjectsInSessionAreaWithExceptions(Collections.singletonList("Workspace"));
        assertTrue(file(StorageArea.Session, "EncryptedStorage.WorkspaceObjectFile").exists());
    }
}
