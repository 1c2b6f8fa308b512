/*
 * Fetches one page of challenges for a factor as a cold Flow that emits a single list. invoke
 * converts the domain status and order to data-layer values, asks the repository for the page and
 * maps the result back to the domain model. The work runs on the given dispatcher, which is
 * Dispatchers.IO when the class is built through the injected constructor.
 */
package com.zendetra.domain.verify_token.challenge

import com.zendetra.data.verify_token.challenge.VerifyTokenChallengeRepository
import com.zendetra.domain.verify_token.model.ChallengeListDomainModel
import com.zendetra.domain.verify_token.model.ChallengeListOrder
import com.zendetra.domain.verify_token.model.ChallengeStatus
import com.zendetra.domain.verify_token.model.asChallengeListDomainModel
import com.zendetra.domain.verify_token.model.asChallengeListOrderDataModel
import com.zendetra.domain.verify_token.model.asChallengeStatusDataModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetAllChallengesUseCase(
    private val verifyTokenChallengeRepository: VerifyTokenChallengeRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * The primary constructor takes any dispatcher; this one fixes it to Dispatchers.IO.
     */
    @Inject constructor(
        verifyTokenChallengeRepository: VerifyTokenChallengeRepository,
    ) : this(
        verifyTokenChallengeRepository = verifyTokenChallengeRepository,
        dispatcher = Dispatchers.IO,
    )

    operator fun invoke(
        factorSid: String,
        pageSize: Int,
        status: ChallengeStatus,
        order: ChallengeListOrder,
        pageToken: String,
    ): Flow<ChallengeListDomainModel> = flow {
        val challengeList = verifyTokenChallengeRepository.getAll(
            factorSid = factorSid,
            pageSize = pageSize,
            status = asChallengeStatusDataModel(status),
            order = asChallengeListOrderDataModel(order),
            pageToken = pageToken,
        )
        // Emits once, and each new collection repeats the repository call.
        emit(challengeList.asChallengeListDomainModel())
    }.flowOn(dispatcher)
}
