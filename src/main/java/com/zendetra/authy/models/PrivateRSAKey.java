/*
 * Gson model that holds a private key string read from the JSON field "private_key".
 */
package com.zendetra.authy.models;

import com.google.gson.annotations.SerializedName;

public class PrivateRSAKey {
    public PrivateRSAKey(){}

    @SerializedName("private_key")
    private String privateRsaKey;

    public String getPrivateRsaKey() {
        return privateRsaKey;
    }

}
