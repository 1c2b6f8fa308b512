/*
 * Supplies an AES key for encrypting strings and keeps it in Storage only in wrapped form. Its raw
 * bytes are encrypted with the public half of a key pair held in the platform key store under a
 * fixed alias, and unwrapped with the private half. Nothing is cached, so each encrypt or decrypt
 * call loads and unwraps the key again through getKey. The first call creates both the pair and
 * the AES key.
 */
package com.zendetra.onetouch.storage;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import com.zendetra.onetouch.internal.models.crypto.AESCipher;
import com.zendetra.onetouch.models.crypto.AndroidKeyStore;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Calendar;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

public class MasterKeyStore {
    public static final String KEY_MASTER_KEY = "keys.master_key";
    private EncryptedKeysStorage.Storage storage;
    private Context context;
    private AESCipher cipher;
    private AndroidKeyStore keyStore;
    public static final String ALIAS_MASTER_KEY = "authy_master_key";

    public MasterKeyStore(Context context, EncryptedKeysStorage.Storage storage) {
        this(context, storage, new AndroidKeyStore());
    }

    public MasterKeyStore(Context context, EncryptedKeysStorage.Storage storage, AndroidKeyStore keyStore) {
        this.storage = storage;
        this.context = context;
        this.cipher = new AESCipher();
        this.keyStore = keyStore;
    }

    public Key getKey() throws IOException {
        // A missing entry means a new AES key, which is wrapped and saved before it is returned.
        if(storage.contains(KEY_MASTER_KEY))
            return loadAndDecrypt();
        Key key = cipher.generateKey();
        saveAndEncrypt(key);
        return key;
    }

    public String encrypt(String data) throws IOException {
        Key key = getKey();
        if(key == null)
            throw new IOException("Loaded a null master key");
        return cipher.encrypt(key, data);
    }

    public String decrypt(String data) throws IOException {
        Key key = getKey();
        if(key == null)
            throw new IOException("Loaded a null master key");
        return cipher.decrypt(key, data);
    }

    Key loadAndDecrypt() throws IOException {
        try {
            String encoded = storage.get(KEY_MASTER_KEY);
            // Unwrapping needs the private key; if the alias is gone, getPrivateKey makes a new
            // pair that did not wrap the stored bytes.
            byte[] encrypted = keyStore.decryptAsBytes(getPrivateKey(), encoded);
            return cipher.generateKey(encrypted);
        } catch (GeneralSecurityException e) {
            // Security failures are rethrown as IOException, so callers handle a single checked
            // type.
            throw new IOException("Error loading/decrypting the key", e);
        }
    }

    void saveAndEncrypt(Key key) {
        // The raw bytes are what gets wrapped, and loadAndDecrypt rebuilds the Key from those same
        // bytes.
        byte[] bytes = key.getEncoded();
        String encoded = keyStore.encrypt(getPublicKey(), bytes);
        storage.put(KEY_MASTER_KEY, encoded);
    }

    PrivateKey getPrivateKey() {
        // Either getter may create the pair, so whichever half is requested first triggers
        // generation.
        if (!keyStore.containsAlias(ALIAS_MASTER_KEY)) {
            generateKeyPair();
        }
        return keyStore.getPrivateKey(ALIAS_MASTER_KEY);
    }

    PublicKey getPublicKey() {
        if (!keyStore.containsAlias(ALIAS_MASTER_KEY)) {
            generateKeyPair();
        }
        return keyStore.getPublicKey(ALIAS_MASTER_KEY);
    }


    private void generateKeyPair() {
        Calendar cal = Calendar.getInstance();
        Date start = cal.getTime();
        cal.add(Calendar.YEAR, 100);
        Date end = cal.getTime();
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(ALIAS_MASTER_KEY)
                .setStartDate(start)
                .setEndDate(end)
                .setSerialNumber(BigInteger.valueOf(1))
                .setSubject(new X500Principal("CN=AuthyMasterKey")).build();
        // The returned pair is ignored; the getters read it back from the key store by alias.
        keyStore.generateKeyPair(spec);
    }

}
