package com.zendetra.authy.models.events;

/**
 * Posted when the server asks for a key rotation; carries the rotation nonce.
 */
public class RotateKeysEvent extends DataEvent<String> {

    public RotateKeysEvent(String keyRotationNonce) {
        super(keyRotationNonce);
    }

    public String getKeyRotationNonce() {
        return getData();
    }
}
