/*
 * Holds the encrypted text under the JSON field "encryptedData". The no-argument constructor lets
 * Gson build it when reading.
 */
package com.zendetra.authy.storage;

import com.google.gson.annotations.SerializedName;

public class EncryptedStorageWrapper {
    @SerializedName("encryptedData")
    String encryptedData;

    public EncryptedStorageWrapper() {}

    public EncryptedStorageWrapper(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }
}
