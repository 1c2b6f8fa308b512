/*
 * Loads every authenticator token from the secure-storage repository as one list and wraps it in a
 * cold Flow that emits once per collection.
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

class GetAuthenticatorTokensSecureStorageUseCase(
    private val authenticatorTokenSecureStorageRepository: AuthenticatorTokenSecureStorageRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Injection entry point that binds the dispatcher to Dispatchers.IO.
     */
    @Inject
    constructor(
        authenticatorTokenSecureStorageRepository: AuthenticatorTokenSecureStorageRepository,
    ) : this(authenticatorTokenSecureStorageRepository, Dispatchers.IO)

    /**
     * flowOn moves the repository call onto the dispatcher, and the call runs again each time the
     * Flow is collected.
     */
    operator fun invoke(): Flow<List<AuthenticatorToken>> = flow {
        val result = authenticatorTokenSecureStorageRepository.getAuthenticatorTokens()
        emit(result)
    }.flowOn(dispatcher)
}
