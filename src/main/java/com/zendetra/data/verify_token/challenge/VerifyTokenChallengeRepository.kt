/*
 * Repository contract for challenges: a paged, status-filtered list, a nullable single lookup and
 * a status update, each keyed by the factor's sid.
 */
package com.zendetra.data.verify_token.challenge

import com.zendetra.data.verify_token.model.ChallengeDataModel
import com.zendetra.data.verify_token.model.ChallengeListDataModel
import com.zendetra.data.verify_token.model.ChallengeListOrder
import com.zendetra.data.verify_token.model.ChallengeStatus

interface VerifyTokenChallengeRepository {
    suspend fun getAll(
        factorSid: String,
        pageSize: Int,
        status: ChallengeStatus,
        order: ChallengeListOrder,
        pageToken: String?
    ): ChallengeListDataModel

    /**
     * A null result means the lookup produced no challenge.
     */
    suspend fun get(challengeSid: String, factorSid: String): ChallengeDataModel?

    suspend fun update(challengeSid: String, factorSid: String, status: ChallengeStatus)
}
