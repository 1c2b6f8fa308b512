/*
 * Persists each token's display position as an int in a private SharedPreferences file, keyed by
 * the token's local id or by a serial id. TokensComparator reads positions through
 * getPosition(Token), save writes whole-list indexes, and the SortByPosition methods read and
 * write single entries.
 */
package com.zendetra.authy.models.tokens;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendetra.authy.domain.tokens.SortByPosition;

import java.util.List;

public class TokensPositionStorage implements SortByPosition {

	public final static String LOCATION = "com.zendetra.storage.tokens_grid_comparator";
	private SharedPreferences sharedPrefs;

	public TokensPositionStorage(Context context) {
		sharedPrefs = context.getSharedPreferences(LOCATION, Context.MODE_PRIVATE);
	}

	int getPosition(Token token) {
		String id = token.getLocalId();
		// A missing id yields Integer.MAX_VALUE, so tokens that were never placed sort last.
		return sharedPrefs.getInt(id, Integer.MAX_VALUE);
	}

	/**
	 * Stores each token's list index; for example, [A, B] saves A=0 and B=1. commit blocks until
	 * the file is written, unlike the apply calls below. Keys of tokens no longer in the list are
	 * not removed.
	 */
	public void save(List<Token> tokens) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		for(int i =0; i< tokens.size(); i++) {
			Token token = tokens.get(i);
			editor.putInt(token.getLocalId(), i);
		}
		editor.commit();
	}

    public void clear() {
        sharedPrefs.edit().clear().apply();
    }

	@Override
	public int getPosition(String serialId, int defaultPosition) {
		return sharedPrefs.getInt(serialId, defaultPosition);
	}

	@Override
	public boolean isAvailable() {
		// True once any entry exists, whatever its key.
		return !sharedPrefs.getAll().isEmpty();
	}

	@Override
	public void storePosition(String serialId, int position) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putInt(serialId, position);
		editor.apply();
	}
}
