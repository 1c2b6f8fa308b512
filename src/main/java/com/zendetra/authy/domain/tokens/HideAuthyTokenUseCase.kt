/*
 * Builds a cold flow that looks up a token by id, stores the result of updateIsHidden on it,
 * commits with saveChanges and emits Unit once. The work runs on the given dispatcher, which
 * defaults to IO.
 */
package com.zendetra.authy.domain.tokens

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HideAuthyTokenUseCase(private val storageCoordinator: TokensCollectionAdapter,
                            private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * This is the injected constructor, and it always uses Dispatchers.IO. The primary constructor
     * accepts any dispatcher.
     */
    @Inject constructor(@StorageCoordinatorQualifier storageCoordinator: TokensCollectionAdapter)
            : this(storageCoordinator, Dispatchers.IO)

    fun setHiddenAuthyToken(id: String, hiddenStatus: Boolean): Flow<Unit> {
        return flow {
            // An unknown id ends the flow with no emission, so collectors see completion with no
            // value and nothing is saved.
            val token = storageCoordinator
                .findAuthyTokenById(id) ?: return@flow

            storageCoordinator.updateAuthyToken(token.updateIsHidden(hiddenStatus))
            storageCoordinator.saveChanges()

            emit(Unit)
        }.flowOn(dispatcher)
    }
}
