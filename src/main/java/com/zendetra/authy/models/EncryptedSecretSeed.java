/*
 * Gson model exposing the single string under encrypted_secret_seed, null when the key is absent.
 */
package com.zendetra.authy.models;

import com.google.gson.annotations.SerializedName;

public class EncryptedSecretSeed {
    @SerializedName("encrypted_secret_seed")
    private String encryptedSecretSeed;

    public String getEncryptedSeed() {
        return encryptedSecretSeed;
    }
}
