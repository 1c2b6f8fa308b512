/*
 * Carries a message, a mutable token list and a nullable, reassignable list of deleted ids.
 */
package com.zendetra.authy.domain.token

import com.zendetra.data.authenticator_token.AuthenticatorToken

data class SyncAuthenticatorTokensData(
        val message: String,
        val authenticatorTokens: MutableList<AuthenticatorToken>,
        var deletedIds: MutableList<String>?,
)
