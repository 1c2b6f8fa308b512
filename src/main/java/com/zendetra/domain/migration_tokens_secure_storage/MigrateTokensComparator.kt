/*
 * Declares a check that compares legacy authenticator or authy tokens against migrated ones and
 * returns a MigrateTokensState built from sizes and a caller-supplied difference count.
 */
package com.zendetra.domain.migration_tokens_secure_storage

import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authy_token.AuthyToken

interface MigrateTokensComparator {

    /**
     * The lambda returns how many tokens differ between the legacy and migrated lists.
     */
    suspend fun compareAuthenticatorTokens(
        legacyTokens: List<AuthenticatorToken>,
        tokensMigrated: Int,
        authenticatorTokensDifferent: (List<AuthenticatorToken>, List<AuthenticatorToken>) -> Int
    ): MigrateTokensState

    suspend fun compareAuthyTokens(
        legacyTokens: List<AuthyToken>,
        tokensMigrated: Int,
        authyTokensDifferent: (List<AuthyToken>, List<AuthyToken>) -> Int
    ): MigrateTokensState
}
