/*
 * Counts authenticator tokens not yet uploaded. It reads the adapter on the injected dispatcher
 * and emits one Int for each collection of the flow.
 */
package com.zendetra.authy.domain.tokens

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.data.authenticator_token.UploadState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConcreteTokensCountUseCase(
    private val storageCoordinator: TokensCollectionAdapter,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    TokensCountUseCase {
    override fun unuploadedAuthenticatorTokensCount(): Flow<Int> {
        return flow {
            val count =
                storageCoordinator.getAuthenticatorTokens()
                    .count { it.uploadState != UploadState.uploaded }
            emit(count)
        }
            .flowOn(dispatcher)
    }
}
