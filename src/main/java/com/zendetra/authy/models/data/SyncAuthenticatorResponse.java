/*
 * Carries a list of AuthenticatorAssetAccount entries from a sync, with a success string and a
 * version number, all bound by Gson; the list stays null when the "tokens" key is absent.
 */
package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncAuthenticatorResponse {

    @SerializedName("tokens")
    private List<AuthenticatorAssetAccount> tokens;

    @SerializedName("success")
    private String success;

    /**
     * Primitive, so a missing version reads as 0.
     */
    @SerializedName("version")
    private int version;

    public List<AuthenticatorAssetAccount> getTokens() {
        return tokens;
    }

    public int getVersion() {
        return version;
    }

    public String getSuccess() {
        return success;
    }
}
