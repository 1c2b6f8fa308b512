/*
 * Wraps a status reply holding a pin and a status string. getStatus maps the string to the enum,
 * and the three is checks compare against that result.
 */
package com.zendetra.authy.models;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("pin")
    private String pin;

    @SerializedName("status")
    private String status;


    public Status getStatus() {
        try {
            // valueOf is case-sensitive, so a status of "Accepted" or null throws and falls back
            // to pending.
            return Status.valueOf(status);
        } catch (Exception e) {
            return Status.pending;
        }
    }

    public String getRegistrationPin() {
        return pin;
    }

    public boolean isAccepted() {
        return getStatus().equals(Status.accepted);
    }

    public boolean isPending() {
        return getStatus().equals(Status.pending);
    }

    public boolean isRejected() {
        return getStatus().equals(Status.rejected);
    }

    public static StatusResponse create(Status status, String pin) {
        StatusResponse response = new StatusResponse();
        response.pin = pin;
        // Storing the constant's name lets getStatus parse it back unchanged.
        response.status = status.toString();
        return response;
    }

    public enum Status {
        pending,
        accepted,
        rejected,;
    }
}
