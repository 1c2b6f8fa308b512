/*
 * Sets a stored AuthyToken's isNew flag, found by id, and saves it; a missing token or a null
 * result from updateIsNew skips the save.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.token.repository.AuthyTokenRepository
import javax.inject.Inject

class MarkAuthyTokenAsNewUseCase @Inject constructor(
    private val authyTokensRepository: AuthyTokenRepository
) {

    suspend operator fun invoke(id: String, isBadgeVisible: Boolean) {
        authyTokensRepository.findAuthyTokenById(id = id)
            ?.let { authyToken ->
                authyToken.updateIsNew(isNew = isBadgeVisible)?.let {
                    authyTokensRepository.updateAuthyTokens(authyTokens = listOf(it))
                }
            }
    }
}
