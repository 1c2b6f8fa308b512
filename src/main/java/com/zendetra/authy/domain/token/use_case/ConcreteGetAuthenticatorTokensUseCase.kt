package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository
import com.zendetra.data.authenticator_token.AuthenticatorToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A class that acts as a concrete use case to get authenticator tokens
 *
 * @property authenticatorTokenRepository to get authenticator tokens
 */
class ConcreteGetAuthenticatorTokensUseCase(
    private val authenticatorTokenRepository: AuthenticatorTokenRepository,
) : GetAuthenticatorTokensUseCase {

    override fun getAuthenticatorTokens(shouldIncludeMarkedForDeletion: Boolean): Flow<List<AuthenticatorToken>> {
        // The repository is read each time the flow is collected, not when this method is called,
        // and exactly one list is emitted.
        return flow {
            val tokens = authenticatorTokenRepository.getAuthenticatorTokens()
            // Tokens marked for deletion are dropped unless the caller asks to include them.
            emit(
                if (!shouldIncludeMarkedForDeletion)
                    tokens.filter { !it.isMarkedForDeletion() }
                else
                    tokens,
            )
        }
    }
}
