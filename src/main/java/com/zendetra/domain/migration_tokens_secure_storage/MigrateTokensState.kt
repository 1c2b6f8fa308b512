/*
 * Models the outcomes of moving tokens of a source type, such as authy or authenticator, into
 * secure storage, each state carrying that type and a count.
 */
package com.zendetra.domain.migration_tokens_secure_storage

const val TYPE_AUTHY = "authy"
const val TYPE_AUTHENTICATOR = "authenticator"

/**
 * The class is sealed, so a when over it must cover all six states; each state overrides type,
 * which puts it in data-class equality.
 */
sealed class MigrateTokensState(
    open val type: String
) {
    data class Started(
        override val type: String,
        val tokensToBeMigrated: Int
    ) : MigrateTokensState(type)

    data class Success(
        override val type: String,
        val tokensMigrated: Int,
    ) : MigrateTokensState(type)

    /**
     * Keeps the thrown error together with how many tokens are still pending.
     */
    data class Failed(
        override val type: String,
        val error: Throwable,
        val tokensPending: Int
    ) : MigrateTokensState(type)

    data class Different(
        override val type: String,
        val tokensDifferent: Int
    ) : MigrateTokensState(type)

    data class Missing(
        override val type: String,
        val tokensMissing: Int
    ) : MigrateTokensState(type)

    data class Extra(
        override val type: String,
        val tokensExtra: Int
    ) : MigrateTokensState(type)
}
