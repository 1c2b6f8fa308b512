/*
 * Update task for version 42 that turns each AuthyApp in the loaded config into an AuthyToken
 * through AuthyTokensFactory, then saves all the tokens in one call.
 */
package com.zendetra.authy.storage.migrations;

import android.content.Context;

import com.zendetra.authy.models.App;
import com.zendetra.authy.models.AuthyApp;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.ConfigLoader;
import com.zendetra.authy.models.StorageUpdateManager;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.storage.AuthyTokensStorage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class V42AuthyAppToAuthyTokenMigration extends StorageUpdateManager.DefaultUpdateTask {

    private Context context;
    private ConfigLoader loader;
    private AuthyTokensStorage storage;
    private AuthyTokensFactory authyTokensFactory;

    public V42AuthyAppToAuthyTokenMigration(Context context, AuthyTokensStorage authyTokensStorage) {
        super(42);
        this.context = context;
        this.loader = new ConfigLoader(context);
        this.storage = authyTokensStorage;
        authyTokensFactory = new AuthyTokensFactory(context);
    }

    @Override
    public void runUpdate() {
        // loadApps returns a map, and only its values are walked. Apps of other types are skipped
        // here.
        Collection<App> authyApps = loader.loadApps().values();
        List<AuthyToken> tokens = new ArrayList<>();
        for (App app : authyApps) {
            if (app instanceof AuthyApp) {
                AuthyApp authyApp = (AuthyApp)app;
                tokens.add(authyTokensFactory.create(authyApp));
            }
        }
        // The save runs even when no AuthyApp was found, passing an empty list.
        storage.save(tokens);


    }
}
