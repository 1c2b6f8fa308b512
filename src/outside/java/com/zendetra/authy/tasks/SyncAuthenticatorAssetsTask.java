/*
 * Fetches the authenticator apps configuration from AppsApi and, when a response comes back, loads
 * it into the TokensConfig singleton and saves the same JSON. It then refreshes assets on each
 * authenticator token and notifies the collection once. A null response makes run do nothing, and
 * the VoidDefaultCallback receives null either way.
 */
package com.zendetra.authy.tasks;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.TokensConfig;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.apis.AppsApi;
import com.zendetra.authy.models.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.models.data.SyncAuthenticatorResponse;

import javax.inject.Inject;

import org.json.JSONObject;

public class SyncAuthenticatorAssetsTask extends BackgroundTask<Void> {

    @Inject
    AppsApi appsApi;

    @Inject
    TokensCollection tokensCollection;

    public SyncAuthenticatorAssetsTask(Context context) {
        super(new VoidDefaultCallback<Void>());
        // run depends on this call having set appsApi and tokensCollection.
        Authy.inject(context, this);
    }

    @Override
    public Void run() throws Exception {
        SyncAuthenticatorResponse response = appsApi.syncAuthenticatorApps();
        if (response != null) {
            TokensConfig tokensConfig = TokensConfig.getInstance();
            // A single JSON object feeds both loadConfigFromJSON and saveConfig, so the loaded
            // config and the saved config come from the same data.
            JSONObject tokensJson = response.toJson();
            tokensConfig.loadConfigFromJSON(tokensJson);
            tokensConfig.saveConfig(tokensJson);
            // Runs only after the new config has been loaded and saved.
            for (AuthenticatorToken token : tokensCollection.getAuthenticatorTokens()) {
                token.refreshAssets();
            }
            // Called once after the loop rather than once per token.
            tokensCollection.notifyChanges();
        }
        return null;
    }
}
