/*
 * Schedules or clears a token's deletion date and persists it through the storage adapter, as a
 * cold Flow run on the held dispatcher. The flow emits Unit once after saving, or completes
 * without emitting if no token matches localId.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 48 × 60 × 60 × 1000 = 172,800,000 milliseconds.
 */
private const val TIME_48_HOURS_IN_MILLIS = 172800000L

class MarkAuthenticatorTokenForDeletionUseCase internal constructor(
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

    operator fun invoke(localId: String, delete: Boolean): Flow<Unit> {
        return flow {
            storageCoordinator.findAuthenticatorTokenByLocalId(localId)?.let { token ->
                val now = Date()
                // Encrypted tokens are deleted right away, others after a 48 hour grace period
                val date = when {
                    delete && token.isEncrypted() -> now
                    // For example, a now of 1,000 ms gives a deletion date of 172,801,000 ms.
                    delete -> Date(now.time + TIME_48_HOURS_IN_MILLIS)
                    else -> null
                }

                // A null date, which comes from delete being false, clears any scheduled deletion.
                val tokenToUpdate = token.updateDeletionDate(date)
                storageCoordinator.updateAuthenticatorToken(tokenToUpdate)
                // saveChanges runs after the update, so Unit is emitted only once both calls have
                // returned.
                storageCoordinator.saveChanges()
                emit(Unit)
            }
        }
            .flowOn(dispatcher)
    }
}
