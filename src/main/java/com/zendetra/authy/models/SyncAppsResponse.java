/*
 * Gson model for an app sync reply: the app records under "apps" and the ids listed under
 * "deleted"; either list is null when the JSON lacks that key.
 */
package com.zendetra.authy.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncAppsResponse {

    public SyncAppsResponse() {
    }

    @SerializedName("apps")
    private List<AppDataObject> apps;

    @SerializedName("deleted")
    private List<String> deletedApps;

    @SerializedName("message")
    private String message;

    public List<AppDataObject> getApps() {
        return apps;
    }

    public List<String> getDeletedApps() {
        return deletedApps;
    }
}
