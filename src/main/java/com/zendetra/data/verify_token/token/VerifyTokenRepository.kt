/*
 * Contract for verify tokens, keyed by factor sid. getVerifyTokenAccessToken takes the same
 * parameters as the remote source's getAccessToken, create matches createVerifyPushToken, and
 * verify matches verifyVerifyToken. check and delete take only the factor sid, and update adds a
 * push token.
 */
package com.zendetra.data.verify_token.token

import com.zendetra.data.verify_token.model.FactorType
import com.zendetra.data.verify_token.model.VerifyTokenAccessToken
import com.zendetra.data.verify_token.model.VerifyTokenDataModel

interface VerifyTokenRepository {
    suspend fun getAll(): List<VerifyTokenDataModel>
    suspend fun check(factorSid: String)
    suspend fun update(factorSid: String, pushToken: String)
    suspend fun delete(factorSid: String)

    suspend fun getVerifyTokenAccessToken(
        serviceSid: String,
        accessTokenSid: String,
        twilioAccountSid: String
    ): VerifyTokenAccessToken

    suspend fun create(
        name: String,
        serviceSid: String,
        identity: String,
        pushToken: String,
        accessToken: String,
        metadata: Map<String, String>
    ): VerifyTokenDataModel

    suspend fun verify(
        factorType: FactorType,
        factorSid: String
    ): VerifyTokenDataModel
}
