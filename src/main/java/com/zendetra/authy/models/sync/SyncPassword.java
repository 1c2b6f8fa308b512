/*
 * Gson-mapped sync password payload holding an encrypted seed, its salt and a timestamp. The
 * fields are only read back through getters, and toString hands the whole object to LogHelper for
 * formatting.
 */
package com.zendetra.authy.models.sync;

import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

public class SyncPassword {

    @SerializedName("timestamp")
    private long passwordTimestamp;

    @SerializedName("encrypted_seed")
    private String encryptedSeed;

    @SerializedName("salt")
    private String salt;

    public String getEncryptedSeed() {
        return encryptedSeed;
    }

    public String getSalt() {
        return salt;
    }

    public long getPasswordTimestamp() {
        return passwordTimestamp;
    }

    @Override
    public String toString() {
        return LogHelper.getLogAttributes(this);
    }
}
