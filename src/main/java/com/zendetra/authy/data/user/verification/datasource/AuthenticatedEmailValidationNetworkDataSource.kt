/*
 * Contract for sending, resending and verifying an email one-time code. Each call is keyed by user
 * id, email type and email id, and verification also takes the code and an opt-in flag.
 */
package com.zendetra.authy.data.user.verification.datasource

import com.zendetra.authy.models.data.ServerMessage

interface AuthenticatedEmailValidationNetworkDataSource {

    suspend fun sendOtp(
        userId: String,
        emailType: String,
        emailId: String
    ): ServerMessage

    suspend fun resendOtp(
        userId: String,
        emailType: String,
        emailId: String
    ): ServerMessage

    suspend fun verifyOtp(
        userId: String,
        emailType: String,
        emailId: String,
        otp: String,
        optIn: Boolean
    ): ServerMessage
}
