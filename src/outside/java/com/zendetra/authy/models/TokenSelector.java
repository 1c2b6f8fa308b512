/*
 * Remembers the selected token by storing its id in SharedPreferences. get looks up the saved id
 * in the collection and falls back to the first selectable token when no id is stored or the saved
 * token is missing, encrypted, marked for deletion or hidden. It then writes the result back, so
 * the next call finds that token directly.
 */
package com.zendetra.authy.models;

import android.app.Activity;
import android.content.SharedPreferences;

public class TokenSelector {

    public static final String TOKEN_ID_KEY = "token_id";

    private SharedPreferences prefs;
    private TokensCollection tokensCollection;


    public TokenSelector(SharedPreferences prefs, TokensCollection tokensCollection) {
        this.prefs = prefs;
        this.tokensCollection = tokensCollection;
    }

    public TokenSelector(Activity activity, TokensCollection tokensCollection) {
        // Activity.getPreferences gives preferences private to that activity, so each activity
        // keeps its own selection.
        this(activity.getPreferences(Activity.MODE_PRIVATE), tokensCollection);
    }

    public Token get(){
        final Token token = find();
        if (token != null)
            save(token);
        return token;
    }

    private Token find(){
        final String id = getSavedId();
        Token token;

        if(id == null){
            token = tokensCollection.firstSelectable();
        }
        else {
            token = tokensCollection.findById(id);
            if (token == null || token.isEncrypted() || token.isMarkedForDeletion() || token.isHidden()) {
                token = tokensCollection.firstSelectable();
            }
        }

        return token;
    }

    public String getSavedId(){
        return prefs.getString(TOKEN_ID_KEY, null);
    }

    public boolean save(Token token){
        boolean saved;

        // Same exclusions as find, so a token that can't be selected never replaces the stored id;
        // apply writes asynchronously.
        if(token == null || token.isEncrypted() || token.isMarkedForDeletion() || token.isHidden()) {
            saved = false;
        }
        else {
            final SharedPreferences.Editor edit = prefs.edit();
            edit.putString(TOKEN_ID_KEY, token.getId()).apply();
            saved = true;
        }

        return saved;
    }
}
