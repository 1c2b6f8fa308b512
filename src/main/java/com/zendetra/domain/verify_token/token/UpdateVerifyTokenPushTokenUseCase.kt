/*
 * Sends a new push token for a verify token by sid, as a one-shot flow run on an injected
 * dispatcher, which is Dispatchers.IO when injected.
 */
package com.zendetra.domain.verify_token.token

import com.zendetra.data.verify_token.token.VerifyTokenRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateVerifyTokenPushTokenUseCase(
    private val verifyTokenRepository: VerifyTokenRepository,
    private val dispatcher: CoroutineDispatcher
) {
    @Inject
    constructor(verifyTokenRepository: VerifyTokenRepository) : this(
        verifyTokenRepository,
        Dispatchers.IO
    )

    /**
     * Cold flow: sends the new push token for the factor and emits one Unit.
     */
    operator fun invoke(sid: String, pushToken: String): Flow<Unit> = flow {
        // Nothing runs until the flow is collected. If update throws, Unit is never emitted and
        // the exception reaches the collector.
        verifyTokenRepository.update(sid, pushToken)

        emit(Unit)
    }.flowOn(dispatcher)
}
