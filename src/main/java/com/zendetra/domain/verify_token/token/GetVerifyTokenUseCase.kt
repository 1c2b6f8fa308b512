/*
 * Looks up one verify token by its sid, as a flow that reads the repository on an injected
 * dispatcher.
 */
package com.zendetra.domain.verify_token.token

import com.zendetra.data.verify_token.token.VerifyTokenRepository
import com.zendetra.domain.verify_token.model.VerifyTokenDomainModel
import com.zendetra.domain.verify_token.model.asVerifyTokenDomainModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetVerifyTokenUseCase(
    private val verifyTokenRepository: VerifyTokenRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Injection always gets Dispatchers.IO; only the primary constructor takes another dispatcher.
     */
    @Inject
    constructor(verifyTokenRepository: VerifyTokenRepository) : this(
        verifyTokenRepository,
        Dispatchers.IO
    )

    /**
     * Cold flow: emits the token with this sid, or null when there is none.
     */
    operator fun invoke(sid: String): Flow<VerifyTokenDomainModel?> = flow {
        // Reads the whole list on each collection. On duplicate sids the first match wins, and
        // only that entry is mapped. flowOn runs this block on the dispatcher rather than in the
        // collector's context.
        emit(
            verifyTokenRepository.getAll()
                .firstOrNull { it.sid == sid }
                ?.asVerifyTokenDomainModel()
        )
    }.flowOn(dispatcher)
}
