/*
 * Keeps a device's key pair inside the platform key store under an alias built from a customer
 * key, while the device id and signing key go into a string Storage. generateKeyPair creates the
 * pair, and it must run before saveAsymmetricKeys, because saving only checks that the alias
 * already exists. The device id is written as given. The signing key passes through
 * MasterKeyStore, which encrypts it with an AES key kept in the same Storage.
 */
package com.zendetra.onetouch.storage;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import com.zendetra.onetouch.models.crypto.AndroidKeyStore;
import com.zendetra.onetouch.models.crypto.IAndroidKeyStore;
import com.zendetra.onetouch.models.crypto.KeyGen;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Calendar;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

public class AndroidKeyStoreKeysStorage implements KeysStorage, KeyGen {
    /**
     * These are the entry names in Storage; changing either one leaves values saved under the old
     * name unreachable.
     */
    public static final String KEY_DEVICE_ID = "com.zendetra.onetouch.keys_storage.device_id";
    public static final String KEY_SIGNING_KEY = "com.zendetra.onetouch.keys_storage.signing_key";
    private IAndroidKeyStore androidKeyStore;
    private Context context;
    private String alias;
    private EncryptedKeysStorage.Storage storage;
    private MasterKeyStore dataAESKey;
    public static final String ALIAS_PREFIX = "com.zendetra.onetouch.key.";
    public static final String DEFAULT_CUSTOMER_KEY = "default";

    public AndroidKeyStoreKeysStorage(String customerKey, Context context, EncryptedKeysStorage.Storage storage) throws IOException {
        // MasterKeyStore gets the same Storage object, so its wrapped AES key sits beside the
        // device id and signing key.
        this.dataAESKey = new MasterKeyStore(context, storage);
        this.androidKeyStore = new AndroidKeyStore();
        this.context = context;
        // With the default customer key the alias is "com.zendetra.onetouch.key.default"; each
        // customer key gets its own key store entry.
        this.alias = ALIAS_PREFIX + customerKey;
        this.storage = storage;
    }

    public AndroidKeyStoreKeysStorage(Context context, String storageName) throws IOException {
        this(DEFAULT_CUSTOMER_KEY, context, new PreferencesStorage(context, storageName));
    }

    @Override
    public void saveAsymmetricKeys(KeyPair pair) throws IOException {
        // The passed pair is not written anywhere; the key store already holds it once
        // generateKeyPair has run with this alias, so this call only enforces that order.
        if(!androidKeyStore.containsAlias(alias))
            throw new IllegalStateException("Key has not been generated yet. You must use AndroidKeyStoreKeysStorage as your KeyGen");
    }

    @Override
    public PublicKey getPublicKey() throws IOException {
        // Returns null instead of throwing when no pair exists for this alias.
        if(androidKeyStore.containsAlias(alias))
            return androidKeyStore.getPublicKey(alias);
        return null;
    }

    @Override
    public PrivateKey getPrivateKey() throws IOException {
        if(androidKeyStore.containsAlias(alias))
            return androidKeyStore.getPrivateKey(alias);
        return null;
    }

    @Override
    public void saveDeviceId(String deviceId) {
        storage.put(KEY_DEVICE_ID, deviceId);
    }

    @Override
    public void saveSigningKey(String deviceId) throws IOException {
        // Encrypted with the master AES key; the first such call may create that key and its
        // wrapping pair.
        this.saveEncrypted(KEY_SIGNING_KEY, deviceId);
    }

    @Override
    public String getDeviceId() throws IOException {
        return storage.get(KEY_DEVICE_ID);
    }

    @Override
    public String getSigningKey() throws IOException {
        return this.loadDecrypted(KEY_SIGNING_KEY);
    }

    @Override
    public boolean containsPublicKey() {
        return androidKeyStore.containsAlias(alias);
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
        return androidKeyStore.containsAlias(alias);
    }

    @Override
    public void clear() {
        // Once storage.clear() removes the wrapped master key, the next encrypt through
        // MasterKeyStore creates a new AES key.
        storage.clear();
        androidKeyStore.clear(alias);
    }


    @Override
    public KeyPair generateKeyPair() throws GeneralSecurityException {
        // The certificate runs from now until the same moment 100 years later; serial 1, 2048 bits
        // and the subject are fixed for every customer.
        Calendar cal = Calendar.getInstance();
        Date start = cal.getTime();
        cal.add(Calendar.YEAR, 100);
        Date end = cal.getTime();
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setStartDate(start)
                .setEndDate(end)
                .setSerialNumber(BigInteger.valueOf(1))
                .setKeySize(2048)
                .setSubject(new X500Principal("CN=AuthyOneTouchKeyPair")).build();
        return androidKeyStore.generateKeyPair(spec);
    }

    private void saveEncrypted(String key, String data) throws IOException {
        String encryptedData = dataAESKey.encrypt(data);
        storage.put(key, encryptedData);
    }

    private String loadDecrypted(String key) throws IOException {
        // When nothing is stored this returns null without touching the master key, so reading an
        // absent signing key never creates one.
        String value = null;
        if(storage.contains(key))
            value = storage.get(key);
        else
            return null;
        return dataAESKey.decrypt(value);
    }
}
