/*
 * Writes a batch of tokens back to secure storage as a cold flow that runs on the given
 * dispatcher, which is IO by default. A token is updated only when a lookup by its id returns a
 * stored entry. A null lookup skips that token and makes the flow fail after the loop.
 */
package com.zendetra.domain.authy_token

import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepository
import com.zendetra.data.authy_token.AuthyToken
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateAuthyTokensSecureStorageUseCase(
    private val repository: AuthyTokenSecureStorageRepository,
    private val dispatcher: CoroutineDispatcher
) {
    @Inject
    constructor(
        authyTokenSecureStorageRepository: AuthyTokenSecureStorageRepository
    ) : this(authyTokenSecureStorageRepository, Dispatchers.IO)

    operator fun invoke(authyTokens: List<AuthyToken>): Flow<Unit> = flow {
        var tokenNotFound = false
        authyTokens.forEach { authyToken ->
            repository.getAuthyToken(authyToken.id)?.let {
                repository.updateAuthyToken(authyToken)
            } ?: run {
                tokenNotFound = true
            }
        }
        // The error is thrown only after every token has been tried, so tokens that were found
        // stay updated even though the flow fails.
        if (tokenNotFound) {
            throw IllegalArgumentException("Token not found")
        }
        emit(Unit)
    }.flowOn(dispatcher)
}
