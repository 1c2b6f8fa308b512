package com.zendetra.onetouch.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply of the public key upload.
 */
public class PublicKeyResponse {

    @SerializedName("success")
    boolean success;

    public boolean isSuccess() {
        return success;
    }
}
