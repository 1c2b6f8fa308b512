/*
 * Forwards email OTP calls that are keyed only by user id to EmailValidationApi, and send and
 * resend pass the API result straight through. Only verifyOtp receives a response that has to be
 * unwrapped.
 */
package com.zendetra.authy.data.user.verification.datasource

import com.zendetra.authy.api.apis.EmailValidationApi
import com.zendetra.authy.extensions.extractServerMessage
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.models.exceptions.NetworkErrorException

class ConcreteEmailValidationNetworkDataSource(
    private val emailValidationApi: EmailValidationApi
) : EmailValidationNetworkDataSource {

    override suspend fun sendOtp(userId: String): ServerMessage = emailValidationApi.sendOtp(userId)
    override suspend fun resendOtp(userId: String): ServerMessage = emailValidationApi.resendOtp(userId)
    override suspend fun verifyOtp(userId: String, otp: String): ServerMessage {
        val response = emailValidationApi.verifyOtp(userId, otp)
        // A null from extractServerMessage becomes NetworkErrorException, so verifyOtp never
        // returns without a ServerMessage.
        return response.extractServerMessage() ?: throw NetworkErrorException()
    }

}
