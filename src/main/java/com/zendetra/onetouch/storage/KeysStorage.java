/*
 * Contract for saving, reading, testing for and clearing a device's asymmetric key pair, device id
 * and signing key, with contains methods that let callers check before reading.
 */
package com.zendetra.onetouch.storage;

import java.io.IOException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public interface KeysStorage {
    void saveAsymmetricKeys(KeyPair localKeys) throws IOException;

    PublicKey getPublicKey() throws IOException;

    PrivateKey getPrivateKey() throws IOException;

    void saveDeviceId(String deviceId) throws IOException;

    void saveSigningKey(String devideId) throws IOException;

    String getDeviceId() throws IOException;

    String getSigningKey() throws IOException;

    boolean containsPublicKey();

    boolean containsPrivateKey();

    boolean containsDeviceId();

    boolean containsSigningKey();

    void clear();
}
