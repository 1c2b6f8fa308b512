/*
 * Loads one challenge by its challenge and factor sids as a cold Flow that emits it once, mapped
 * to the domain model. The work runs on the given dispatcher, which the injected constructor sets
 * to Dispatchers.IO.
 */
package com.zendetra.domain.verify_token.challenge

import com.zendetra.data.verify_token.challenge.VerifyTokenChallengeRepository
import com.zendetra.domain.verify_token.model.ChallengeDomainModel
import com.zendetra.domain.verify_token.model.asChallengeDomainModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetChallengeUseCase(
    private val verifyTokenChallengeRepository: VerifyTokenChallengeRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    @Inject constructor(
        verifyTokenChallengeRepository: VerifyTokenChallengeRepository,
    ) : this(
        verifyTokenChallengeRepository = verifyTokenChallengeRepository,
        dispatcher = Dispatchers.IO,
    )

    operator fun invoke(
        challengeSid: String,
        factorSid: String,
    ): Flow<ChallengeDomainModel> = flow {
        val challenge = verifyTokenChallengeRepository.get(
            challengeSid = challengeSid,
            factorSid = factorSid,
        )
        // If the repository returns null, !! throws a NullPointerException inside the flow, so the
        // collector gets that exception instead of a value.
        emit(challenge!!.asChallengeDomainModel())
    }.flowOn(dispatcher)
}
