/*
 * Holds a secret key derived from the stored salt and uses it to encrypt and decrypt strings in
 * CryptoHelper's IV-prefixed hex format.
 */
package com.zendetra.authy.util;

import android.content.Context;

import com.zendetra.authy.storage.KeyStore;

import javax.crypto.SecretKey;

@Deprecated
public class EncryptionHelper {

    private final String salt;
    private final SecretKey secretKey;

    /**
     * ActivityHelper receives the context before KeyStore is asked for the salt, and the key comes
     * from that salt.
     */
    public EncryptionHelper(Context context) {
        ActivityHelper.setApplicationContext(context);
        this.salt = KeyStore.getSalt(context);
        this.secretKey = KeyStore.secretKey(this.salt);
    }

    public String decrypt(String message) {
        return CryptoHelper.decryptFromHexWithPrependedIV(this.secretKey, message);
    }

    public String encrypt(String message) {
        return CryptoHelper.encryptToHexWithPrependedIV(this.secretKey, message);
    }

}
