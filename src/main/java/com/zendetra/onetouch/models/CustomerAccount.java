package com.zendetra.onetouch.models;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

public interface CustomerAccount {

    /**
     * Used as the Retrofit base URL; it must not be null, an empty string means no API, and a base
     * URL with a path must end in "/".
     */
    String getUrl();

    /**
     * Returns the registration status of this account.
     * @return true, if this account is registered with One Touch service
     */
    boolean isRegistered() throws IOException;

    /**
     * Returns the private key of this account
     * @return the private key
     */
    PrivateKey getPrivateKey() throws IOException;

    /**
     * Returns the device id.
     * @return the device id
     */
    String getDeviceId() throws IOException;

    /**
     * Returns the secret key of this account
     */
    String getSecretKey() throws IOException;

    /**
     * Returns the public key of this account
     * @return public key
     */
    PublicKey getPublicKey() throws IOException;

    void setDeviceId(String deviceId) throws IOException;

    void setSecretKey(String secretKey) throws IOException;

    String getId();

    String getName();
}
