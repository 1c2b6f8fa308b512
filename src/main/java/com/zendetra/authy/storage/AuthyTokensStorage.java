/*
 * Follows the same pattern as the authenticator token store, for Authy tokens kept as JSON at
 * STORAGE_LOCATION. Loading turns a missing record into an empty list and then injects and
 * refreshes each token. getUpdateTasks hands the storage update manager one migration task that
 * writes into this store.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.StorageUpdateManager;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.storage.migrations.V42AuthyAppToAuthyTokenMigration;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AuthyTokensStorage extends JsonSerializerStorage<Collection<AuthyToken>> {

    public static final String STORAGE_LOCATION = "com.zendetra.storage.tokens.authy";
    private Context context;

    public AuthyTokensStorage(Context context) {
        super(context, getTokenType(), STORAGE_LOCATION);
        this.context = context;
    }

    @Override
    public List<StorageUpdateManager.UpdateTask> getUpdateTasks() {
        // Sized for the one task added below.
        List<StorageUpdateManager.UpdateTask> tasks = new ArrayList<>(1);
        tasks.add(new V42AuthyAppToAuthyTokenMigration(getContext(), this));
        return tasks;
    }

    @Override
    public Collection<AuthyToken> load() {
        Collection<AuthyToken> result = super.load();

        if (result == null){
            result = new ArrayList<>(0);
        }

        // Tokens come back from JSON without their injected dependencies, so each one is injected
        // before its assets are refreshed.
        for (AuthyToken token : result){
            Authy.getDiComponent(context).inject(token);
            token.refreshAssets();
        }

        return result;
    }

    /**
     * Static factory for the generic type, needed because the super constructor call cannot use
     * instance members.
     */
    public static TypeToken<Collection<AuthyToken>> getTokenType() {
        return new TypeToken<Collection<AuthyToken>>() {};
    }
}
