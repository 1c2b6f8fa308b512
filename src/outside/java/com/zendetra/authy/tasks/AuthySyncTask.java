/*
 * Runs one device sync against the server in the background and turns each flag in the response
 * into an action. It sends the saved password timestamp and falls back to a second sync call if
 * the first one fails. It then, in a fixed order, adjusts the clock correction and posts bus
 * events for a health check, key rotation, new device requests, outdated passwords and available
 * updates. It also starts an authenticator config sync. The injected APIs and storage must be set
 * before run, which the constructor requests through Authy.inject.
 */
package com.zendetra.authy.tasks;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.apis.DevicesApi;
import com.zendetra.authy.models.api.apis.SyncApi;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.data.sync.AddDeviceRequest;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.models.data.sync.SyncResponse;
import com.zendetra.authy.models.events.NewDeviceRequest;
import com.zendetra.authy.models.events.PerformHealthCheckEvent;
import com.zendetra.authy.models.events.RotateKeysEvent;
import com.zendetra.authy.models.events.SyncPasswordEvent;
import com.zendetra.authy.models.events.TimeOutOfSyncEvent;
import com.zendetra.authy.models.events.UpdateAvailableEvent;
import com.zendetra.authy.models.movingFactor.MovingFactor;
import com.zendetra.authy.storage.PasswordTimeStampStorage;
import com.zendetra.authy.util.Log;
import com.squareup.otto.Bus;

import dagger.Lazy;

import javax.inject.Inject;

public class AuthySyncTask extends BackgroundTask<Void> {

    public static final String TAG = "AuthySyncTask";

    // Retrieves the dependencies
    @Inject
    Lazy<SyncApi> syncApi;
    @Inject
    Lazy<DevicesApi> devicesApi;
    @Inject
    Lazy<DeviceIdProvider> deviceId;
    @Inject
    UserIdProvider userIdProvider;
    @Inject
    PasswordTimeStampStorage passwordTimeStampStorage;
    @Inject
    Bus bus;

    /**
     * gaVersion is passed to both sync calls, while appVersion is passed only to the first.
     */
    private String gaVersion;
    private int appVersion;

    public AuthySyncTask(Context context, String gaVersion, int appVersion, DefaultCallback<Void> callback) {
        super(callback);
        Authy.inject(context, this);
        this.gaVersion = gaVersion;
        this.appVersion = appVersion;
    }

    @Override
    public Void run() throws Exception {
        SyncResponse syncResponse = null;

        long timestamp = passwordTimeStampStorage.getPasswordTimestamp();

        try {
            // getPasswordTimestamp returns -1 when nothing is saved, and zero is treated the same
            // way, so both send null. A timestamp of 1500 is sent as "1500".
            String timeStampString = timestamp > 0 ? timestamp + "" : null;
            syncResponse = syncApi.get().syncDeviceSync(deviceId.get().getDeviceId(), gaVersion, timeStampString, appVersion);
        } catch (Exception e) {
            syncResponse = syncApi.get().syncNonAuthSync(deviceId.get().getDeviceId(), gaVersion);
        }

        Log.d(TAG, "adjusting time");

        // Time correction
        Long movingFactor = syncResponse.getMovingFactor();
        // The time-out-of-sync event is posted only when the correction is reported as
        // significant.
        boolean hasBeenMadeASignificantCorrection = MovingFactor.calculateAndSetMovingFactorCorrection(movingFactor);
        if (hasBeenMadeASignificantCorrection)
            bus.post(new TimeOutOfSyncEvent());

        // Health check
        boolean needsHealthCheck = syncResponse.isHealthCheckNeeded();
        Log.d(TAG, "needsHealthCheck: " + needsHealthCheck);
        if (needsHealthCheck) {
            Log.d(TAG, "performing health check");
            bus.post(new PerformHealthCheckEvent());
        }

        // Key Rotation
        String keyRotationNonce = syncResponse.getKeyRotationNonce();
        Log.d(TAG, "needs rotation: " + keyRotationNonce);
        if (keyRotationNonce != null) {
            Log.d(TAG, "rotating keys");
            bus.post(new RotateKeysEvent(keyRotationNonce));
        }

        // New Device Request
        boolean addDevice = syncResponse.isAddDeviceRequestPresent();
        Log.d(TAG, "add device:" + addDevice);
        if (addDevice) {
            Log.d(TAG, "processing add device request");
            // This call and the password lookup below are further network calls inside run. If
            // either one throws, the remaining steps are skipped and the exception leaves the
            // task.
            AddDeviceRequest newDeviceInfo = devicesApi.get().getAddDeviceRequestInfo(userIdProvider.getId(), deviceId.get().getDeviceId());
            bus.post(new NewDeviceRequest(newDeviceInfo));
        }

        // Password Age
        boolean isPasswordOutdated = syncResponse.isPasswordOutdated();
        Log.d(TAG, "is password outdated:" + isPasswordOutdated);
        if (isPasswordOutdated) {
            SyncPassword syncPassword = syncApi.get().getSyncPassword(userIdProvider.getId());
            bus.post(new SyncPasswordEvent(syncPassword));
        }

        // Sync GA Config
        if (syncResponse.isSyncGoogleAuthenticator()) {
            // Started with execute; run reads no result from it and goes straight on to the update
            // check.
            SyncAuthenticatorTokensConfig syncAuthenticatorTokensTaskTask =
                    new SyncAuthenticatorTokensConfig();
            syncAuthenticatorTokensTaskTask.execute();
        }

        // Update
        if (syncResponse.isUpdateAvailable())
            bus.post(new UpdateAvailableEvent());

        // Sync Complete
        Log.d(TAG, "Authy sync finished successfully");

        // Return void
        return null;
    }

}
