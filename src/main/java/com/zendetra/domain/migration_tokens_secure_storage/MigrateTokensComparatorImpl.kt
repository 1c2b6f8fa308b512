/*
 * Checks a token migration by reading the migrated tokens back from secure storage and comparing
 * them with the caller's legacy list, once for authenticator tokens and once for authy tokens.
 * Both methods follow the same order: the list sizes decide Missing or Extra first, and only equal
 * sizes reach the caller's difference function, whose count picks Different or Success. The label
 * string in each state names which token kind was checked.
 */
package com.zendetra.domain.migration_tokens_secure_storage

import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepository
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authy_token.AuthyToken
import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository

class MigrateTokensComparatorImpl(
    private val authenticatorTokenSecureStorageRepository: AuthenticatorTokenSecureStorageRepository,
    private val authyTokenSecureStorageRepository: AuthyTokenSecureStorageRepository
) : MigrateTokensComparator {

    override suspend fun compareAuthenticatorTokens(
        legacyTokens: List<AuthenticatorToken>,
        tokensMigrated: Int,
        authenticatorTokensDifferent: (List<AuthenticatorToken>, List<AuthenticatorToken>) -> Int
    ): MigrateTokensState {
        // Loaded on every call and compared against the legacy list, so the result does not depend
        // on the tokensMigrated argument.
        val migratedTokens =
            authenticatorTokenSecureStorageRepository.getAuthenticatorTokens()
        return when {
            // Example: 5 legacy tokens and 3 migrated give Missing("authenticator", 2); the count
            // is always positive because this branch needs the legacy list to be larger.
            legacyTokens.size > migratedTokens.size -> MigrateTokensState.Missing(
                "authenticator",
                legacyTokens.size - migratedTokens.size
            )

            legacyTokens.size < migratedTokens.size -> MigrateTokensState.Extra(
                "authenticator",
                migratedTokens.size - legacyTokens.size
            )

            else -> {
                // Reached only when both lists have the same size; the mismatch count comes
                // entirely from the caller's function, and any value above zero yields Different.
                val differentTokens = authenticatorTokensDifferent(
                    legacyTokens,
                    migratedTokens
                )
                if (differentTokens > 0) {
                    MigrateTokensState.Different("authenticator", differentTokens)
                } else {
                    // Success carries the caller's tokensMigrated rather than migratedTokens.size,
                    // so the two numbers can differ.
                    MigrateTokensState.Success("authenticator", tokensMigrated)
                }
            }
        }

    }

    override suspend fun compareAuthyTokens(
        legacyTokens: List<AuthyToken>,
        tokensMigrated: Int,
        authyTokensDifferent: (List<AuthyToken>, List<AuthyToken>) -> Int
    ): MigrateTokensState {
        val migratedTokens = authyTokenSecureStorageRepository.getMigratedAuthyTokens()
        return when {
            legacyTokens.size > migratedTokens.size -> MigrateTokensState.Missing(
                "authy",
                legacyTokens.size - migratedTokens.size
            )

            legacyTokens.size < migratedTokens.size -> MigrateTokensState.Extra(
                "authy",
                migratedTokens.size - legacyTokens.size
            )

            else -> {
                // Same order as the authenticator path: the size checks run first, then the
                // supplied difference count decides.
                val differentTokens = authyTokensDifferent(
                    legacyTokens,
                    migratedTokens
                )
                if (differentTokens > 0) {
                    MigrateTokensState.Different("authy", differentTokens)
                } else {
                    MigrateTokensState.Success("authy", tokensMigrated)
                }
            }
        }
    }
}
