/*
 * Implements the challenge remote data source by forwarding each call to the injected
 * TwilioVerifyWrapper. It adds no caching, mapping or error handling, so the wrapper's results,
 * nulls and exceptions reach the caller as they are.
 */
package com.zendetra.data.verify_token.challenge

import com.zendetra.data.verify_token.TwilioVerifyWrapper
import com.zendetra.data.verify_token.model.ChallengeDataModel
import com.zendetra.data.verify_token.model.ChallengeListDataModel
import com.zendetra.data.verify_token.model.ChallengeListOrder
import com.zendetra.data.verify_token.model.ChallengeStatus
import javax.inject.Inject

class VerifyTokenChallengeRemoteDataSourceImpl @Inject constructor(
    private val twilioVerifyWrapper: TwilioVerifyWrapper
) : VerifyTokenChallengeRemoteDataSource {

    override suspend fun getAllChallenges(
        factorSid: String,
        pageSize: Int,
        status: ChallengeStatus,
        order: ChallengeListOrder,
        pageToken: String?
    ): ChallengeListDataModel {
        // Arguments are passed in the same order, and a null pageToken goes through unchanged.
        return twilioVerifyWrapper.getAllChallenges(factorSid, pageSize, status, order, pageToken)
    }

    override suspend fun getChallenge(challengeSid: String, factorSid: String): ChallengeDataModel? {
        // A null from the wrapper is returned as is.
        return twilioVerifyWrapper.getChallenge(challengeSid, factorSid)
    }

    override suspend fun updateChallenge(
        challengeSid: String,
        factorSid: String,
        status: ChallengeStatus
    ) {
        // Returns once the wrapper call completes.
        twilioVerifyWrapper.updateChallenge(challengeSid, factorSid, status)
    }
}
