/*
 * Presents the two token stores as one. Loading joins authenticator tokens and Authy tokens into a
 * single collection, and saving splits a TokensCollection back into those two stores. The loaded
 * flag links the two paths, since saves are dropped until a load has run on this instance.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.StorableCollection;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.Log;

import java.util.ArrayList;
import java.util.Collection;

public class DefTokensStorage implements TokensStorage {

    private AuthenticatorTokensStorage authenticatorTokensStorage;
    private AuthyTokensStorage authyTokensStorage;
    /**
     * Set by loadSync and never reset.
     */
    boolean loaded;

    public DefTokensStorage(Context context){
        authenticatorTokensStorage = new AuthenticatorTokensStorage(context);
        authyTokensStorage = new AuthyTokensStorage(context);
    }

    @Override
    public void save(StorableCollection<Token> tokens, StorableCollection.Callback<Void> callback) {
        Log.d("attempting to save: " + tokens.size());

        // only save once the tokens have been loaded
        if (loaded) {
            // The collection must be a TokensCollection, since only it exposes the two per-type
            // lists. Without the load guard, a save made before loading would overwrite both
            // stores with whatever is in memory.
            TokensCollection tokensCollection = ((TokensCollection) tokens);
            authenticatorTokensStorage.save(tokensCollection.getAuthenticatorTokens());
            authyTokensStorage.save(tokensCollection.getAuthyTokens());
        }

        // The callback fires whether or not anything was written.
        callback.onFinish(null);
    }
    @Override
    public void load(StorableCollection.Callback<Collection<Token>> callback) {
        // Runs on the calling thread, so the callback gets the result before load returns.
        Collection<Token> result = loadSync();

        callback.onFinish(result);
    }

    @Override
    public Collection<Token> loadSync() {
        Collection<Token> tokens = new ArrayList<>(15);
        Collection<AuthenticatorToken> authenticatorTokens = authenticatorTokensStorage.load();
        Collection<AuthyToken> authyTokens = authyTokensStorage.load();

        // Authenticator tokens come first, then Authy tokens.
        tokens.addAll(authenticatorTokens);
        tokens.addAll(authyTokens);

        loaded = true;
        return tokens;
    }

}
