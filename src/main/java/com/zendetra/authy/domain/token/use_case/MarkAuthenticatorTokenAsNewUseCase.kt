/*
 * Sets a stored authenticator token's isNew flag and writes it back through the repository; an
 * unknown localId, or a null result from updateIsNew, leaves storage untouched.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository
import javax.inject.Inject

class MarkAuthenticatorTokenAsNewUseCase @Inject constructor(
    private val authenticatorTokenRepository: AuthenticatorTokenRepository
) {

    suspend operator fun invoke(localId: String, isBadgeVisible: Boolean) {
        authenticatorTokenRepository.findAuthenticatorTokenByLocalId(localId = localId)
            ?.let { authenticatorToken ->
                authenticatorToken.updateIsNew(isNew = isBadgeVisible)?.let {
                    // The repository update takes a list, so the single token is wrapped in one.
                    authenticatorTokenRepository.updateAuthenticatorTokens(authenticatorTokens = listOf(it))
                }
            }
    }
}
