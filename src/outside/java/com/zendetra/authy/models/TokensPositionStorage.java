/*
 * Remembers a user-chosen token order by storing each token's list index in a private preferences
 * file, keyed by the token's local id.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public class TokensPositionStorage {

    public static final String LOCATION =
            "com.zendetra.storage.tokens_grid_comparator";

    private SharedPreferences sharedPrefs;

    public TokensPositionStorage(Context context) {
        sharedPrefs = context.getSharedPreferences(LOCATION, Context.MODE_PRIVATE);
    }

    int getPosition(Token token) {
        String id = token.getLocalId();
        // A token that was never saved gets Integer.MAX_VALUE, which is larger than any stored
        // index.
        int position = sharedPrefs.getInt(id, Integer.MAX_VALUE);
        return position;
    }

    public void save(List<Token> tokens) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        for (int i=0; i<tokens.size(); i++) {
            Token token = tokens.get(i);
            // Indexes run from 0 to size-1 in list order, and entries for ids not in this list
            // keep their old values.
            editor.putInt(token.getLocalId(), i);
        }
        editor.commit();
    }

}
