/*
 * Pairs a password-generation timestamp with a flag marking it expired, serialized under the names
 * timestamp and expired.
 */
package com.zendetra.authy.models;

import com.google.gson.annotations.SerializedName;

public class PasswordTimeStamp {

    @SerializedName("timestamp")
    private Long timestamp;

    @SerializedName("expired")
    private boolean expired;

    public PasswordTimeStamp(long timestamp) {
        // Zero is accepted and only negative values are rejected; a new instance always starts
        // unexpired.
        if (timestamp < 0) {
            throw new IllegalArgumentException("timestamp cannot be negative");
        }
        this.timestamp = Long.valueOf(timestamp);
        this.expired = false;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "[ timestamp = " + timestamp + ", expired = " + expired + " ]";
    }
}
