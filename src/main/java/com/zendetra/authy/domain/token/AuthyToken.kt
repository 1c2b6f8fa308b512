/*
 * Holds one token's identifiers, OTP settings, display assets and visibility flags, with
 * value-based equality from the data class.
 */
package com.zendetra.authy.domain.token

import java.util.Date

/**
 * secretSeed and lastVerification are var, so changing either alters equals and hashCode results.
 */
data class AuthyToken(
    val id: String,
    val tokenId: String,
    val name: String,
    var secretSeed: String?,
    val version: Int,
    val serialId: Long,
    val digits: Int,
    val memberSince: Long?,
    val publicKeyStatus: PublicKeyStatus,
    val transactionalOtp: Boolean,
    val reportedDate: Long? = null,
    var lastVerification: Date? = null,
    val authyTokenAssets: AuthyTokenAssets,
    val isNew: Boolean,
    val isHidden: Boolean
)
