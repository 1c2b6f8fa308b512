/*
 * Wraps an authenticator token; deletion state and seed are read from it on each access.
 */
package com.zendetra.authy.apps.entity

import com.zendetra.authy.models.AuthenticatorToken

import java.util.Date

/**
 * Iteration count defaults to 1000 when null; id, name and logo are copied once, so replacing
 * token changes only the overridden getters.
 */
data class ExistingAuthenticatorApp(var token: AuthenticatorToken) : AuthenticatorApp(
        token.id,
        token.name,
        "",
        token.digits,
        token.localId,
        token.logo,
        keyDerivationIteration = token.keyDerivationIteration ?: 1000,
        iv = token.iv
) {
    override val isMarkedForDeletion: Boolean
        get() = token.isMarkedForDeletion

    override val deletionDate: Date?
        get() = token.deletionDate

    override val seed: String
        get() = token.encryptedSecret
}
