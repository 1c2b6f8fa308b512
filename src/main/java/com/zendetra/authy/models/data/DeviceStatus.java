/*
 * Reports a user's device state from the server: the user id, a status message, the device count,
 * e-mail verification and two policy flags, bound by Gson or built through create. The message
 * text doubles as the status and is mapped case-insensitively by the static getStatus onto the
 * NEW, RESSETING and ACTIVE codes, with -1 for null or any other text. The instance getStatus and
 * isUserNew both build on that mapping.
 */
package com.zendetra.authy.models.data;

import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

public class DeviceStatus {
    public static final int NEW = 0;
    public static final int RESSETING = 1;
    public static final int ACTIVE = 2;

    /**
     * Boxed, so an absent key stays null, which isUserIdValid reports as false.
     */
    @SerializedName("authy_id")
    private Integer userId;
    @SerializedName("message")
    private String message;
    @SerializedName("devices_count")
    private int deviceCount;
    @SerializedName("email_verified")
    private boolean emailVerified;
    @SerializedName("multidevice_push_only")
    private boolean multiDevicePushOnly;
    @SerializedName("force_ott")
    private boolean forceOtt;

    /**
     * Leaves emailVerified and forceOtt false, so statuses built here report an unverified e-mail
     * and no enforced OTP.
     */
    public static DeviceStatus create(String message, int deviceCount, Integer id, boolean multiDevicePushOnly) {
        DeviceStatus status  = new DeviceStatus();
        status.message = message;
        status.deviceCount = deviceCount;
        status.userId = id;
        status.multiDevicePushOnly = multiDevicePushOnly;
        return status;
    }

    /**
     * Example: "Resetting" gives 1, "ACTIVE" gives 2, and "pending" or null gives -1.
     */
    public static int getStatus(String status) {
        if(status == null) {
            return -1;
        }

        if(status.equalsIgnoreCase("new")) {
            return NEW;
        }

        if(status.equalsIgnoreCase("resetting")) {
            return RESSETING;
        }

        if(status.equalsIgnoreCase("active")) {
            return ACTIVE;
        }

        return -1;
    }

    /**
     * Uses no DeviceStatus state and defers entirely to the MasterApp; a null argument throws.
     */
    public static boolean isDeviceRegistered(MasterApp masterApp) {
        return masterApp.isConfigured();
    }

    public int getDevicesCount() {
        return deviceCount;
    }

    public boolean isMultiDevicePushOnly() {
        return multiDevicePushOnly;
    }

    public int getStatus() {
        return DeviceStatus.getStatus(message);
    }

    public boolean isUserIdValid() {
        return userId != null;
    }

    public Integer getUserId() {
        return userId;
    }

    public boolean isOttEnforced() {
        return forceOtt;
    }

    @Override
    public String toString() {
        return LogHelper.getLogAttributes(this);
    }

    public boolean isUserNew() {
        return getStatus() == DeviceStatus.NEW;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }
}
