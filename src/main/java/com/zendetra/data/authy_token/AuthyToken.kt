package com.zendetra.data.authy_token

import java.util.Date

/**
 * equals and hashCode include the mutable vars, so changing one alters the hash of a token already
 * in a hash-based collection.
 */
data class AuthyToken constructor(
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
    var reportedDate: Long? = null,
    val authyTokenAssets: AuthyTokenAssets,
    var isNew: Boolean,
    var isHidden: Boolean
) {
    //Property kept out of the constructor, so changes to it won't trigger data class equality checks.
    //The update methods carry it over to the copied token.
    var lastVerification: Date? = null

    fun updateIsNew(isNew: Boolean): AuthyToken {
        val copiedToken = this.copy(isNew = isNew)
        // copy() carries only constructor properties; without this line lastVerification would
        // reset to null.
        copiedToken.lastVerification = this.lastVerification
        return copiedToken
    }

    fun updateIsHidden(isHidden: Boolean): AuthyToken {
        val copiedToken = this.copy(isHidden = isHidden)
        copiedToken.lastVerification = this.lastVerification
        return copiedToken
    }

    fun updateReportDate(reportDate: Long?): AuthyToken {
        val copiedToken = this.copy(reportedDate = reportDate)
        copiedToken.lastVerification = this.lastVerification
        return copiedToken
    }

}
