/*
 * Persists a key pair, a device id and a signing key as encrypted strings in a Storage, using an
 * AESCipher with a master key the caller supplies. Serializer turns the keys into strings before
 * encryption. Every getter checks contains first and returns null when the entry is absent. The
 * nested Storage interface is the string key-value contract that the other persistent classes also
 * write through.
 */
package com.zendetra.onetouch.storage;

import android.content.SharedPreferences;

import com.zendetra.onetouch.internal.models.Serializer;
import com.zendetra.onetouch.internal.models.crypto.AESCipher;

import java.io.IOException;
import java.security.Key;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public class EncryptedKeysStorage implements KeysStorage {
    public final static String KEY_PUBLIC_KEY = "public_key";
    public final static String KEY_PRIVATE_KEY = "private_key";
    public final static String KEY_DEVICE_ID = "device_id_key";
    /**
     * These literals are the stored entry names; renaming any of them hides data already saved
     * under the old name.
     */
    public final static String KEY_SIGNING_KEY = "singing_key";

    private Storage storage;
    private Serializer serializer;
    private AESCipher cipher;
    /**
     * Used for both encrypting and decrypting, so reading data back needs the same master key that
     * wrote it.
     */
    private Key key;

    public EncryptedKeysStorage(Storage storage, Key masterKey) {
        this.storage = storage;
        this.serializer = new Serializer();
        this.key = masterKey;
        this.cipher = new AESCipher();
    }

    public EncryptedKeysStorage(SharedPreferences preferences, Key masterKey) {
        this(new PreferencesStorage(preferences), masterKey);
    }

    public AESCipher getCipher() {
        return cipher;
    }

    @Override
    public void saveAsymmetricKeys(KeyPair keyPair) throws IOException {
        PrivateKey privateKey = keyPair.getPrivate();
        PublicKey publicKey = keyPair.getPublic();
        String serialize_public_key = serializer.serialize(publicKey);
        String serialize_private_key = serializer.serialize(privateKey);

        // The public and private halves go under separate entries, so containsPublicKey and
        // containsPrivateKey are answered independently.
        saveEncrypted(KEY_PUBLIC_KEY, serialize_public_key);
        saveEncrypted(KEY_PRIVATE_KEY, serialize_private_key);
    }

    @Override
    public PublicKey getPublicKey() throws IOException {
        if (!containsPublicKey()) return null;
        String serializedKey = getDecrypted(KEY_PUBLIC_KEY);
        return (PublicKey) serializer.deserialize(serializedKey);
    }

    @Override
    public PrivateKey getPrivateKey() throws IOException {
        if (!containsPrivateKey()) return null;
        String serializedKey = getDecrypted(KEY_PRIVATE_KEY);
        return (PrivateKey) serializer.deserialize(serializedKey);
    }

    @Override
    public void saveDeviceId(String deviceId) {
        saveEncrypted(KEY_DEVICE_ID, deviceId);
    }

    @Override
    public void saveSigningKey(String deviceId) {
        saveEncrypted(KEY_SIGNING_KEY, deviceId);
    }


    @Override
    public String getDeviceId() {
        if (!containsDeviceId()) return null;
        return getDecrypted(KEY_DEVICE_ID);
    }

    @Override
    public String getSigningKey() {
        if (!containsSigningKey()) return null;
        return getDecrypted(KEY_SIGNING_KEY);
    }

    @Override
    public boolean containsPublicKey() {
        return storage.contains(KEY_PUBLIC_KEY);
    }

    @Override
    public boolean containsDeviceId() {
        return storage.contains(KEY_DEVICE_ID);
    }

    @Override
    public boolean containsSigningKey() {
        return storage.contains(KEY_SIGNING_KEY);
    }

    @Override
    public boolean containsPrivateKey() {
        return storage.contains(KEY_PRIVATE_KEY);
    }

    @Override
    public void clear() {
        // Delegates entirely to storage.clear(), so whatever that Storage removes is lost, not
        // just the four entries named here.
        storage.clear();
    }

    private void saveEncrypted(String key, String data) {
        String encryptedData = encrypt(data);
        storage.put(key, encryptedData);
    }

    private String getDecrypted(String key) {
        // No contains check here, because the public getters check first; a missing entry would
        // otherwise go straight to decrypt.
        String value = storage.get(key);
        return decrypt(value);
    }
    private String encrypt(String plainText) {
        return cipher.encrypt(key, plainText);
    }

    private String decrypt(String cipherText) {
        return cipher.decrypt(key, cipherText);
    }
    public interface Storage {
        void put(String key, String value);

        String get(String key);

        boolean contains(String key);

        void clear();
    }
}
