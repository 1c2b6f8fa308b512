/*
 * Reports, as a one-shot Flow, whether any token returned by the storage adapter is encrypted, and
 * runs the lookup on the held dispatcher each time the flow is collected.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The internal constructor lets callers pass any dispatcher, while the injected constructor fixes
 * it to Dispatchers.IO.
 */
class HasAnyTokenEncryptedUseCase internal constructor(
    private val storageCoordinator: TokensCollectionAdapter,
    private val dispatcher: CoroutineDispatcher
) {

    @Inject
    constructor(
        @StorageCoordinatorQualifier storageCoordinator: TokensCollectionAdapter
    ) : this(
        storageCoordinator,
        Dispatchers.IO
    )

    operator fun invoke(): Flow<Boolean> {
        return flow {
            // An empty token list emits false, because any over no elements is false.
            storageCoordinator.getAuthenticatorTokens()
                .any { it.isEncrypted() }
                .let { hasAnyTokenEncrypted -> emit(hasAnyTokenEncrypted) }
        }
            .flowOn(dispatcher)
    }
}
