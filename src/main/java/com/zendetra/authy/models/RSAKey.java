package com.zendetra.authy.models;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.RsaKeysApi;
import com.zendetra.authy.models.data.PrivateRSAKey;
import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.storage.KeyStore;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.Logger;

/**
 * Access to the private RSA key and operations using it.
 */
public class RSAKey {

    public static void savePrivateKey(String value){
        // getPrivateKey reads the same entry name, so the two must change together.
        KeyStore.getInstance().securePut("PrivateRSAKEY", value);
    }

    public static String getPrivateKey() {
        return KeyStore.getInstance().secureGet("PrivateRSAKEY");
    }

    public static String encrypt(String data){
        return CryptoHelper.encryptWithPrivateRSAKey(getPrivateKey(), data);
    }

    public static String decrypt(String data){
        return CryptoHelper.decryptWithPrivateRSAKey(getPrivateKey(), data);
    }

    public static boolean isConfigured() {
        String key = getPrivateKey();
        // A null or empty stored value both count as not configured.
        return key != null && !key.isEmpty();
    }

    /**
     * Downloads the private RSA key from the API unless one is already configured,
     * checks it with the API and saves it.
     * @return boolean object indicating whether the key was successfully obtained.
     */
    public static synchronized boolean getAndConfigurePrivateKey() throws Exception {
        // Blocking network work, checked off the main thread in debug builds. Because the method
        // is synchronized, a second caller waits and then returns early once the first has saved a
        // key.
        ActivityHelper.checkIsNotMainThreadOnDebug("RSAKey.getAndConfigurePrivateKey");
        if (isConfigured()) {
            return true;
        }
        PrivateRSAKey response = getPrivateKeyFromAPI();

        if (response.getPrivateRsaKey() == null) {
            Logger.log("ERROR downloading the rsa private key");
            return false;
        }

        // The key is saved only after the server accepts its hash. A failed download or check
        // stores nothing, so the next call retries.
        boolean checked = checkPrivateKey(response.getPrivateRsaKey());
        if (!checked) {
            return false;
        }

        savePrivateKey(response.getPrivateRsaKey());
        return true;
    }

    /**
     * Calls the getPrivateRSAKey API in order to get the PrivateRSAKey object.
     * @return PrivateRSAKey object
     */
    private static PrivateRSAKey getPrivateKeyFromAPI() throws Exception {
        ActivityHelper.checkIsNotMainThreadOnDebug("RSAKey.getPrivateKeyFromAPI");
        RsaKeysApi rsaKeysApi = ApiContainer.get().getRsaKeysApi();
        return ResponseTransformationKt.getResponse(
                rsaKeysApi.getPrivateRsaKey(MasterApp.getDeviceId()));
    }

    /**
     * Calls the checkRSAKey API in order to send the key's hash and verify the key is valid.
     * @param privateKey the key itself
     * @return boolean object indicating whether the call was successful.
     */
    private static boolean checkPrivateKey(String privateKey) throws Exception {
        ActivityHelper.checkIsNotMainThreadOnDebug("RSAKey.checkPrivateKey");
        RsaKeysApi rsaKeysApi = ApiContainer.get().getRsaKeysApi();
        // Only the SHA-256 hash of the key is sent for checking.
        String hash = CryptoHelper.generateSHA256(privateKey);
        ServerMessage response = ResponseTransformationKt.getResponse(
                rsaKeysApi.checkPrivateKey(MasterApp.getDeviceId(), hash));

        // A null response counts as a failed check.
        return response != null && response.isSucessful();
    }
}
