/*
 * Completes device registration with the server and installs the resulting credentials. run picks
 * one of two registration calls, depending on whether a verification token was supplied. It then
 * sends a SHA-256 hash of the returned secret seed to the server's key check. Only after that does
 * it build an AuthyDataProvider from the returned id and seed and pass it to
 * MasterApp.getInstance.
 */
package com.zendetra.authy.models.tasks;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.AuthyDataProvider;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.data.DeviceRegistrationData;
import com.zendetra.authy.util.CryptoHelper;

public class RegisterDeviceTask extends BackgroundTask<Void> {

    private final RegistrationApi registrationApi;
    private final String uuid;
    private final String userId;
    private final String confirmationCode;
    /**
     * Null selects the confirmation-code flow. Any non-null value selects the token flow, in which
     * confirmationCode is not sent.
     */
    private final String verificationToken;
    private final AuthyDataProvider.Factory authyDataProviderFactory;

    public RegisterDeviceTask(RegistrationApi registrationApi, String uuid, String userId, String confirmationCode, String verificationToken, AuthyDataProvider.Factory authyDataProviderFactory, DefaultCallback<Void> callback) {
        super(callback);
        this.registrationApi = registrationApi;
        this.authyDataProviderFactory = authyDataProviderFactory;
        this.uuid = uuid;
        this.userId = userId;
        this.confirmationCode = confirmationCode;
        this.verificationToken = verificationToken;
    }

    @Override
    public Void run() throws Exception {
        final DeviceRegistrationData response;
        if (verificationToken == null) {
            response = ResponseTransformationKt.getResponse(registrationApi.completeRegistration(userId, confirmationCode, uuid));
        } else {
            response = ResponseTransformationKt.getResponse(registrationApi.completeRegistrationWithToken(userId, uuid, verificationToken));
        }
        // The key check receives the SHA-256 hash of the seed, not the seed itself.
        String secretSeedHash = CryptoHelper.generateSHA256(response.getSecretSeed());

        // The device id is passed twice: first converted to its string form, then as is.
        ResponseTransformationKt.executeCall(registrationApi.checkSecretKey(response.getId() + "", response.getId(), secretSeedHash));

        // The provider is created under the fixed name "AuthyAppData" with the newly returned id
        // and seed.
        final AuthyDataProvider authyDataProvider = authyDataProviderFactory.create("AuthyAppData", response.getId(), response.getSecretSeed());
        // The returned instance is discarded.
        MasterApp.getInstance(authyDataProvider);
        return null;
    }

}
