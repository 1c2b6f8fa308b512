/*
 * Deletes a stored AuthyToken by id inside a cold Flow run on the dispatcher, after checking that
 * the id exists.
 */
package com.zendetra.domain.authy_token

import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteAuthyTokenSecureStorageUseCase(
    private val repository: AuthyTokenSecureStorageRepository,
    private val dispatcher: CoroutineDispatcher
){
    @Inject
    constructor(repository: AuthyTokenSecureStorageRepository) : this(
        repository = repository,
        dispatcher = Dispatchers.IO
    )
    operator fun invoke(id:String) = flow {
        val token = repository.getAuthyToken(id)
        // A missing id makes the flow throw IllegalArgumentException to its collector, so
        // deleteAuthyToken is never called and no Unit is emitted.
        if (token == null) {
            throw IllegalArgumentException("Token not found")
        }
        repository.deleteAuthyToken(id)
        emit(Unit)
    }.flowOn(dispatcher)
}
