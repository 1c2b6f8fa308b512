/*
 * Repository over the challenge remote data source. getAll, get and update map one-to-one onto
 * getAllChallenges, getChallenge and updateChallenge. Calls pass repository, then data source,
 * then wrapper, with no transformation at either step.
 */
package com.zendetra.data.verify_token.challenge

import com.zendetra.data.verify_token.model.ChallengeDataModel
import com.zendetra.data.verify_token.model.ChallengeListDataModel
import com.zendetra.data.verify_token.model.ChallengeListOrder
import com.zendetra.data.verify_token.model.ChallengeStatus
import javax.inject.Inject

class VerifyTokenChallengeRepositoryImpl @Inject constructor(
    private val remoteDataSource: VerifyTokenChallengeRemoteDataSource
) : VerifyTokenChallengeRepository {

    override suspend fun getAll(
        factorSid: String,
        pageSize: Int,
        status: ChallengeStatus,
        order: ChallengeListOrder,
        pageToken: String?
    ): ChallengeListDataModel {
        return remoteDataSource.getAllChallenges(factorSid, pageSize, status, order, pageToken)
    }

    override suspend fun get(challengeSid: String, factorSid: String): ChallengeDataModel? {
        // A null from the data source is returned unchanged.
        return remoteDataSource.getChallenge(challengeSid, factorSid)
    }

    override suspend fun update(challengeSid: String, factorSid: String, status: ChallengeStatus) {
        // Any exception from the data source propagates to the caller.
        remoteDataSource.updateChallenge(challengeSid, factorSid, status)
    }

}
