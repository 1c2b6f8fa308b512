/*
 * Deletes tokens held by the storage adapter and then clears the one-touch account collection.
 * Both public methods build a cold flow that does nothing until collected. The flow gathers ids,
 * runs the shared removal step and then emits a single Unit. flowOn runs that work on the injected
 * dispatcher, which defaults to IO.
 */
package com.zendetra.authy.domain.tokens

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.data.authenticator_token.UploadState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConcreteDeleteTokensUseCase(
    private val oneTouchAccountCollection: OneTouchAccountCollection,
    @StorageCoordinatorQualifier private val storageCoordinator: TokensCollectionAdapter,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : DeleteTokensUseCase {
    override fun deleteAll(): Flow<Unit> {
        return flow {
            // Authenticator tokens are removed by uniqueId, while Authy tokens are removed by id.
            val authenticatorTokensToDelete =
                storageCoordinator.getAuthenticatorTokens().map { it.uniqueId }
            val authyTokensToDelete = storageCoordinator.getAuthyTokens().map { it.id }

            deleteTokens(authenticatorTokensToDelete, authyTokensToDelete)

            emit(Unit)
        }
            .flowOn(dispatcher)
    }

    override fun deleteBackedUp(): Flow<Unit> {
        return flow {
            val authenticatorTokensToDelete =
                storageCoordinator.getAuthenticatorTokens()
                    .filter { it.uploadState == UploadState.uploaded }
                    .map { it.uniqueId }

            // Authy tokens are not filtered by upload state, so every one is removed here as well.
            val authyTokensToDelete = storageCoordinator.getAuthyTokens().map { it.id }

            deleteTokens(authenticatorTokensToDelete, authyTokensToDelete)

            emit(Unit)
        }
            .flowOn(dispatcher)
    }

    /**
     * Removal runs in this order: authenticator tokens, then Authy tokens, then one-touch
     * accounts. If any step throws, the later steps are skipped and no Unit is emitted.
     */
    private suspend fun deleteTokens(
        authenticatorTokensToDelete: List<String>,
        authyTokensToDelete: List<String>
    ) {
        storageCoordinator.removeAuthenticatorTokens(authenticatorTokensToDelete)
        storageCoordinator.removeAuthyTokens(authyTokensToDelete)
        oneTouchAccountCollection.removeAll()
    }
}
