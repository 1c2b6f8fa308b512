/*
 * Reads one AuthyToken by id from secure storage as a cold Flow that emits the repository result
 * once, running the lookup on the dispatcher.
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

class GetAuthyTokenSecureStorageUseCase(
    private val authyTokenSecureStorageRepository: AuthyTokenSecureStorageRepository,
    private val dispatcher: CoroutineDispatcher)
{
    @Inject
    constructor(authyTokenSecureStorageRepository: AuthyTokenSecureStorageRepository) : this(
        authyTokenSecureStorageRepository = authyTokenSecureStorageRepository,
        dispatcher = Dispatchers.IO
    )

    suspend operator fun invoke(id: String): Flow<AuthyToken?> = flow {
        // A null from the repository is emitted as is rather than turned into an error, unlike the
        // delete use case.
        emit(authyTokenSecureStorageRepository.getAuthyToken(id))
    }.flowOn(dispatcher)

}
