/*
 * Gson-mapped reply to a sync call, combining status flags, a nested token object, an optional
 * moving factor and an optional key rotation nonce. Callers read it through getters, and
 * isSuccessful turns the string success field into a boolean.
 */
package com.zendetra.authy.models.sync;

import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

public class SyncResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("sync_password")
    private boolean syncPassword;

    @SerializedName("sync_ga")
    private boolean syncGoogleAuthenticator;

    @SerializedName("authy_token")
    private AuthyToken authyToken;

    @SerializedName("add_device_request")
    private boolean addDeviceRequest;

    @SerializedName("needs_health_check")
    private boolean needsHealthCheck;

    /**
     * Boxed so that an absent JSON field stays null rather than zero, and getMovingFactor passes
     * that null through unchanged.
     */
    @SerializedName("moving_factor")
    private Long movingFactor;

    @SerializedName("key_rotation_nonce")
    private String keyRotationNonce;

    /**
     * Only the exact lowercase string "true" counts as success, so null, "True" or "1" all give
     * false.
     */
    public boolean isSuccessful() {
        return success != null && "true".equals(success);
    }

    public boolean isPasswordOutdated() {
        return syncPassword;
    }

    public boolean isNeedsHealthCheck() {
        return needsHealthCheck;
    }

    public boolean isSyncGoogleAuthenticator() {
        return syncGoogleAuthenticator;
    }

    public AuthyToken getAuthyToken() {
        return authyToken;
    }

    public boolean isAddDeviceRequestPresent() {
        return addDeviceRequest;
    }

    public Long getMovingFactor() {
        return movingFactor;
    }

    /**
     * Nonce for key rotation. Can be null
     */
    public String getKeyRotationNonce() { return keyRotationNonce; }

    @Override
    public String toString() {
        return LogHelper.getLogAttributes(this);
    }

}
