/*
 * Network data source that forwards each email OTP call to AuthenticatedEmailValidationApi with
 * the same arguments. Send and resend return the API's ServerMessage as is. Verify instead gets a
 * raw response and must unwrap the message itself.
 */
package com.zendetra.authy.data.user.verification.datasource

import com.zendetra.authy.api.apis.AuthenticatedEmailValidationApi
import com.zendetra.authy.extensions.extractServerMessage
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.models.exceptions.NetworkErrorException

class ConcreteAuthenticatedEmailValidationNetworkDataSource(
    private val authenticatedEmailValidationApi: AuthenticatedEmailValidationApi
) : AuthenticatedEmailValidationNetworkDataSource {

    override suspend fun sendOtp(userId: String, emailType: String, emailId: String): ServerMessage {
        return authenticatedEmailValidationApi.sendOtp(userId, emailType, emailId)
    }

    override suspend fun resendOtp(userId: String, emailType: String, emailId: String): ServerMessage {
        return authenticatedEmailValidationApi.resendOtp(userId, emailType, emailId)
    }

    override suspend fun verifyOtp(
        userId: String,
        emailType: String,
        emailId: String,
        otp: String,
        optIn: Boolean
    ): ServerMessage {
        val response = authenticatedEmailValidationApi.verifyOtp(userId, emailType, emailId, otp, optIn)
        // When extractServerMessage yields null, NetworkErrorException is thrown, so callers get
        // either a non-null ServerMessage or an exception, never an empty result.
        return response.extractServerMessage() ?: throw NetworkErrorException()
    }

}
