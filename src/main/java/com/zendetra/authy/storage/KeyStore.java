/*
 * A key-value store over DatabasePreferences, kept as one process-wide instance, that can also
 * encrypt values. Plain get, put and contains pass straight to the preferences object and lock on
 * it. secureGet and securePut wrap values with CryptoHelper, using an AES key derived by PBE from
 * a fixed password and a salt. The salt is itself kept in this store under KEYSTORE_SALT and is
 * made on first need from a hash of the MAC address, so deriving the key can write to the store.
 * getInstance(Context) also hands the application context to ActivityHelper.
 */
package com.zendetra.authy.storage;

import android.app.Application;
import android.content.Context;

import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.HexEncoder;
import com.zendetra.authy.util.Logger;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

@Deprecated
public class KeyStore {
    /**
     * Iteration count for the key derivation; changing it, or the password, salt or algorithm,
     * yields a different key, and values already written by securePut would no longer decrypt.
     */
    public static final int PBE_ITERATION_COUNT = 100;

    private static final String SECRET_KEY_ALGORITHM = "AES";
    public static final String PROVIDER = "BC";
    private static final String PBE_ALGORITHM = "PBEWithSHA256And256BitAES-CBC-BC";
    public static final String KEYSTORE_SALT = "KEYSTORE_SALT";
    /**
     * Characters used as the PBE password in secretKey(String).
     */
    public static final String KEYSTORE_KEY = "KEYSTORE_KEY_PLACEHOLDER";

    private final DatabasePreferences dbPreferences;
    private final Context context;

    /**
     * Protected rather than private: UserInfoStorage builds its own instance directly, outside the
     * singleton.
     */
    protected KeyStore(Context context) {
        super();
        this.dbPreferences = new DatabasePreferences(context);
        this.context = context;
    }

    private static KeyStore instance;

    /**
     * Passes the application context to ActivityHelper on every call, even when the instance
     * already exists; only the first call's context is kept in the instance.
     */
    public synchronized static KeyStore getInstance(Context appContext) {
        ActivityHelper.setApplicationContext((Application)appContext.getApplicationContext());
        if (instance == null) {
            Logger.log("!!!!!! Creating Keystore object.");
            instance = new KeyStore(appContext);
        }
        return instance;
    }

    /**
     * Builds the instance from the application that ActivityHelper holds, which
     * getInstance(Context) sets.
     */
    public static KeyStore getInstance() {
        if (instance == null) instance = new KeyStore(ActivityHelper.getApplication());
        return instance;
    }

    public void clear() {
        dbPreferences.clear();
    }

    public boolean contains(String key) {
        // get and put lock on the same dbPreferences object.
        synchronized(dbPreferences) {
            return dbPreferences.contains(key);
        }
    }

    /**
     * A missing key yields the empty string, not null, from the default argument.
     */
    public synchronized String get(String storeKey) {
        synchronized(dbPreferences) {
            return dbPreferences.getString(storeKey, "");
        }
    }

    public synchronized void put(String storeKey, String sValue) {

        synchronized(dbPreferences) {
            dbPreferences.putString(storeKey, sValue);
        }

    }

    public void remove(String storeKey) {
        dbPreferences.remove(storeKey);
    }

    /**
     * The key is derived again on each call, which may create and store the salt.
     */
    public String secureGet(String key) {
        String encryptedToken = get(key);
        return CryptoHelper.decryptFromHexWithPrependedIV(secretKey(context), encryptedToken);
    }
    /**
     * Returns false when encryption yields null, and the stored value is then left unchanged.
     */
    public boolean securePut(String key, String value) {
        String encryptedValue = CryptoHelper.encryptToHexWithPrependedIV(secretKey(context), value);
        if (encryptedValue == null) return false;
        put(key, encryptedValue);
        return true;
    }

    private static SecretKey secretKey(Context context) {
        String salt = getSalt(context);
        return secretKey(salt);
    }

    /**
     * The salt hex string is decoded to bytes and stretched with 100 iterations to 256 bits. The
     * resulting bytes are rewrapped as an AES key for CryptoHelper. On any of the three caught
     * exceptions, the stack trace is printed and null is returned.
     */
    public static SecretKey secretKey(String salt) {
        SecretKey secretKey = null;
        try {
            final String keyString = KEYSTORE_KEY;
            final char[] password = keyString.toCharArray();
            PBEKeySpec passwordBasedEncryptionKeySpec = new PBEKeySpec(password, HexEncoder.toByte(salt), PBE_ITERATION_COUNT, 256);
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(PBE_ALGORITHM, PROVIDER);
            SecretKey stretchedKey = secretKeyFactory.generateSecret(passwordBasedEncryptionKeySpec);
            SecretKeySpec secretKeySpec = new SecretKeySpec(stretchedKey.getEncoded(), SECRET_KEY_ALGORITHM);
            secretKey = secretKeySpec;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return secretKey;
    }

    /**
     * Always reads through the singleton, whichever instance calls it. A stored salt shorter than
     * two characters is replaced and saved, so later calls reuse it. For example, on first use get
     * returns "", its length 0 is below 2, and the MAC hash is computed and stored.
     */
    public static String getSalt(Context context) {
        KeyStore keyStore = KeyStore.getInstance(context);

        String salt = keyStore.get(KEYSTORE_SALT);

        if (salt == null || salt.length()<2) {
            String macAddress = ActivityHelper.getMacAddress(context);
            salt = HexEncoder.computeHash(macAddress);
            keyStore.put(KEYSTORE_SALT,salt);
        }

        // Reached only if the computed hash itself is empty; the empty value is still returned.
        if (salt.equals("")) {
            Logger.log("BUG: this should not happen.");
        }
        return salt;
    }
}
