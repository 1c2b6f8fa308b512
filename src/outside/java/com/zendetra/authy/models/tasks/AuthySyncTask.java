/*
 * Runs one device sync with the server as a BackgroundTask and turns the server's reply into
 * follow-up actions. A static timestamp throttles runs. Then the backup password reminder is
 * checked and an authenticated sync is tried, with a non-authenticated fallback. Each flag in the
 * SyncResponse either posts an event on the Otto Bus or triggers a further API call. The result is
 * false when the run was throttled and true when it finished or the device was found invalidated;
 * other failures surface as exceptions.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.BackupPasswordReminder;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationCause;
import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationErrorParser;
import com.zendetra.authy.models.data.sync.AddDeviceRequest;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.models.data.sync.SyncResponse;
import com.zendetra.authy.models.events.DeviceDeletedEvent;
import com.zendetra.authy.models.events.NewDeviceRequest;
import com.zendetra.authy.models.events.PerformHealthCheckEvent;
import com.zendetra.authy.models.events.RotateKeysEvent;
import com.zendetra.authy.models.events.SyncPasswordEvent;
import com.zendetra.authy.models.events.TimeOutOfSyncEvent;
import com.zendetra.authy.models.exceptions.ServerErrorException;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.storage.DeletionDetailsStorage;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.Log;
import com.zendetra.common.feature_flag.entity.FeatureFlag;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.zendetra.data.time_corrector.MovingFactorCorrector;
import com.squareup.otto.Bus;

import dagger.Lazy;

import java.util.Date;

import javax.inject.Inject;

import static com.zendetra.authy.api.ResponseTransformationKt.getResponse;

public class AuthySyncTask extends BackgroundTask<Boolean> {

    /**
     * The gap is in seconds and is multiplied by 1000 below because Date times are milliseconds,
     * so 30 becomes 30000 ms.
     */
    public static final int SECONDS_BETWEEN_EXECUTIONS = 30;
    public static final String TAG = "AuthySyncTask";
    /**
     * The Lazy holders defer creating these objects until run first calls get().
     */
    @Inject Lazy<SyncApi> syncApi;
    @Inject Lazy<DevicesApi> devicesApi;
    @Inject Lazy<DeviceIdProvider> deviceId;
    @Inject UserIdProvider userIdProvider;
    @Inject PasswordTimestampProvider passwordTimeStampProvider;
    @Inject TokensConfig tokensConfig;
    @Inject BackupManager backupManager;
    @Inject DeletionDetailsStorage deletionDetailsStorage;
    @Inject Bus bus;
    @Inject BackupKeyEnrollment backupKeyEnrollment;
    @Inject DeviceInvalidationErrorParser deviceInvalidationErrorParser;
    @Inject FeatureFlagUsecase featureFlagUsecase;

    private final Context context;
    private final int appVersion;
    private final boolean shouldCompareLastExecutionTime;

    /**
     * This field is static, so every instance shares it. Starting at epoch zero means the first
     * throttled run in a process is not skipped. Any run that passes the check updates it, even
     * one with shouldCompareLastExecutionTime false.
     */
    public static Date lastExecutionDate = new Date(0);

    public AuthySyncTask(Context context, DefaultCallback<Boolean> callback, int appVersion, boolean shouldCompareLastExecutionTime) {
        super(callback);
        // Injection happens during construction, so every @Inject field is set before run can
        // execute.
        Authy.getDiComponent(context).inject(this);
        this.context = context;
        this.appVersion = appVersion;
        this.shouldCompareLastExecutionTime = shouldCompareLastExecutionTime;
    }

    @Override
    public Boolean run() throws Exception {
        // Math.abs also skips a run when the clock moved back by less than the gap. With the 30000
        // ms limit, runs 29999 or exactly 30000 ms apart are skipped because the test is <=, and a
        // run 30001 ms later proceeds.
        final Date currentTime = new Date();
        // Skip when the previous run happened too recently
        if (shouldCompareLastExecutionTime &&
                Math.abs(currentTime.getTime() - lastExecutionDate.getTime()) <= SECONDS_BETWEEN_EXECUTIONS * 1000)
            return false;
        // The time is recorded before any network work, so a run that later throws still blocks
        // the next throttled run for the full gap.
        lastExecutionDate = currentTime;

        // The reminder is checked before syncing, so it can be posted even when both sync calls
        // fail.
        final BackupPasswordReminder backupPasswordReminder = BackupPasswordReminder.newInstance(backupManager.getPassword(), context);
        Log.d(TAG, "Checking backup password reminder");
        if(backupPasswordReminder.shouldRemindUser()) {
            Log.d(TAG, "Reminding user");
            bus.post(new RememberBackupsPasswordDialog.RememberBackupsPasswordEvent());
        }

        SyncResponse response = null;
        String tokensVersion = "" + tokensConfig.getVersion();
        final long syncLastTime = passwordTimeStampProvider.getPasswordTimestamp();

        try {
            String timestamp = null;

            // A non-positive stored timestamp is sent as null: 0 gives null, while 42 gives "42".
            if (syncLastTime > 0) {
                timestamp = "" + syncLastTime;
            }

            response = getResponse(syncApi.get().syncDeviceSync(
                deviceId.get().getDeviceId(),
                tokensVersion,
                timestamp,
                appVersion
            ));

        } catch (Exception ex) {
            // Fall back to the non-authenticated sync
            try {
                // Any exception from the authenticated call leads here, not just server errors.
                // The fallback sends only the device id and the tokens version.
                final SyncApi syncApi = this.syncApi.get();
                response = getResponse(syncApi.syncNonAuthSync(deviceId.get().getDeviceId(), tokensVersion));

            } catch (ServerErrorException errorException) {
                // Only a ServerErrorException from the fallback is examined; other exception types
                // propagate unchanged. When the flag is on and the parser yields a cause, the run
                // posts the deletion event and returns true, skipping every step below.
                if (featureFlagUsecase.isFeatureEnabled(FeatureFlag.DEVICE_INVALIDATION)) {
                    try {
                        DeviceInvalidationCause cause = deviceInvalidationErrorParser.parseErrorResponse(errorException);
                        if (cause != null) {
                            bus.post(new DeviceDeletedEvent(cause));
                            return true;
                        }
                    } catch (Exception e) {
                        // A parser failure is only logged, so the original server error is what
                        // gets rethrown.
                        Log.logException(e);
                    }
                }
                throw errorException;
            }
        }

        Log.d(TAG, "adjusting time");
        if(MovingFactorCorrector.INSTANCE.isTimeCorrectionSignificant())
            bus.post(new TimeOutOfSyncEvent());

        final boolean needsHealthCheck = response.isHealthCheckNeeded();
        Log.d(TAG, "needsHealthCheck: " + needsHealthCheck);
        if(needsHealthCheck) {
            Log.d(TAG, "performing health check");
            bus.post(new PerformHealthCheckEvent());
        }
        final String keyRotationNonce = response.getKeyRotationNonce();
        Log.d(TAG, "needs rotation: " + keyRotationNonce);
        if(keyRotationNonce != null) {
            Log.d(TAG, "rotating keys");
            bus.post(new RotateKeysEvent(keyRotationNonce));
        }
        // The deletion details are saved on every successful sync, so the stored details follow
        // the latest response.
        deletionDetailsStorage.save(response.deleteAccountDetails());
        final boolean needsAddDevice = response.isAddDeviceRequestPresent();
        Log.d(TAG, "add device:" + needsAddDevice);
        if(needsAddDevice) {
            Log.d(TAG, "processing add device request");
            // This extra request can throw, and if it does, the password, assets and backup
            // enrollment steps below are skipped for this run.
            AddDeviceRequest request = getResponse(
                    devicesApi.get()
                    .getAddDeviceRequestInfo(
                        userIdProvider.getId(),
                        deviceId.get().getDeviceId()
                ));
            bus.post(new NewDeviceRequest(request));
        }
        final boolean isPasswordOutdated = response.isPasswordOutdated();
        Log.d(TAG, "is password outdated:" + isPasswordOutdated);
        if(isPasswordOutdated) {
            SyncPassword password = getResponse(syncApi.get().getSyncPassword(userIdProvider.getId()));
            bus.post(new SyncPasswordEvent(password));
        }

        Log.d(TAG, "Synchronizing Authenticator assets");
        if (response.isSyncGoogleAuthenticator()) {
            // The task's run is called directly, so the assets sync happens synchronously on this
            // thread.
            new SyncAuthenticatorAssetsTask(context).run();
        }

        if (response.needsBackupKeyEnrollment()) {
            backupManager.changeBackupKeyEnrollment(true);
            backupKeyEnrollment.enroll();
        }

        Log.d(TAG, "Authy sync finished successfully");

        return true;
    }

}
