/*
 * Gson model of an authenticator token from the server: account identity, an encrypted seed with
 * salt, digit count and display details.
 */
package com.zendetra.authy.data.token.entity

import com.google.gson.annotations.SerializedName

/**
 * Only the last five fields may be null; Gson sets fields reflectively, so absent keys skip
 * Kotlin's null checks.
 */
data class AuthenticatorTokenResponse (
        @SerializedName("unique_id")
        val uniqueId: String,
        val username: String,
        val name: String,
        @SerializedName("account_type")
        val accountType: String,
        @SerializedName("encrypted_seed")
        val encryptedSeed: String,
        val salt: String,
        @SerializedName("password_timestamp")
        val passwordTimestamp: Long,
        val digits: Int,
        @SerializedName("original_name")
        val originalName: String?,
        val issuer: String?,
        val logo: String?,
        @SerializedName("key_derivation_iterations")
        val keyDerivationIterations: Int?,
        @SerializedName("unique_iv")
        val uniqueIv: String?
)
