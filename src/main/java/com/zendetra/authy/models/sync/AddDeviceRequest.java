/*
 * Gson-mapped model of a request to add a device. It carries a confirmation token, an IP address,
 * a request id and a device name, all exposed only through read-only getters.
 */
package com.zendetra.authy.models.sync;

import com.google.gson.annotations.SerializedName;

public class AddDeviceRequest {

    @SerializedName("confirmation_token")
    private String confirmationToken;

    @SerializedName("ip")
    private String ipAddress;

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("name")
    private String deviceName;

    public String getConfirmationToken() {
        return confirmationToken;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Prints only the confirmation token and leaves the other three fields out of the string.
     */
    @Override
    public String toString() {
        return "" +
                "[ confirmation_token = " + confirmationToken +
                " ]";
    }
}
