/*
 * Wraps the single "private_key" string of a server reply, read by Gson and returned as stored.
 */
package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

public class PrivateRSAKey {

    @SerializedName("private_key")
    private String privateRsaKey;

    public String getPrivateRsaKey(){
        return privateRsaKey;
    }
}
