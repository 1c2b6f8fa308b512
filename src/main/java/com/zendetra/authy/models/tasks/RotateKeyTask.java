/*
 * Rotates the master app's secret seed. It encrypts the given nonce with the RSA key, asks the
 * server for a new encrypted seed, decrypts it, stores it in MasterApp and validates it. With no
 * private key present it returns at once and posts nothing. When the decrypted seed is empty or
 * validation fails, it posts a KeyRotationFailedEvent on the bus.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.RsaKeysApi;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.RSAKey;
import com.zendetra.authy.models.data.EncryptedSecretSeed;
import com.zendetra.authy.util.Logger;
import com.squareup.otto.Bus;

public class RotateKeyTask extends BackgroundTask<Void> {

    private final ApiContainer apiContainer;
    private final Context context;
    private final Bus bus;

    private final String nonce;
    private final String deviceId;

    public RotateKeyTask(Context context, String nonce, Bus bus) {
        super(new VoidDefaultCallback<Void>());
        // Read once at construction, so the request uses the device id that was current when the
        // task was created.
        this.deviceId = MasterApp.getDeviceId();
        this.nonce = nonce;
        this.apiContainer = ApiContainer.get(context);
        this.context = context;
        this.bus = bus;
    }

    @Override
    public Void run() throws Exception {
        RsaKeysApi apiNoEncryption = apiContainer.getRsaKeysApi();
        boolean success = false;

        // Returns before any network call when no private key exists, and no failure event is
        // posted in that case.
        if (TextUtils.isEmpty(RSAKey.getPrivateKey())) {
            return null;
        }

        final String encryptedNonce = RSAKey.encrypt(nonce);
        final EncryptedSecretSeed response = ResponseTransformationKt.getResponse(apiNoEncryption.rotateSecretSeed(deviceId, encryptedNonce));

        MasterApp masterApp = MasterApp.getInstance();
        String newKey = RSAKey.decrypt(response.getEncryptedSeed());
        // A null or empty decryption result skips setting the key, leaving success false.
        if (newKey != null && newKey.length() > 0) {
            Logger.log("ATTENTION: Rotating secret seed");
            masterApp.setSecretKey(newKey);
            // The new key is already set on masterApp before validation, and success takes the
            // result of validateAndLock.
            success = masterApp.validateAndLock(context);
        }

        // Exceptions thrown earlier leave run before this point, so no event is posted for them.
        if (!success) {
            bus.post(new KeyRotationFailedEvent());
        }

        return null;
    }

    /**
     * Marker event with no fields: subscribers learn only that rotation failed.
     */
    public static final class KeyRotationFailedEvent {}

}
