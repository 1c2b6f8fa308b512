/*
 * Gson-mapped reply holding a list of app records, a message string with no getter, and a list of
 * deleted id strings.
 */
package com.zendetra.authy.models.data;

import com.zendetra.authy.models.BaseCollection;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncAppsResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("apps")
    private List<AuthyTokenDataObject> apps;
    @SerializedName("deleted")
    private List<String> deletedApps;

    public List<AuthyTokenDataObject> getApps() {
        return apps;
    }

    public List<AuthyToken.AppId> getDeletedApps() {
        // On each call, every raw id string is wrapped in an AuthyToken.AppId through
        // BaseCollection.map.
        return BaseCollection.map(deletedApps, new BaseCollection.Mapper<String, AuthyToken.AppId>() {
            @Override
            public AuthyToken.AppId map(String el) {
                return new AuthyToken.AppId(el);
            }

        });
    }
}
