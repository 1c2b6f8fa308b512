/*
 * Keeps every authenticator token record as one JSON array string in SharedPreferences under
 * AUTHENTICATOR_TOKENS_KEY. Each operation except bulkDelete first reads and parses that whole
 * string with Gson, treating a missing key or empty string as no records. Writing operations
 * change the parsed array and store the re-serialized array back under the same key with apply().
 * No state is kept between calls, so each method sees whatever the last write left.
 */
package com.zendetra.data.authenticator_token.datasource.local_datasource

import android.content.SharedPreferences
import com.zendetra.common.utils.JsonConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class AuthenticatorTokenLocalDataSourceImpl(
    private val sharedPreferences: SharedPreferences,
    private val jsonConverter: JsonConverter = JsonConverter
) : AuthenticatorTokenLocalDataSource {

    override fun create(authenticatorTokenDataModel: AuthenticatorTokenDataModel) {
        // A missing key becomes an empty string, which Gson parses to null, so the elvis below
        // yields an empty array.
        val tokens = sharedPreferences.getString(AUTHENTICATOR_TOKENS_KEY, null) ?: ""
        val type = object : TypeToken<Array<AuthenticatorTokenDataModel>>() {}.type
        val deserializedTokens =
            GsonBuilder().create().fromJson<Array<AuthenticatorTokenDataModel>>(tokens, type)
                ?: arrayOf()
        // Appends without checking ids, so adding a record whose id is already stored keeps both
        // copies.
        val addedToken = deserializedTokens + authenticatorTokenDataModel
        val newJson = jsonConverter.toJson(addedToken)
        with(sharedPreferences.edit()) {
            putString(AUTHENTICATOR_TOKENS_KEY, newJson)
            apply()
        }
    }

    override fun getAll(): Array<AuthenticatorTokenDataModel> {
        val tokens = sharedPreferences.getString(AUTHENTICATOR_TOKENS_KEY, null) ?: ""
        val type = object : TypeToken<Array<AuthenticatorTokenDataModel>>() {}.type
        return GsonBuilder().create()
            .fromJson<Array<AuthenticatorTokenDataModel>>(tokens, type) ?: emptyArray()
    }

    override fun update(authenticatorTokens: List<AuthenticatorTokenDataModel>) {
        val tokens = sharedPreferences.getString(AUTHENTICATOR_TOKENS_KEY, null) ?: ""
        val type = object : TypeToken<Array<AuthenticatorTokenDataModel>>() {}.type
        val deserializedTokens =
            GsonBuilder().create().fromJson<Array<AuthenticatorTokenDataModel>>(tokens, type)
                ?: emptyArray()
        // For each given record, only the first stored entry with the same id is replaced in
        // place; given records with no match are dropped, not added. Example: stored ids [a, b]
        // and input [b', c] store [a, b'].
        for (tokenToUpdate in authenticatorTokens) {
            var index = 0
            while (index < deserializedTokens.size) {
                if (deserializedTokens[index].id == tokenToUpdate.id) {
                    deserializedTokens[index] = tokenToUpdate
                    break
                }
                index += 1
            }
        }
        val newJson = jsonConverter.toJson(deserializedTokens)
        with(sharedPreferences.edit()) {
            putString(AUTHENTICATOR_TOKENS_KEY, newJson)
            apply()
        }
    }

    override fun delete(ids: List<String>) {
        val tokens = sharedPreferences.getString(AUTHENTICATOR_TOKENS_KEY, null) ?: ""
        val type = object : TypeToken<Array<AuthenticatorTokenDataModel>>() {}.type
        val deserializedTokens =
            GsonBuilder().create().fromJson<Array<AuthenticatorTokenDataModel>>(tokens, type)
                ?: emptyArray()
        // Removes every stored entry whose id is listed, duplicates included; listed ids that are
        // not stored are ignored.
        val remainingTokens =
            deserializedTokens.filterNot { ids.contains(it.id) }.toTypedArray()
        val newJson = jsonConverter.toJson(remainingTokens)
        with(sharedPreferences.edit()) {
            putString(AUTHENTICATOR_TOKENS_KEY, newJson)
            apply()
        }
    }

    override fun bulkDelete() {
        with(sharedPreferences.edit()) {
            // Stores an empty string rather than removing the key; the readers above parse it to
            // an empty array.
            putString(AUTHENTICATOR_TOKENS_KEY, "")
            apply()
        }
    }

    override fun findById(id: String): AuthenticatorTokenDataModel? {
        val tokens = sharedPreferences.getString(AUTHENTICATOR_TOKENS_KEY, null) ?: ""
        val type = object : TypeToken<Array<AuthenticatorTokenDataModel>>() {}.type
        val deserializedTokens =
            GsonBuilder().create().fromJson<Array<AuthenticatorTokenDataModel>>(tokens, type)
                ?: emptyArray()
        // Returns the first entry with this id in stored order, or null when none matches.
        for (deserializedToken in deserializedTokens) {
            if (deserializedToken.id == id) return deserializedToken
        }

        return null
    }
}
