/*
 * Completes device registration with a confirmation code, then sends a SHA-256 hash of the
 * returned secret seed to the server for checking. Only after both calls does it store the
 * registration ID and seed in the shared MasterApp token data. Because the API calls come first,
 * an exception from either one leaves the stored token data unchanged. No value is produced: run
 * returns null.
 */
package com.zendetra.authy.tasks;

import com.zendetra.authy.crypto.CryptoHelper;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.api.ApiContainer;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.apis.RegistrationApi;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.data.DeviceRegistrationData;

public class RegisterDeviceTask extends BackgroundTask<Void> {

    private final RegistrationApi registrationApi;
    private final String confirmationCode;
    private final String userId;

    public RegisterDeviceTask(String userId, String confirmationCode, DefaultCallback<Void> callback) {
        super(callback);
        this.registrationApi = ApiContainer.get().getRegistrationApi();
        this.userId = userId;
        this.confirmationCode = confirmationCode;
    }

    @Override
    public Void run() throws Exception {
        DeviceRegistrationData registrationData = registrationApi.completeRegistration(userId, confirmationCode);
        // The seed itself never goes back to the server; only its hash does.
        String secretKeyHash = CryptoHelper.generateSHA256(registrationData.getSecretSeed());
        // The registration ID is passed twice, first as its string form and then as the original
        // value.
        registrationApi.checkSecretKey(registrationData.getId() + "", registrationData.getId(), secretKeyHash);
        MasterApp masterApp = MasterApp.getInstance();
        masterApp.getTokenData().setId(registrationData.getId());
        masterApp.getTokenData().setSecretKey(registrationData.getSecretSeed());
        return null;
    }
}
