/*
 * Gson-mapped sync reply with a message, tokens read from "authenticator_tokens", and an optional
 * deleted list.
 */
package com.zendetra.authy.data.token.entity

import com.google.gson.annotations.SerializedName

data class SyncAuthenticatorTokensResponse(
    val message: String,
    @SerializedName("authenticator_tokens") val authenticatorTokens: List<AuthenticatorTokenResponse>,
    var deleted: List<String>?
)
