package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository
import com.zendetra.authy.data.token.repository.AuthyTokenRepository
import javax.inject.Inject

/**
 * A class that acts as a use case to clear tokens that are marked as new
 *
 * @property authenticatorTokenRepository to get and update authenticator tokens
 * @property authyTokensRepository to get and update authy tokens
 */
class ClearTokensMarkedAsNewUseCase @Inject constructor(
    private val authenticatorTokenRepository: AuthenticatorTokenRepository,
    private val authyTokensRepository: AuthyTokenRepository,
) {

    /**
     * Clears tokens marked as new
     */
    suspend operator fun invoke() {
        // Authenticator tokens are cleared before authy tokens; if the first step throws, the
        // authy tokens are left untouched.
        clearAuthenticatorTokensMarkedAsNew()
        clearAuthyTokensMarkedAsNew()
    }

    /**
     * Tokens marked for deletion are skipped, so their isNew flag stays as it was; only kept
     * tokens that are still new get written back.
     */
    private suspend fun clearAuthenticatorTokensMarkedAsNew() {
        val updatedTokens = authenticatorTokenRepository
            .getAuthenticatorTokens()
            .filterNot { it.isMarkedForDeletion() }
            .filter { it.isNew }
            .map { it.updateIsNew(false) }
        // Nothing to update when no token was marked as new
        if (updatedTokens.isEmpty()) return
        authenticatorTokenRepository.updateAuthenticatorTokens(updatedTokens)
    }

    /**
     * Unlike the authenticator path, no deletion filter applies here, so every authy token flagged
     * as new is cleared.
     */
    private suspend fun clearAuthyTokensMarkedAsNew() {
        val updatedTokens = authyTokensRepository
            .getAuthyTokens()
            .filter { it.isNew }
            .map { it.updateIsNew(false) }
        // Nothing to update when no token was marked as new
        if (updatedTokens.isEmpty()) return
        authyTokensRepository.updateAuthyTokens(updatedTokens)
    }
}
