/*
 * Defines the preference key for locally kept authenticator token records and the contract for
 * adding, reading, replacing and removing them; the key is STORAGE_LOCATION with ".key" appended.
 */
package com.zendetra.data.authenticator_token.datasource.local_datasource

const val STORAGE_LOCATION = "com.zendetra.storage.tokens.authenticator"
const val AUTHENTICATOR_TOKENS_KEY = "$STORAGE_LOCATION.key"

interface AuthenticatorTokenLocalDataSource {
    fun create(authenticatorTokenDataModel: AuthenticatorTokenDataModel)
    fun getAll(): Array<AuthenticatorTokenDataModel>
    fun update(authenticatorTokens: List<AuthenticatorTokenDataModel>)
    fun delete(ids: List<String>)
    fun bulkDelete()
    fun findById(id: String): AuthenticatorTokenDataModel?
}
