/*
 * Contract for the remote operations on verify tokens: obtaining an access token, then creating,
 * verifying, listing, updating and removing factors identified by factor sid.
 */
package com.zendetra.data.verify_token.token

import com.zendetra.data.verify_token.model.FactorType
import com.zendetra.data.verify_token.model.VerifyTokenAccessToken
import com.zendetra.data.verify_token.model.VerifyTokenDataModel

interface VerifyTokenRemoteDataSource {
    suspend fun getAccessToken(
        serviceSid: String,
        accessTokenSid: String,
        twilioAccountSid: String
    ): VerifyTokenAccessToken

    /**
     * Takes the access token as a plain string alongside the push token and metadata, and returns
     * the new factor as a data model.
     */
    suspend fun createVerifyPushToken(
        name: String,
        serviceSid: String,
        identity: String,
        pushToken: String,
        accessToken: String,
        metadata: Map<String, String>
    ): VerifyTokenDataModel

    suspend fun verifyVerifyToken(
        factorType: FactorType,
        factorSid: String
    ): VerifyTokenDataModel

    suspend fun getAllVerifyTokens(): List<VerifyTokenDataModel>

    suspend fun updateVerifyTokenPushToken(
        factorSid: String,
        pushToken: String
    )

    suspend fun deleteVerifyToken(
        factorSid: String
    )
}
