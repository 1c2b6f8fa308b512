/*
 * Implements the remote verify-token operations over two backends. Only the access-token request
 * goes through the network API, and its response is converted with asVerifyTokenAccessToken. Every
 * factor operation is passed unchanged to the Twilio Verify wrapper, and the wrapper's result is
 * returned as is. No state is held beyond the two injected dependencies.
 */
package com.zendetra.data.verify_token.token

import com.zendetra.data.verify_token.TwilioVerifyWrapper
import com.zendetra.data.verify_token.model.FactorType
import com.zendetra.data.verify_token.model.VerifyTokenAccessToken
import com.zendetra.data.verify_token.model.VerifyTokenDataModel
import com.zendetra.data.verify_token.model.asVerifyTokenAccessToken
import com.zendetra.network.VerifyTokenApi
import javax.inject.Inject

class VerifyTokenRemoteDataSourceImpl @Inject constructor(
    private val verifyTokenApi: VerifyTokenApi,
    private val twilioVerifyWrapper: TwilioVerifyWrapper
) : VerifyTokenRemoteDataSource {
    /**
     * Arguments are passed by position in their declared order, so the API call receives service
     * sid, access token sid and account sid in that order.
     */
    override suspend fun getAccessToken(
        serviceSid: String,
        accessTokenSid: String,
        twilioAccountSid: String
    ): VerifyTokenAccessToken =
        verifyTokenApi.getVerifyTokenAccessToken(serviceSid, accessTokenSid, twilioAccountSid)
            .asVerifyTokenAccessToken()

    override suspend fun createVerifyPushToken(
        name: String,
        serviceSid: String,
        identity: String,
        pushToken: String,
        accessToken: String,
        metadata: Map<String, String>
    ): VerifyTokenDataModel = twilioVerifyWrapper.createPushFactor(
        name,
        serviceSid,
        identity,
        pushToken,
        accessToken,
        metadata
    )

    override suspend fun verifyVerifyToken(
        factorType: FactorType,
        factorSid: String
    ): VerifyTokenDataModel = twilioVerifyWrapper.verifyFactor(
        factorType, factorSid
    )

    override suspend fun getAllVerifyTokens(): List<VerifyTokenDataModel> =
        twilioVerifyWrapper.getAllFactors()

    override suspend fun updateVerifyTokenPushToken(
        factorSid: String,
        pushToken: String
    ) {
        // This is a block body, so the function returns Unit whatever the wrapper call yields.
        twilioVerifyWrapper.updatePushFactor(factorSid, pushToken)
    }

    override suspend fun deleteVerifyToken(factorSid: String) {
        twilioVerifyWrapper.deleteFactor(factorSid)
    }
}
