/*
 * Writes a batch of authenticator tokens back to secure storage, updating only those whose
 * uniqueId already has a stored entry.
 */
package com.zendetra.domain.authenticator_token

import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateAuthenticatorTokensSecureStorageUseCase(
    private val repository: AuthenticatorTokenSecureStorageRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    @Inject
    constructor(
        authenticatorTokenSecureStorageRepository: AuthenticatorTokenSecureStorageRepository,
    ) : this(authenticatorTokenSecureStorageRepository, Dispatchers.IO)

    operator fun invoke(authenticatorTokens: List<AuthenticatorToken>): Flow<Unit> {
        return flow<Unit> {
            var isTokenNotFound = false
            // Tokens are handled in list order, and a missing token does not stop the loop. For
            // example, with [A, B] where only B is stored, B is still updated and then the Flow
            // throws.
            authenticatorTokens.forEach { token ->
                val existingToken = repository.getAuthenticatorToken(token.uniqueId)
                if (existingToken != null) {
                    repository.updateAuthenticatorToken(token)
                } else {
                    isTokenNotFound = true
                }
            }
            if (isTokenNotFound) {
                throw IllegalArgumentException("Token not found")
            }
            // Reached only when every token was found, and an empty list arrives here at once.
            emit(Unit)
        }.flowOn(dispatcher)
    }
}
