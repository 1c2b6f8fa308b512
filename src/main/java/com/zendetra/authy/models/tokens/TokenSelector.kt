/*
 * Persists the selected account in SharedPreferences as a token id or a factor id. Each save
 * writes one key and removes the other in a single edit, and clear drops both. apply updates
 * memory at once and writes to disk later.
 */
package com.zendetra.authy.models.tokens

import android.content.SharedPreferences

/**
 * Remembers the selected account: either a token id or a factor id, never both.
 */
class TokenSelector(private val sharedPreferences: SharedPreferences) {

    /**
     * Null after a factor save or after clear.
     */
    val savedTokenId: String?
        get() = sharedPreferences.getString(TOKEN_ID_KEY, null)

    val savedFactorId: String?
        get() = sharedPreferences.getString(FACTOR_ID_KEY, null)

    fun saveSelectedToken(tokenId: String) {
        sharedPreferences.edit().putString(TOKEN_ID_KEY, tokenId).remove(FACTOR_ID_KEY).apply()
    }

    fun saveSelectedFactor(factorSid: String) {
        sharedPreferences.edit().putString(FACTOR_ID_KEY, factorSid).remove(TOKEN_ID_KEY).apply()
    }

    fun clear() {
        sharedPreferences.edit().remove(TOKEN_ID_KEY).remove(FACTOR_ID_KEY).apply()
    }

    companion object {
        const val TOKEN_ID_KEY = "token_id"
        const val FACTOR_ID_KEY = "factor_id"
    }
}
