package com.zendetra.authy.api;

import com.google.gson.annotations.SerializedName;

/**
 * The token that authenticates the device's analytics log uploads.
 */
public class LogTokenResponse {

    @SerializedName("log_token")
    private String logToken;

    public String getLogToken() {
        return logToken;
    }
}
