/*
 * Holds the reply to a new-device registration request: request id, approval PIN, success text,
 * message and provider, read by Gson through the annotated keys. The provider getter is the only
 * one that substitutes a value, returning "unknown" when the provider is absent.
 */
package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

public class RegisterNewDeviceResponse {
    @SerializedName("request_id") private String requestId;
    /**
     * Primitive, so an absent key yields a PIN of 0.
     */
    @SerializedName("approval_pin") private int approvalPin;
    @SerializedName("success") private String success;
    @SerializedName("message") private String message;
    @SerializedName("provider") private String provider;

    public String getRequestId()
    {
        return requestId;
    }

    public int getApprovalPin()
    {
        return approvalPin;
    }

    public String getMessage()
    {
        return message;
    }

    public String getProvider() {
        return provider == null ? "unknown" : provider;
    }

    /**
     * Non-static inner class, so a Builder can only be created from an existing
     * RegisterNewDeviceResponse; build copies its fields into a new instance.
     */
    class Builder {

        String requestId;
        int approvalPin;
        String message;
        String success;
        String provider;

        public RegisterNewDeviceResponse build() {
            RegisterNewDeviceResponse rndr = new RegisterNewDeviceResponse();
            rndr.message = this.message;
            rndr.requestId = this.requestId;
            rndr.approvalPin = this.approvalPin;
            rndr.success = this.success;
            rndr.provider = this.provider;
            return rndr;
        }

    }
}
