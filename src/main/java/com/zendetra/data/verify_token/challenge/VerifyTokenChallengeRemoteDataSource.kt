/*
 * Contract for remote access to one factor's challenges. It covers a paged list filtered by status
 * and ordered, a single lookup that may return null, and a status update.
 */
package com.zendetra.data.verify_token.challenge

import com.zendetra.data.verify_token.model.ChallengeDataModel
import com.zendetra.data.verify_token.model.ChallengeListDataModel
import com.zendetra.data.verify_token.model.ChallengeListOrder
import com.zendetra.data.verify_token.model.ChallengeStatus

interface VerifyTokenChallengeRemoteDataSource {
    /**
     * A null pageToken is accepted.
     */
    suspend fun getAllChallenges(
        factorSid: String,
        pageSize: Int,
        status: ChallengeStatus,
        order: ChallengeListOrder,
        pageToken: String?
    ): ChallengeListDataModel

    suspend fun getChallenge(challengeSid: String, factorSid: String): ChallengeDataModel?

    suspend fun updateChallenge(challengeSid: String, factorSid: String, status: ChallengeStatus)
}
