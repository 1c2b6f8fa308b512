/*
 * Holds a token sync reply: the updated AuthyTokenDataObject records, a message and the ids of
 * deleted apps, kept as plain strings. Conversion between those strings and AuthyToken.AppId
 * happens at both edges through StorableCollection.map: getDeletedApps wraps each string and
 * create unwraps each id through getId.
 */
package com.zendetra.authy.models.data;

import com.zendetra.authy.models.BaseCollection;
import com.zendetra.authy.models.StorableCollection;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncAuthyTokensResponse {
    @SerializedName("apps")
    private List<AuthyTokenDataObject> apps;
    @SerializedName("message")
    private String message;
    @SerializedName("deleted")
    private List<String> deletedApps;

    public List<AuthyTokenDataObject> getApps() {
        return apps;
    }

    /**
     * Example: stored ids "a1" and "b2" come back as two AppId objects holding "a1" and "b2", in
     * the same order.
     */
    public List<AuthyToken.AppId> getDeletedApps() {
        return StorableCollection.map(deletedApps, new BaseCollection.Mapper<String, AuthyToken.AppId>() {
            @Override
            public AuthyToken.AppId map(String element) {
                return new AuthyToken.AppId(element);
            }
        });
    }

    public static SyncAuthyTokensResponse create(List<AuthyTokenDataObject> apps, List<AuthyToken.AppId> ids) {
        SyncAuthyTokensResponse response = new SyncAuthyTokensResponse();
        response.apps = apps;
        // Stores plain id strings, the same form Gson produces from JSON, so getDeletedApps
        // behaves the same whichever way the response was built.
        response.deletedApps = StorableCollection.map(ids, new BaseCollection.Mapper<AuthyToken.AppId, String>() {
            @Override
            public String map(AuthyToken.AppId element) {
                return element.getId();
            }
        });

        return response;
    }
}
