/*
 * Stores the authenticator tokens as a JSON collection at STORAGE_LOCATION and supplies the
 * migration task that fills it. On load, each token is injected with dependencies from the app's
 * DI component and has its assets refreshed, so tokens returned here are ready to use. An absent
 * record gives an empty list.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.StorageUpdateManager;
import com.zendetra.authy.storage.migrations.V42GoogleAuthAppsToAuthenticatorTokensMigration;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AuthenticatorTokensStorage extends JsonSerializerStorage<Collection<AuthenticatorToken>> {

    public static final String STORAGE_LOCATION = "com.zendetra.storage.tokens.authenticator";
    private Context context;

    public AuthenticatorTokensStorage(Context context) {
        super(context, getTokenType(), STORAGE_LOCATION);
        this.context = context;
    }

    @Override
    public List<StorageUpdateManager.UpdateTask> getUpdateTasks(){
        List<StorageUpdateManager.UpdateTask> updates = new ArrayList<>();
        // Registers the single migration task, which receives this storage to write into.
        updates.add(new V42GoogleAuthAppsToAuthenticatorTokensMigration(getContext(), this));
        return updates;
    }

    @Override
    public Collection<AuthenticatorToken> load() {
        Collection<AuthenticatorToken> result = super.load();

        if (result == null){
            result = new ArrayList<>(0);
        }

        // Runs for every token on every load, so each load yields freshly injected objects.
        for (AuthenticatorToken token : result){
            Authy.getDiComponent(context).inject(token);
            token.refreshAssets();
        }

        return result;
    }

    /**
     * Static so it can be passed to the super constructor. The anonymous subclass lets Gson keep
     * the generic element type.
     */
    public static TypeToken<Collection<AuthenticatorToken>> getTokenType() {
        return new TypeToken<Collection<AuthenticatorToken>>() {};
    }
}
