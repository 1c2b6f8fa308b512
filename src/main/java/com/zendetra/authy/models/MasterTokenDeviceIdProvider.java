package com.zendetra.authy.models;

import android.content.Context;
import android.text.TextUtils;

import com.zendetra.authy.util.ActivityHelper;

/**
 * Implementation of DeviceIdProvider that gets a token's device ID from the
 * MasterApp the first time it is accessed, and stores and returns that value
 * for all subsequent accesses.
 */
public class MasterTokenDeviceIdProvider implements DeviceIdProvider {
    private MasterApp masterApp;
    private String deviceId;

    public MasterTokenDeviceIdProvider(Context context) {
        ActivityHelper.setApplicationContext(context);
        masterApp = MasterApp.getInstance();
    }

    @Override
    public String getDeviceId() {
        // Fall back to the master app's unique id when unset or invalid.
        if (TextUtils.isEmpty(deviceId) || deviceId.equalsIgnoreCase(Integer.toString(-1))) {
            deviceId = Integer.toString(masterApp.getUniqueId());
        }
        return deviceId;
    }

    @Override
    public boolean isConfigured() {
        return masterApp.isConfigured();
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void clear() {
        // The next getDeviceId reads the id from the master app again.
        deviceId = null;
    }
}
