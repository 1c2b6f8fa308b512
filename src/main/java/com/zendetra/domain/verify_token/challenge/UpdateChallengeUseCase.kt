/*
 * Sends a status change for one challenge to the repository inside a cold flow, so nothing happens
 * until it is collected. The flow runs on the given dispatcher and emits a single Unit once update
 * returns. The injected constructor fixes the dispatcher to Dispatchers.IO, while the primary one
 * lets callers supply another.
 */
package com.zendetra.domain.verify_token.challenge

import com.zendetra.data.verify_token.challenge.VerifyTokenChallengeRepository
import com.zendetra.domain.verify_token.model.ChallengeStatus
import com.zendetra.domain.verify_token.model.asChallengeStatusDataModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateChallengeUseCase(
    private val verifyTokenChallengeRepository: VerifyTokenChallengeRepository,
    private val dispatcher: CoroutineDispatcher
) {

    @Inject
    constructor(
        verifyTokenChallengeRepository: VerifyTokenChallengeRepository
    ) : this(
        verifyTokenChallengeRepository,
        Dispatchers.IO
    )

    operator fun invoke(
        challengeSid: String,
        factorSid: String,
        status: ChallengeStatus
    ): Flow<Unit> = flow {
        verifyTokenChallengeRepository.update(
            challengeSid,
            factorSid,
            asChallengeStatusDataModel(status)
        )
        // Reached only after update returns; if update throws, the flow ends with that exception
        // and emits nothing.
        emit(Unit)
    }.flowOn(dispatcher)
}
