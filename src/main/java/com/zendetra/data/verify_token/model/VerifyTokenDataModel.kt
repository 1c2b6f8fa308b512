/*
 * Immutable snapshot of a Verify factor expressed in the app's own status and type enums; only
 * metadata may be null.
 */
package com.zendetra.data.verify_token.model

import java.util.Date

data class VerifyTokenDataModel(
    val sid: String,
    val status: FactorStatus,
    val friendlyName: String,
    val accountSid: String,
    val serviceSid: String,
    val identity: String,
    val type: FactorType,
    val createdAt: Date,
    val metadata: Map<String, String>?
)
