/*
 * Wraps the single "encrypted_secret_seed" value of a server reply, which getEncryptedSeed returns
 * unchanged.
 */
package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

public class EncryptedSecretSeed {

    @SerializedName("encrypted_secret_seed")
    private String privateRsaKey;

    public String getEncryptedSeed(){
        return privateRsaKey;
    }
}
