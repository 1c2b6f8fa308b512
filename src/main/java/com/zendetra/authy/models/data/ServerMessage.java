package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * The plain reply of the API: a message, whether the call succeeded and, on errors, the error code.
 */
public class ServerMessage {

    @SerializedName("message")
    private String message;

    @SerializedName("success")
    private boolean success;

    @SerializedName("error_code")
    private String errorCode;

    public String getMessage() {
        return message;
    }

    public boolean isSucessful() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
