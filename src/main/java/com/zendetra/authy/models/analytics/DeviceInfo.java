/*
 * Immutable holder for an anonymous device id, a session id and a device type string, with
 * constants for the phone and tablet type values.
 */
package com.zendetra.authy.models.analytics;

public class DeviceInfo {
    public static final String DEVICE_TYPE_CELLPHONE = "android";
    public static final String DEVICE_TYPE_TABLET = "android_tablet";

    private final String deviceAnonymousId;
    private final String deviceType;
    private final String sessionId;

    /**
     * The constructor takes sessionId before deviceType, unlike the field order. Swapped arguments
     * still compile because both are Strings.
     */
    public DeviceInfo(String deviceAnonymousId, String sessionId, String deviceType) {
        this.deviceAnonymousId = deviceAnonymousId;
        this.deviceType = deviceType;
        this.sessionId = sessionId;
    }

    public String getDeviceAnonymousId() {
        return deviceAnonymousId;
    }

    public String getDeviceType (){
        return this.deviceType;
    }

    public String getSessionId() {
        return sessionId;
    }
}
