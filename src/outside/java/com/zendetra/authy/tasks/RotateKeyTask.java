/*
 * Rotates the device's secret seed. The constructor RSA-encrypts a nonce and captures the device
 * ID. run sends both to the RSA keys API, RSA-decrypts the seed it gets back, installs it in
 * MasterApp and has MasterApp validate and lock it. If the decrypted seed is null or empty, or
 * validateAndLock returns false, a KeyRotationFailedEvent is posted on the Otto bus. Success posts
 * nothing.
 */
package com.zendetra.authy.tasks;

import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.RSAKey;
import com.zendetra.authy.models.api.ApiContainer;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.apis.RsaKeysApi;
import com.zendetra.authy.models.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.models.data.EncryptedSecretSeed;
import com.zendetra.authy.util.Logger;
import com.squareup.otto.Bus;

public class RotateKeyTask extends BackgroundTask<Void> {

    private String encryptedNonce;
    private String deviceId;
    private ApiContainer apiContainer;
    private Bus bus;

    public RotateKeyTask(String nonce, Bus bus) {
        super(new VoidDefaultCallback<Void>());
        this.bus = bus;
        this.deviceId = MasterApp.getDeviceId();
        // The nonce is encrypted on the constructing thread rather than in run.
        this.encryptedNonce = RSAKey.encrypt(nonce);
        apiContainer = ApiContainer.get();
    }

    @Override
    public Void run() throws Exception {
        RsaKeysApi rsaKeysApi = apiContainer.getRsaKeysApi();
        EncryptedSecretSeed encryptedSecretSeed = rsaKeysApi.rotateSecretSeed(deviceId, encryptedNonce);
        MasterApp masterApp = MasterApp.getInstance();
        String secretSeed = RSAKey.decrypt(encryptedSecretSeed.getEncryptedSeed());
        // Stays false unless a non-empty seed was decrypted and validateAndLock returned true, so
        // one check below covers both failure paths.
        boolean validKey = false;
        if (secretSeed != null && secretSeed.length() > 0) {
            Logger.log("ATTENTION: Rotating secret seed");
            masterApp.setSecretKey(secretSeed);
            validKey = masterApp.validateAndLock();
        }
        if (!validKey) {
            bus.post(new KeyRotationFailedEvent());
        }
        return null;
    }

    /**
     * Marker event with no data; subscribers act on its type alone.
     */
    public static final class KeyRotationFailedEvent {

    }
}
