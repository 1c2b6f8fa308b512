/*
 * Gson reads the token list from the "apps" field, and deleted stays null when that field is
 * absent.
 */
package com.zendetra.authy.data.token.entity

import com.google.gson.annotations.SerializedName

class SyncAuthyTokensResponse(
    val message: String,
    @SerializedName("apps") val authyTokens: List<AuthyTokenResponse>,
    val deleted: List<String>?
)
