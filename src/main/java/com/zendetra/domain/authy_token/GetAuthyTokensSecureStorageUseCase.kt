/*
 * Loads the list of migrated AuthyTokens from secure storage as a cold Flow that emits that list
 * once, computed on the dispatcher.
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

class GetAuthyTokensSecureStorageUseCase(
    private val authyTokenSecureStorageRepository: AuthyTokenSecureStorageRepository,
    private val dispatcher: CoroutineDispatcher)
{
    @Inject
    constructor(authyTokenSecureStorageRepository: AuthyTokenSecureStorageRepository) : this(
        authyTokenSecureStorageRepository = authyTokenSecureStorageRepository,
        dispatcher = Dispatchers.IO
    )

    /**
     * Calling invoke reads nothing: the repository is queried only when the flow is collected,
     * once per collection, on the dispatcher given to the constructor.
     */
    suspend operator fun invoke(): Flow<List<AuthyToken>> = flow {
        emit(authyTokenSecureStorageRepository.getMigratedAuthyTokens())
    }.flowOn(dispatcher)

}
