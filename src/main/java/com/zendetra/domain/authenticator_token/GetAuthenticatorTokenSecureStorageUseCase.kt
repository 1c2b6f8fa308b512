/*
 * Reads one authenticator token from the secure-storage repository and returns it as a cold Flow
 * that emits a single value, possibly null, on the given dispatcher. Both methods call the same
 * repository lookup, and the local-id variant first converts its argument with
 * getAuthenticatorIdFromLocalId.
 */
package com.zendetra.domain.authenticator_token

import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authenticator_token.getAuthenticatorIdFromLocalId
import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetAuthenticatorTokenSecureStorageUseCase(
    private val authenticatorTokenSecureStorageRepository: AuthenticatorTokenSecureStorageRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Injection entry point that fixes the dispatcher to Dispatchers.IO, while the primary
     * constructor lets callers pass another one.
     */
    @Inject
    constructor(
        authenticatorTokenSecureStorageRepository: AuthenticatorTokenSecureStorageRepository,
    ) : this(authenticatorTokenSecureStorageRepository, Dispatchers.IO)

    fun getAuthenticatorToken(id: String): Flow<AuthenticatorToken?> = flow {
        val result = authenticatorTokenSecureStorageRepository.getAuthenticatorToken(id)
        emit(result)
    }.flowOn(dispatcher)

    fun getAuthenticatorTokenByLocal(localId: String): Flow<AuthenticatorToken?> = flow {
        // The repository is queried by this derived id, not by localId itself.
        val id = getAuthenticatorIdFromLocalId(localId)
        val result =
            authenticatorTokenSecureStorageRepository.getAuthenticatorToken(id)
        emit(result)
    }.flowOn(dispatcher)
}
