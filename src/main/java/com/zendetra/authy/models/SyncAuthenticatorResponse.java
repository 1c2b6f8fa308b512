/*
 * Gson model for an authenticator sync reply carrying token records, a version number and a
 * success string, with a way to turn itself back into an org.json object.
 */
package com.zendetra.authy.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

public class SyncAuthenticatorResponse {
    @SerializedName("tokens")
    private List<AuthenticatorTokenDataObject> tokens;

    @SerializedName("version")
    private int version;

    @SerializedName("success")
    private String success;

    public SyncAuthenticatorResponse(){}

    public List<AuthenticatorTokenDataObject> getTokens() {
        return tokens;
    }

    public int getVersion() {
        return version;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * Round-trips through Gson text, so keys follow the SerializedName values and null fields are
     * left out of the result.
     */
    public JSONObject toJson() throws Exception{
        Gson gson = new Gson();
        String json = gson.toJson(this, SyncAuthenticatorResponse.class);
        return new JSONObject(json);
    }
}
