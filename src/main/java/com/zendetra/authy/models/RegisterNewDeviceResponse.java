/*
 * Gson model for the reply to a device registration request, exposing its request id, approval PIN
 * and provider; the nested Builder fills the same fields by hand.
 */
package com.zendetra.authy.models;

import com.google.gson.annotations.SerializedName;

public class RegisterNewDeviceResponse {

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("success")
    private String success;

    @SerializedName("message")
    private String message;

    @SerializedName("provider")
    private String provider;

    @SerializedName("approval_pin")
    private int approvalPin;

    public String getRequestId() {
        return requestId;
    }

    public int getApprovalPin() {
        return approvalPin;
    }

    public String getProvider() {
        // Falls back to "unknown" when the reply had no provider field, so callers never get null
        // from this getter.
        return provider == null ? "unknown" : provider;
    }

    /**
     * Copies its fields straight into a new instance; an unset approvalPin stays 0 and unset
     * strings stay null.
     */
    class Builder {
        String requestId;
        String success;
        String message;
        String provider;
        int approvalPin;

        public RegisterNewDeviceResponse build() {
            RegisterNewDeviceResponse res = new RegisterNewDeviceResponse();
            res.message = message;
            res.requestId = requestId;
            res.approvalPin = approvalPin;
            res.success = success;
            res.provider = provider;
            return res;
        }
    }

}
