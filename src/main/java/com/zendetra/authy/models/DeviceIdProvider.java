/*
 * Contract for storing, reading and clearing the current device's id.
 */
package com.zendetra.authy.models;

public interface DeviceIdProvider {
    String getDeviceId();
    void setDeviceId(String deviceId);
    boolean isConfigured();
    void clear();
}
