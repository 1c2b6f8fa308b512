/*
 * Declares the suspend operations the data layer uses for push factors and their challenges.
 * Factors can be created, updated with a new push token, verified, deleted and listed. Challenges
 * can be fetched singly, which may yield null, updated to a ChallengeStatus, or read page by page
 * for one factor. In this data layer, the challenge data source is the caller shown passing its
 * arguments straight through.
 */
package com.zendetra.data.verify_token

import com.zendetra.data.verify_token.model.ChallengeDataModel
import com.zendetra.data.verify_token.model.ChallengeListDataModel
import com.zendetra.data.verify_token.model.ChallengeListOrder
import com.zendetra.data.verify_token.model.ChallengeStatus
import com.zendetra.data.verify_token.model.FactorType
import com.zendetra.data.verify_token.model.VerifyTokenDataModel

interface TwilioVerifyWrapper {
    /**
     * metadata may be null.
     */
    suspend fun createPushFactor(
        friendlyName: String,
        serviceSid: String,
        identity: String,
        pushToken: String,
        accessToken: String,
        metadata: Map<String, String>?,
    ): VerifyTokenDataModel

    suspend fun updatePushFactor(
        factorSid: String,
        pushToken: String
    )

    suspend fun verifyFactor(
        factorType: FactorType,
        factorSid: String
    ): VerifyTokenDataModel

    suspend fun deleteFactor(factorSid: String)
    suspend fun getAllFactors(): List<VerifyTokenDataModel>
    suspend fun getChallenge(challengeSid: String, factorSid: String): ChallengeDataModel?
    suspend fun updateChallenge(challengeSid: String, factorSid: String, status: ChallengeStatus)
    /**
     * pageToken is nullable; pageSize, status, order and the token are received unchanged from the
     * challenge remote data source.
     */
    suspend fun getAllChallenges(factorSid: String, pageSize: Int, status: ChallengeStatus, order: ChallengeListOrder, pageToken: String?): ChallengeListDataModel
}
