/*
 * Parsed sync reply whose three properties are private, readable only inside the class.
 */
package com.zendetra.authy.data.token.entity

data class SyncAuthenticatorConfigResponse(
    private val tokens: List<AuthenticatorAssetResponse>,
    private val version: Int,
    private val success: String
)
