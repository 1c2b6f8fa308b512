/*
 * Migrates a registered device's data by chaining server calls, each one started from the previous
 * call's success callback. run copies the PIN from the old lock manager and checks registration
 * and connectivity. It then syncs to get a moving-factor correction, saves the user info, saves
 * the user id from the device status, downloads the authenticator apps, stores a password
 * timestamp and re-uploads each app. Success is reported when every upload succeeds, or straight
 * away for an unregistered device. Every failure goes through onUpdateFailed, which reports at
 * most once per run.
 */
package com.zendetra.authy.models.updates;

import android.content.Context;

import com.zendetra.authy.exceptions.ServerErrorException;
import com.zendetra.authy.exceptions.UpdateException;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.models.LockManagerOld;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.TokensConfig;
import com.zendetra.authy.models.api.ApiContainer;
import com.zendetra.authy.models.api.NetworkHelper;
import com.zendetra.authy.models.api.apis.AppsApi;
import com.zendetra.authy.models.api.apis.LegacyUsersApi;
import com.zendetra.authy.models.api.apis.RegistrationApi;
import com.zendetra.authy.models.api.apis.SyncApi;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.data.AuthenticatorTokensResponse;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.models.data.sync.SyncResponse;
import com.zendetra.authy.models.movingFactor.MovingFactor;
import com.zendetra.authy.storage.AppSettingsStorageOLD;
import com.zendetra.authy.storage.PasswordTimeStampStorage;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Log;

import java.util.List;

import retrofit.Callback;

public class V28MultideviceUpdate extends DefaultUpdateTask {

    private final UserIdStorage userIdStorage;
    private final AppSettingsStorageOLD appSettingsStorage;
    private final UserInfoStorage userInfoStorage;
    private final PasswordTimeStampStorage passwordTimeStampStorage;

    private AppsApi appsApi;
    private RegistrationApi registrationApi;
    private LegacyUsersApi usersApi;
    private SyncApi syncApi;

    /**
     * numApps is set from the downloaded list before the uploads start, and
     * numAppsUpdatedSuccessfully counts successful upload callbacks; the two becoming equal is the
     * success condition.
     */
    private int numApps;
    private int numAppsUpdatedSuccessfully;
    /**
     * Lets onUpdateFailed report only the first failure when several callbacks fail; it is reset
     * at the start of each run.
     */
    private boolean isUpdateFailed;

    boolean isAppsSyncedCorrectly;

    boolean isUserIdInitialized = false;
    boolean isPasswordTimestampInitialized = false;

    // Message when we detect an internet error before start update
    public static final String MESSAGE_NO_INTERNET =
            "Your update could not be completed because you do not have an active internet" +
                    " connection. Authy cannot continue until this update is finished.";

    public static final String MESSAGE_STD_ERROR =
            "Your device could not be updated. Please verify that you have an active internet " +
                    "connection and try again later.";

    /**
     * Both constants reuse the standard error text and add a suffix that tells the device-status
     * case apart from the timestamp case.
     */
    public static final String MESSAGE_DEVICE_STATUS_NULL = MESSAGE_STD_ERROR + "\nError: 3";
    public static final String MESSAGE_UNABLE_TO_CREATE_PASSWORD_TIMESTAMP = MESSAGE_STD_ERROR + "\nError 4";


    public V28MultideviceUpdate(Context context, int appVersion, UpdateTaskCallback updateTaskCallback) {
        super(context, appVersion, updateTaskCallback);

        userIdStorage = new UserIdStorage(context);
        appSettingsStorage = new AppSettingsStorageOLD(context);
        userInfoStorage = new UserInfoStorage(context);
        passwordTimeStampStorage = new PasswordTimeStampStorage(context);

        numApps = 0;
        numAppsUpdatedSuccessfully = 0;
    }

    @Override
    public boolean shouldRunUpdate() {
        int version = appSettingsStorage.getAppVersion();
        // Runs for stored versions up to and including 28, but not for the value -1234, which is
        // excluded explicitly.
        return version != -1234 && version <= 28;
    }

    @Override
    public void run() throws Exception {

        isUpdateFailed = false;
        ApiContainer apiContainer = ApiContainer.get();

        this.registrationApi = apiContainer.getRegistrationApi();
        this.usersApi = apiContainer.getLegacyUsersApi();
        this.syncApi = apiContainer.getSyncApi();
        this.appsApi = apiContainer.getAppsApi();

        ActivityHelper.setApplicationContext(context);
        // carry the PIN settings over from the old lock manager
        LockManager lockManager = LockManager.getInstance(context);
        LockManagerOld oldLockManager = LockManagerOld.getInstance();
        String pin = oldLockManager.getPin();
        // The PIN and the protect-app flag are copied only when the old manager holds a non-empty
        // PIN; otherwise the new manager is left as it is.
        if (pin != null && pin.length() != 0) {
            String storedPinOld = oldLockManager.getPin();
            boolean isProtectingApp = oldLockManager.isProtectingApp();
            lockManager.setPin(storedPinOld);
            lockManager.setProtectApp(isProtectingApp);
        }

        boolean isRegistered = MasterApp.getInstance().isConfigured();
        // An unconfigured master app counts as migrated at once, and no network call is made.
        if (!isRegistered) {
            onUpdateSuccessful();
        } else {
            boolean isOnline = NetworkHelper.isOnline(context);
            Log.i(getClass(), "Check internet connection:" + isOnline);

            // Connectivity is checked before the first request, so an offline device gets the
            // no-internet message rather than the generic error from a callback.
            if (!isOnline) {
                onUpdateFailed(MESSAGE_NO_INTERNET);
            } else {
                // Starts the callback chain; the token config version is turned into a string by
                // concatenating it with an empty string.
                syncApi.syncNonAuth(MasterApp.getDeviceId(), "" + TokensConfig.getInstance().getVersion(), getSyncCallback());

            }
        }
    }

    private Callback<SyncResponse> getSyncCallback() {
        return new DefaultUpdateError<SyncResponse>() {
            @Override
            public void onSuccess(SyncResponse syncResponse) {
                Long movingFactor =  syncResponse.getMovingFactor();
                // The correction is computed from the sync's moving factor before any user data is
                // requested.
                MovingFactor.calculateAndSetMovingFactorCorrection(movingFactor);
                usersApi.getUserInfo(MasterApp.getDeviceId(), getUserInfoCallback());
            }

        };
    }

    private Callback<UserInfo> getUserInfoCallback() {
        return new DefaultUpdateError<UserInfo>() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null body counts as a failure even though the call itself succeeded.
                if (userInfo == null) {
                    onUpdateFailed(MESSAGE_STD_ERROR);
                } else {
                    String countryCode = userInfo.getCountryCode();
                    String cellPhone = userInfo.getPhone();

                    userInfoStorage.save(userInfo);

                    Log.i(getClass(), "3. UserInfo loaded");

                    // The phone number and country code from the user info just saved are the keys
                    // for the device status lookup.
                    registrationApi.getDeviceStatus(cellPhone, countryCode, getDeviceStatusCallback());
                }
            }
        };
    }

    private Callback<DeviceStatus> getDeviceStatusCallback() {
        return new DefaultUpdateError<DeviceStatus>() {
            @Override
            public void onSuccess(DeviceStatus deviceStatus) {
                if (deviceStatus != null) {
                    userIdStorage.saveId(deviceStatus.getUserId());

                    Log.i(getClass(), "4. UserId initialized");

                    // Downloads the apps for the user id just saved; the uploads later read that
                    // same id back from userIdStorage.
                    appsApi.downloadAllApps("" + deviceStatus.getUserId(), "", MasterApp.getDeviceId(), getDownloadAppsCallback());
                } else {
                    onUpdateFailed(MESSAGE_DEVICE_STATUS_NULL);
                }
            }

        };
    }

    private Callback<AuthenticatorTokensResponse> getDownloadAppsCallback() {
        return new DefaultUpdateError<AuthenticatorTokensResponse>() {

            @Override
            public void onSuccess(AuthenticatorTokensResponse authenticatorTokensResponse) {
                Log.i(getClass(), "5. Apps downloaded");

                List<AuthenticatorTokensResponse.AuthenticatorDataObject> apps = authenticatorTokensResponse.getApps();
                // With no apps, a fresh timestamp is stored and success is reported here; the
                // check below still runs, but with an empty list it issues no uploads.
                if (apps.size() == 0) {
                    passwordTimeStampStorage.refreshTimestamp();

                    onUpdateSuccessful();
                } else {
                    // The timestamp storage is written once per app, in list order: with the app's
                    // own password timestamp, or with a refreshed one when the app has none.
                    for (AuthenticatorTokensResponse.AuthenticatorDataObject app : apps) {
                        Long passwordTimestamp = app.getPasswordTimestamp();
                        if (passwordTimestamp != null) {
                            passwordTimeStampStorage.save(passwordTimestamp);
                        } else {
                            passwordTimeStampStorage.refreshTimestamp();
                        }
                    }
                }

                // A stored timestamp that is zero or negative is treated as a failure to create
                // one and ends the update with error 4 instead of uploading.
                if(passwordTimeStampStorage.getPasswordTimestamp() > 0) {
                    String passwordTimestamp = passwordTimeStampStorage.getPasswordTimestamp() + "";
                    String userId = userIdStorage.getId();

                    // numApps must be set before any upload is issued, because the upload
                    // callbacks compare their count against it.
                    numApps = apps.size();

                    for (AuthenticatorTokensResponse.AuthenticatorDataObject app : apps) {
                        Log.i(getClass(), "6. Uploading: " + app);
                        String name = app.getName();
                        String uniqueId = app.getUniqueId();
                        String accountType = app.getAccountType();
                        String encryptedSeed = app.getEncryptedSeed();
                        String salt = app.getSalt();

                        // Every app is uploaded with the single timestamp read from storage, not
                        // with the value that came with it in the download.
                        appsApi.updateAuthenticatorToken(userId, name, uniqueId, accountType, encryptedSeed, salt, passwordTimestamp, getUploadGoogleAuthAppCallback());
                    }
                } else {
                    onUpdateFailed(MESSAGE_UNABLE_TO_CREATE_PASSWORD_TIMESTAMP);
                }

            }
        };
    }

    private Callback<Void> getUploadGoogleAuthAppCallback() {
        return new DefaultUpdateError<Void>() {

            @Override
            public void onSuccess(Void response) {
                numAppsUpdatedSuccessfully++;

                Log.d("updated " + numAppsUpdatedSuccessfully + "/" + numApps);

                // With 3 apps, the third successful callback brings the counter to 3 and reports
                // success; if any upload fails, the counter stops short and onUpdateFailed reports
                // instead.
                if (numAppsUpdatedSuccessfully == numApps) {
                    onUpdateSuccessful();
                }
            }
        };
    }

    private void onUpdateSuccessful() {
        updateTaskCallback.onSuccess(this);
    }

    private void onUpdateFailed(String errorMessage) {
        // Failures after the first are dropped, so the caller's onFail runs at most once per run.
        if (isUpdateFailed) {
            return;
        }
        isUpdateFailed = true;
        updateTaskCallback.onFail(this, new UpdateException(errorMessage));
    }

    /**
     * Shared base for every callback in the chain: a ServerErrorException passes its own message
     * to onUpdateFailed, and any other throwable maps to the standard error text.
     */
    abstract class DefaultUpdateError<T> extends DefaultCallback<T> {

        @Override
        public void onFail(Throwable error) {
            if (error instanceof ServerErrorException) {
                onUpdateFailed(((ServerErrorException) error).getErrorMessage());
            } else {
                onUpdateFailed(MESSAGE_STD_ERROR);
            }
        }
    }

}
