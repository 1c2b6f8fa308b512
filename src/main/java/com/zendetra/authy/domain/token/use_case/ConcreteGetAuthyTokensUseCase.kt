package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.token.repository.AuthyTokenRepository
import com.zendetra.data.authy_token.AuthyToken

/**
 * A class that acts as a concrete use case to get authy tokens from repository
 *
 * @property authyTokenRepository to get authy tokens
 */
class ConcreteGetAuthyTokensUseCase(
    private val authyTokenRepository: AuthyTokenRepository,
) : GetAuthyTokensUseCase {

    override suspend operator fun invoke(filterHidden: Boolean): List<AuthyToken> {
        // With filterHidden true, hidden tokens are left out; otherwise the list comes back as the
        // repository returned it, hidden ones included.
        return if (filterHidden)
            authyTokenRepository
                .getAuthyTokens()
                .filter { it.isHidden.not() }
        else
            authyTokenRepository
                .getAuthyTokens()
    }
}
