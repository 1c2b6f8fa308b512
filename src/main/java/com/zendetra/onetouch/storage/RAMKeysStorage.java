/*
 * Holds the key pair, device id and signing key only in fields of this object, unencrypted, so
 * they are gone with the instance; a null field means nothing is stored.
 */
package com.zendetra.onetouch.storage;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public class RAMKeysStorage implements KeysStorage {

    private KeyPair pair;

    private String deviceId;

    private String signingKey;

    @Override
    public void saveAsymmetricKeys(KeyPair localKeys) {
        // The pair is kept by reference; if one half is null, that half counts as absent.
        pair = localKeys;
    }

    @Override
    public PublicKey getPublicKey() {
        return pair == null ? null : pair.getPublic();
    }

    @Override
    public PrivateKey getPrivateKey() {
        return pair == null ? null : pair.getPrivate();
    }

    @Override
    public void saveDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void saveSigningKey(String deviceId) {
        this.signingKey = deviceId;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getSigningKey() {
        return signingKey;
    }

    @Override
    public boolean containsPublicKey() {
        // True only when a pair is held and its public half is non-null.
        return ((pair != null) && (pair.getPublic() != null));
    }

    @Override
    public void clear() {
        // Resetting all three fields makes every contains method return false.
        pair = null;
        deviceId = null;
        signingKey = null;
    }

    @Override
    public boolean containsDeviceId() {
        return deviceId != null;
    }

    @Override
    public boolean containsSigningKey() {
        return signingKey != null;
    }

    @Override
    public boolean containsPrivateKey() {
        return ((pair != null) && (pair.getPrivate() != null));
    }
}
