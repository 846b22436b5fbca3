/*
 * Wraps the platform crypto APIs for two schemes. The first is AES-256 in CBC mode, with a key and
 * IV persisted through EncryptedStorage. The second is RSA, with a key pair kept in the Android
 * key store under one alias. AES calls load the stored key and IV, generating and saving them on
 * first use, so encryption and decryption agree only while storage keeps both. RSA calls first
 * make sure the key-store entry exists, creating a self-signed pair if needed. They then encrypt
 * with the certificate's public key and decrypt with the private key.
 */
package com.salesforce.socialstudio.core.security;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.storage.EncryptedStorage;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;

public class Encryption {

    /**
     * Provider name of the Android key store, used both to open the store and as the provider for
     * key pair generation.
     */
    public final static String KEY_STORE_NAME = "AndroidKeyStore";
    public final static String KEY_NAME = "SocialStudio_EncryptionKey";
    public final static String RSA_CRYPTO = "RSA/ECB/PKCS1Padding";
    public final static String AES = "AES";
    public final static String AES_CRYPTO = "AES/CBC/PKCS5Padding";
    public final static String RSA = "RSA";

    /**
     * PKCS5 padding always adds 1 to 16 bytes up to a multiple of 16. For example, a 20-byte input
     * gives 32 bytes, and a 16-byte input also gives 32.
     */
    public static byte[] AESEncrypt(byte[] inputText) throws Exception {

        SecretKey secretKey = getAESSecretKey();
        IvParameterSpec cbcIV = getCBCIV();

        Cipher cipher = Cipher.getInstance(AES_CRYPTO);
        byte[] result = null;
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, cbcIV);
        result = cipher.doFinal(inputText);

        return result;
    }

    /**
     * Needs the same key and IV that encrypted the data. If storage lost them, the getters
     * generate new ones, and doFinal throws or returns wrong bytes.
     */
    public static byte[] AESDecrypt(byte[] encryptedText) throws Exception {

        SecretKey secretKey = getAESSecretKey();
        IvParameterSpec cbcIV = getCBCIV();

        Cipher cipher = Cipher.getInstance(AES_CRYPTO);
        byte[] result = null;
        cipher.init(Cipher.DECRYPT_MODE, secretKey, cbcIV);
        result = cipher.doFinal(encryptedText);

        return result;
    }

    /**
     * Returns the saved key, or on first use creates one through generateAESKey, which also
     * persists it so that later calls reuse it.
     */
    public static SecretKey getAESSecretKey() throws Exception {
        SecretKey secretKey = EncryptedStorage.loadAESKey();
        if (secretKey == null) {
            secretKey = generateAESKey();
        }
        return secretKey;
    }

    /**
     * Same pattern as the key: the stored IV, or a new one that generateIV saves for later calls.
     */
    public static IvParameterSpec getCBCIV() throws Exception {
        IvParameterSpec cbcIV = EncryptedStorage.loadIV();
        if (cbcIV == null) {
            cbcIV = generateIV();
        }
        return cbcIV;
    }

    public static byte[] RSAEncrypt(String inputText) throws Exception {
        // The text is encoded as UTF-8; RSADecrypt returns raw bytes, so callers must decode them
        // with the same charset.
        byte[] inputBytes = inputText.getBytes(Charset.forName("UTF-8"));
        return RSAEncrypt(inputBytes);
    }

    /**
     * PKCS#1 v1.5 padding limits the input to the modulus length minus 11 bytes. With a 2048-bit
     * key that is 256 - 11 = 245 bytes, and longer input makes doFinal throw.
     */
    public static byte[] RSAEncrypt(byte[] inputBytes) throws Exception {

        // Making sure the alias exists first lets the getEntry call below find a private key
        // entry.
        if( !createNewKeyStoreIfMissing() ) {
            throw new Exception("Social Studio KeyStore is not available. Encryption/Decryption disabled");
        }

        final KeyStore keyStore = KeyStore.getInstance(KEY_STORE_NAME);
        // Loading with null opens the device key store without a stream or password.
        keyStore.load(null);

        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(KEY_NAME, null);
        RSAPublicKey publicKey = (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();


        // Encrypt the text
        Cipher inputCipher = Cipher.getInstance(RSA_CRYPTO);
        inputCipher.init(Cipher.ENCRYPT_MODE, publicKey);


        byte[] result = null;
        result = inputCipher.doFinal(inputBytes);

        return result;
    }

    /**
     * Works only on data encrypted with the current key pair. If the pair was regenerated in
     * between, the new private key cannot decrypt it.
     */
    public static byte[] RSADecrypt(byte[] input) throws Exception {

        if( !createNewKeyStoreIfMissing() ) {
            throw new Exception("Social Studio KeyStore is not available. Encryption/Decryption disabled");
        }

        final KeyStore keyStore = KeyStore.getInstance(KEY_STORE_NAME);
        keyStore.load(null);

        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(KEY_NAME, null);

        byte[] result = null;
        Cipher output = Cipher.getInstance(RSA_CRYPTO);
        output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
        result = output.doFinal(input);

        return result;
    }

    /**
     * Returns true when the alias already exists or was just generated. An exception while opening
     * the store also falls through to generation, so false means that generation itself failed.
     */
    private static boolean createNewKeyStoreIfMissing() {

        boolean keyStoreExists = false;

        try {
            KeyStore keyStore = KeyStore.getInstance(Encryption.KEY_STORE_NAME);
            keyStore.load(null);

            if ((keyStore != null) && keyStore.containsAlias(Encryption.KEY_NAME)) {
                keyStoreExists = true;
            } else {
                keyStoreExists = generateMissingKeyStore(SocialStudioApplication.getContext());
            }
        } catch (Exception e) {
            keyStoreExists = generateMissingKeyStore(SocialStudioApplication.getContext());
        }

        return keyStoreExists;
    }

    /**
     * Creates a self-signed RSA pair under KEY_NAME with serial number one, valid from now.
     * generateKeyPair stores the pair in the key store as a side effect, so its return value is
     * not kept. Failures are logged and reported as false rather than thrown.
     */
    private static boolean generateMissingKeyStore(Context context) {

        boolean keyStoreExists = true;
        try {

            //Create a new key store entry
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // The certificate expires one year after the current date.
            endDate.add(Calendar.YEAR, 1);

            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(Encryption.KEY_NAME)
                    .setSubject(new X500Principal("CN=Jordan Sample, O=Example Org"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(startDate.getTime())
                    .setEndDate(endDate.getTime())
                    .build();

            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(Encryption.RSA, Encryption.KEY_STORE_NAME);
            keyPairGenerator.initialize(spec);
            keyPairGenerator.generateKeyPair();

        } catch (Exception e) {
            UsageAnalytics.logThrowable(e, true);
            keyStoreExists = false;
        }

        return keyStoreExists;
    }

    /**
     * Makes a 256-bit AES key from SecureRandom and saves it before returning, so getAESSecretKey
     * finds it next time. Calling this directly replaces the stored key, and data encrypted under
     * the old key can no longer be decrypted.
     */
    public static SecretKey generateAESKey() throws Exception {
        SecureRandom secureRandom = new SecureRandom();

        KeyGenerator keyGenerator = KeyGenerator.getInstance(AES);
        keyGenerator.init(256, secureRandom);
        SecretKey aes = keyGenerator.generateKey();

        EncryptedStorage.saveAESKey(aes);

        return aes;
    }

    /**
     * An AES key generator set to 128 bits yields 16 random bytes, exactly the CBC IV length for
     * AES's 16-byte block. Those bytes are both saved and wrapped. Replacing the stored IV makes
     * the first 16 bytes of earlier ciphertext decrypt wrongly.
     */
    public static IvParameterSpec generateIV() throws Exception {
        SecureRandom randomSecureRandom = new SecureRandom();

        KeyGenerator keyGenerator = KeyGenerator.getInstance(AES);
        keyGenerator.init(128, randomSecureRandom);

        SecretKey iv = keyGenerator.generateKey();

        EncryptedStorage.saveIV(iv.getEncoded());
        return new IvParameterSpec(iv.getEncoded());
    }
}
