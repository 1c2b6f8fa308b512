/*
 * Wraps storing one authenticator token in the secure storage repository as a cold Flow that runs
 * on a given dispatcher.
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

class AddAuthenticatorTokensSecureStorageUseCase(
    private val repository: AuthenticatorTokenSecureStorageRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Injection uses this constructor, which fixes the dispatcher to Dispatchers.IO.
     */
    @Inject
    constructor(
        repository: AuthenticatorTokenSecureStorageRepository
    ) : this(repository, Dispatchers.IO)

    /**
     * Nothing is stored until the Flow is collected, and each collection stores the token again.
     */
    operator fun invoke(authenticatorToken: AuthenticatorToken): Flow<Unit> = flow {
        repository.addAuthenticatorToken(authenticatorToken)
        // The single Unit comes only after the add returns; if the add throws, the collector gets
        // the error.
        emit(Unit)

    }.flowOn(dispatcher)

}
