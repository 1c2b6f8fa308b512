/*
 * Deletes one authenticator token by id from the secure storage repository as a cold Flow, run on
 * Dispatchers.IO when injected.
 */
package com.zendetra.domain.authenticator_token

import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteAuthenticatorTokenSecureStorageUseCase (
    private val repository: AuthenticatorTokenSecureStorageRepository,
    private val dispatcher: CoroutineDispatcher
) {
    @Inject
    constructor(
        repository: AuthenticatorTokenSecureStorageRepository
    ) : this(repository, Dispatchers.IO)

    operator fun invoke(tokenId: String): Flow<Unit> = flow {
        // The token is looked up first, so an unknown id fails rather than passing silently.
        val token = repository.getAuthenticatorToken(tokenId)
        if (token != null) {
            repository.deleteAuthenticatorToken(tokenId)
            emit(Unit)
        } else {
            // When no token exists for tokenId, the flow emits nothing and the collector receives
            // this exception.
            throw IllegalArgumentException("Token not found")
        }

    }.flowOn(dispatcher)

}
