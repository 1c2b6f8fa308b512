/*
 * Moves legacy authenticator and authy tokens into secure storage and reports progress as a Flow
 * of MigrateTokensState. For each kind, tokens already in secure storage are subtracted from the
 * legacy list. Only if some remain does it emit Started, write them, then emit the comparator's
 * result, or Failed on an exception. Authenticator tokens are handled before authy tokens, and the
 * whole flow runs on the held dispatcher.
 */
package com.zendetra.domain.migration_tokens_secure_storage

import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepository
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authy_token.AuthyToken
import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class MigrateTokensSecureStorageUseCase(
    private val authenticatorTokenSecureStorageRepository: AuthenticatorTokenSecureStorageRepository,
    private val authyTokenSecureStorageRepository: AuthyTokenSecureStorageRepository,
    private val migrateTokensComparator: MigrateTokensComparator,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * The injected constructor builds the comparator from the same two repositories and fixes the
     * dispatcher to Dispatchers.IO. The primary constructor lets both be supplied directly.
     */
    @Inject
    constructor(
        authenticatorTokenSecureStorageRepository: AuthenticatorTokenSecureStorageRepository,
        authyTokenSecureStorageRepository: AuthyTokenSecureStorageRepository
    ) : this(
        authenticatorTokenSecureStorageRepository = authenticatorTokenSecureStorageRepository,
        authyTokenSecureStorageRepository = authyTokenSecureStorageRepository,
        migrateTokensComparator = MigrateTokensComparatorImpl(
            authenticatorTokenSecureStorageRepository,
            authyTokenSecureStorageRepository
        ),
        dispatcher = Dispatchers.IO
    )

    operator fun invoke(
        legacyAuthenticatorTokens: List<AuthenticatorToken>,
        legacyAuthyTokens: List<AuthyToken>,
        authenticatorTokensDifferent: (List<AuthenticatorToken>, List<AuthenticatorToken>) -> Int,
        authyTokensDifferent: (List<AuthyToken>, List<AuthyToken>) -> Int
    ): Flow<MigrateTokensState> = flow {
        val migratedAuthenticatorTokens = authenticatorTokenSecureStorageRepository.getAuthenticatorTokens()
        // List minus set drops every legacy element equal to any stored token, so
        // AuthenticatorToken equality decides what counts as migrated. For example, legacy [A, B,
        // C] with stored {B} leaves [A, C], and the counts passed on are 2.
        val unMigratedAuthenticatorTokens = legacyAuthenticatorTokens - migratedAuthenticatorTokens.toSet()
        if (unMigratedAuthenticatorTokens.isNotEmpty()) {
            emit(MigrateTokensState.Started("authenticator", unMigratedAuthenticatorTokens.size))
            try {
                reconcileAuthenticatorTokens(unMigratedAuthenticatorTokens)
                // The comparator gets the full legacy list, the number attempted and the caller's
                // difference callback, and its returned state is emitted unchanged.
                emit(migrateTokensComparator.compareAuthenticatorTokens(
                    legacyAuthenticatorTokens, unMigratedAuthenticatorTokens.size, authenticatorTokensDifferent
                ))
            } catch (e: Exception) {
                // The failure is emitted instead of rethrown, so the authy pass below still runs.
                emit(MigrateTokensState.Failed("authenticator", e, unMigratedAuthenticatorTokens.size))
            }
        }
        // Authy tokens are written with one bulk migrateAuthyTokens call, unlike the per-token
        // add-or-update path used for authenticator tokens.
        val migratedAuthyTokens = authyTokenSecureStorageRepository.getMigratedAuthyTokens()
        val unMigratedAuthyTokens = legacyAuthyTokens - migratedAuthyTokens.toSet()
        if (unMigratedAuthyTokens.isNotEmpty()) {
            emit(MigrateTokensState.Started("authy", unMigratedAuthyTokens.size))
            try {
                authyTokenSecureStorageRepository.migrateAuthyTokens(unMigratedAuthyTokens)
                emit(migrateTokensComparator.compareAuthyTokens(
                    legacyAuthyTokens, unMigratedAuthyTokens.size, authyTokensDifferent
                ))
            } catch (e: Exception) {
                emit(MigrateTokensState.Failed("authy", e, unMigratedAuthyTokens.size))
            }
        }
    }.flowOn(dispatcher)

    // Adds tokens missing from secure storage and updates the ones already stored there.
    private suspend fun reconcileAuthenticatorTokens(unMigratedAuthenticatorTokens: List<AuthenticatorToken>) {
        // The lookup is by uniqueId, not by full equality. A token whose stored copy shares its
        // uniqueId but is not equal survives the subtraction above, and so is updated here rather
        // than added a second time.
        unMigratedAuthenticatorTokens.forEach { authenticatorToken ->
            val securedAuthenticatorToken = authenticatorTokenSecureStorageRepository
                .getAuthenticatorToken(authenticatorToken.uniqueId)
            if (securedAuthenticatorToken == null) {
                authenticatorTokenSecureStorageRepository
                    .addAuthenticatorToken(authenticatorToken)
            } else {
                authenticatorTokenSecureStorageRepository
                    .updateAuthenticatorToken(authenticatorToken)
            }
        }
    }

}
