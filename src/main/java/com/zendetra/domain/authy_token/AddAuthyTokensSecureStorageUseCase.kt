/*
 * Adds one AuthyToken to secure storage through the repository, wrapped in a cold Flow whose body
 * runs on the given dispatcher and emits Unit once the write returns.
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

class AddAuthyTokensSecureStorageUseCase(
    private val repository: AuthyTokenSecureStorageRepository,
    private val dispatcher: CoroutineDispatcher
){
    /**
     * Injected instances always use Dispatchers.IO; the primary constructor accepts any
     * dispatcher.
     */
    @Inject
    constructor(repository: AuthyTokenSecureStorageRepository) : this(
        repository = repository,
        dispatcher = Dispatchers.IO
    )

    operator fun invoke(authyToken: AuthyToken): Flow<Unit> = flow {
        repository.addAuthyToken(authyToken)
        emit(Unit)
    }.flowOn(dispatcher)
}
